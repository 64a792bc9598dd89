/*
 * Drives the member center's WeChat payment against the server AppRunner provides, and reads that
 * server's order records by reflection. openMemberCenter logs in, opens the member screen from the
 * "my" menu and waits for its price line. The pay test taps submit and finds the one new order. It
 * then sends a successful pay response for that order's payId through the SDK's message channel to
 * WXPayEntryActivity. After the member screen resumes, it expects the renewal-failed dialog, order
 * status 2 and payd still 0.
 */
package com.renrimex.sytplus.wx;

import static com.renrimex.sytplus.Ui.logIn;
import static com.renrimex.sytplus.Ui.text;
import static com.renrimex.sytplus.Ui.tryWaitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Bundle;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.module.setting.activity.MemberCenterNewActivity;
import com.renrimex.sytplus.server.User;
import com.renrimex.sytplus.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Pay for membership with WeChat; the billing stand-in never answers paid. */
@RunWith(RobolectricTestRunner.class)
public class MemberPayTest {
    @Rule
    public final AppRunner runner = new AppRunner();

    @Test
    public void weChatPayRecordsAnUnpaidOrderAndEndsInRenewalFailed() {
        Activity member = openMemberCenter("13700000005");
        User user = AppRunner.server().store().userByPhone("13700000005");
        assertEquals("总价：598.0元/年", text(member, R.id.tv_member_moneys));

        ShadowLog.clear();
        member.findViewById(R.id.btn_member_submit).performClick();
        // The click returns before the pay request is made, so wait for WxScreens' count to rise,
        // then insist it rose exactly once.
        tryWaitFor(() -> WxScreens.requestsWithoutWeChat() > 0);
        assertEquals(1, WxScreens.requestsWithoutWeChat());
        // Exactly one order must exist for this user: 598.0 like the shown total, 365 days, and
        // status 0 before any pay result arrives.
        List<Object> orders = ordersOf(user);
        assertEquals(1, orders.size());
        Object order = orders.get(0);
        assertEquals(598.0, (double) field(order, "price"), 0.001);
        assertEquals(365, field(order, "days"));
        assertEquals(0, field(order, "status"));

        // WeChat comes over the app and sends its pay result to the app's result screen.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(member);
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_OK;
        // The response claims success for this exact order, yet the test expects a failed renewal.
        // So the screen's outcome is not taken from errCode alone.
        resp.prepayId = (String) field(order, "payId");
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=";
        // send starts the target activity named in args with this bundle, the way WeChat hands a
        // pay result to an app's pay entry screen.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Activity result = runner.follow(2000);
        assertTrue(result instanceof WXPayEntryActivity && result.isFinishing());

        instrumentation.callActivityOnResume(member);
        // Wait for a dialog that has an alert title view, so an earlier dialog without one cannot
        // satisfy the check.
        tryWaitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("续费失败", ((TextView) dialog.findViewById(R.id.tv_alert_title)).getText().toString());
        assertEquals(2, field(order, "status"));
        assertEquals(0, user.payd);
    }

    @Test
    public void anAccountThatHadAMembershipPaysTheRenewalPrice() {
        // The account goes straight into the store with a nonzero payd and a membership window
        // from 300 days ago to 65 days ahead.
        User user = new User();
        user.phone = "13700000006";
        user.passwd = "123456";
        user.payd = 3;
        user.payd_start_time = LocalDate.now().minusDays(300).toString();
        user.payd_end_time = LocalDate.now().plusDays(65).toString();
        AppRunner.server().store().addUser(user);
        Activity member = openMemberCenter("13700000006");
        // The renewal takes 100 off: 598.0 minus 100 gives the 498.0 total and the matching text
        // line.
        assertEquals("总价：498.0元/年", text(member, R.id.tv_member_moneys));
        assertEquals("续费会员立减100.00元只需498.0元", text(member, R.id.tv_text2));
    }

    /** Logs in (making the account unless it exists) and opens 会员中心 from the "my" tab. */
    private Activity openMemberCenter(String phone) {
        Activity home;
        // runner.login serves a phone with no account, and the Ui logIn helper serves one already
        // in the store, as the second test adds its account first.
        if (AppRunner.server().store().userByPhone(phone) == null) {
            home = runner.login(phone, "123456");
        } else {
            home = logIn(runner, phone, "123456");
        }
        WxScreens.tapMyMenu(home, 0);
        Activity member = runner.follow(5000);
        assertTrue(member instanceof MemberCenterNewActivity);
        tryWaitFor(() -> text(member, R.id.tv_member_moneys).startsWith("总价"));
        return member;
    }

    /** The server's pay orders for the user (PayApi keeps them in its own area, not public: read by name). */
    private static List<Object> ordersOf(User user) {
        List<Object> list = new ArrayList<>();
        try {
            // Orders sit in the store's area keyed by PayApi's nested Data class, which is loaded
            // by name; a missing class becomes an IllegalStateException.
            Object data = AppRunner.server().store().area(Class.forName("com.renrimex.sytplus.server.PayApi$Data"));
            for (Object o : (List<?>) field(data, "orders")) {
                if ((long) field(o, "user_id") == user.id) {
                    list.add(o);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private static Object field(Object target, String name) {
        try {
            // getField finds only public fields, inherited ones included; any reflection failure
            // is rethrown unchecked, so callers need no catch.
            java.lang.reflect.Field f = target.getClass().getField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
