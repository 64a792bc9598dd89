/*
 * Screen for closing the logged-in account after a verification code check. It shows the account's
 * phone and, when the code button is pressed, asks LoginManager to send a code to that phone. Once
 * the send succeeds, it starts a countdown on that button. The right title button reads the code,
 * password and closing reason, and stops with a toast at the first empty one. It then submits all
 * three with the phone to LoginManager, and on success logs the user out locally.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.text.InputType;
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

public class CloseAccountActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.edt_verification_code)
    EditText edtVerificationCode;
    @BindView(R.id.btn_code)
    TextView btnCode;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.edt_cancellation_reason)
    EditText edtCancellationReason;
    /**
     * These three are refilled from the inputs, trimmed, at each confirm press, so whitespace-only
     * entries count as empty.
     */
    private String strPwd = "";
    private String strCode = "";
    private String strCause = "";
    /**
     * Read once in initViews; if it is null, no phone is shown and no code can be requested.
     */
    private Account account;
    private TimeCount timeCount;

    @Override
    protected int getContentView() {
        return R.layout.activity_close_account;
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("注销账号");
        setRightBtn("确定");
        account = LoginManager.getInstance().getAccount();
        if (account != null) {
            tvUserPhone.setText(account.phone);
        }
        // Created once and tied to the code button; it is started only after a successful send and
        // cancelled in onDestroy so it stops once the screen is gone.
        timeCount = new TimeCount(60000L, 1000L, btnCode);

        // Lets the closing reason wrap across several lines instead of scrolling sideways on one.
        edtCancellationReason.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        edtCancellationReason.setSingleLine(false);
        edtCancellationReason.setHorizontallyScrolling(false);
    }

    @Override
    protected void onDestroy() {
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();

        strPwd = edtPassword.getText().toString().trim();
        strCode = edtVerificationCode.getText().toString().trim();
        strCause = edtCancellationReason.getText().toString().trim();
        if (check()) {
            //去注销账号
            logoutUser();
        }
    }

    @Override
    @OnClick(R.id.btn_code)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                //发送验证码
                getVerifyCode();
                break;
        }
    }

    /**
     * Checks the code, then the password, then the reason, showing a toast only for the first
     * empty field.
     */
    private boolean check() {
        if (StringUtil.isEmpty(strCode)) {
            ToastUtil.show("请输入验证码");
            return false;
        }
        if (StringUtil.isEmpty(strPwd)) {
            ToastUtil.show("请输入密码");
            return false;
        }
        if (StringUtil.isEmpty(strCause)) {
            ToastUtil.show("请输入注销原因");
            return false;
        }

        return true;
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode() {
        if (account == null) {
            ToastUtil.show("获取失败");
            return;
        }
        showWaiting("");
        LoginManager.getInstance().getVerifyCode(
                account.phone,
                new Action2<Boolean, String>() {
                    @Override
                    public void run(Boolean bool, String err) {
                        hideWaiting();
                        // On failure only the waiting indicator is hidden; the countdown does not
                        // start and err is not shown.
                        if (bool) {
                            //成功
                            timeCount.start();// 开始计时
                            ToastUtil.show("验证码已发送至您的手机，请注意查收");
                        }
                    }
                }
        );
    }

    /**
     * 注销
     */
    public void logoutUser() {
        showWaiting("");
        LoginManager.getInstance().logoutUser(
                account.phone,
                strPwd,
                strCause,
                strCode,
                new Action2<Boolean, String>() {
                    @Override
                    public void run(Boolean success, String error) {
                        hideWaiting();
                        if (success) {
                            //注销成功
                            ToastUtil.show("注销成功！");
                            // After the server accepts the closure, the local session is ended
                            // through LoginManager.
                            LoginManager.getInstance().logout();
                        } else {
                            // The server's error text is shown as given.
                            ToastUtil.show(error);
                        }
                    }
                }
        );
    }
}
