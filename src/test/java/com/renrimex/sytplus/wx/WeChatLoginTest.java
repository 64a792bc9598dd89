/*
 * Runs the WeChat login path from the login screen through the bind screen against the server
 * AppRunner provides. tapWeChatAndConfirmBinding clears any account, taps the WeChat button,
 * accepts the unbound-account dialog and returns the screen that follows. The first test binds a
 * phone with the SMS code the server recorded, then logs in with WeChat again from a fresh launch.
 * The second shows that a missing or wrong code binds nothing. deviceOpenid reads the openid saved
 * on the device, which the bound user record must match.
 */
package com.renrimex.sytplus.wx;

import static com.renrimex.sytplus.Ui.click;
import static com.renrimex.sytplus.Ui.tryWaitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.module.home.activity.HomeActivity;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.activity.LoginActivity;
import com.renrimex.sytplus.module.login.activity.RegisterActivity;
import com.renrimex.sytplus.server.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in with WeChat; an unknown openid is bound to a phone on the bind screen first. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    @Rule
    public final AppRunner runner = new AppRunner();

    @Test
    public void unboundOpenidIsBoundOnTheBindScreenThenWeChatLoginGoesHome() {
        String phone = "13700000001";
        Activity bind = tapWeChatAndConfirmBinding();
        assertTrue(bind instanceof RegisterActivity);
        assertEquals("绑定账号", ((TextView) bind.findViewById(R.id.tv_title_register)).getText().toString());

        ((EditText) bind.findViewById(R.id.edt_phone)).setText(phone);
        click(bind.findViewById(R.id.btn_code)); // lets ButterKnife take the next click
        // The code is sent asynchronously, so wait until the server has recorded one for this
        // phone before typing it.
        tryWaitFor(() -> AppRunner.server().lastSmsCode(phone) != null);
        ((EditText) bind.findViewById(R.id.edt_verification_code)).setText(AppRunner.server().lastSmsCode(phone));
        bind.findViewById(R.id.btn_submit).performClick();
        assertTrue(runner.follow(10000) instanceof HomeActivity);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        User user = AppRunner.server().store().userByPhone(phone);
        // Binding stores the device's openid on this phone's account and logs that account in.
        assertEquals(deviceOpenid(), user.openid);
        assertEquals(user.id, LoginManager.getInstance().getAccount().id);

        // Closing and clearing the account forces a fresh launch to the login screen; the openid
        // is now bound, so WeChat login goes straight home with no dialog.
        runner.close();
        LoginManager.getInstance().setAccount(null);
        Activity login = runner.launch();
        login.findViewById(R.id.btn_wechat).performClick();
        assertTrue(runner.follow(10000) instanceof HomeActivity);
        assertEquals(user.id, LoginManager.getInstance().getAccount().id);
    }

    @Test
    public void bindingNeedsTheSmsCodeSentToThatPhone() {
        String phone = "13700000002";
        Activity bind = tapWeChatAndConfirmBinding();
        ((EditText) bind.findViewById(R.id.edt_phone)).setText(phone);
        bind.findViewById(R.id.btn_submit).performClick();
        // Submitting with no code is refused with a toast; idling lets that finish before the code
        // is requested.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        AppRunner.idle(100);

        click(bind.findViewById(R.id.btn_code)); // lets ButterKnife take the next click
        tryWaitFor(() -> AppRunner.server().lastSmsCode(phone) != null);
        String code = AppRunner.server().lastSmsCode(phone);
        ((EditText) bind.findViewById(R.id.edt_verification_code)).setText(code.equals("000000") ? "111111" : "000000");
        bind.findViewById(R.id.btn_submit).performClick();
        // After the rejected code the bind screen stays current, and neither the store nor
        // LoginManager holds a binding or account.
        assertTrue(runner.follow(3000) instanceof RegisterActivity);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(AppRunner.server().store().userByOpenid(deviceOpenid()));
        assertNull(LoginManager.getInstance().getAccount());
    }

    /** From the login screen: 微信登录, the "未绑定" dialog, 确定; gives the screen that opens. */
    private Activity tapWeChatAndConfirmBinding() {
        LoginManager.getInstance().setAccount(null);
        Activity login = runner.launch();
        assertTrue(login instanceof LoginActivity);
        login.findViewById(R.id.btn_wechat).performClick();
        // Wait for the dialog with an alert content view, so an earlier dialog without one is not
        // taken for it.
        tryWaitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_alert_content);
        assertTrue(content.getText().toString().contains("未绑定"));
        dialog.findViewById(R.id.tv_alert_right).performClick();
        return runner.follow(5000);
    }

    private static String deviceOpenid() {
        // Gives null when no openid has been saved under that key.
        return RuntimeEnvironment.getApplication().getSharedPreferences("umeng_socialize_auth", Context.MODE_PRIVATE)
                .getString("openid", null);
    }
}
