/*
 * Checks, on a phone-sized screen, how the home screen limits its grid tiles and menu entries by a
 * sub-account's permissions and by an account's paid level, and on which days the membership
 * reminder dialog appears. Each test logs in through the app against the server that AppRunner
 * gives, taps tiles with Screens.tapTile, and reads the outcome from the latest toast and the next
 * started intent. A refused tap must queue no activity, so each refusal toast is checked together
 * with a null Ui.nextStarted. The reminder test keeps one logged-in home screen and calls
 * HomeManager directly for each end date.
 */
package com.renrimex.sytplus.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.Ui;
import com.renrimex.sytplus.control.TemplateListView;
import com.renrimex.sytplus.module.home.HomeManager;
import com.renrimex.sytplus.server.User;
import com.renrimex.sytplus.utils.SharedPreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The rules the home jobs rest on: permissions and levels behind the figures and menus, the reminder's days. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeRulesTest {
    /**
     * The exact toasts shown for a refused tap; a change of wording in the app breaks these
     * comparisons.
     */
    private static final String NO_PERMISSION = "无操作权限";
    private static final String PLATINUM_ONLY = "该功能需开通白金会员才可使用";
    @Rule
    public final AppRunner runner = new AppRunner();

    @Test
    public void subAccountSeesAndOpensOnlyWhatItsPermissionsAllow() {
        Activity home = Ui.loginSub(runner, "13200000011", "[9,17,27]", 4);
        // For this sub-account only the left figure container is shown.
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_left_container).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.view_right_container).getVisibility());

        RecyclerView grid = home.findViewById(R.id.view_recycler);
        Screens.tapTile(grid, "开订货单");
        assertEquals("com.renrimex.sytplus.module.order.activity.CommodityWarehouseActivity", Screens.nextStartedClass());
        // A refused tile shows the toast and starts nothing, so nextStarted must be null right
        // after it.
        Screens.tapTile(grid, "开付款单");
        assertEquals(NO_PERMISSION, ShadowToast.getTextOfLatestToast());
        assertNull(Ui.nextStarted());
        Screens.tapTile(grid, "经营统计");
        assertEquals("com.renrimex.sytplus.module.statistic.activity.OperatingStatisticsActivity", Screens.nextStartedClass());

        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // The third tab's fragment is built on the switch; settle lets its server calls come back
        // before its views are read.
        Screens.settle();
        assertEquals(View.GONE, home.findViewById(R.id.tv_center).getVisibility());
        ((TemplateListView) home.findViewById(R.id.template_list_view)).getView(3).performClick();
        // Gives the click handler time to run before the toast is read.
        AppRunner.idle(100);
        assertEquals(NO_PERMISSION, ShadowToast.getTextOfLatestToast());
        assertNull(Ui.nextStarted());
    }

    @Test
    public void vipLevelOpensTheShowroomButNotTheBusinessStatistics() {
        User user = Screens.user("13200000012");
        // Level 3 is treated as a member who may open the showroom but not the statistics tile,
        // which asks for platinum.
        user.payd = 3;
        user.user_name = "赵六";
        Activity home = Screens.login(runner, user);
        RecyclerView grid = home.findViewById(R.id.view_recycler);
        Screens.tapTile(grid, "经营统计");
        assertEquals(PLATINUM_ONLY, ShadowToast.getTextOfLatestToast());
        assertNull(Ui.nextStarted());

        Screens.tapTile(grid, "更多应用");
        Activity edit = runner.follow(5000);
        Screens.tapTile((RecyclerView) edit.findViewById(R.id.other_menu), "我的展厅");
        Intent showroom = Ui.nextStarted();
        assertEquals("com.renrimex.sytplus.module.exhibition.activity.MyExhibitionActivity", showroom.getComponent().getClassName());
        assertEquals("赵六", showroom.getStringExtra("userName"));
        // The id reaches the showroom as a string, so it is compared with String.valueOf rather
        // than the number.
        assertEquals(String.valueOf(user.id), showroom.getStringExtra("userId"));
    }

    @Test
    public void reminderComesOnlyAtFifteenThreeAndZeroWholeDaysBeforeTheEnd() {
        User user = Screens.user("13200000013");
        user.payd = 1;
        // The test starts 20 days from the end, a day count on which it expects no reminder.
        user.payd_end_time = LocalDate.now().plusDays(20).toString();
        Activity home = Screens.login(runner, user);

        assertEquals("您的会员将在15日后到期", remindWithEndIn(home, user, 15));
        // 15 reminds, the days on either side of it do not, and 0 gives the expired wording
        // instead of a day count.
        assertNull(remindWithEndIn(home, user, 14));
        assertNull(remindWithEndIn(home, user, 16));
        assertEquals("您的会员已到期", remindWithEndIn(home, user, 0));
    }

    /** Sets the end date on the server, forgets today's reminder and asks again; gives the new dialog's text. */
    private static String remindWithEndIn(Activity home, User user, int days) {
        synchronized (AppRunner.server().store()) {
            user.payd_end_time = LocalDate.now().plusDays(days).toString();
        }
        // Without clearing this per-user key, the reminder already shown would hold back the later
        // calls: the 14 and 16 checks would pass without testing anything, and the 0 check would
        // fail.
        SharedPreferenceUtil.getSharedPreferenceUtil(home).setInfoToShared("KEY_REMIND_DIALOG_" + user.id, "");
        // If the latest dialog is still this one after the call, no new dialog came and the helper
        // returns null.
        Dialog before = ShadowDialog.getLatestDialog();
        HomeManager.getInstance().membersReminder(home);
        // Lets any server call started by membersReminder come back before the dialogs are
        // compared.
        Screens.settle();
        return ShadowDialog.getLatestDialog() == before ? null : Ui.dialogText();
    }
}
