/*
 * Drives one screen that serves three flows chosen by the "isRegister" intent extra: phone
 * registration (1), password reset (2) and, for any other value, binding a phone to an openId
 * passed in the "openId" extra. initViews shows or hides rows for the chosen mode and wires the
 * password-visibility and consent toggles. onClick reads the form into the string fields, runs
 * check(), then calls the LoginManager method for the mode. The three submit requests show a
 * waiting indicator and handle the result in a callback, while the verification-code request
 * starts a countdown on the code button once it succeeds.
 */
package com.renrimex.sytplus.module.login.activity;

import android.os.Handler;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.common.WebViewActivity;
import com.renrimex.sytplus.module.home.activity.HomeActivity;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.utils.TimeCount;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_left_register)
    TextView btnLeftRegister;       //左上方按钮
    @BindView(R.id.tv_title_register)
    TextView tvTitleRegister;       //标题
    @BindView(R.id.edt_phone)
    EditText edtPhone;              //手机号
    @BindView(R.id.edt_verification_code)
    EditText edtVerificationCode;   //验证码
    @BindView(R.id.edt_invite_code)
    EditText edt_invite_code;       //邀请码
    @BindView(R.id.btn_code)
    TextView btnCode;               //发送验证码
    @BindView(R.id.edt_pwd)
    EditText edtPwd;                //密码
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;             //密码layout
    @BindView(R.id.tb_eyes)
    ToggleButton tbEyes;            //眼睛
    @BindView(R.id.cb_consent)
    CheckBox cbConsent;             //同意协议
    @BindView(R.id.btn_agreement)
    TextView btnAgreement;          //隐私协议
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;       //同意协议layout
    @BindView(R.id.btn_submit)
    Button btnSubmit;               //提交
    @BindView(R.id.btn_wechat)
    LinearLayout btnWechat;         //微信登录
    @BindView(R.id.ll_invite_code)
    LinearLayout ll_invite_code;         //邀请码

    /**
     * Countdown tied to btnCode: created in initViews, started only after a code is sent and
     * cancelled in onDestroy.
     */
    private TimeCount timeCount;

    /**
     * These form values are copied from the inputs and trimmed at click time; the LoginManager
     * calls and callbacks read these fields rather than the views.
     */
    private String strPhong = "";
    private String strPwd = "";
    private String openid = "";
    private String strCode = "";
    private String strInviteCode = "";
    /**
     * Read once in initViews; check() and the submit dispatch both branch on it, and any value
     * other than 1 or 2 is handled as the binding flow.
     */
    private int isRegister = 1;//1表示注册，2表示找回密码, 3表示绑定手机号

    @Override
    protected int getContentView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        super.initViews();

        hideToolbar();
        setCustomStatusColor(R.color.syt_red01, false);
        // A missing extra defaults to 1, the registration layout.
        isRegister = getIntent().getIntExtra("isRegister", 1);

        //根据传进来的类型显示相应的界面
        if (isRegister == 1) {                 //登录注册
            llAgreement.setVisibility(View.VISIBLE);
            llPwd.setVisibility(View.VISIBLE);
            btnWechat.setVisibility(View.VISIBLE);
            ll_invite_code.setVisibility(View.GONE);
            tvTitleRegister.setText("注册");
        } else if (isRegister == 2) {         //找回密码
            llAgreement.setVisibility(View.GONE);
            llPwd.setVisibility(View.VISIBLE);
            btnWechat.setVisibility(View.GONE);
            tvTitleRegister.setText("找回密码");
        } else {                              //绑定微信
            llAgreement.setVisibility(View.VISIBLE);
            llPwd.setVisibility(View.GONE);
            btnWechat.setVisibility(View.GONE);
            tvTitleRegister.setText("绑定账号");
        }

        // 60000 ms in total with a 1000 ms step, so it ticks once a second for 60 seconds.
        timeCount = new TimeCount(60000, 1000, btnCode);

        // Checked shows the password as plain text with the open-eye icon; unchecked masks it
        // again.
        tbEyes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tbEyes.setBackgroundResource(R.mipmap.icon_open_eyes);
                    edtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    tbEyes.setBackgroundResource(R.mipmap.icon_close_eyes);
                    edtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        //是否同意协议
        cbConsent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());
                if (isChecked) {
                    btnSubmit.setEnabled(true);
                    btnSubmit.setTextColor(UIUtil.getColor(R.color.white));
                    btnSubmit.setBackgroundResource(R.drawable.red_button_bg_round);
                } else {
                    btnSubmit.setEnabled(false);
                    btnSubmit.setTextColor(UIUtil.getColor(R.color.c6));
                    btnSubmit.setBackgroundResource(R.drawable.white_button_bg_round);
                }
            }
        });
    }


    @Override
    @OnClick({R.id.btn_left_register, R.id.btn_code, R.id.btn_agreement, R.id.btn_submit, R.id.btn_wechat})
    public void onClick(View v) {

        // Runs for every bound click, so no branch leaves the soft keyboard up.
        UIUtil.hideKeyboard(SytActivityManager.lastOrDefault());

        switch (v.getId()) {
            case R.id.btn_left_register:
                onLeftBtnClick();
                break;

            case R.id.btn_code:
                // The phone is validated before a code is requested, so an invalid number never
                // reaches LoginManager.
                strPhong = edtPhone.getText().toString().trim();
                if (!StringUtil.isPhone(strPhong)) {
                    ToastUtil.show("请输入正确的手机号码");
                    return;
                }
                getVerifyCode();
                break;

            case R.id.btn_agreement:
                SytActivityManager.startNew(WebViewActivity.class, "title", "示例通工厂版服务协议",
                        "url", "https://agreement.example/weixin/xieyi.html");
                break;

            case R.id.btn_submit:

                // All four inputs are read again on submit, so edits made after requesting a code
                // are the ones sent.
                strPhong = edtPhone.getText().toString().trim();
                strPwd = edtPwd.getText().toString().trim();
                strCode = edtVerificationCode.getText().toString().trim();
                strInviteCode = edt_invite_code.getText().toString().trim();

                // In mode 2 the invite code is read but not sent; the binding flow sends neither
                // the password nor the invite code.
                if (check()) {
                    if (isRegister == 1) {          //登录
                        register();
                    } else if (isRegister == 2) {   //改密码
                        getChangePwd();
                    } else {    //绑定微信号
                        addWxNum();
                    }

                }
                break;

            case R.id.btn_wechat:
                // Only shows a toast; no login is started here.
                ToastUtil.show("微信登录");
                break;
        }
    }

    /**
     * 校验
     *
     * @return 校验是否通过
     */
    private boolean check() {
        // Checks run in order and stop at the first failure, with one toast each: phone, then
        // code, then password presence and length, which are skipped only when isRegister is
        // exactly 3. Length is taken after trimming and must be 6 to 12 inclusive, e.g. "abc12"
        // (5) fails, "abcdef" (6) passes, a 12-character value passes and 13 fails.
        if (!StringUtil.isPhone(strPhong)) {
            ToastUtil.show("请输入正确的手机号码");
            return false;
        } else if (StringUtil.isEmpty(strCode)) {
            ToastUtil.show("请输入验证码");
            return false;
        } else if (isRegister == 3) {
            return true;
        } else if (StringUtil.isEmpty(strPwd)) {
            ToastUtil.show("请输入密码");
            return false;
        } else if (strPwd.length() < 6 || strPwd.length() > 12) {
            ToastUtil.show("请输入6-12位密码");
            return false;
        } else {
            return true;
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from updating btnCode after the activity is destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * 注册
     */
    private void register() {

        // The dialog is hidden in the callback whatever the outcome; on failure nothing else
        // happens, so msg is never shown.
        showWaiting("");

        LoginManager.getInstance().register(strPhong, strPwd, strCode, strInviteCode, (success, msg) -> {
            hideWaiting();

            if (success) {
                // Records the login under the phone before opening HomeActivity.
                LoginManager.getInstance().setLogin("phone", strPhong);

                SytActivityManager.startNew(HomeActivity.class);

                // The cleanup is posted to the main looper 200 ms later, so it runs after
                // HomeActivity has been started rather than in the same step.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SytActivityManager.finishAllWithoutHome();
                    }
                }, 200);
            }
        });

    }

    /**
     * 找回密码
     */
    private void getChangePwd() {

        showWaiting("");

        // On success this screen closes and the previous one shows again; on failure only the
        // dialog is hidden.
        LoginManager.getInstance().getChangePwd(strPhong, strPwd, strCode, (success, msg) -> {
            hideWaiting();

            if (success) {
                ToastUtil.show("修改成功");
                RegisterActivity.this.finish();
            }
        });

    }

    /**
     * 获取验证码
     */
    public void getVerifyCode() {

        // The countdown starts only once the code has been sent, locking the button for 60 seconds.
        LoginManager.getInstance().getVerifyCode(strPhong, (success, msg) -> {
            // No waiting dialog here; on failure the countdown is not started and no message
            // appears.
            if (success) {
                timeCount.start();
                ToastUtil.show("验证码已发送至您的手机，请注意查收");
            }
        });
    }

    /**
     * 保存微信账号
     */
    public void addWxNum() {

        showWaiting("");

        // The openId is read from the launching intent's "openId" extra at submit time rather than
        // from a field.
        LoginManager.getInstance().addWxNum(strPhong, getIntent().getStringExtra("openId"),
                strCode, (success, msg) -> {
                    hideWaiting();
                    if (success) {
                        ToastUtil.show("绑定成功");
                        // Unlike register, only this activity is finished after opening
                        // HomeActivity, and failures show the returned msg.
                        LoginManager.getInstance().setLogin("phone", strPhong);
                        SytActivityManager.startNew(HomeActivity.class);
                        RegisterActivity.this.finish();
                    } else {
                        ToastUtil.show(msg);
                    }
                });
    }
}
