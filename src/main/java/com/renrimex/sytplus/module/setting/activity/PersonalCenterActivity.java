/*
 * Lets the logged-in user view and edit their profile, or, when the "personal" intent extra is
 * true, shows the same form read-only. initParams fills the form from the Account held by
 * LoginManager. The right button collects the inputs, validates them in check() and calls
 * submit(), which first uploads a new avatar through GoodsManager if one was cropped, then saves
 * all fields through SettingManage. The avatar runs a chain of steps: chooser, permission request,
 * camera or gallery, crop, then decoding into headBmp, with each step passed on through
 * onRequestPermissionsResult or onActivityResult.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.actions.Action3;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.module.addressselection.bean.City;
import com.renrimex.sytplus.module.contact.activity.AddContactActivity;
import com.renrimex.sytplus.module.contact.activity.CashierAccountBankActivity;
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.Account;
import com.renrimex.sytplus.module.login.model.WriteInviteCodeModel;
import com.renrimex.sytplus.module.setting.SettingManage;
import com.renrimex.sytplus.utils.EditTextChanged;
import com.renrimex.sytplus.utils.FileUtils;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.sytplus.utils.PhotoUtils;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心
 */

public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Clicking starts the avatar chooser; shows the cropped bitmap once one is accepted, otherwise
     * the remote head image loaded in initParams.
     */
    @BindView(R.id.iv_header)
    ImageView ivHeader;                 //用户头像

    @BindView(R.id.edt_remark_name)
    EditText edtRemarkName;             //备注名称

    @BindView(R.id.rb_gender_box)
    RadioButton rbGenderBox;            //男

    @BindView(R.id.rb_gender_gir)
    RadioButton rbGenderGir;            //女

    @BindView(R.id.rg_gender)
    RadioGroup rgGender;                //选择性别 selected to user gender

    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;               //用户手机号 users cell phone number

    @BindView(R.id.edt_rest_phone)
    EditText edtRestPhone;              //备用手机号/座机 backup phone number/Landline

    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;             //省份 province

    @BindView(R.id.edt_user_address)
    EditText edtUserAddress;            //所在地 Detailed address of place location

    @BindView(R.id.edt_company_name)
    EditText edtCompanyName;            //公司名称 Company Name

    /**
     * Declared as a TextView, yet its text is still read and saved like the EditText fields.
     */
    @BindView(R.id.edt_business_scope)
    TextView edtBusinessScope;          //业务范围 Business Scope

    @BindView(R.id.tv_cashier_account)
    TextView tvCashierAccount;          //收银账号 cashier register account

    /**
     * Opens InviteCodeActivity only while the account has no invite code.
     */
    @BindView(R.id.lin_invite)
    LinearLayout lin_invite;             //填写邀请码 tip Invite code on the right

    @BindView(R.id.lin_company)
    LinearLayout lin_company;            //公司图片 company information background

    @BindView(R.id.tv_invite_code)
    TextView tv_invite_code;            //填写的邀请码 Invite code


    /**
     * Taken from LoginManager in initParams; its id and head_url are used again on save and when
     * opening the cashier screen.
     */
    private Account account;                                    //登录用户

    /**
     * These text fields are filled from the inputs only when the right button is clicked, just
     * before check() and submit().
     */
    private String userName;                                    //名字
    /**
     * Updated by the gender radio listener and overwritten from account.gender in initParams.
     */
    private String gender = "0";                                //性别：0男 1女
    private String restPhone;                                   //备用手机
    private String userAddress;                                 //所在地
    private String company;                                     //公司名
    private String businessScope;                               //业务范围

    /**
     * Start from the account and are replaced by the city selector result; submitGoods sends the
     * same pair under both the city_* and the location_* keys.
     */
    private String locationName;                                //省份
    private Long locationId;                                    //省份Id

    private boolean personal = false;                            //是不是自己查看个人中心 judge you examine himself personal center

    /**
     * Passed to the crop step together with a 1:1 aspect, so the avatar comes back as a 480 by 480
     * square.
     */
    private int output_X = 480;                                 //照片输出宽度
    private int output_Y = 480;                                 //照片输出高度

    /**
     * Request codes tell the results apart in onActivityResult and onRequestPermissionsResult, so
     * each must stay distinct within its own group.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04; // 获取内存权限
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03; // 获取相机权限

    /**
     * Shares the onActivityResult switch with the three codes above, so it must not equal any of
     * them.
     */
    private final int CODE_SELECTDOR_CITY=0xa3;                 //选择省份Id

    /**
     * Static, so every instance shares it; initParams points it at the list object held by
     * AddContactActivity.
     */
    public static List<City> listCity = new ArrayList<>();

    /**
     * Camera output target: a file URI below API 24 and a FileProvider content URI from 24 on. It
     * becomes the crop source when the camera returns.
     */
    private Uri imageUri;                                       // 原图保存地址
    /**
     * The crop writes its output here, and CODE_RESULT_REQUEST decodes the bitmap from it.
     */
    private Uri cropImageUri;                                   // 裁剪后图片保存地址

   /**
    * Stays null until a crop decodes; while non-null, submit uploads it before saving, and
    * initParams skips loading the remote avatar.
    */
   private Bitmap headBmp;
   /**
    * Reset to null whenever a new cropped bitmap is accepted.
    */
   private String headUrl;

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void initViews() {
        super.initViews();
        assistActivity();
        setTitle("个人信息");

        // Defaults to false, so the form is editable unless the caller asks otherwise.
        personal = getIntent().getBooleanExtra("personal", false);
        setRightBtn(personal ? "" : "保存");

        // Read-only mode: the text fields no longer take focus by touch, the region row ignores
        // clicks and both gender buttons are disabled.
        if (personal) {
            edtRestPhone.setFocusableInTouchMode(false);
            edtRemarkName.setFocusableInTouchMode(false);
            edtCompanyName.setFocusableInTouchMode(false);
            edtUserAddress.setFocusableInTouchMode(false);
            edtBusinessScope.setFocusableInTouchMode(false);
            tvUserAddress.setClickable(false);
            disableRadioGroup(rgGender,false);
        }

        //限制特殊字符
        EditTextChanged.setEditTextInhibitInputSpeChat(edtRemarkName, 15);

        //判断是男还是女
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves gender unchanged.
                if (checkedId == R.id.rb_gender_box) {
                    gender = "0";
                } else if (checkedId == R.id.rb_gender_gir) {
                    gender = "1";
                }
            }
        });

        // Runs after the gender listener is attached, so the form is filled only once the views
        // are set up.
        initParams();
    }

    /**
     * 可用状态
     */
    public static void disableRadioGroup(RadioGroup group, boolean enabled) {
        // Touches direct children only, e.g. both gender buttons; the group itself keeps its own
        // enabled state.
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * 登录用户信息
     */
    private void initParams() {
        // Copies the reference, not the elements, so later changes to either list are seen through
        // both.
        listCity= AddContactActivity.listCity;
        account = LoginManager.getInstance().getAccount();
        // With no account, the form keeps its layout text and the user is logged out.
        if (account != null) {
            // Any value other than "0" checks the female button, e.g. 1. For "0" nothing is set,
            // so the male state comes from the layout.
            gender=String.valueOf(account.gender);
            if (!gender.equals("0")){
                rbGenderBox.setChecked(false);
                rbGenderGir.setChecked(true);
            }

            if(headBmp==null){
                ImageViewUtil.setScaleUrlGlideRoundCircle(ivHeader,account.head_url,3, UIUtil.getColor(R.color.syt_red08));    //头像
            }

            // Copied so a save without a new region selection still sends the account's current
            // region.
            locationId=account.locationId;
            locationName= account.location_name;

            // Each empty account value leaves the matching field as it is in the layout.
            if (!StringUtil.isEmpty(account.mainName)) {
                edtRemarkName.setText(account.mainName);     //用户名
            }

            if (!StringUtil.isEmpty(account.phoneNum)) {
                edtRestPhone.setText(account.phoneNum);     //备用手机
            }

            // Set without an empty check; it is only displayed and is never sent on save.
            tvUserPhone.setText(account.mainPhone);         //主手机号
            if (!StringUtil.isEmpty(account.location_name)) {
                tvUserAddress.setText(account.location_name);   //省份
            }

            if (!StringUtil.isEmpty(account.address)) {
                edtUserAddress.setText(account.address);   //详细地址
            }

            if (!StringUtil.isEmpty(account.company)) {
                edtCompanyName.setText(account.company);   //公司名称
            }

            if (!StringUtil.isEmpty(account.bisArea)) {
                edtBusinessScope.setText(account.bisArea);   //业务范围
            }


            // A present code is shown without its trailing drawable, and a click on lin_invite
            // then does nothing.
            if (!StringUtil.isEmpty(account.invite_code)) {
                tv_invite_code.setText(account.invite_code);   //邀请码
                tv_invite_code.setCompoundDrawables(null, null, null, null);
            }

        } else {
            ToastUtil.show("请重新登录!");
            LoginManager.getInstance().logout();
        }
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();

        // Trimming means whitespace-only input counts as empty in check().
        userName = edtRemarkName.getText().toString().trim();           //姓名
        restPhone = edtRestPhone.getText().toString().trim();           //备用手机号
        userAddress = edtUserAddress.getText().toString().trim();       //用户详细地址
        company = edtCompanyName.getText().toString().trim();           //公司名
        businessScope = edtBusinessScope.getText().toString().trim();   //业务范围

        if (check()) {
            submit();
        }
    }

    private void submit() {
        // Every path below must end in hideWaiting, or the waiting indicator stays up.
        showWaiting(null);

        // With no new avatar, the stored head_url is reused; if that is null, submitGoods leaves
        // the head_url key out.
        if(headBmp==null){
            submitGoods(account.head_url);
        }else {
            // The save runs only after a successful upload, using the returned URL; a failed
            // upload hides the waiting indicator and saves nothing.
            submitPic(new Action2<Boolean, String>() {
                @Override
                public void run(Boolean aBoolean, String url) {
                    if (aBoolean) {
                        submitGoods(url);
                    }else{
                        hideWaiting();
                    }
                }
            });
        }
    }

    /**
     * 上传个人中心参数
     */
    private void submitGoods(String picUrl) {

        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(account.id));      //登录用户Id
        map.put("phone_num", restPhone);                //备用手机号

        // A null URL leaves head_url out of the request.
        if(picUrl!=null){
            map.put("head_url",picUrl);             //头像图片
        }

        map.put("user_name",userName);                  //用户名
        map.put("gender",gender);                       //性别

        map.put("company", company);                    //公司名
        map.put("city_id",String.valueOf(locationId));  //省份Id
        map.put("city_name",locationName);              //省份名

        map.put("location_id",String.valueOf(locationId));  //城市Id
        map.put("location_name",locationName);              //城市名

        map.put("address",userAddress);                 //详细地址

        map.put("bis_area", businessScope);              //业务范围

        // The waiting indicator is hidden on every reply; a null message means success, which
        // shows a toast and closes the screen, while any other message keeps the user on the form.
        SettingManage.getInstance().setSaveUserInfo(map, new Action2<String, WriteInviteCodeModel>() {
            @Override
            public void run(String message, WriteInviteCodeModel writeInviteCodeModel) {
                hideWaiting();
                if (message==null) {
                    ToastUtil.show("修改成功");
                    finish();
                }
            }
        });
    }

    /**
     * 上传头像
     */
    private void submitPic(final Action2<Boolean,String> callback){
        // Shows its own waiting indicator and hides it before handing the upload flag and string
        // to callback.
        showWaiting("");
        GoodsManager.getInstance().submitPic(headBmp, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean aBoolean, String s) {
                hideWaiting();
                // The callback reports both a successful and a failed upload.
                if(aBoolean){
                    callback.run(true,s);
                }else{
                    callback.run(false,s);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.iv_header, R.id.tv_user_address, R.id.tv_cashier_account, R.id.lin_invite,R.id.lin_company})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header:            //头像
                starts();
                break;
            case R.id.tv_user_address:      //省份
                // The chosen region comes back under CODE_SELECTDOR_CITY in onActivityResult.
                SytActivityManager.startForResult(this, CitySelectorActivity.class, CODE_SELECTDOR_CITY);
                break;
            case R.id.tv_cashier_account:   //填写收银账号
                // Passes the user id, a true userBool and the read-only flag on to the cashier
                // account screen.
                SytActivityManager.startNew(CashierAccountBankActivity.class,"userId", String.valueOf(account.id),"userBool",true,"personal",personal);
                break;
            case R.id.lin_invite:           //弹出框邀请码
                if (StringUtil.isEmpty(account.invite_code)){
                    SytActivityManager.startNew(InviteCodeActivity.class);
                }
                break;
            case R.id.lin_company:           //公司图片
                SytActivityManager.startNew(CompanyInfoPicActivity.class);
                break;
        }
    }

    /**
     * Rules run in order and the first failure wins: e.g. an empty name and an empty address show
     * only the name message. Phone and business scope are not checked.
     */
    private boolean check() {
        if (StringUtil.isEmpty(userName)) {
            ToastUtil.show("请输入姓名!");
            return false;
        } else if (StringUtil.isEmpty(locationName)) {
            ToastUtil.show("请选择所在地区!");
            return false;
        } else if (StringUtil.isEmpty(userAddress)) {
            ToastUtil.show("请输入详细地址!");
            return false;
        } else if (StringUtil.isEmpty(company)) {
            ToastUtil.show("请输入单位名称!");
            return false;
        }else {
            return true;
        }
    }

    /**
     * 开始判断获取照片权限
     */
    private void starts() {
        // Creates the parent folder before its photo subfolder, since mkdir makes one level only.
        // Results are ignored, and with no storage the chooser still opens after the toast.
        if (hasSdcard()) {
            File sdDir = new File(FileUtils.SAVE_PIC_PATH, "shang1tong");
            if (!sdDir.exists()) {
                sdDir.mkdir();
            }
            File file1 = new File(FileUtils.SAVE_PIC_PATH + "/shang1tong", "photo");
            if (!file1.exists()) {
                file1.mkdir();
            }
        } else {
            ToastUtil.show("设备没有SD卡！");
        }

        List<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("从相册选择");
        ItemSelectorView.show("", items, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView selectorView, Integer index, String item) {

                // Index 0 is the camera and 1 is the gallery; any other index does nothing.
                if (index == 0) {
                    autoObtainCameraPermission();
                } else if (index == 1) {
                    autoObtainStoragePermission();
                }
            }
        });
    }

    private void autoObtainCameraPermission() {
        // The camera path needs both CAMERA and READ_EXTERNAL_STORAGE; if either is missing, both
        // are requested together.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            if (hasSdcard()) {
                imageUri = Uri.fromFile(FileUtils.fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= 24) {
                    // From API 24, a file URI passed to another app throws, so a content URI is
                    // built instead; the authority must match the app's declared FileProvider.
                    imageUri = FileProvider.getUriForFile(this, "com.renrimex.sytplus.fileprovider", FileUtils.fileUri);
                }

                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                ToastUtil.show("设备没有SD卡！");
            }
        } else {
            // The rationale only adds a toast; the request below is still made.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ToastUtil.show("您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // Results follow the order of the request, so index 0 is CAMERA and index 1 is
                // storage; both must be granted before the camera launch above is repeated.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    if (hasSdcard()) {
                        imageUri = Uri.fromFile(FileUtils.fileUri);
                        //通过FileProvider创建一个content类型的Uri
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, "com.renrimex.sytplus.fileprovider", FileUtils.fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        ToastUtil.show("设备没有SD卡！");
                    }

                } else {
                    ToastUtil.show("请允许打开相机！！");
                }
                break;

            case STORAGE_PERMISSIONS_REQUEST_CODE:

                //调用系统相册申请Sdcard权限回调
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
                } else {
                    ToastUtil.show("请允许操作SDCard！！");
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so an earlier avatar or region stays in place.
        if (resultCode == RESULT_OK) {
            Uri newUri;
            switch (requestCode) {
                case CODE_SELECTDOR_CITY:
                    if(null != data){
                        // Falls back to 0 when the selector returns no cityCode.
                        locationId = data.getLongExtra("cityCode",0);
                        locationName = data.getStringExtra("cityName");
                        tvUserAddress.setText(locationName);
                    }
                    break;
                case CODE_CAMERA_REQUEST:
                    // The camera has written to imageUri; that image is cropped into a new crop
                    // file and comes back as CODE_RESULT_REQUEST.
                    cropImageUri = Uri.fromFile(FileUtils.getFileCropUri());
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    break;

                case CODE_RESULT_REQUEST:
                    // A null decode keeps the previous headBmp and shows a toast.
                    Bitmap bm = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    if (bm != null) {
                        ivHeader.setImageBitmap(bm);
                        headBmp=bm;
                        headUrl=null;
                    } else {
                        ToastUtil.show("图片不可用");
                    }
                    break;

                case CODE_GALLERY_REQUEST:
                    if (hasSdcard()) {
                        cropImageUri = Uri.fromFile(FileUtils.getFileCropUri());

                        // The gallery result is turned into a file path, then wrapped as a content
                        // URI on API 24 and up, before it is cropped like a camera photo.
                        Uri newTempUri = Uri.parse(PhotoUtils.getPath(PersonalCenterActivity.this, data.getData()));

                        if (Build.VERSION.SDK_INT >= 24) {
                            newUri = FileProvider.getUriForFile(PersonalCenterActivity.this, "com.renrimex.sytplus.fileprovider", new File(newTempUri.getPath()));
                        } else {
                            newUri = newTempUri;
                        }
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    } else {
                        ToastUtil.show("设备没有SD卡！");
                    }
                    break;
            }
        }
    }


    /**
     * 获取内存权限
     */
    private void autoObtainStoragePermission() {
        // Opens the gallery at once if read access is already granted; otherwise the answer
        // arrives under STORAGE_PERMISSIONS_REQUEST_CODE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }
    }

    /**
     * 判断是否有sdcard
     */
    public static boolean hasSdcard() {
        // True only when the state is MEDIA_MOUNTED; read-only or removed storage returns false.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }
}
