/*
 * Runs the login screen. It prefills the last saved phone number, checks the storage permission
 * before an update check, and sends each button tap through onClick to phone login, guest login,
 * WEIXIN platform login, or RegisterActivity. A type 4 LoginEvent from the LoginManager event bus
 * sets requestCode and showCode and shows the code row; after that, check() requires a matching
 * code and login() sends codeFlag "1". Each login path shows a waiting indicator and hides it in
 * its callback. On success it opens HomeActivity and finishes this activity.
 */
package com.renrimex.sytplus.module.login.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.module.home.HomeManager;
import com.renrimex.sytplus.module.home.activity.HomeActivity;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.event.LoginEvent;
import com.renrimex.sytplus.module.login.model.UpdateModel;
import com.renrimex.sytplus.service.entity.user.Token;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.sytplus.utils.UpdateUtil;
import com.renrimex.utils.SecurityUtil;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.c.d;

import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.iv_verification_code)
    ImageView ivVerificationCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.tb_eyes)
    ToggleButton tbEyes;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_forget_psd)
    TextView tvForgetPsd;
    @BindView(R.id.btn_wechat)
    LinearLayout btnWechat;
    @BindView(R.id.btn_visitors)
    LinearLayout btnVisitors;

    /**
     * strPhong, strPwd and strCode hold the trimmed input captured on each login tap. login() and
     * its success callback read strPhong from here, so it must be set before login() runs.
     */
    private String strPhong = "";
    private String strPwd = "";
    private String strCode = "";
    /**
     * Only onEvent sets these, and only for a type 4 event. Until then showCode stays false and
     * check() ignores the code field.
     */
    private String requestCode = "";
    private boolean showCode = false;
    UMShareAPI mShareAPI;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        super.initViews();
        hideToolbar();
        updateWithSubAccount();

        mShareAPI = UMShareAPI.get(this);

        setCustomStatusColor(R.color.syt_red01,false);
        // When checked, the password shows as plain text through HideReturnsTransformationMethod;
        // when unchecked it is masked again, and the eye icon is swapped to match.
        tbEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    tbEyes.setBackgroundResource(R.mipmap.icon_open_eyes);
                    edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    tbEyes.setBackgroundResource(R.mipmap.icon_close_eyes);
                    edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        // Subscribing here lets onEvent receive LoginEvents. requestPermission then either runs
        // the update check at once or leaves it to onRequestPermissionsResult.
        LoginManager.getInstance().getEventBus().addSubscriber(this);
        requestPermission();
    }

    /**
     * onRequestPermissionsResult matches this code. Any other request code is passed to super.
     */
    private static final int MY_PERMISSIONS_REQUEST = 2;
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST);
        } else {
            doSomeThing();
        }
    }

    private void doSomeThing() {
        updateCheck();
    }

    /**
     * The update dialog is offered only when the check succeeds and returns a non-empty url;
     * otherwise nothing happens.
     */
    private void updateCheck() {
        HomeManager.getInstance().updateCheck(new Action2<Boolean, UpdateModel>() {
            @Override
            public void run(Boolean success, UpdateModel model) {
                if(success && !StringUtil.isEmpty(model.url)) {
                    UpdateUtil.checkUpdate(LoginActivity.this, model);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            // Only the first result is read, because exactly one permission was requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意使用
                doSomeThing();
            } else {    //用户拒绝使用
                // On denial, which == 2 opens this app's details settings. Any other choice, or
                // cancelling the dialog, finishes the activity.
                DialogUtil.alert("为了更好的体验，请在权限管理中打开“SD卡操作”权限以便给您更好的服务。", "", "取消", "去打开", new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int which) {
                        if(which == 2) {
                            Uri uri = Uri.parse("package:" + "com.renrimex.sytplus");
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                            // The result of this settings screen comes back, with request code 1,
                            // through onActivityResult.
                            startActivityForResult(intent,1);
                        } else {
                            finish();
                        }
                        return true;
                    }

                    @Override
                    public void onDialogCancel() {
                        finish();
                    }
                });
            }
        }else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Fills the phone field from the saved "phone" value. When that value is empty, login is reset
     * to "" so that setSelection can place the cursor at the end of whatever text was set. The
     * password field is always cleared.
     */
    private void updateWithSubAccount() {

        String login = LoginManager.getInstance().getLogin("phone");
        if(!StringUtil.isEmpty(login)) {
            edtPhone.setText(login);
        } else {
            edtPhone.setText("");
            login = "";
        }

        edtPhone.setSelection(login.length());
        edtPwd.setText("");
    }

    @EventBus.Event
    private void onEvent(LoginEvent event) {
        // event type 4: the server asks for a verification code
        if(event.getEventArg().eventType == 4) {
            // The event data is cast to Token. Its code becomes the answer check() expects, and
            // its url is loaded into ivVerificationCode.
            Token data = (Token) event.getEventArg().data;
            requestCode = data.code;
            showCode = true;
            llCode.setVisibility(View.VISIBLE);
            ImageViewUtil.setScaleUrlGlide(ivVerificationCode,data.url);
        }
    }

    @OnClick({R.id.btn_login, R.id.btn_register, R.id.tv_forget_psd, R.id.btn_wechat, R.id.btn_visitors, R.id.iv_verification_code})
    @Override
    public void onClick(View view) {
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
        switch (view.getId()){
            case R.id.btn_login://登录
                // Input is trimmed before validation, so leading and trailing spaces never reach
                // check() or LoginManager.
                strPhong = edtPhone.getText().toString().trim();
                strPwd = edtPwd.getText().toString().trim();
                strCode = edtCode.getText().toString().trim();
                if (check()) {
                    login();
                }
                break;
            case R.id.btn_register://立即注册
                // isRegister selects the RegisterActivity mode: 1 here, 2 for a forgotten
                // password, and 3 from wxLogin when an openid is not yet bound.
                SytActivityManager.startNew(RegisterActivity.class,"isRegister",1);
                break;
            case R.id.tv_forget_psd://忘记密码
                SytActivityManager.startNew(RegisterActivity.class,"isRegister",2);
                break;
            case R.id.btn_wechat:   //微信登录
                // Starts platform authorization; the outcome arrives on authListener.
                mShareAPI.getPlatformInfo(this, d.WEIXIN,authListener);
                break;
            case R.id.btn_visitors: //游客登录
                guestLogin();
                break;
            case R.id.iv_verification_code:
                ToastUtil.show("获取验证码");
                break;
        }
    }

    /**
     * onStart shows the waiting indicator. onComplete hands the openid to wxLogin, whose callback
     * hides the indicator, while onError and onCancel hide it themselves and show a toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(d share_media) {
            showWaiting(null);
        }

        @Override
        public void onComplete(d platform, int action, Map<String, String> data) {
            final String openid = data.get("openid");
            wxLogin(openid);
        }

        @Override
        public void onError(d platform, int action, Throwable t) {
            hideWaiting();
            ToastUtil.show("失败：" + t.getMessage());
        }

        @Override
        public void onCancel(d platform, int action) {
            hideWaiting();
            ToastUtil.show("取消了");
        }
    };

    private void wxLogin(final String openid){
        // Removes the stored WEIXIN authorization before the server login. Every outcome of that
        // removal is ignored.
        UMShareAPI.get(this).deleteOauth(this, d.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(d share_media) {

            }

            @Override
            public void onComplete(d platform, int action, Map<String, String> data) {

            }

            @Override
            public void onError(d platform, int action, Throwable t) {

            }

            @Override
            public void onCancel(d platform, int action) {

            }
        });

        // On failure, a dialog appears only when the message contains the unbound marker text;
        // choosing which == 2 opens registration with the openid and isRegister 3. Other failures
        // show nothing.
        LoginManager.getInstance().wxLogin(openid, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String message) {
                hideWaiting();
                if(success) {
                    finish();
                    SytActivityManager.startNew(HomeActivity.class);
                }else{
                    if(message.contains("未绑定")){
                        DialogUtil.alert("" + message, "", "取消", "确定", new AlertDialogBase.DialogListener() {
                            @Override
                            public boolean onClick(Dialog dialog, int which) {
                                if(which == 2) {
                                    SytActivityManager.startNew(RegisterActivity.class,"openId",openid,"isRegister",3);
                                }
                                return true;
                            }

                            @Override
                            public void onDialogCancel() {

                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so that the platform authorization started in
        // onClick can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks run in order and stop at the first failure, with a toast: phone format, then a
     * non-empty password, then, only when showCode is true, a non-empty code that must equal
     * requestCode exactly after upper-casing. Example: input "ab3d" becomes "AB3D" and passes only
     * if requestCode is "AB3D".
     */
    private boolean check() {
        if (!StringUtil.isPhone(strPhong)) {
            ToastUtil.show("请输入正确的手机号码");
            return false;
        }
        if (StringUtil.isEmpty(strPwd)) {
            ToastUtil.show("请输入密码");
            return false;
        }
        if(showCode){
            if(StringUtil.isEmpty(strCode)){
                ToastUtil.show("请输入验证码");
                return false;
            }else{
                strCode = strCode.toUpperCase();
                if(!strCode.equals(requestCode)){
                    ToastUtil.show("验证码错误");
                    return false;
                }
            }
        }
        return true;
    }

    private void login(){
        showWaiting("");
        // codeFlag is "1" once a verification code has been required, and empty otherwise.
        String codeFlag = showCode ? "1" : "";
        LoginManager.getInstance().login(strPhong, strPwd, codeFlag,new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String message) {
                hideWaiting();
                if(success) {
                    ToastUtil.show(message);
                    // The phone number is saved only after a successful login, so
                    // updateWithSubAccount prefills it the next time.
                    LoginManager.getInstance().setLogin("phone", strPhong);
                    SytActivityManager.startNew(HomeActivity.class);
                    finish();
                }else{
                    ToastUtil.show(message);
                }
            }
        });
    }

    //游客Id
    private void guestLogin(){
        showWaiting("");
        // Sends the current millisecond time as text, together with the md5 of that time followed
        // by "1001". For example, time 1000 gives the md5 of "10001001".
        long time = System.currentTimeMillis();
        String md = SecurityUtil.md5(time +"1001");
        LoginManager.getInstance().guestLogin(md, time+"", new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String message) {
                hideWaiting();
                if(success) {
                    ToastUtil.show(message);
                    // Guest login clears the saved phone number, so the next login screen starts
                    // with an empty phone field.
                    LoginManager.getInstance().setLogin("phone", "");
                    SytActivityManager.startNew(HomeActivity.class);
                    finish();
                }else{
                    ToastUtil.show(message);
                }
            }
        });
    }
}
