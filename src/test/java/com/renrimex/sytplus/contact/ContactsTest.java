/*
 * Runs the customer and supplier screens end to end under Robolectric. Each test logs in through
 * the AppRunner rule and seeds contacts, price types or users directly into the shared server
 * store. It then drives the screens with the Ui helpers and checks list rows, toasts and the
 * stored records. The rows and item helpers read the contact list's adapter items, so checks see
 * the grouped data the screen built rather than view text. PhoneBook is registered as the device
 * contacts provider only for the phone-contact import test.
 */
package com.renrimex.sytplus.contact;

import static com.renrimex.sytplus.Ui.click;
import static com.renrimex.sytplus.Ui.clickText;
import static com.renrimex.sytplus.Ui.nextStarted;
import static com.renrimex.sytplus.Ui.tap;
import static com.renrimex.sytplus.Ui.text;
import static com.renrimex.sytplus.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.ListView;
import android.widget.TextView;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.module.bill.activity.CreateBillActivity;
import com.renrimex.sytplus.module.bill.activity.CreateReturnActivity;
import com.renrimex.sytplus.module.bill.activity.CreateSupplierBillActivity;
import com.renrimex.sytplus.module.contact.activity.AddContactActivity;
import com.renrimex.sytplus.module.contact.activity.AddExhibitionActivity;
import com.renrimex.sytplus.module.contact.activity.ContactDetailActivity;
import com.renrimex.sytplus.module.contact.activity.ContactsActivity;
import com.renrimex.sytplus.module.contact.activity.ExhibitionCustomersActivity;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.order.activity.CommodityWarehouseActivity;
import com.renrimex.sytplus.module.setting.activity.CitySelectorActivity;
import com.renrimex.sytplus.module.setting.model.CityModel;
import com.renrimex.sytplus.module.statistic.activity.BillPayDetailActivity;
import com.renrimex.sytplus.module.statistic.activity.BillReceiveDetailActivity;
import com.renrimex.sytplus.module.statistic.activity.StatisticsPurchasedActivity;
import com.renrimex.sytplus.server.ContactBalance;
import com.renrimex.sytplus.server.ContactData;
import com.renrimex.sytplus.server.GoodsData;
import com.renrimex.sytplus.server.Store;
import com.renrimex.sytplus.server.User;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Customers and suppliers: browse, delete, add, view and edit, and the tiles of a contact. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
    @Rule
    public final AppRunner runner = new AppRunner();
    /**
     * The same store the in-process server serves from. Records seeded here are what the screens
     * load, and edits made through the screens, such as the deleted flag or a new nickname, can be
     * read back from these objects.
     */
    private final Store store = AppRunner.server().store();

    @After
    public void tearDown() {
        // Idles the app for 100 ms after each test so posted work can run before the next test
        // starts.
        AppRunner.idle(100);
    }

    @Test
    public void browsesAndSearchesCustomersAndSuppliersUnderCityHeaders() {
        Activity home = runner.login("13500000101", "123456");
        User owner = store.userByPhone("13500000101");
        // Id of a new price type named VIP owned by this user. Only 李四 is given it; the other
        // seeded contacts get "0".
        long vip = priceType(owner, "VIP");
        contact(owner, 0, "张三", "13500000111", "上海", "0", 0);
        contact(owner, 0, "李四", "13500000112", "北京", String.valueOf(vip), 0);
        contact(owner, 0, "王五", "13500000113", "上海", "0", 0);
        // Type 1 makes 布料厂 a supplier, and with an empty city it shows only in the supplier list,
        // under "[#]".
        contact(owner, 1, "布料厂", "13500000114", "", "0", 0);

        clickText(home, "客户管理");
        Activity list = runner.follow(5000);
        assertTrue(list instanceof ContactsActivity);
        // Rows are grouped by city with a bracketed header for each group, 北京 before 上海, names
        // within a group in the order shown. Contacts without a city go last under "[#]", together
        // with 散客, a row no test seeds.
        assertEquals(Arrays.asList("[北京]", "李四", "[上海]", "王五", "张三", "[#]", "散客"), rows(list));

        // Worked example: the three customer phones 13500000111 to 113 all start with
        // "1350000011", so all three stay and only 散客 drops out, taking its "[#]" header with it.
        // The supplier's 114 is never in this list.
        type(list, R.id.edt_search, "1350000011");
        Ui.settle(1500);
        assertEquals(Arrays.asList("[北京]", "李四", "[上海]", "王五", "张三"), rows(list));
        // Clearing the search and settling restores the full list before the price-type filter is
        // tried.
        type(list, R.id.edt_search, "");
        Ui.settle(1500);

        click(list, R.id.tv_contact_type);
        Ui.choose("VIP");
        Ui.settle(1000);
        // Only 李四 carries the VIP price type id, so a single group remains.
        assertEquals(Arrays.asList("[北京]", "李四"), rows(list));
        click(list, R.id.tv_contact_type);
        Ui.choose("批发价");
        Ui.settle(1000);
        // Contacts seeded with price type "0" show under the 批发价 choice, and so does 散客.
        assertEquals(Arrays.asList("[上海]", "王五", "张三", "[#]", "散客"), rows(list));

        // Closing the customer list leaves home in front, so the supplier tile can be clicked
        // next.
        list.finish();
        clickText(home, "供应商管理");
        Activity suppliers = runner.follow(5000);
        assertEquals("供应商管理", ((TextView) suppliers.findViewById(R.id.base_tv_title)).getText().toString());
        assertEquals(Arrays.asList("[#]", "布料厂"), rows(suppliers));
    }

    @Test
    public void deletesAContactButNeverTheWalkInCustomer() {
        Activity home = runner.login("13500000201", "123456");
        ContactData.Contact c = contact(store.userByPhone("13500000201"), 0, "赵六", "13500000211", "", "0", 0);
        clickText(home, "客户管理");
        Activity list = runner.follow(5000);

        // A swipe command on the walk-in row must be refused with a toast; the real deletion
        // follows.
        Ui.swipeCommand(Ui.row(list.findViewById(R.id.lv_contacts), item(list, "散客")));
        Ui.settle(500);
        assertEquals("散客不能删除", ShadowToast.getTextOfLatestToast());

        Ui.swipeCommand(Ui.row(list.findViewById(R.id.lv_contacts), item(list, "赵六")));
        Ui.settle(1500);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Deletion sets the stored record's deleted flag rather than removing it, and the list
        // then holds only the 散客 group.
        assertTrue(c.deleted);
        assertEquals(Arrays.asList("[#]", "散客"), rows(list));
    }

    @Test
    public void addsACustomerWithACityAndAPhoneContact() {
        Activity home = runner.login("13500000301", "123456");
        // Registers PhoneBook under the contacts authority and grants READ_CONTACTS, so the import
        // button can query it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        clickText(home, "客户管理");
        Activity list = runner.follow(5000);
        click(list, R.id.base_btn_right);
        Activity add = runner.follow(5000);
        assertTrue(add instanceof AddContactActivity);

        click(add, R.id.iv_import);
        // The import button must start a pick intent for a result; the test answers it with
        // PhoneBook.PICKED as if the user chose that contact.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PhoneBook.PICKED));
        assertEquals("钱七", ((TextView) add.findViewById(R.id.edt_remark_name)).getText().toString());
        // PhoneBook returns the number as "135 0000 0311", so the field is expected to show it
        // with the spaces removed.
        assertEquals("13500000311", ((TextView) add.findViewById(R.id.edt_user_phone)).getText().toString());

        click(add, R.id.tv_user_address);
        Activity cities = runner.follow(5000);
        assertTrue(cities instanceof CitySelectorActivity);
        ListView cityList = cities.findViewById(R.id.lv_city);
        // Clicks the row whose CityModel is named 广州; the loop does not stop, but only that one
        // name matches.
        for (int i = 0; i < cityList.getCount(); i++) {
            if ("广州".equals(((CityModel) cityList.getItemAtPosition(i)).name)) {
                cityList.performItemClick(null, i, i);
            }
        }
        // Hands the city selector's result back to the add form before the rest of the form is
        // filled.
        Ui.returnResult(cities, add);
        type(add, R.id.edt_user_address, "天河路1号");
        type(add, R.id.edt_company_name, "钱氏服装");
        click(add, R.id.base_btn_right);
        Ui.settle(1500);

        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        ContactData.Contact c = saved(store.userByPhone("13500000301"), "13500000311");
        assertEquals("钱七", c.nickName);
        assertEquals("广州", c.cityName);
        // The selector's id for 广州 must be stored alongside the name.
        assertEquals(440100, c.cityId);
        assertEquals("钱氏服装", c.company);
        // The new contact forms its own "[广州]" group ahead of the "[#]" group.
        assertEquals(Arrays.asList("[广州]", "钱七", "[#]", "散客"), rows(list));
    }

    @Test
    public void aSubAccountsPhoneOffersItsMainAccountInstead() {
        // other is a main account and 13500000403 is its sub-account with privileges "[21]". The
        // user who adds it is a third account.
        User other = Ui.user("13500000402", 0, "[]");
        Ui.user("13500000403", other.id, "[21]");
        Activity home = runner.login("13500000401", "123456");
        clickText(home, "客户管理");
        click(runner.follow(5000), R.id.base_btn_right);
        Activity add = runner.follow(5000);
        type(add, R.id.edt_remark_name, "孙八");
        type(add, R.id.edt_user_phone, "13500000403");
        type(add, R.id.edt_user_address, "南京路2号");
        click(add, R.id.base_btn_right);
        Ui.settle(1500);

        TextView question = Ui.alert().findViewById(R.id.tv_alert_content);
        // Entering a sub-account's phone must trigger a prompt offering its main account instead.
        assertEquals("该客户为13500000402的子账号，是否添加“13500000402”为客户", question.getText().toString());
        // The right button accepts the offer.
        click(Ui.alert().findViewById(R.id.tv_alert_right));
        Ui.settle(1500);

        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
        ContactData.Contact c = saved(store.userByPhone("13500000401"), "13500000402");
        // The saved contact carries the main account's phone and its user id, not the
        // sub-account's.
        assertEquals(other.id, c.friendUserId);
    }

    @Test
    public void showsAndEditsAContactWithItsBalancesAndOpeningBalance() {
        Activity home = runner.login("13500000501", "123456");
        User owner = store.userByPhone("13500000501");
        ContactData.Contact c = contact(owner, 0, "周九", "13500000511", "上海", "0", 100);
        // The balance feed adds 80 in goods and 30 in money, but only for this owner, this contact
        // and type 0 (customer).
        ContactBalance.addFeed((balance, s, ownerId, friend, type) -> {
            if (ownerId == owner.id && friend == c.friendUserId && type == 0) {
                balance.goods += 80;
                balance.money += 30;
            }
        });
        clickText(home, "客户管理");
        Activity list = runner.follow(5000);
        tap(Ui.row(list.findViewById(R.id.lv_contacts), item(list, "周九")));
        Activity detail = runner.follow(5000);
        assertTrue(detail instanceof ContactDetailActivity);
        // Receivable is the opening balance plus goods minus money received: 100 + 80 - 30 = 150.
        assertEquals("150.00元", text(detail, R.id.tv_receivable_amount));
        assertEquals("80.00元", text(detail, R.id.tv_order_amount));
        assertEquals("30.00元", text(detail, R.id.tv_received_amount));
        assertEquals("100.00元", text(detail, R.id.tv_initial_amount));

        type(detail, R.id.edt_remark_name, "周老板");
        type(detail, R.id.edt_user_address, "淮海路3号");
        click(detail, R.id.btn_update_initial_amount);
        // Later edits type into this same dialog object, so they only hold if the screen shows one
        // dialog again rather than building a new one.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_accounting)).setText("");
        click(dialog.findViewById(R.id.btn_accounting_right));
        assertEquals("0.00元", text(detail, R.id.tv_initial_amount));
        click(detail, R.id.btn_update_initial_amount);
        ((TextView) dialog.findViewById(R.id.edit_accounting)).setText(".");
        click(dialog.findViewById(R.id.btn_accounting_right));
        assertEquals("0.00元", text(detail, R.id.tv_initial_amount));
        click(detail, R.id.btn_update_initial_amount);
        ((TextView) dialog.findViewById(R.id.edit_accounting)).setText("250");
        click(dialog.findViewById(R.id.btn_accounting_right));
        assertEquals("250.00元", text(detail, R.id.tv_initial_amount));
        // Saving sends the nickname, address and new opening balance together; the checks below
        // read them from the stored record.
        click(detail, R.id.base_btn_right);
        Ui.settle(1500);

        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("周老板", c.nickName);
        assertEquals("淮海路3号", c.address);
        assertEquals(250, c.baseDue, 0.001);
    }

    @Test
    public void aContactTheServerNoLongerHasOpensAndSavesWithoutCrashing() {
        runner.login("13500001101", "123456");
        ContactModel gone = new ContactModel();
        gone.friendUserId = 999999;
        List<Throwable> crashes = new ArrayList<>(); // what would end the app on a phone
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Catches anything that would reach the default handler while the screen loads, so a
        // failure on a background thread becomes an assertion, not a lost log line.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            runner.start(new Intent(RuntimeEnvironment.getApplication(), ContactDetailActivity.class)
                    .putExtra("contact", gone).putExtra("type", 0));
            Ui.settle(1500);
        } finally {
            // Restored in finally so the capturing handler never outlives this step, even when
            // start throws.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // 999999 is not a contact in the store, so the detail screen must show the not-found toast
        // and stay without errors.
        assertEquals("联系人不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(crashes.isEmpty());

        // This screen takes the friend id as a String extra, unlike the detail screen's serialized
        // ContactModel.
        Activity showroom = runner.start(new Intent(RuntimeEnvironment.getApplication(),
                ExhibitionCustomersActivity.class).putExtra("friendUserId", "999999"));
        Ui.settle(1500);
        type(showroom, R.id.edt_remark_name, "陈一");
        click(showroom, R.id.base_btn_right);
        Ui.settle(500);
        // Saving for a friend that does not exist must leave the screen open.
        assertFalse(showroom.isFinishing());
    }

    @Test
    public void addsAShowroomCustomerWhoHasNoCity() {
        runner.login("13500001201", "123456");
        // The searched user has a company but no city, which is the case under test.
        Ui.user("13500001211", 0, "[]").company = "陈氏";
        Activity add = runner.start(new Intent(RuntimeEnvironment.getApplication(), AddExhibitionActivity.class));
        type(add, R.id.edt_search, "13500001211");
        Ui.settle(800);
        // The same button is pressed twice, each time after settling; the test expects the second
        // press, once the lookup has shown the user, to save the contact.
        click(add, R.id.btn_search);
        Ui.settle(1500);
        click(add, R.id.btn_search);
        Ui.settle(1500);

        assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
        // No city is stored as an empty string, not null.
        assertEquals("", saved(store.userByPhone("13500001201"), "13500001211").cityName);
    }

    @Test
    public void aContactsTilesOpenItsBillsAndStatements() {
        Activity home = runner.login("13500000601", "123456");
        User owner = store.userByPhone("13500000601");
        ContactData.Contact customer = contact(owner, 0, "吴十", "13500000611", "", "0", 0);
        ContactData.Contact supplier = contact(owner, 1, "郑厂", "13500000612", "", "0", 0);
        // Each row is view id, expected activity class, extra key and expected extra value. A null
        // key skips the extra check; the statistics tile has no extra to compare.
        Object[][] customerTiles = {
                {R.id.view_order, CommodityWarehouseActivity.class, "orderType", 1001},
                {R.id.view_collection_money, CreateBillActivity.class, "billType", 10002},
                {R.id.view_return_goods, CommodityWarehouseActivity.class, "orderType", 1003},
                {R.id.view_return_money, CreateBillActivity.class, "billType", 10003},
                {R.id.tv_receivable_amount, BillReceiveDetailActivity.class, "isJiezhang", false},
                {R.id.user_btn_clearing, BillReceiveDetailActivity.class, "isJiezhang", true},
                {R.id.tv_commodity_statistics, StatisticsPurchasedActivity.class, null, null}};
        // Supplier tiles open different screens and have no statistics tile to check.
        Object[][] supplierTiles = {
                {R.id.view_order, CreateSupplierBillActivity.class, "billType", 10002},
                {R.id.view_collection_money, CreateReturnActivity.class, "billType", 10002},
                {R.id.view_return_goods, CreateSupplierBillActivity.class, "billType", 10003},
                {R.id.view_return_money, CreateReturnActivity.class, "billType", 10003},
                {R.id.tv_receivable_amount, BillPayDetailActivity.class, "isJiezhang", false},
                {R.id.user_btn_clearing, BillPayDetailActivity.class, "isJiezhang", true}};
        checkTiles(home, "客户管理", "吴十", customer, customerTiles);
        checkTiles(home, "供应商管理", "郑厂", supplier, supplierTiles);
    }

    /**
     * Opens the list from the home tile, taps the named contact, then clicks each tile in turn. It
     * checks the started activity, the optional extra, and that the intent identifies the same
     * contact.
     */
    private void checkTiles(Activity home, String tile, String name, ContactData.Contact c, Object[][] tiles) {
        clickText(home, tile);
        Activity list = runner.follow(5000);
        tap(Ui.row(list.findViewById(R.id.lv_contacts), item(list, name)));
        Activity detail = runner.follow(5000);
        for (Object[] t : tiles) {
            click(detail, (Integer) t[0]);
            // Reads the next started intent, so each tile is checked against exactly the activity
            // its own click started.
            Intent started = nextStarted();
            assertEquals(((Class<?>) t[1]).getName(), started.getComponent().getClassName());
            if (t[2] != null) {
                assertEquals(t[3], started.getExtras().get((String) t[2]));
            }
            // Screens pass the contact under "contactModel" or "contact"; the serialized one is
            // only used when no id extra exists.
            ContactModel preset = (ContactModel) started.getSerializableExtra(
                    started.hasExtra("contactModel") ? "contactModel" : "contact");
            // Friend id is taken from "user_id", else "customId", else the serialized
            // ContactModel, and compared as a String because the two id extras are Strings.
            String friend = started.hasExtra("user_id") ? started.getStringExtra("user_id")
                    : started.hasExtra("customId") ? started.getStringExtra("customId")
                    : String.valueOf(preset.friendUserId);
            assertEquals(String.valueOf(c.friendUserId), friend);
        }
        // Closing both screens returns to home, so the supplier run can start from its tile.
        detail.finish();
        list.finish();
    }

    // ---- helpers

    /** The list as shown: "[city]" for a header row, else the remark name. */
    private static List<String> rows(Activity list) {
        ListView view = list.findViewById(R.id.lv_contacts);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < view.getCount(); i++) {
            ContactModel m = (ContactModel) view.getItemAtPosition(i);
            // Header rows carry titleCity and no name, so they are shown bracketed to tell them
            // apart from contact rows.
            rows.add(m.isTitle ? "[" + m.titleCity + "]" : m.nickName);
        }
        return rows;
    }

    /**
     * Returns the first non-header row whose nickname matches. Header rows are skipped so a city
     * header can never match a name; a missing name fails the test with an AssertionError.
     */
    private static ContactModel item(Activity list, String name) {
        ListView view = list.findViewById(R.id.lv_contacts);
        for (int i = 0; i < view.getCount(); i++) {
            ContactModel m = (ContactModel) view.getItemAtPosition(i);
            if (!m.isTitle && name.equals(m.nickName)) {
                return m;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Adds a contact directly to the store under the store's lock, with type 0 for a customer and
     * 1 for a supplier, a fixed address, and priceType as a String id where "0" is the default.
     */
    private ContactData.Contact contact(User owner, int type, String name, String phone, String city,
                                        String priceType, double baseDue) {
        synchronized (store) {
            ContactData.Contact c = new ContactData.Contact();
            c.id = store.nextId("contact");
            c.ownerId = owner.id;
            // The friend id is a fresh id from the user counter, so it belongs to no user that
            // logs in.
            c.friendUserId = store.nextId("user");
            c.type = type;
            c.nickName = name;
            c.phone = phone;
            c.cityName = city;
            c.address = "一号路";
            c.priceTypeId = priceType;
            c.baseDue = baseDue;
            c.createTime = Store.now();
            store.area(ContactData.class).contacts.add(c);
            return c;
        }
    }

    /**
     * Adds a named price type for the owner directly to the store and returns its new id for use
     * as a contact's price type.
     */
    private long priceType(User owner, String name) {
        synchronized (store) {
            GoodsData.Named row = new GoodsData.Named();
            row.id = store.nextId("priceType");
            row.owner = owner.id;
            row.name = name;
            store.area(GoodsData.class).priceTypes.add(row);
            return row.id;
        }
    }

    /**
     * Finds the first live (not deleted) contact of this owner with this phone, or fails the test,
     * so a deleted earlier record cannot satisfy a check.
     */
    private ContactData.Contact saved(User owner, String phone) {
        for (ContactData.Contact c : store.area(ContactData.class).contacts) {
            if (c.ownerId == owner.id && c.phone.equals(phone) && !c.deleted) {
                return c;
            }
        }
        throw new AssertionError("not saved: " + phone);
    }

    /** The phone's contacts app: one contact, 钱七, whom the user picks. */
    public static class PhoneBook extends ContentProvider {
        /**
         * The contact the pick intent is answered with; its last path segment "7" is also the id
         * the phone query is matched on.
         */
        static final Uri PICKED = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.equals(PICKED)) {
                MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.PhoneLookup.DISPLAY_NAME});
                cursor.addRow(new Object[]{"7", "钱七"});
                return cursor;
            }
            MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The phone lookup gets a row only when a selection argument is "7", so a lookup for
            // any other contact id returns an empty cursor.
            if (Arrays.asList(args).contains("7")) {
                phones.addRow(new Object[]{"135 0000 0311"});
            }
            return phones;
        }

        /**
         * The type and write methods return null or 0; the import only reads.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
