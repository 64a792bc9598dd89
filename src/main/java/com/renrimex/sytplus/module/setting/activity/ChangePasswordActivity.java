/*
 * Lets the logged-in user change the password using a code sent to the account's phone. The code
 * button requests a code and, once it is sent, starts a 60-second countdown on that button. The
 * title bar's right button validates the code and password and submits them, and a successful
 * change logs the user out. The account and the countdown are both set up in initViews, which
 * therefore has to run before either request.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.Account;
import com.renrimex.sytplus.utils.TimeCount;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.edt_verification_code)
    EditText edtVerificationCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.edt_password)
    EditText edtPassword;

    /**
     * Read once in initViews and used by both requests.
     */
    private Account account;
    /**
     * Holds trimmed copies of the inputs taken when the right button is pressed; check and
     * getChangePwd read these copies, not the edit fields.
     */
    private String strPwd = "";
    private String strCode = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initViews() {
        super.initViews();
        account = LoginManager.getInstance().getAccount();
        setTitle("修改密码");
        setRightBtn("确定");
        tvUserPhone.setText(account.phone);
        // Counts down 60000 ms in 1000 ms steps on btnCode, which is 60 ticks.
        timeCount=new TimeCount(60000L,1000L,btnCode);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would otherwise keep updating btnCode after the activity is
        // destroyed.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // The inputs are trimmed, so surrounding spaces neither count toward the 6–12 length nor
        // get sent.
        strPwd = edtPassword.getText().toString().trim();
        strCode = edtVerificationCode.getText().toString().trim();
        if (check()) getChangePwd();
    }
    @Override
    @OnClick({R.id.btn_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code://获取验证码
                getVerifyCode();
                break;
            default:
                break;
        }
    }
    /**
     * Created in initViews and started only from getVerifyCode's callback.
     */
    private TimeCount timeCount;
    public void getVerifyCode() {
        if (account == null) {
            ToastUtil.show("获取失败");
            return;
        } else {
            showWaiting("");
            LoginManager.getInstance().
                    getVerifyCode(account.phone, new Action2<Boolean, String>() {
                @Override
                public void run(Boolean aBoolean, String s) {
                    // The waiting indicator is hidden on both outcomes. On failure nothing else
                    // happens, and the message s is ignored.
                    hideWaiting();
                    if (aBoolean) {
                        // The countdown starts only after the server confirms that the code was
                        // sent.
                        timeCount.start();
                        ToastUtil.show("验证码已发送至您的手机，请注意查收");
                    }
                }
            });
        }
    }
    //修改密码
    private void getChangePwd() {
        if (account == null) {
            ToastUtil.show("修改失败");
            return;
        } else {
            showWaiting("");
            LoginManager.getInstance().
                    getChangePwd(account.phone, strPwd, strCode, new Action2<Boolean, String>() {
                @Override
                public void run(Boolean aBoolean, String s) {
                    hideWaiting();
                    if (aBoolean){
                        ToastUtil.show("修改成功,请您重新登录!");
                        // Logging out makes the user sign in again with the new password.
                        LoginManager.getInstance().logout();
                    }

                }
            });
        }
    }
    /**
     * Checks the code, then an empty password, then the length, and shows the toast for the first
     * failure only. For example, code "1234" with password "abc12" (5 characters) fails the length
     * rule; 12 characters pass and 13 fail.
     */
    private boolean check() {
        boolean isCheck = false;
        if (StringUtil.isEmpty(strCode)) {
            ToastUtil.show("请输入验证码");
        } else if (StringUtil.isEmpty(strPwd)) {
            ToastUtil.show("请输入密码");
        } else if (strPwd.length() < 6 || strPwd.length() > 12) {
            ToastUtil.show("请输入6-12位密码");
        } else isCheck = true;
        return isCheck;
    }
}
