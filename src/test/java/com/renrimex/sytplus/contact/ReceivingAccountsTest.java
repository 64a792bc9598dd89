/*
 * Covers the main account's receiving-account screens, reached from the third home tab through the
 * centre page. Each test walks the list, form and bank-picker screens with the Ui helpers. Results
 * are checked through toasts, the list adapter and the bank records in the shared store, filtered
 * to the owner by banks(). chooseBank runs the bank picker and then forces the form's restart, so
 * the chosen bank shows before the form is read.
 */
package com.renrimex.sytplus.contact;

import static com.renrimex.sytplus.Ui.click;
import static com.renrimex.sytplus.Ui.findText;
import static com.renrimex.sytplus.Ui.tap;
import static com.renrimex.sytplus.Ui.text;
import static com.renrimex.sytplus.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.module.contact.activity.CashierAccountActivity;
import com.renrimex.sytplus.module.contact.activity.CashierAccountBankActivity;
import com.renrimex.sytplus.module.contact.model.AccountBackListModel;
import com.renrimex.sytplus.server.ContactData;
import com.renrimex.sytplus.server.Store;
import com.renrimex.sytplus.server.User;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The main account's receiving accounts: list, add, edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class ReceivingAccountsTest {
    @Rule
    public final AppRunner runner = new AppRunner();
    private final Store store = AppRunner.server().store();

    @After
    public void tearDown() {
        AppRunner.idle(100);
    }

    @Test
    public void addsEditsAndDeletesAReceivingAccount() {
        Activity home = runner.login("13500000701", "123456");
        User owner = store.userByPhone("13500000701");
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        AppRunner.idle(100);
        click(home, R.id.tv_center);
        click(runner.follow(5000), R.id.tv_cashier_account);
        Activity accounts = runner.follow(5000);
        assertTrue(accounts instanceof CashierAccountBankActivity);
        // With no accounts, the list screen must show the 无银行卡 text.
        assertTrue(findText(accounts.getWindow().getDecorView(), "无银行卡").isShown());

        click(accounts, R.id.base_btn_right);
        Activity add = runner.follow(5000);
        assertEquals("添加账户", title(add));
        chooseBank(add, "支付宝");
        type(add, R.id.edt_back_account, "13500000701");
        type(add, R.id.edt_account_name, "张三");
        click(add, R.id.base_btn_right);
        Ui.settle(1500);
        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
        ContactData.BankAccount saved = banks(owner).get(0);
        assertEquals(owner.id, saved.userId);
        // Choosing 支付宝 must store account type 0.
        assertEquals(0, saved.accountType);

        ListView list = accounts.findViewById(R.id.lv_sub_account);
        assertEquals(1, list.getCount());
        tap(Ui.row(list, list.getItemAtPosition(0)));
        Activity edit = runner.follow(5000);
        assertEquals("修改账户", title(edit));
        assertEquals("13500000701", ((TextView) edit.findViewById(R.id.edt_back_account)).getText().toString());
        chooseBank(edit, "中国银行");
        type(edit, R.id.edt_back_account, "6222000011112222");
        click(edit, R.id.base_btn_right);
        Ui.settle(1500);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The edit updates the same stored record in place: one record, and the earlier reference
        // now shows the new bank.
        assertEquals(1, banks(owner).size());
        assertEquals("中国银行", saved.bankName);
        assertEquals("6222000011112222", saved.bankAccount);
        // Choosing 中国银行 must switch the type to 1.
        assertEquals(1, saved.accountType);
        assertEquals("6222000011112222", ((AccountBackListModel) list.getItemAtPosition(0)).bankAccount);

        // A swipe command on the only row deletes the record and must empty both the store and the
        // list.
        Ui.swipeCommand(Ui.row(list, list.getItemAtPosition(0)));
        Ui.settle(1500);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, banks(owner).size());
        assertEquals(0, list.getCount());
    }

    @Test
    public void aNewAccountDoesNotTakeTheBankOfAnEarlierForm() {
        Activity home = runner.login("13500000702", "123456");
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        AppRunner.idle(100);
        click(home, R.id.tv_center);
        click(runner.follow(5000), R.id.tv_cashier_account);
        Activity accounts = runner.follow(5000);
        click(accounts, R.id.base_btn_right);
        // A first form where a bank is picked and then closed without saving.
        Activity left = runner.follow(5000);
        chooseBank(left, "支付宝");
        left.finish();

        click(accounts, R.id.base_btn_right);
        Activity add = runner.follow(5000);
        // Restarting the fresh form is where chooseBank's check reads the picked bank. The test
        // expects nothing from the abandoned form to appear here.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(add);
        assertEquals("", ((TextView) add.findViewById(R.id.tv_bank_name)).getText().toString());
    }

    /** 开户银行: the bank list, a tap on a bank, and back on the form. */
    private void chooseBank(Activity form, String bank) {
        // Opens the bank list from the bank-name field, picks the bank by its text, and expects
        // the picker to finish itself.
        click(form, R.id.tv_bank_name);
        Activity banks = runner.follow(5000);
        assertTrue(banks instanceof CashierAccountActivity);
        Ui.pick(banks.findViewById(R.id.lv_sub_account), bank);
        assertTrue(banks.isFinishing());
        // Triggers the form's restart, as happens when it returns to the front, where the test
        // expects the chosen bank to be shown.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(form);
        assertEquals(bank, ((TextView) form.findViewById(R.id.tv_bank_name)).getText().toString());
    }

    private static String title(Activity screen) {
        return text(screen, R.id.base_tv_title);
    }

    /**
     * Every stored bank record whose userId is this owner, in store order.
     */
    private List<ContactData.BankAccount> banks(User owner) {
        List<ContactData.BankAccount> mine = new ArrayList<>();
        for (ContactData.BankAccount b : store.area(ContactData.class).banks) {
            if (b.userId == owner.id) {
                mine.add(b);
            }
        }
        return mine;
    }
}
