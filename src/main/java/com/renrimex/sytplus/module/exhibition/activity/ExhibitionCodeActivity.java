/*
 * Shows a QR code for a user's exhibition hall and lets it be shared or saved. initViews reads
 * userId and userName from the Intent, builds a share link carrying userId and an md5 signature,
 * and renders it with QRCode.createQRCodeWithLogo using the app logo. The transmit button shares a
 * copy of that bitmap. A long press on the code checks storage permissions, requesting them if
 * needed, then asks whether to save the bitmap to the gallery. onRequestPermissionsResult repeats
 * the check and, if access was refused, offers the app's settings page or closes the activity.
 */
package com.renrimex.sytplus.module.exhibition.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.FileUtils;
import com.renrimex.sytplus.utils.QRCode;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.sytplus.utils.WeiChatUtil;
import com.renrimex.utils.SecurityUtil;
import com.renrimex.utils.StringUtil;

public class ExhibitionCodeActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener {

    @BindView(R.id.tv_exhibition_name)
    TextView tvExhibitionName;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.btn_transmit)
    Button btnTransmit;
    /**
     * The "" defaults are overwritten by getStringExtra, which gives null for a missing extra; a
     * null userId becomes the text null in the link.
     */
    private String userId="";
    private String userName = "";
    /**
     * QR bitmap built in initViews; sharing sends a copy of it, and saving writes this instance.
     */
    Bitmap bitmap;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; also reused as the
     * request code when opening the settings page.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_exhibition_code;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("展厅二维码");
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        // When userName is empty, the title text from the layout is kept.
        if(!StringUtil.isEmpty(userName)){
            tvExhibitionName.setText(userName+"的展厅二维码");
        }
        // The sig parameter is the md5 of userId with a fixed suffix appended, so the link varies
        // only with userId.
        String json = "https://share.example/sytapi/sytApi/share/showGoodsList?userId="+userId+"&"+"sig="+ SecurityUtil.md5(userId+"SIGN_KEY_PLACEHOLDER");
        bitmap = QRCode.createQRCodeWithLogo(json, 500, BitmapFactory.decodeResource(getResources(), R.mipmap.icon_logo));
        ivCode.setImageBitmap(bitmap);

    }

    @OnClick(R.id.btn_transmit)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_transmit:
                WeiChatUtil.showShare(bitmap.copy(bitmap.getConfig(), false)); // the share recycles what it gets
                break;
            default:
                break;
        }
    }

    @OnLongClick(R.id.iv_code)
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()){
            case R.id.iv_code:
                requestPermission();
                break;
            default:
                break;
        }
        // true is returned for every long press, so the press is consumed here.
        return true;
    }

    private void requestPermission() {
        // Saving goes ahead directly only when both storage permissions are held. Otherwise a
        // request that also includes CAMERA is made, and its result arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //已获取存储读写权限
            doSomeThing();
        } else {
            //申请权限，1 是请求码，用于在回调中区分请求
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
        }
    }

    /**
     * Asks for confirmation: only which == 2 saves the bitmap and shows the toast, and any other
     * value or a cancel does nothing.
     */
    private void doSomeThing() {
        DialogUtil.alert("保存到本地", "", "否", "是",
                new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dlg, int which) {
                        if (which == 2) {
                            FileUtils.saveImageToGallery(ExhibitionCodeActivity.this, bitmap);
                            ToastUtil.show("保存成功");
                        }

                        return true;
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
    }

    //权限申请结果回调

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST:
                // The live permission state is checked instead of grantResults, so saving still
                // goes ahead when storage is granted but another requested permission, such as
                // CAMERA, was refused.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    doSomeThing();
                } else {
                    // When storage access is still missing, which == 2 opens this app's details
                    // page in system settings; any other choice, or cancelling the dialog, closes
                    // the activity.
                    DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD卡”权限以便给您更好的服务。",
                            "",
                            "取消", "去打开", new AlertDialogBase.DialogListener() {
                                @Override
                                public boolean onClick(Dialog dlg, int which) {
                                    if (which == 2) {
                                        //进入到设置中心
                                        Uri packageURI = Uri.parse("package:com.renrimex.sytplus");
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                        startActivityForResult(intent, MY_PERMISSIONS_REQUEST);
                                        return true;
                                    } else {
                                        finish();
                                        return true;
                                    }

                                }

                                @Override
                                public void onDialogCancel() {
                                    finish();
                                }
                            });
                }
                break;
            default:
                break;
        }
        // The superclass is called for every request code, whichever branch ran.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
