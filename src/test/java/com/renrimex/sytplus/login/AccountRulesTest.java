/*
 * Robolectric tests of the account rules, run through AppRunner, which launches the app and fronts
 * an in-memory server whose Store the tests seed and read back. One test feeds hand-made answers
 * straight into an ApiSubscriber and watches its callbacks, toasts and dialog. The others drive
 * the login and register screens, or call LoginManager directly, and then check the Store to see
 * whether a request reached the server. Every toast check reads ShadowToast's latest text after
 * idling the looper, because the app posts its toasts rather than showing them at once.
 */
package com.renrimex.sytplus.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.Ui;
import com.renrimex.sytplus.module.home.activity.HomeActivity;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.Account;
import com.renrimex.sytplus.service.entity.ApiSubscriber;
import com.renrimex.sytplus.service.entity.ResponseDataBody;
import com.renrimex.sytplus.server.Store;
import com.renrimex.sytplus.server.User;
import com.renrimex.utils.SecurityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the account jobs rest on: answer codes, permissions, the form checks and the server's checks. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {
    @Rule
    public final AppRunner runner = new AppRunner();
    /**
     * Each test adds users under its own phone numbers (…101 to …105), so no user added by one
     * test matches a lookup in another.
     */
    private final Store store = AppRunner.server().store();

    @Test
    public void apiSubscriberRoutesEachAnswerCode() {
        runner.launch();
        // A dialog left open by an earlier test in this JVM would block the app's next one.
        ReflectionHelpers.setField(LoginManager.getInstance(), "badTokenDialog", null);
        List<String> seen = new ArrayList<>();
        // Each override records the code or message it got, so the final list shows both which
        // route every answer took and in what order.
        ApiSubscriber<ResponseDataBody<Object>> subscriber = new ApiSubscriber<ResponseDataBody<Object>>() {
            @Override
            protected void callback(ResponseDataBody<Object> data) {
                seen.add("callback " + data.getCode());
            }

            @Override
            protected void callbackError(String msg) {
                seen.add("error " + msg);
            }
        };
        // The count taken before the first three answers lets the test prove that none of them
        // shows a toast.
        int toasts = ShadowToast.shownToastCount();
        subscriber.onNext(body(0, "success"));
        subscriber.onNext(body(6, "请输入图形验证码"));
        subscriber.onNext(body(111, "该手机号是子账号"));
        AppRunner.idle(100);
        // Codes 0 with "success", 6 and 111 went to callback without a toast.
        assertEquals(toasts, ShadowToast.shownToastCount());

        // Code 0 with another message does toast, so for code 0 the toast depends on the message
        // and not only on the code.
        subscriber.onNext(body(0, "保存成功"));
        AppRunner.idle(100);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Code 2 toasts its message and goes to callbackError, which the final list shows as
        // "error 密码错误".
        subscriber.onNext(body(2, "密码错误"));
        AppRunner.idle(100);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        // 1 and 3 reach no callback: one dialog 2.5 s after the last of them, with that one's message.
        subscriber.onNext(body(1, ""));
        subscriber.onNext(body(3, ""));
        // After 2000 ms nothing shows and after another 1000 ms the dialog is up, which brackets
        // the 2.5 s delay.
        AppRunner.idle(2000);
        assertNull(Ui.dialogText());
        AppRunner.idle(1000);
        assertEquals("会员已到期!", Ui.dialogText());
        // Closing the dialog leaves none open when this test ends.
        Ui.clickDialogRight();
        // Codes 1 and 3 are missing from this list.
        assertEquals(Arrays.asList("callback 0", "callback 6", "callback 111", "callback 0", "error 密码错误"), seen);
    }

    @Test
    public void checkPermissionLetsAMainAccountDoAllAndASubAccountOnlyItsIds() {
        User main = addUser("13100000101", "abc123");
        User sub = new User();
        sub.type = 1;
        sub.pid = main.id;
        sub.phone = "13100000102";
        sub.passwd = "abc123";
        sub.privileges_json = "[1,15]";
        store.addUser(sub);

        Activity login = runner.launch();
        Ui.type(login, R.id.edt_phone, sub.phone);
        Ui.type(login, R.id.edt_pwd, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        // follow returns the next activity, so reaching HomeActivity shows that the sub-account's
        // login succeeded.
        assertTrue(runner.follow(5000) instanceof HomeActivity);
        LoginManager manager = LoginManager.getInstance();
        assertTrue(manager.checkPermission(1) && manager.checkPermission(15));
        assertFalse(manager.checkPermission(5));

        // A type-0 account with an empty privilege list still passes any id, such as 29.
        Account account = new Account();
        account.type = 0;
        account.privileges = "[]";
        manager.setAccount(account);
        assertTrue(manager.checkPermission(29));
        // With no account set, even id 1 is refused.
        manager.setAccount(null);
        assertFalse(manager.checkPermission(1));
    }

    @Test
    public void checkPermissionReadsTheCachedAccountAfterARestart() {
        runner.launch();
        LoginManager manager = LoginManager.getInstance();
        Account account = new Account();
        account.type = 0;
        manager.setAccount(account);
        ReflectionHelpers.setField(manager, "account", null); // a new process: only the cache holds it
        assertTrue(manager.checkPermission(1));
    }

    @Test
    public void registerChecksItsFormAndTheServerChecksCodeAndPhone() {
        String taken = addUser("13100000103", "abc123").phone;
        Activity login = runner.launch();
        login.findViewById(R.id.btn_register).performClick();
        Activity register = runner.follow(3000);

        assertSubmitSays(register, "请输入正确的手机号码");
        Ui.type(register, R.id.edt_phone, "13100000104");
        assertSubmitSays(register, "请输入验证码");
        Ui.type(register, R.id.edt_verification_code, "000000");
        assertSubmitSays(register, "请输入密码");
        Ui.type(register, R.id.edt_pwd, "12345");
        assertSubmitSays(register, "请输入6-12位密码");
        ((CheckBox) register.findViewById(R.id.cb_consent)).setChecked(false);
        assertFalse(register.findViewById(R.id.btn_submit).isEnabled());
        ((CheckBox) register.findViewById(R.id.cb_consent)).setChecked(true);

        Ui.type(register, R.id.edt_pwd, "abc123");
        register.findViewById(R.id.btn_code).performClick();
        runner.follow(2000);
        String code = AppRunner.server().lastSmsCode("13100000104");
        // Chooses a code that differs from the one the server sent, so the wrong-code answer is
        // certain.
        Ui.type(register, R.id.edt_verification_code, code.equals("000000") ? "111111" : "000000");
        assertSubmitSays(register, "验证码错误");
        // With a phone that is already registered, the server's answer names the phone.
        Ui.type(register, R.id.edt_phone, taken);
        assertSubmitSays(register, "该手机号已注册");
        // No user was stored for the new phone, and the register screen is still the current
        // screen and not finishing.
        assertNull(store.userByPhone("13100000104"));
        assertTrue(runner.current() == register && !register.isFinishing());
    }

    @Test
    public void loginChecksPhoneAndPasswordBeforeSending() {
        Activity login = runner.launch();
        Ui.type(login, R.id.edt_phone, "1310000");
        Ui.type(login, R.id.edt_pwd, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的手机号码", toast());
        Ui.type(login, R.id.edt_phone, "13100000105");
        Ui.type(login, R.id.edt_pwd, "");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", toast());
        // No login failure was recorded for the phone, which shows that neither attempt reached
        // the server.
        assertNull(store.loginFailures.get("13100000105"));
    }

    @Test
    public void guestLoginNeedsTheRightSignatureAndARecentTime() {
        runner.launch();
        List<String> answers = new ArrayList<>();
        long now = System.currentTimeMillis();
        LoginManager.getInstance().guestLogin(SecurityUtil.md5(now + "1002"), now + "", (ok, msg) -> answers.add(ok + " " + msg));
        long old = now - 10 * 60 * 1000;
        LoginManager.getInstance().guestLogin(SecurityUtil.md5(old + "1001"), old + "", (ok, msg) -> answers.add(ok + " " + msg));
        // follow(2000) gives both asynchronous answers time to arrive, and the callbacks collect
        // them in any order, hence contains.
        runner.follow(2000);
        assertTrue(answers.contains("false 签名错误"));
        assertTrue(answers.contains("false 请求已过期，请检查手机时间"));
        assertFalse(LoginManager.getInstance().isLogin());
    }

    /**
     * Clicks submit, waits up to 1500 ms for any request and toast, then compares the latest toast
     * text.
     */
    private void assertSubmitSays(Activity register, String message) {
        register.findViewById(R.id.btn_submit).performClick();
        runner.follow(1500);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private static String toast() {
        // Idles 100 ms so the posted toast is shown before it is read.
        AppRunner.idle(100);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Returns the user as the store saved it, whose id the sub-account then uses as its pid.
     */
    private User addUser(String phone, String password) {
        User user = new User();
        user.phone = phone;
        user.passwd = password;
        return store.addUser(user);
    }

    /**
     * Parses the JSON text with Gson into the raw ResponseDataBody type, so the body reaches
     * onNext as a parsed server answer would.
     */
    private static ResponseDataBody<Object> body(int code, String message) {
        return new Gson().fromJson("{\"code\":" + code + ",\"message\":\"" + message + "\"}", ResponseDataBody.class);
    }
}
