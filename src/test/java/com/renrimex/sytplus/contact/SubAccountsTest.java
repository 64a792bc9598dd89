/*
 * Drives the sub-account screens under Robolectric. A main account adds, edits and deletes a
 * sub-account from system settings, and a logged-in sub-account is held to its permissions while
 * its actions land in the main account's operation log. The log screen is filtered by date,
 * operation and account. openSystemSetup and openSubAccounts carry each test to the settings and
 * sub-account screens; openSubAccounts marks the main account as paid on both the server and in
 * the app first. Permission switches are found by scrolling their group into view.
 */
package com.renrimex.sytplus.contact;

import static com.renrimex.sytplus.Ui.click;
import static com.renrimex.sytplus.Ui.clickText;
import static com.renrimex.sytplus.Ui.findText;
import static com.renrimex.sytplus.Ui.logIn;
import static com.renrimex.sytplus.Ui.tap;
import static com.renrimex.sytplus.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.module.contact.activity.SubAccountDetailActivity;
import com.renrimex.sytplus.module.contact.model.SubAccountContentModel;
import com.renrimex.sytplus.module.home.model.BannerModel;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.setting.activity.LogManagementActivity;
import com.renrimex.sytplus.module.setting.activity.SubaccountManagementActivity;
import com.renrimex.sytplus.module.setting.model.LogManageListModel;
import com.renrimex.sytplus.server.ContactData;
import com.renrimex.sytplus.server.OperationLog;
import com.renrimex.sytplus.server.Store;
import com.renrimex.sytplus.server.User;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/** Sub-accounts: add, edit, delete; what one may do once logged in; and their operation log. */
@RunWith(RobolectricTestRunner.class)
public class SubAccountsTest {
    @Rule
    public final AppRunner runner = new AppRunner();
    private final Store store = AppRunner.server().store();

    @After
    public void tearDown() {
        AppRunner.idle(100);
    }

    @Test
    public void addsEditsAndDeletesASubAccount() {
        Activity home = runner.login("13500000801", "123456");
        User main = store.userByPhone("13500000801");
        Activity setup = openSystemSetup(home);
        clickText(setup, "子账号管理");
        // Without the paid level the entry is refused with a toast and nothing opens;
        // openSubAccounts then sets the level and tries again.
        assertEquals("该功能需开通白金会员才可使用", ShadowToast.getTextOfLatestToast());
        Activity subs = openSubAccounts(setup, main);

        click(subs, R.id.ll_add_subaccount);
        Activity add = runner.follow(5000);
        assertTrue(add instanceof SubAccountDetailActivity);
        type(add, R.id.edt_account_name, "小王");
        type(add, R.id.edt_phone, "13500000802");
        click(add, R.id.btn_get_verify_code);
        Ui.settle(1000);
        // Uses the verification code the server recorded for this phone after the request, so the
        // form passes its code check.
        type(add, R.id.edt_verify_code, AppRunner.server().lastSmsCode("13500000802"));
        type(add, R.id.edt_pwd, "123456");
        // The 客户管理 switch in group 2 is stored as privilege 21, giving the list "[21]" below.
        switchOn(add, 2, "客户管理");
        click(add, R.id.base_btn_right);
        Ui.settle(1500);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        User sub = store.userByPhone("13500000802");
        assertEquals(1, sub.type);
        assertEquals(main.id, sub.pid);
        // Type 1 and pid link the new user to the main account as its sub-account.
        assertEquals("[21]", sub.privileges_json);

        ListView list = ((GpListView) subs.findViewById(R.id.lv_subaccount)).getListView();
        assertEquals("小王", ((SubAccountContentModel) list.getItemAtPosition(0)).userName);
        tap(Ui.row(list, list.getItemAtPosition(0)));
        Activity edit = runner.follow(5000);
        assertEquals("修改子账号权限", ((TextView) edit.findViewById(R.id.base_tv_title)).getText().toString());
        // The edit screen must load the saved permission as already on.
        assertTrue(permissionSwitch(edit, 2, "客户管理").isChecked());
        switchOn(edit, 3, "供应商管理");
        type(edit, R.id.edt_pwd, "654321");
        click(edit, R.id.base_btn_right);
        Ui.settle(1500);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Adding 供应商管理 in group 3 adds privilege 20, stored in ascending order as "[20,21]".
        assertEquals("[20,21]", sub.privileges_json);
        assertEquals("654321", sub.passwd);

        View row = Ui.row(list, list.getItemAtPosition(0));
        Ui.swipe(row);
        View delete = findText(row, "删除");
        assertTrue(delete.isShown() && delete.getWidth() > 0);
        // After the swipe, the content is slid left by the button's width, within one pixel, which
        // exposes the delete button.
        assertEquals(-delete.getWidth(), row.findViewById(R.id.content_container).getX(), 1); // slid off the button
        assertEquals(Color.RED, ((ColorDrawable) ((View) delete.getParent()).getBackground()).getColor()); // white words on red
        Ui.swipeCommand(row);
        Ui.settle(1500);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        // Deleting closes the sub-account, and its phone no longer finds a user.
        assertTrue(sub.closed);
        assertNull(store.userByPhone("13500000802"));
    }

    @Test
    public void aSubAccountWorksForItsMainAccountWithinItsPermissionsAndIsLogged() {
        User main = Ui.user("13500000901", 0, "[]");
        // The sub-account holds only privilege 21, the customer-management permission.
        User sub = Ui.user("13500000902", main.id, "[21]");
        Activity home = logIn(runner, "13500000902", "123456");
        // The app's login state must grant 21 and refuse 20, matching the privilege list.
        assertTrue(LoginManager.getInstance().checkPermission(21));
        assertFalse(LoginManager.getInstance().checkPermission(20));

        clickText(home, "供应商管理");
        // 供应商管理 needs privilege 20, so the tile is refused with a toast and opens nothing.
        assertEquals("无操作权限", ShadowToast.getTextOfLatestToast());
        clickText(home, "客户管理");
        Activity list = runner.follow(5000);
        click(list, R.id.base_btn_right);
        Activity add = runner.follow(5000);
        type(add, R.id.edt_remark_name, "冯一");
        type(add, R.id.edt_user_phone, "13500000911");
        type(add, R.id.edt_user_address, "人民路4号");
        click(add, R.id.base_btn_right);
        Ui.settle(1500);
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
        ContactData.Contact added = store.area(ContactData.class).contacts.stream()
                .filter(c -> c.phone.equals("13500000911")).findFirst().get();
        // A contact added by a sub-account is owned by the main account.
        assertEquals(main.id, added.ownerId);

        ListView rows = list.findViewById(R.id.lv_contacts);
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows that are not ContactModel are skipped before the cast, and only the row named
            // 冯一 gets the swipe command.
            if (rows.getItemAtPosition(i) instanceof com.renrimex.sytplus.module.contact.model.ContactModel
                    && "冯一".equals(((com.renrimex.sytplus.module.contact.model.ContactModel) rows.getItemAtPosition(i)).nickName)) {
                Ui.swipeCommand(Ui.row(rows, rows.getItemAtPosition(i)));
            }
        }
        // Deleting needs a permission the sub-account lacks, so the record stays live.
        assertEquals("无删除权限", ShadowToast.getTextOfLatestToast());
        assertFalse(added.deleted);

        List<OperationLog.Entry> log = new ArrayList<>();
        for (OperationLog.Entry e : store.area(OperationLog.class).entries) {
            if (e.ownerId == main.id) {
                log.add(e);
            }
        }
        // The add is logged once under the main account, with the sub-account as actor. The
        // refused delete adds no entry.
        assertEquals(1, log.size());
        assertEquals(sub.id, log.get(0).userId);
        assertEquals(OperationLog.CONTACT, log.get(0).type);
        assertEquals("冯一", log.get(0).infoName);
    }

    @Test
    public void showsTheLogByDateRangeAccountAndOperation() {
        Activity home = runner.login("13500001001", "123456");
        User main = store.userByPhone("13500001001");
        User wang = Ui.user("13500001002", main.id, "[21]");
        User li = Ui.user("13500001003", main.id, "[21]");
        // 甲 is stamped now, 乙 is older, and 丙 is the oldest; wang owns 甲 and 丙, li owns 乙.
        log(main, wang, OperationLog.CONTACT, Store.now(), "甲");
        log(main, li, OperationLog.SETTING, "2019-06-01 10:00:00", "乙");
        log(main, wang, OperationLog.CONTACT, "2018-12-31 10:00:00", "丙");
        Activity subs = openSubAccounts(openSystemSetup(home), main);
        click(subs, R.id.base_btn_right);
        Activity log = runner.follow(5000);
        assertTrue(log instanceof LogManagementActivity);
        // 丙 falls outside the date range the log screen opens with, so only 甲 and 乙 are listed.
        assertEquals(Arrays.asList("甲", "乙"), logRows(log));

        click(log, R.id.ll_operation);
        choosePopup(item -> "设置".equals(((BannerModel) item).name));
        // The 设置 operation keeps only the SETTING entry, 乙.
        assertEquals(Arrays.asList("乙"), logRows(log));
        click(log, R.id.ll_operation);
        choosePopup(item -> "全部操作".equals(((BannerModel) item).name));
        click(log, R.id.ll_account);
        choosePopup(item -> wang.user_name.equals(((SubAccountContentModel) item).userName));
        // Back on all operations, wang's account leaves 甲 only, since 丙 is still outside the date
        // range.
        assertEquals(Arrays.asList("甲"), logRows(log));
    }

    // ---- helpers

    private Activity openSystemSetup(Activity home) {
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Idles so the third tab's page is built before its 系统设置 text is looked up.
        AppRunner.idle(100);
        clickText(home, "系统设置");
        return runner.follow(5000);
    }

    /** 子账号管理 once the account is paid (set in test code, on the server and in the app). */
    private Activity openSubAccounts(Activity setup, User main) {
        // Raises the paid level on the server record under the store's lock, and on the app's
        // cached account so the client check passes without a new login.
        synchronized (store) {
            main.payd = 2;
            main.payd_end_time = "2099-12-31";
        }
        LoginManager.getInstance().getAccount().payd = 2;
        clickText(setup, "子账号管理");
        Activity subs = runner.follow(5000);
        assertTrue(subs instanceof SubaccountManagementActivity);
        return subs;
    }

    /** The switch of a permission in a group (0 常用功能 … 5 商品价格), scrolled into view. */
    private static CompoundButton permissionSwitch(Activity screen, int group, String name) {
        ListView groups = screen.findViewById(R.id.lv_permissions);
        // Scrolls to position group + 1, so group 2 selects position 3, then idles so the rows are
        // bound before the label is searched.
        groups.setSelection(group + 1);
        AppRunner.idle(100);
        // The switch is a sibling of the label, so it is looked up in the label's parent.
        TextView label = findText(groups, name);
        return ((View) label.getParent()).findViewById(R.id.view_switch);
    }

    private static void switchOn(Activity screen, int group, String name) {
        CompoundButton view = permissionSwitch(screen, group, name);
        // Asserts the switch starts off, so the click turns it on rather than off.
        assertFalse(view.isChecked());
        click(view);
    }

    private void log(User main, User sub, int type, String time, String name) {
        synchronized (store) {
            OperationLog.Entry e = new OperationLog.Entry();
            e.id = store.nextId("operationLog");
            e.ownerId = main.id;
            e.userId = sub.id;
            e.type = type;
            // Every entry gets the same add-customer content whatever its type; the tests check
            // infoName, not content.
            e.content = sub.user_name + " 添加客户";
            e.time = time;
            e.infoName = name;
            store.area(OperationLog.class).entries.add(e);
        }
    }

    private static List<String> logRows(Activity log) {
        // Settles first so the list reflects the latest filter, then keeps only log rows, skipping
        // any other row types.
        Ui.settle(1000);
        ListView list = ((GpListView) log.findViewById(R.id.lv_log_manage)).getListView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof LogManageListModel) {
                rows.add(((LogManageListModel) list.getItemAtPosition(i)).infoName);
            }
        }
        return rows;
    }

    /** Taps the item of the open drop-down that matches. */
    private static void choosePopup(Predicate<Object> which) {
        // Uses the latest popup window; items are BannerModel for operations and
        // SubAccountContentModel for accounts, as the tests' predicates cast them.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_pop_classify);
        for (int i = 0; i < list.getCount(); i++) {
            if (which.test(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Fails the test when no item of the open drop-down matches the predicate.
        throw new AssertionError("no such item");
    }
}
