/*
 * Drives the distribution screens end to end in Robolectric against the in-process server that
 * AppRunner hosts. Each test logs in, then shapes User and DistributionData records directly in
 * the server's store, and checks both what the screens show and what the server stored. Every path
 * starts at openCenter, which goes from the home screen's third tab to the center. The center's
 * menu tiles are reached through clickTile and tile, and runner.follow returns the screen each tap
 * started. The app reads the store through requests, so waitFor polls until a screen shows a
 * change made in the test thread.
 */
package com.renrimex.sytplus.distribution;

import static com.renrimex.sytplus.Ui.addUser;
import static com.renrimex.sytplus.Ui.click;
import static com.renrimex.sytplus.Ui.clickText;
import static com.renrimex.sytplus.Ui.text;
import static com.renrimex.sytplus.Ui.type;
import static com.renrimex.sytplus.Ui.user;
import static com.renrimex.sytplus.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.TemplateListView;
import com.renrimex.sytplus.module.distribution.activity.DistributionApplyActivity;
import com.renrimex.sytplus.module.distribution.activity.DistributionApprovalActivity;
import com.renrimex.sytplus.module.distribution.activity.DistributionCashListActivity;
import com.renrimex.sytplus.module.distribution.activity.DistributionCashoutActivity;
import com.renrimex.sytplus.module.distribution.activity.DistributionCenterActivity;
import com.renrimex.sytplus.module.distribution.activity.DistributionCommissionActivity;
import com.renrimex.sytplus.module.distribution.activity.DistributionTeamActivity;
import com.renrimex.sytplus.module.distribution.activity.DistributionWalletActivity;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.server.DistributionData;
import com.renrimex.sytplus.server.Store;
import com.renrimex.sytplus.server.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Distribution: apply and wait, the overview and its lists, the promo code, cash out. */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest {
    /**
     * JUnit builds a new test instance, and so a new AppRunner, for each test; its login, follow
     * and start drive the app, and AppRunner.server() reaches the stored data.
     */
    @Rule
    public final AppRunner runner = new AppRunner();

    @Test
    public void appliesWaitsForApprovalThenEntersTheCenter() {
        // The inviter is created first so that its invite_code exists to copy into the applicant's
        // relate_code.
        User inviter = addUser("14000000010", "老王");
        Activity home = runner.login("14000000001", "abc123");
        User me = user("14000000001");
        // Set on the server record and on the account LoginManager cached at login, so the server
        // and the app agree on who invited this user.
        me.relate_code = inviter.invite_code; // as if registered with the inviter's code
        LoginManager.getInstance().getAccount().relate_code = inviter.invite_code;
        Activity apply = openCenter(home);
        assertTrue(apply instanceof DistributionApplyActivity);
        // The inviter's name arrives by request, so the test polls instead of reading it at once.
        waitFor(() -> "老王".equals(text(apply, R.id.tv_inviter)));
        click(apply, R.id.btn_submit);
        // An empty name is the first thing the form rejects, before the agreement box is checked.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_name)).setText("  张三 ");
        // The name is padded with spaces; the approval screen later shows 张三 without them.
        click(apply, R.id.btn_submit);
        assertEquals("请阅读并同意分销商申请协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) apply.findViewById(R.id.cb_agreement)).setChecked(true);
        click(apply, R.id.btn_submit);
        // Submitting sets is_reseller to 1 on the server and opens a confirmation dialog; the test
        // waits for both.
        waitFor(() -> me.is_reseller == 1 && ShadowDialog.getLatestDialog() != null);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Confirming the dialog starts the pending-approval screen.
        Activity pending = runner.follow(5000);
        assertTrue(pending instanceof DistributionApprovalActivity);
        assertEquals("张三", text(pending, R.id.tv_approvalname));
        waitFor(() -> "老王".equals(text(pending, R.id.tv_approvalinviter)));

        // The center routes by status: the approval screen while is_reseller is 1, the center
        // itself once DistributionData.approve succeeds.
        assertTrue(openCenter(home) instanceof DistributionApprovalActivity);
        assertTrue(DistributionData.approve(me));
        assertTrue(openCenter(home) instanceof DistributionCenterActivity);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the tab badge is measured against its text as drawn
    public void overviewShowsCommissionTeamAndWithdrawals() {
        Activity home = runner.login("14000000002", "abc123");
        // reseller() marks the user approved (is_reseller 2) with a balance of 100.
        User me = reseller("14000000002", 100);
        User first = addUser("14000000011", "甲");
        // The invite chain is me, then first, then second, so second sits two levels below me.
        first.relate_code = me.invite_code;
        User second = addUser("14000000012", "乙");
        second.relate_code = first.invite_code;
        DistributionData data = AppRunner.server().store().area(DistributionData.class);
        // One commission is level 0 and dated 2024; the other is level 1 and dated 2018. Only the
        // 12.50 one shows in the commission list, while the team total adds both: 12.5 + 3 =
        // 15.50.
        commission(data, me, first, 0, 12.5, "2024-03-05 10:00:00");
        commission(data, me, second, 1, 3, "2018-06-01 10:00:00");
        // Review status 2 puts 20 in the withdrawn total (tv_dist_txmoney), and status 1 puts 30
        // in the awaiting-payment total (tv_dist_ddkmoney).
        DistributionData.Withdrawal paid = withdrawal(data, me, 20);
        data.review(paid, me, 2);
        data.review(withdrawal(data, me, 30), me, 1); // 待打款

        Activity center = openCenter(home);
        waitFor(() -> "¥20.00".equals(text(center, R.id.tv_dist_txmoney)));
        assertEquals("¥30.00", text(center, R.id.tv_dist_ddkmoney));

        // Menu tiles by position: 0 commission, 1 team, 2 withdrawal list, 3 promo code.
        Activity commission = tile(center, 0);
        assertTrue(commission instanceof DistributionCommissionActivity);
        waitFor(() -> visibleText(commission.getWindow().getDecorView(), "12.50"));
        assertTrue(!visibleText(commission.getWindow().getDecorView(), "3.00")); // before 2019-01-01

        Activity team = tile(center, 1);
        assertTrue(team instanceof DistributionTeamActivity);
        waitFor(() -> visibleText(team.getWindow().getDecorView(), "14000000011"));
        assertTrue(visibleText(team.getWindow().getDecorView(), "15.50")); // both levels

        Activity cash = tile(center, 2);
        assertTrue(cash instanceof DistributionCashListActivity);
        waitFor(() -> text(cash, R.id.tv_allDrew).contains("20.00") && text(cash, R.id.tv_unDrew).contains("30.00"));
        // The red-dot badge on the list's third tab counts one withdrawal: the status-1 one of 30.
        TextView badge = ((TabLayout) cash.findViewById(R.id.tab_cashlist)).getTabAt(2).getCustomView().findViewById(R.id.tv_reddot);
        // Lets layout run so that the badge's size and position are final before they are
        // measured.
        AppRunner.idle(200);
        assertEquals("1", badge.getText().toString());
        // The badge must be visible and fit inside its parent. Its width must cover its padding
        // plus the drawn width of "1", and the failure message reports the actual width.
        assertTrue(badge.isShown() && badge.getTop() >= 0 && badge.getRight() <= ((View) badge.getParent()).getWidth());
        assertTrue(badge.getWidth() + " px", badge.getWidth() >= badge.getPaddingLeft() + badge.getPaddingRight() + badge.getPaint().measureText("1"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery decodes the saved JPEG
    public void promoCodePopsUpAndSavesThePoster() {
        Activity home = runner.login("14000000003", "abc123");
        reseller("14000000003", 0);
        // External storage is reported as mounted so that saving the poster can write its file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity center = openCenter(home);
        // The promo tile opens a popup, not a screen, so clickTile is used rather than tile.
        clickTile(center, 3);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        assertTrue(pop.isShowing());
        assertNotNull(((android.widget.ImageView) pop.getContentView().findViewById(R.id.img_qrcode)).getDrawable());
        // Saving writes sytplus/picDir/sytplus.jpg under external storage, shows a toast and
        // closes the popup.
        pop.getContentView().findViewById(R.id.btn_pop_save).performClick();
        waitFor(() -> "保存图片成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "sytplus/picDir/sytplus.jpg").length() > 0);
        assertTrue(!pop.isShowing());
    }

    @Test
    public void cashesOutWithinTheBalanceAndMinimum() {
        Activity home = runner.login("14000000004", "abc123");
        // A balance of 50. The cash-out screen shows a minimum of 10.00, so amounts are checked
        // against both limits.
        User me = reseller("14000000004", 50);
        Activity center = openCenter(home);
        center.findViewById(R.id.btn_wallet).performClick();
        Activity wallet = runner.follow(5000);
        assertTrue(wallet instanceof DistributionWalletActivity);
        waitFor(() -> "¥50.00".equals(text(wallet, R.id.tv_money)));
        wallet.findViewById(R.id.btn_cashout).performClick();
        Activity cashout = runner.follow(5000);
        assertTrue(cashout instanceof DistributionCashoutActivity);
        waitFor(() -> text(cashout, R.id.tv_withdraw1).contains("10.00"));

        // Client checks run in this order: missing amount, below the minimum (5), above the
        // balance (60). Only 20 passes all three and reaches the server.
        cashout.findViewById(R.id.btn_cashout).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount(cashout, "5");
        assertEquals("单笔提现金额需大于10.0元", ShadowToast.getTextOfLatestToast());
        amount(cashout, "60");
        assertEquals("提现金额不得大于可提现金额", ShadowToast.getTextOfLatestToast());
        amount(cashout, "20");
        // Waits until the server has taken 20 off the balance (50 − 20 = 30) and the success
        // dialog shows its 确定 button.
        waitFor(() -> me.money == 30.0 && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        // Exactly one new status-0 withdrawal of 20 exists for this user.
        assertEquals(1, AppRunner.server().store().area(DistributionData.class).withdrawals.stream()
                .filter(w -> w.userId == me.id && w.status == 0 && w.money == 20).count());
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(cashout.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cashout).getResultCode());
        // The wallet's result is delivered by hand with WALLETCODE so that it reloads and shows
        // the new balance.
        shadowOf(wallet).callOnActivityResult(DistributionWalletActivity.WALLETCODE, Activity.RESULT_OK, null);
        waitFor(() -> "¥30.00".equals(text(wallet, R.id.tv_money)));
    }

    /** The server's own checks: the daily cap, and no withdrawals before approval. */
    @Test
    public void serverEnforcesTheDailyCapAndResellerStatus() {
        Activity home = runner.login("14000000005", "abc123");
        // The balance of 9000 is above the 5000 cap, so the balance check never blocks the amounts
        // used below.
        User me = reseller("14000000005", 9000);
        Activity center = openCenter(home);
        center.findViewById(R.id.btn_wallet).performClick();
        runner.follow(5000).findViewById(R.id.btn_cashout).performClick();
        Activity cashout = runner.follow(5000);
        waitFor(() -> text(cashout, R.id.tv_withdraw1).contains("10.00"));
        // 6000 passes the client checks (minimum 10, balance 9000), so the cap message has to come
        // from the server.
        amount(cashout, "6000");
        waitFor(() -> "每日提现上限为5000.00元".equals(ShadowToast.getTextOfLatestToast()));
        // Setting the status back to 1 (pending) makes the server refuse even a 100 that is within
        // every limit.
        me.is_reseller = 1;
        amount(cashout, "100");
        waitFor(() -> "您还不是分销商".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused request touched the balance.
        assertEquals(9000, me.money, 0.001);
    }

    /**
     * Types into the amount field, then taps cash out. Each call replaces the previous text.
     */
    private static void amount(Activity cashout, String value) {
        type(cashout, R.id.et_xtmoney, value);
        click(cashout, R.id.btn_cashout);
    }

    /**
     * Tab 2 of the home tab host holds the template list. Idling lets that tab build its list
     * before row 8, the distribution entry, is tapped.
     */
    private Activity openCenter(Activity home) {
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        AppRunner.idle(200);
        ((TemplateListView) home.findViewById(R.id.template_list_view)).getView(8).performClick();
        return runner.follow(5000);
    }

    /**
     * Waits until the menu has laid out more than index children. The index is a child position,
     * so this needs the tile to be on screen.
     */
    private static void clickTile(Activity center, int index) {
        RecyclerView menu = center.findViewById(R.id.recyclerView_menu);
        waitFor(() -> menu.getChildCount() > index);
        menu.getChildAt(index).performClick();
        AppRunner.idle(300);
    }

    private Activity tile(Activity center, int index) {
        clickTile(center, index);
        return runner.follow(5000);
    }

    /**
     * Status 2 counts as approved throughout these tests. The balance is written straight into the
     * server record.
     */
    private static User reseller(String phone, double money) {
        User user = user(phone);
        user.is_reseller = 2;
        user.money = money;
        return user;
    }

    /**
     * Adds a withdrawal dated now. Its status stays as the class sets it until data.review changes
     * it.
     */
    private static DistributionData.Withdrawal withdrawal(DistributionData data, User user, double money) {
        DistributionData.Withdrawal w = new DistributionData.Withdrawal();
        w.userId = user.id;
        w.money = money;
        w.create_time = Store.now();
        data.withdrawals.add(w);
        return w;
    }

    /**
     * Adds a commission paid to `to` and earned from `from`. Level 0 is used for a direct invitee
     * and 1 for the next level; the time is a text timestamp.
     */
    private static void commission(DistributionData data, User to, User from, int level, double money, String time) {
        DistributionData.Commission c = new DistributionData.Commission();
        c.userId = to.id;
        c.fromUserId = from.id;
        c.level = level;
        c.commission = money;
        c.create_time = time;
        data.commissions.add(c);
    }

    /** True when a shown TextView under the view contains the text. */
    private static boolean visibleText(View view, String part) {
        // A match needs the view to be shown and its text to contain part. Children are searched
        // depth-first.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(part)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (visibleText(((ViewGroup) view).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike visibleText, the text must match exactly. Returns the first shown match in
     * depth-first order, or null if none.
     */
    private static View find(View view, String label) {
        if (view instanceof TextView && view.isShown() && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
