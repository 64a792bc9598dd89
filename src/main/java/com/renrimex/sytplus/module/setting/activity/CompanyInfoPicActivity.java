/*
 * Lets the signed-in account attach two photos, a business licence and a store picture, and send
 * their uploaded addresses to the server. initViews copies any stored addresses into strLicensePic
 * and strStorePic, so existing pictures are shown and count as present. Tapping an image sets type
 * (0 licence, 1 store) and opens a menu to view, photograph or pick from the gallery. Camera and
 * gallery results pass through a square crop, and the cropped bitmap is shown and uploaded at
 * once; the returned address replaces the string chosen by type. The submit button sends both
 * strings only when both are non-empty.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.actions.Action3;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.ImageViewer;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.WriteInviteCodeModel;
import com.renrimex.sytplus.module.setting.SettingManage;
import com.renrimex.sytplus.utils.FileUtils;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.sytplus.utils.PhotoUtils;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyInfoPicActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_license)
    ImageView img_license;
    @BindView(R.id.img_pic)
    ImageView img_pic;
    /*调用照相机返回照片存储的地址*/
    private Uri imageUri;
    /**
     * Last cropped bitmap; submitPic uploads this field rather than taking a parameter, so it must
     * be assigned before that call.
     */
    private Bitmap headBmp;
    private String headUrl;
    /**
     * Output file of the crop step; set when the camera or gallery result arrives and read again
     * when the crop result returns, so it must survive between those two callbacks.
     */
    private Uri cropImageUri;
    /**
     * Slot for the current pick: 0 for the licence image, 1 for the store image. It is not passed
     * along; the menu, crop-result and upload callbacks read it when they run.
     */
    int type = 0;
    /**
     * Address of the licence picture on the server; an empty value means no picture yet and blocks
     * submitGoods.
     */
    String strLicensePic = "";
    /**
     * Address of the store picture, with the same empty-means-missing rule as strLicensePic.
     */
    String strStorePic = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_company_info;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("企业认证");
        // Only a non-empty stored address is copied and loaded, so for a new account both strings
        // stay empty until pictures are uploaded.
        if (!StringUtil.isEmpty(LoginManager.getInstance().getAccount().license_pic)) {
            strLicensePic = LoginManager.getInstance().getAccount().license_pic;
            ImageViewUtil.setScaleUrlGlide(img_license, LoginManager.getInstance().getAccount().license_pic);
        }
        if (!StringUtil.isEmpty(LoginManager.getInstance().getAccount().store_pic)) {
            strStorePic = LoginManager.getInstance().getAccount().store_pic;
            ImageViewUtil.setScaleUrlGlide(img_pic, LoginManager.getInstance().getAccount().store_pic);
        }
    }

    /*裁剪之后的照片*/
    private int output_X = 480;     //裁剪后图片宽度像素
    private int output_Y = 480;     //裁剪后图片高度像素

    /*相机请求代码*/
    private static final int CODE_CAMERA_REQUEST = 0XA1;
    /*相册请求代码*/
    private static final int CODE_GALLERY_REQUEST = 0XA0;
    /*调用系统裁剪*/
    private static final int CODE_RESULT_REQUEST = 0XA2;

    /**
     * Codes for the two permission requests, told apart in onRequestPermissionsResult; the 0xA0 to
     * 0xA2 codes route onActivityResult instead.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;

    @OnClick({R.id.img_license, R.id.img_pic, R.id.btn_transmit})
    @Override
    public void onClick(View v) {
        // Both image taps share starts(); type is set first because the menu and all later results
        // decide the slot from it.
        switch (v.getId()) {
            case R.id.img_license:
                type = 0;
                starts();
                break;
            case R.id.img_pic:
                type = 1;
                starts();
                break;
            case R.id.btn_transmit:
                submitGoods();
                break;
        }
    }

    /**
     * 提交营业执照和门店照片
     */
    private void submitGoods() {
        // Both addresses are required; if either is empty the tap does nothing and shows no
        // message.
        if (!StringUtil.isEmpty(strLicensePic) && !StringUtil.isEmpty(strStorePic)) {
            Map<String, String> params = new HashMap<>();
            // The request carries the account id plus the two addresses, each as a string.
            params.put("id", String.valueOf(LoginManager.getInstance().getAccount().id));
            params.put("license_pic", strLicensePic);
            params.put("store_pic", strStorePic);
            showWaiting("");
            SettingManage.getInstance().setSaveUserInfo(params, new Action2<String, WriteInviteCodeModel>() {
                @Override
                public void run(String result, WriteInviteCodeModel writeInviteCodeModel) {
                    hideWaiting();
                    // A null result counts as success and closes the screen; any other result only
                    // hides the waiting dialog.
                    if (result == null) {
                        ToastUtil.show("上传成功");
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 提交图片
     */
    private void submitPic() {
        showWaiting("");
        // On success data is the uploaded picture's address, stored into the slot that type names;
        // on failure the previous address is kept.
        GoodsManager.getInstance().submitPic(headBmp, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean isOk, String data) {
                hideWaiting();
                if (isOk) {
                    if (type == 0)
                        strLicensePic = data;
                    else
                        strStorePic = data;
                }
            }
        });
    }

    /**
     * 创建图片目录并弹出图片选择菜单
     */
    private void starts() {
        // Folders are made only when external storage is mounted; otherwise a toast is shown, but
        // the menu still opens so a picture can be viewed.
        if (hasSdcard()) {
            // The parent folder is created first because mkdir makes one level only and photoDir
            // lives inside it.
            File fileDir = new File(FileUtils.SAVE_PIC_PATH, "shang1tong");
            if (!fileDir.exists())
                fileDir.mkdir();
            File photoDir = new File(FileUtils.SAVE_PIC_PATH + "/shang1tong", "photo");
            if (!photoDir.exists())
                photoDir.mkdir();
        } else {
            ToastUtil.show("设备没有SD卡！");
        }
        List<String> items = new ArrayList<>();
        items.add("查看照片");
        items.add("拍照");
        items.add("从相册选择");
        ItemSelectorView.show("", items, new Action3<ItemSelectorView, Integer, String>() {
            @Override public void run(ItemSelectorView itemSelectorView, Integer index, String selection) {
                // Indexes follow the order the items were added: 0 view, 1 camera, 2 gallery.
                // Viewing an empty slot does nothing.
                if (index == 0) {
                    if (type == 0) {
                        if (!StringUtil.isEmpty(strLicensePic))
                            ImageViewer.show(strLicensePic);
                    } else {
                        if (!StringUtil.isEmpty(strStorePic))
                            ImageViewer.show(strStorePic);
                    }
                } else if (index == 1) {
                    autoObtainCameraPermission();
                } else if (index == 2) {
                    autoObtainStoragePermission();
                }
            }
        });
    }

    /**
     * 开启摄像头
     */
    private void autoObtainCameraPermission() {
        // The camera opens only when both camera and read-storage permissions are held; otherwise
        // both are requested together and the launch moves to onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (hasSdcard()) {
                // A file Uri for the capture target; from API 24 it is replaced by a FileProvider
                // content Uri, since file Uris may not be handed to other apps there.
                imageUri = Uri.fromFile(FileUtils.fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(CompanyInfoPicActivity.this, "com.renrimex.sytplus.fileprovider", FileUtils.fileUri);
                }
                PhotoUtils.takePicture(CompanyInfoPicActivity.this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                ToastUtil.show("设备没有SD卡！");
            }
        } else {//申请权限
            // The rationale check only adds a toast; the permission request is made either way.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {//被拒绝过一次再次提请求示
                ToastUtil.show("您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);//请求权限

        }
    }

    /**
     * 检测SDCard是否存在
     */
    public static boolean hasSdcard() {
        // Only the MEDIA_MOUNTED state counts; read-only, removed or unmounted media all return
        // false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);//结果回调
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // This camera launch repeats the one in autoObtainCameraPermission, so the two
                // must be kept in step.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {//用户同意使用
                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(FileUtils.fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(CompanyInfoPicActivity.this, "com.renrimex.sytplus.fileprovider", FileUtils.fileUri);
                        }
                        PhotoUtils.takePicture(CompanyInfoPicActivity.this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        ToastUtil.show("设备没有SD卡！");
                    }
                } else {
                    ToastUtil.show("请允许打开相机！！");
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                // Gallery needs only the single read-storage result at index 0.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意使用
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
                } else {
                    ToastUtil.show("请允许操作SDCard！！");
                }
                break;
            default:
                break;

        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, so backing out of the crop leaves the previous picture
        // and address as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_CAMERA_REQUEST:                   //调用相机后返回
                    // The photo was written to imageUri and is now the crop input; the crop writes
                    // to a new file whose Uri is kept for the CODE_RESULT_REQUEST branch.
                    cropImageUri = Uri.fromFile(FileUtils.getFileCropUri());
                    // Passes a 1:1 aspect and an output size of output_X by output_Y, 480 by 480.
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);//设置是否需要修改成1：1
                    break;
                case CODE_GALLERY_REQUEST:                  //直接从相册获取
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(FileUtils.getFileCropUri());
                        // Expects an intent with data: the gallery Uri becomes a file path and
                        // then a Uri again, and from API 24 it is wrapped by FileProvider before
                        // going to the crop.
                        Uri newUri = Uri.parse(PhotoUtils.getPath(CompanyInfoPicActivity.this, data.getData()));
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= 24) {
                            newUri = FileProvider.getUriForFile(CompanyInfoPicActivity.this, "com.renrimex.sytplus.fileprovider", new File(newUri.getPath()));
                        }
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    } else {
                        ToastUtil.show("设备没有SD卡！");
                    }
                    break;

                case CODE_RESULT_REQUEST:
                    // Reads the crop output back; a null bitmap means it could not be loaded, and
                    // nothing is shown or uploaded.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    if (bitmap != null) {
                        if (type == 0)
                            img_license.setImageBitmap(bitmap);
                        else
                            img_pic.setImageBitmap(bitmap);
                        // headBmp is set before submitPic because the upload reads that field.
                        headBmp = bitmap;
                        headUrl = null;
                        // The upload starts right after every successful crop, not on the submit
                        // button.
                        submitPic();
                    } else {
                        ToastUtil.show("图片不可用");
                    }
                    break;
            }
        }
    }

    /**
     * 开启系统相册
     */
    private void autoObtainStoragePermission() {
        // Gallery needs only read-storage permission; when it is missing, the picker opens from
        // onRequestPermissionsResult once it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }
    }
}
