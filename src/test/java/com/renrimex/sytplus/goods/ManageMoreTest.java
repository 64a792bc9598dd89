/*
 * Drives the goods management screens under Robolectric. Each test logs a new account in through
 * the AppRunner rule, seeds rows in the server data, and then taps through the UI. The three flows
 * are adding a customer price category from the goods form, managing account sets with their
 * money, and setting the low-stock warning count. answerDialog always acts on the dialog shown
 * most recently, so it must follow the click that opens one. resume replays the pause and resume
 * of a screen coming back, so that screen's list reloads.
 */
package com.renrimex.sytplus.goods;

import static com.renrimex.sytplus.Ui.click;
import static com.renrimex.sytplus.Ui.clickText;
import static com.renrimex.sytplus.Ui.text;
import static com.renrimex.sytplus.Ui.user;
import static com.renrimex.sytplus.goods.GoodsFlow.data;
import static com.renrimex.sytplus.goods.GoodsFlow.row;
import static com.renrimex.sytplus.goods.GoodsFlow.toast;
import static com.renrimex.sytplus.goods.GoodsFlow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.module.goods.activity.AddPriceTypeActivity;
import com.renrimex.sytplus.module.goods.activity.PriceTypeActivity;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.server.GoodsData;
import com.renrimex.sytplus.server.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Customer categories, account sets and the low-stock threshold. */
@RunWith(RobolectricTestRunner.class)
public class ManageMoreTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own runner and login.
     */
    @Rule
    public final AppRunner runner = new AppRunner();
    private Activity home;

    /** Types into the edit dialog shown last and confirms it. */
    private static void answerDialog(String text) {
        // getLatestDialog returns whichever dialog was shown last, so an earlier, still-open
        // dialog would be answered if the opening click had not happened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_accounting)).setText(text);
        click(dialog.findViewById(R.id.btn_accounting_right));
    }

    /** The screen comes back to the front (the one above it closed), as the system resumes it. */
    private void resume(Activity screen) {
        // Reads the rule's private started list by reflection, because the rule holds the
        // controllers of the activities it started and only a controller can drive their
        // lifecycle.
        List<ActivityController<?>> started = ReflectionHelpers.getField(runner, "started");
        for (ActivityController<?> controller : started) {
            if (controller.get() == screen) {
                // Pausing before resuming keeps the lifecycle order legal, and it makes the screen
                // run onResume again; the later wait for two rows depends on that.
                controller.pause().resume();
            }
        }
    }

    @Test
    public void addACustomerCategoryAndPriceGoodsForIt() {
        home = runner.login("13400000501", "pass1234");
        User owner = user("13400000501");
        // Seeds one existing price type, so the price screen starts with exactly one row.
        row(data().priceTypes, "priceType", owner, "零售客户");
        click(GoodsFlow.tab(home, 1).getView().findViewById(R.id.btn_right_addto));
        Activity form = runner.follow(3000);
        click(form.findViewById(R.id.tv_price_type));
        Activity prices = runner.follow(3000);
        assertTrue(prices instanceof PriceTypeActivity);
        ListView types = prices.findViewById(R.id.lv_type);
        // The adapter is filled asynchronously, so the test polls until its single row exists
        // before it builds that row's view.
        until(() -> types.getAdapter() != null && types.getAdapter().getCount() == 1);
        ((EditText) types.getAdapter().getView(0, null, types).findViewById(R.id.ed_price_type)).setText("88");

        // At this point the typed 88 lives only in the row view; the last assertion checks that it
        // survives adding a category and reloading.
        click(prices.findViewById(R.id.base_btn_right));
        Activity add = runner.follow(3000);
        assertTrue(add instanceof AddPriceTypeActivity);
        click(add.findViewById(R.id.btn_submit));
        // Submitting an empty name is refused with a toast and leaves the add screen open.
        assertEquals("名称不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ed_price_type)).setText("批发客户");
        click(add.findViewById(R.id.btn_submit));
        // A valid name finishes the add screen, and the test waits for that before it reads server
        // data.
        until(add::isFinishing);
        // The new type comes second, after the seeded one.
        assertEquals("批发客户", GoodsData.live(data().priceTypes, owner.id).get(1).name);
        // The add screen finishing does not by itself make this list show two rows, so the price
        // screen is brought back by hand.
        resume(prices);
        until(() -> types.getAdapter().getCount() == 2);
        View wholesale = types.getAdapter().getView(1, null, types);
        assertEquals("批发客户", ((TextView) wholesale.findViewById(R.id.tv_price_type_name)).getText().toString());
        assertTrue(!((android.widget.Switch) wholesale.findViewById(R.id.view_switch)).isChecked()); // off until set
        // Rereading row 0 after the reload shows that the 88 was kept and formatted to two
        // decimals.
        View retail = types.getAdapter().getView(0, null, types);
        assertEquals("88.00", ((EditText) retail.findViewById(R.id.ed_price_type)).getText().toString()); // typed price kept
    }

    @Test
    public void accountSetsAddRenameShowMoneyAndDelete() {
        home = runner.login("13400000502", "pass1234");
        User owner = user("13400000502");
        Activity sets = GoodsFlow.manageRow(runner, home, "账套管理");
        GpListView list = sets.findViewById(R.id.lv_account);
        // A new account starts with one set, 其它, before any are added.
        until(() -> list.getListView().getAdapter().getCount() == 1);
        assertEquals("其它", text(GoodsFlow.cell(list.getListView(), 0), R.id.tv_account_name));

        click(sets.findViewById(R.id.base_btn_right));
        // An empty name is refused; this toast ends with a full-width exclamation mark, unlike the
        // price screen's message.
        answerDialog("");
        assertEquals("名称不能为空！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        click(sets.findViewById(R.id.base_btn_right));
        answerDialog("门店A");
        toast("添加成功！");
        until(() -> list.getListView().getAdapter().getCount() == 2);
        // Renaming row 1 edits the set just added and leaves 其它 at row 0.
        click(command(list, 1, 0)); // ✎
        answerDialog("门店B");
        toast("修改成功！");
        GoodsData.Named set = GoodsData.live(data().accountSets, owner.id).get(1);
        assertEquals("门店B", set.name);

        data().book(owner.id, set.id, 100, 250); // a receipt and a delivery booked in it
        // Money booked straight into the data shows only after the list fetches again, hence the
        // refresh and then a poll on the received text.
        list.refresh();
        until(() -> text(GoodsFlow.cell(list.getListView(), 1), R.id.tv_received).equals("已收100.00元"));
        assertEquals("已发250.00元", text(GoodsFlow.cell(list.getListView(), 1), R.id.tv_sent));
        click(command(list, 1, 1)); // bin
        // Deleting asks for confirmation first; confirm answers that dialog before the toast is
        // checked.
        GoodsFlow.confirm();
        toast("删除成功！");
        until(() -> list.getListView().getAdapter().getCount() == 1);
        assertEquals("已收100.00元", text(GoodsFlow.cell(list.getListView(), 0), R.id.tv_received)); // moved to 其它
    }

    /** The button a swipe shows on a row (0 rename, 1 delete). */
    private static View command(GpListView list, int row, int index) {
        // The swipe buttons are children of cmd_button_container inside the row's view, so
        // getChildAt picks one; rows count from 0 in list order.
        return ((ViewGroup) GoodsFlow.cell(list.getListView(), row).findViewById(R.id.cmd_button_container)).getChildAt(index);
    }

    @Test
    public void lowStockThreshold() {
        home = runner.login("13400000503", "pass1234");
        User owner = user("13400000503");
        // The row's label shows the current threshold, 0 for a new account, and tapping it is
        // expected to leave the edit dialog open.
        Activity settings = GoodsFlow.manageRow(runner, home, "预警提醒(商品不足0时)");
        // Empty input is refused with a toast, and the row is then tapped again by its text to
        // reopen the dialog.
        answerDialog("");
        assertEquals("请输入库存预警数量", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        clickText(settings.getWindow().getDecorView(), "预警提醒(商品不足0时)");
        answerDialog("5");
        toast("修改成功");
        // owner is the server's own user record, so it already holds 5 once the success toast
        // shows.
        assertEquals(5, owner.warning_num);
        // The logged-in account cached on the device is updated separately, so the test polls for
        // it.
        until(() -> LoginManager.getInstance().getAccount().warning_num == 5);
        GoodsFlow.settle();
        // The row can now be found by its new label, 预警提醒(商品不足5时), which shows that the screen
        // refreshed its text.
        clickText(settings.getWindow().getDecorView(), "预警提醒(商品不足5时)");
    }
}
