/*
 * Runs each account job from start to end through the app's screens against the server from
 * AppRunner: the opening advert, registering, logging in with and without the picture code or as a
 * guest, resetting a password, checking for and downloading an update, and logging out by hand or
 * by force. All tests share the one store and the app's singletons in the JVM. Tests that change
 * the splash adverts or the update's version and url put them back in finally blocks, and the
 * forced-logout test first clears a dialog field left by earlier runs. The helpers at the end open
 * system setup, add users, and place or remove adverts under the store's lock.
 */
package com.renrimex.sytplus.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.Ui;
import com.renrimex.sytplus.common.WebViewActivity;
import com.renrimex.sytplus.module.home.activity.HomeActivity;
import com.renrimex.sytplus.module.launch.AdvertActivity;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.activity.LoginActivity;
import com.renrimex.sytplus.module.login.activity.RegisterActivity;
import com.renrimex.sytplus.module.setting.activity.SystemSetupActivity;
import com.renrimex.sytplus.server.Store;
import com.renrimex.sytplus.server.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

/** The account jobs, each run from the start against the server, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Rule
    public final AppRunner runner = new AppRunner();
    /**
     * The server's store, read and written directly by the tests, with its lock taken for changes
     * to the adverts and to a user's membership.
     */
    private final Store store = AppRunner.server().store();

    @Test
    public void openingShowsTheAdvertWithItsCountdownAndATapOpensItsPage() {
        // A 30-second advert, so that the countdown is still running when its text is read and the
        // tap lands before it runs out.
        Store.Advert advert = advert("30");
        try {
            Activity screen = runner.launch();
            assertTrue(screen instanceof AdvertActivity);
            // The skip button shows the seconds left as digits followed by s.
            assertTrue(((TextView) screen.findViewById(R.id.tv_skip)).getText().toString().matches("跳过 \\| \\d+s"));

            screen.findViewById(R.id.img_advert).performClick();
            assertTrue(screen.isFinishing());
            // The advert starts the login screen, then its page on top (the host hands them out newest first).
            ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
            // Because they come out newest first, the page is taken first and the login screen
            // second; the login screen is started before the page so that the page ends up above
            // it.
            Intent page = host.getNextStartedActivity();
            runner.start(host.getNextStartedActivity());
            assertTrue(runner.current() instanceof LoginActivity);
            assertTrue(runner.start(page) instanceof WebViewActivity);
            assertEquals(advert.name, page.getStringExtra("title"));
            assertEquals(advert.url, page.getStringExtra("url"));
        } finally {
            removeAdvert(advert);
        }
    }

    @Test
    public void openingWithACachedAccountGoesHomeWhenTheAdvertRunsOut() {
        // Logging in and then closing leaves the account cached, so the next launch goes to home
        // without the login screen.
        runner.login("13100000002", "abc123");
        runner.close();
        Store.Advert advert = advert("20");
        try {
            assertTrue(runner.launch() instanceof AdvertActivity);
            // Idling 20000 ms runs out the 20-second advert.
            AppRunner.idle(20000);
            assertTrue(runner.follow(5000) instanceof HomeActivity);
        } finally {
            removeAdvert(advert);
        }
    }

    @Test
    public void registerWithAnSmsCode() {
        String phone = "13100000003";
        Activity login = runner.launch();
        login.findViewById(R.id.btn_register).performClick();
        Activity register = runner.follow(3000);
        assertTrue(register instanceof RegisterActivity);

        Ui.type(register, R.id.edt_phone, phone);
        register.findViewById(R.id.btn_code).performClick();
        // The toast and the countdown are read only after the code request has had time to come
        // back.
        runner.follow(2000);
        assertEquals("验证码已发送至您的手机，请注意查收", ShadowToast.getTextOfLatestToast());
        TextView codeButton = register.findViewById(R.id.btn_code);
        // While counting down, the button shows a number of seconds and can't be tapped again.
        assertTrue(codeButton.getText().toString().matches("\\d+秒") && !codeButton.isClickable());

        // The server keeps the last SMS code for each phone, so the test types it in as a user
        // would after reading it.
        Ui.type(register, R.id.edt_verification_code, AppRunner.server().lastSmsCode(phone));
        Ui.type(register, R.id.edt_pwd, "secret12");
        register.findViewById(R.id.btn_submit).performClick();
        assertTrue(runner.follow(5000) instanceof HomeActivity);
        // The new account is stored with the password exactly as typed.
        assertEquals("secret12", store.userByPhone(phone).passwd);
        assertTrue(login.isFinishing() && register.isFinishing());
    }

    @Test
    public void loginAsksForThePictureCodeAfterRepeatedFailures() {
        String phone = "13100000004";
        addUser(phone, "right1");
        Activity login = runner.launch();
        Ui.type(login, R.id.edt_phone, phone);
        Ui.type(login, R.id.edt_pwd, "wrong1");
        // After three wrong passwords in a row, the app asks for the picture code and shows its
        // row.
        for (int i = 0; i < 3; i++) {
            login.findViewById(R.id.btn_login).performClick();
            runner.follow(2000);
        }
        assertEquals("密码错误，请输入图形验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_code).getVisibility());

        Ui.type(login, R.id.edt_code, "0000"); // the picture code has no 0
        Ui.type(login, R.id.edt_pwd, "right1");
        login.findViewById(R.id.btn_login).performClick();
        runner.follow(1500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The wrong picture code leaves the server's failure count for this phone at three, and
        // the login screen stays open.
        assertEquals(3, (int) store.loginFailures.get(phone));
        assertTrue(runner.current() == login && !login.isFinishing());

        // The code the app drew is read from its requestCode field and typed in lower case, which
        // the app accepts.
        String pictureCode = ReflectionHelpers.getField(login, "requestCode");
        Ui.type(login, R.id.edt_code, pictureCode.toLowerCase());
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(runner.follow(5000) instanceof HomeActivity);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, LoginManager.getInstance().getAccount().phone);
        // A successful login clears the phone's failure count on the server.
        assertNull(store.loginFailures.get(phone));
    }

    @Test
    public void loginAsAGuest() {
        Activity login = runner.launch();
        login.findViewById(R.id.btn_visitors).performClick();
        assertTrue(runner.follow(5000) instanceof HomeActivity);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        // The account the app now holds is one the store marks as a guest.
        assertTrue(store.user(LoginManager.getInstance().getAccount().id).guest);
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithIt() {
        String phone = "13100000005";
        addUser(phone, "old123");
        Activity login = runner.launch();
        login.findViewById(R.id.tv_forget_psd).performClick();
        Activity reset = runner.follow(3000);
        assertEquals("找回密码", ((TextView) reset.findViewById(R.id.tv_title_register)).getText().toString());

        Ui.type(reset, R.id.edt_phone, phone);
        reset.findViewById(R.id.btn_code).performClick();
        runner.follow(2000);
        Ui.type(reset, R.id.edt_verification_code, AppRunner.server().lastSmsCode(phone));
        Ui.type(reset, R.id.edt_pwd, "new1234");
        reset.findViewById(R.id.btn_submit).performClick();
        runner.follow(2000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Only the reset screen closes, which leaves the user on the login screen to sign in with
        // the new password.
        assertTrue(reset.isFinishing() && !login.isFinishing());

        Ui.type(login, R.id.edt_phone, phone);
        Ui.type(login, R.id.edt_pwd, "new1234");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(runner.follow(5000) instanceof HomeActivity);
    }

    @Test
    public void updateCheckFindsNothingOnOpenSaysLatestThenDownloadsANewerVersion() throws Exception {
        assertTrue(runner.launch() instanceof LoginActivity);
        // A fresh launch with no cached account goes to login, and the update check on opening
        // shows no dialog because nothing newer exists.
        assertNull(Ui.dialogText());
        runner.close();
        Activity home = runner.login("13100000006", "abc123");

        Activity setup = openSystemSetup(home);
        Ui.clickText(setup, "检查更新");
        runner.follow(2000);
        assertEquals("当前已是最新版本", Ui.dialogText());
        // Closes the up-to-date dialog with its right button before the server's version is
        // raised.
        Ui.clickDialogRight();

        // A newer version: 更新 downloads its whole file into the storage's download folder.
        store.update.version = "9.0";
        // 9.0 is newer than the app's version, and finally restores 1.0, the version the other
        // tests expect.
        try {
            File apk = downloadUpdate(setup);
            // not signed by the app's signer: the app's check deletes it and starts no installer
            assertFalse(apk.exists());
            assertNull(Ui.nextStarted());
        } finally {
            store.update.version = "1.0";
        }
    }

    /** Taps 检查更新 and then 更新; gives the download's progress dialog. */
    private Dialog startUpdate(Activity setup) {
        Ui.clickText(setup, "检查更新");
        runner.follow(2000);
        // The left button of the update dialog starts the download; the dialog that tap opens is
        // then the latest one, so it is returned as the progress dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_left).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Starts the update; checks the whole file arrived and waits for the progress dialog to close. */
    private File downloadUpdate(Activity setup) throws InterruptedException {
        Dialog progress = startUpdate(setup);
        // The app saves the download under this fixed name in the download folder.
        File apk = new File(Environment.getExternalStorageDirectory(), "download/gzjj");
        // The file is written while this thread sleeps, so the loop polls up to 100 times, 100 ms
        // apart, which gives about ten seconds.
        for (int i = 0; i < 100 && !apk.exists(); i++) {
            Thread.sleep(100);
        }
        // Compares the length with the server's sytplus.apk, so a file that is cut short or added
        // to fails here.
        assertEquals(store.files.get("sytplus.apk").bytes.length, apk.length());
        // Returns only after the progress dialog has closed, so the caller checks the file after
        // the app has finished with it.
        Ui.waitFor(() -> !progress.isShowing());
        return apk;
    }

    @Test
    public void updateDownloadStartsOverWhenAPartFileIsLeftAndTheServerSendsItWhole() throws Exception {
        Activity home = runner.login("13100000009", "abc123");
        File part = new File(Environment.getExternalStorageDirectory(), "download/gzjj.tp");
        part.getParentFile().mkdirs();
        // 100 bytes left in the .tp file; if the download appended to them instead of starting
        // over, the whole-length check in downloadUpdate would fail.
        Files.write(part.toPath(), new byte[100]); // a download cut off earlier
        Activity setup = openSystemSetup(home);
        store.update.version = "9.0";
        try {
            downloadUpdate(setup);
            // Once the whole file has arrived, the part file is gone.
            assertFalse(part.exists());
        } finally {
            store.update.version = "1.0";
            // Also removes the part file when the test fails before the download ends.
            part.delete();
        }
    }

    @Test
    public void aFailedUpdateDownloadClosesTheProgressDialog() throws Exception {
        Activity setup = openSystemSetup(runner.login("13100000010", "abc123"));
        // Saves the real url so that finally can put it back.
        String url = store.update.url;
        store.update.version = "9.0";
        // A path the server has no file for, so the download fails.
        store.update.url = "files/missing.apk";
        try {
            Dialog progress = startUpdate(setup);
            // Even after a failure, the progress dialog must close and no installer may start.
            Ui.waitFor(() -> !progress.isShowing());
            assertNull(Ui.nextStarted());
        } finally {
            store.update.version = "1.0";
            store.update.url = url;
        }
    }

    @Test
    public void logOutFromSystemSetup() {
        Activity home = runner.login("13100000007", "abc123");
        Activity setup = openSystemSetup(home);
        setup.findViewById(R.id.btn_logout).performClick();
        assertEquals("确定要退出账号?", Ui.dialogText());
        Ui.clickDialogRight();
        assertTrue(runner.follow(3000) instanceof LoginActivity);
        assertFalse(LoginManager.getInstance().isLogin());
        assertNull(LoginManager.getInstance().getToken());
        // Logging out closes both home and setup, leaving the login screen as the only screen.
        assertTrue(home.isFinishing() && setup.isFinishing());
    }

    @Test
    public void forcedLogoutWhenTheTokenIsSupersededOrTheMembershipHasEnded() {
        // A dialog left open by an earlier test in this JVM would block the app's next one.
        ReflectionHelpers.setField(LoginManager.getInstance(), "badTokenDialog", null);
        String phone = "13100000008";
        runner.login(phone, "abc123");
        User user = store.userByPhone(phone);
        // The app's cached token is now superseded by the newer one.
        store.issueToken(user); // a login on another phone
        // Closing and relaunching makes the app check its cached token as it opens.
        runner.close();
        Activity login = assertForcedOut("您的账号在其他手机登录");

        Ui.type(login, R.id.edt_phone, phone);
        Ui.type(login, R.id.edt_pwd, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(runner.follow(5000) instanceof HomeActivity);
        runner.close();
        // Under the store's lock, the user becomes a paid member whose end date was yesterday.
        synchronized (store) {
            user.payd = 2;
            user.payd_end_time = LocalDate.now().minusDays(1).toString();
        }
        assertForcedOut("会员已到期!");
    }

    /** Reopens the app with the cached account: a dialog that can't be cancelled, then the login screen. */
    private Activity assertForcedOut(String message) {
        runner.launch();
        // Idles 3000 ms so the launch's checks can reach the server and the dialog can show.
        AppRunner.idle(3000);
        assertEquals(message, Ui.dialogText());
        // Back and outside touches can't close the dialog, so its button is the only way on.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        Ui.clickDialogRight();
        Activity login = runner.follow(3000);
        assertTrue(login instanceof LoginActivity);
        assertFalse(LoginManager.getInstance().isLogin());
        return login;
    }

    private Activity openSystemSetup(Activity home) {
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Lets the third tab's fragment build its menu before 系统设置 is clicked.
        AppRunner.idle(100);
        Ui.clickText(home, "系统设置");
        Activity setup = runner.follow(3000);
        assertTrue(setup instanceof SystemSetupActivity);
        return setup;
    }

    private User addUser(String phone, String password) {
        User user = new User();
        user.phone = phone;
        user.passwd = password;
        return store.addUser(user);
    }

    private Store.Advert advert(String seconds) {
        Store.Advert advert = new Store.Advert();
        advert.name = "新品上市";
        advert.url = "https://example.com/new";
        // location_url holds the countdown in seconds; the tests pass 30 and 20 and idle to match.
        advert.location_url = seconds;
        synchronized (store) {
            // Borrows the picture of the store's first banner, so the advert has an image the
            // store already holds.
            advert.pic_url = store.banners.get(0).pic_url;
            store.splashAdverts.add(advert);
        }
        return advert;
    }

    private void removeAdvert(Store.Advert advert) {
        // The advert is removed under the same lock it was added under.
        synchronized (store) {
            store.splashAdverts.remove(advert);
        }
    }
}
