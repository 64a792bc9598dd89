/*
 * Drives the account-security screens against the test server. Each test logs in its own phone
 * number with password abc123, opens one of the two security rows, fills the fields and taps the
 * right header button. It then checks the toast and the user record in the server's store. The SMS
 * code exists only after the code button is tapped, so smsCode has to run before its code is
 * typed. The helpers all go through the AppRunner rule, whose follow hands back the activity the
 * last tap started.
 */
package com.renrimex.sytplus.setting;

import static com.renrimex.sytplus.Ui.type;
import static com.renrimex.sytplus.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.module.home.activity.HomeActivity;
import com.renrimex.sytplus.module.login.activity.LoginActivity;
import com.renrimex.sytplus.module.setting.activity.ChangePasswordActivity;
import com.renrimex.sytplus.module.setting.activity.CloseAccountActivity;
import com.renrimex.sytplus.server.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change the password with an SMS code, close the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    @Rule
    public final AppRunner runner = new AppRunner();

    @Test
    public void changesThePasswordThenLogsInWithIt() {
        // The tv_help_problem row opens the password screen, as the next assertion checks.
        Activity change = openSecurityRow("13300000021", R.id.tv_help_problem);
        assertTrue(change instanceof ChangePasswordActivity);
        assertEquals("13300000021", ((TextView) change.findViewById(R.id.tv_user_phone)).getText().toString());
        // smsCode waits for the server to confirm it sent the code, so the code typed here is the
        // one last issued for this phone.
        type(change, R.id.edt_verification_code, smsCode(change, "13300000021"));
        type(change, R.id.edt_password, "newpw88");
        change.findViewById(R.id.base_btn_right).performClick();
        // After a successful change the app returns to the login screen; follow waits up to 10 s
        // for it.
        Activity login = runner.follow(10000);
        assertTrue(login instanceof LoginActivity);
        assertEquals("修改成功,请您重新登录!", ShadowToast.getTextOfLatestToast());

        // The old password no longer works: the login stays on LoginActivity and shows the
        // wrong-password toast.
        assertTrue(logIn(login, "13300000021", "abc123") instanceof LoginActivity);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(logIn(login, "13300000021", "newpw88") instanceof HomeActivity);
    }

    @Test
    public void passwordChangeChecksItsInputsAndTheCode() {
        Activity change = openSecurityRow("13300000022", R.id.tv_help_problem);
        // Inputs are checked in a fixed order: first the code, then whether a password is present,
        // then its length.
        change.findViewById(R.id.base_btn_right).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String code = smsCode(change, "13300000022");
        type(change, R.id.edt_verification_code, code);
        change.findViewById(R.id.base_btn_right).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.edt_password, "12345");
        change.findViewById(R.id.base_btn_right).performClick();
        // "12345" has 5 characters, one short of the 6-12 range, so it fails the length check.
        assertEquals("请输入6-12位密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.edt_password, "newpw99");
        // Any six-digit code other than the real one is enough to fail: 111111 is used if the
        // server happened to send 000000, and 000000 otherwise.
        type(change, R.id.edt_verification_code, code.equals("000000") ? "111111" : "000000");
        change.findViewById(R.id.base_btn_right).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code is refused by the server, so the screen stays open and the stored password
        // is still abc123.
        assertFalse(change.isFinishing());
        assertEquals("abc123", user("13300000022").passwd);
    }

    @Test
    public void closesTheAccountWhichThenCannotLogIn() {
        // The tv_help_opinion row opens the account-closing screen.
        Activity close = openSecurityRow("13300000023", R.id.tv_help_opinion);
        assertTrue(close instanceof CloseAccountActivity);
        User user = user("13300000023");
        type(close, R.id.edt_verification_code, smsCode(close, "13300000023"));
        type(close, R.id.edt_password, "abc123");
        type(close, R.id.edt_cancellation_reason, "店铺已关闭");
        close.findViewById(R.id.base_btn_right).performClick();
        Activity login = runner.follow(10000);
        assertTrue(login instanceof LoginActivity);
        assertEquals("注销成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(user.closed);
        assertEquals("店铺已关闭", user.close_remark);

        // A closed account gets the account-or-password toast, even though its password is right.
        assertTrue(logIn(login, "13300000023", "abc123") instanceof LoginActivity);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingChecksItsInputsAndThePassword() {
        Activity close = openSecurityRow("13300000024", R.id.tv_help_opinion);
        close.findViewById(R.id.base_btn_right).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(close, R.id.edt_verification_code, smsCode(close, "13300000024"));
        close.findViewById(R.id.base_btn_right).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Only presence is checked on the phone. "wrong1" passes that check, so the next error
        // comes from the server.
        type(close, R.id.edt_password, "wrong1");
        close.findViewById(R.id.base_btn_right).performClick();
        assertEquals("请输入注销原因", ShadowToast.getTextOfLatestToast());
        type(close, R.id.edt_cancellation_reason, "不用了");
        close.findViewById(R.id.base_btn_right).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The extra idle gives a delayed finish time to happen before the screen is asserted to be
        // still open.
        AppRunner.idle(500);
        assertFalse(close.isFinishing());
        assertFalse(user("13300000024").closed);
    }

    /** Logs in, opens 系统设置 → 账号安全 and taps one of its two rows. */
    private Activity openSecurityRow(String phone, int row) {
        // Row 1 of the settings list is the account-security entry.
        Activity security = SystemSetupTest.openSettingsRow(runner, runner.login(phone, "abc123"), 1);
        security.findViewById(row).performClick();
        return runner.follow(5000);
    }

    /** Taps 获取验证码 and reads the code the server sent to the phone. */
    private static String smsCode(Activity screen, String phone) {
        screen.findViewById(R.id.btn_code).performClick();
        // Waiting for the sent toast makes sure the server has issued the code before lastSmsCode
        // reads it.
        waitFor(() -> "验证码已发送至您的手机，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        return AppRunner.server().lastSmsCode(phone);
    }

    private Activity logIn(Activity login, String phone, String password) {
        // Clearing old toasts makes the wait below stop on this attempt's toast, not on one left
        // from an earlier step.
        ShadowToast.reset();
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_pwd, password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Callers check which screen follow returns: LoginActivity after a refusal, HomeActivity
        // after success.
        return runner.follow(5000);
    }

    private static User user(String phone) {
        // Scans every stored user for a matching phone; an unknown phone fails the test.
        for (User user : AppRunner.server().store().users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        throw new AssertionError("no user " + phone);
    }
}
