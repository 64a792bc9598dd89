/*
 * Robolectric tests of the statistics screens. Each test seeds the in-process server's Store with
 * an account, contacts, orders, bills, goods and stock-ins, then reaches a screen by tapping home
 * tiles, rows or swipe buttons and checks the figures shown. login must run first, because sale,
 * bill, shop and their helpers read the owner, customer and supplier fields it sets. Most seeding
 * runs inside synchronized(store), and most checks first wait with idleUntil for the loaded data.
 * The expected numbers come from the seeded amounts, traced beside each test.
 */
package com.renrimex.sytplus.statistic;

import static com.renrimex.sytplus.Ui.all;
import static com.renrimex.sytplus.Ui.cell;
import static com.renrimex.sytplus.Ui.idleUntil;
import static com.renrimex.sytplus.Ui.logIn;
import static com.renrimex.sytplus.Ui.tap;
import static com.renrimex.sytplus.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.module.goods.activity.AdjustInventoryActivity;
import com.renrimex.sytplus.module.statistic.activity.BillPayActivity;
import com.renrimex.sytplus.module.statistic.activity.BillPayDetailActivity;
import com.renrimex.sytplus.module.statistic.activity.BillPayHistoryActivity;
import com.renrimex.sytplus.module.statistic.activity.BillReceiveActivity;
import com.renrimex.sytplus.module.statistic.activity.BillReceiveDetailActivity;
import com.renrimex.sytplus.module.statistic.activity.BillReceiveHistoryActivity;
import com.renrimex.sytplus.module.statistic.activity.BillReceiveHistoryDetailActivity;
import com.renrimex.sytplus.module.contact.activity.ContactDetailActivity;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.statistic.activity.CustomSalesDetailsActivity;
import com.renrimex.sytplus.module.statistic.activity.HomeStatisticActivity;
import com.renrimex.sytplus.module.statistic.activity.RegionActivity;
import com.renrimex.sytplus.module.statistic.activity.SingleSalesActivity;
import com.renrimex.sytplus.module.statistic.activity.ProductionDetailsActivity;
import com.renrimex.sytplus.module.statistic.activity.ProductionGoodsDetailsActivity;
import com.renrimex.sytplus.module.statistic.activity.PurchasesActivity;
import com.renrimex.sytplus.module.statistic.activity.StatisticsPurchasedActivity;
import com.renrimex.sytplus.module.statistic.activity.InventoryStatisticsActivity;
import com.renrimex.sytplus.module.statistic.activity.OperatingStatisticsActivity;
import com.renrimex.sytplus.module.statistic.activity.ProductionFiguresActivity;
import com.renrimex.sytplus.module.statistic.activity.ProfitStatisticsActivity;
import com.renrimex.sytplus.module.statistic.activity.SalesStatisticsActivity;
import com.renrimex.sytplus.server.GoodsData;
import com.renrimex.sytplus.server.ContactData;
import com.renrimex.sytplus.server.OrderData;
import com.renrimex.sytplus.server.Store;
import com.renrimex.sytplus.server.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatisticJobsTest {
    @Rule
    public final AppRunner runner = new AppRunner();
    /**
     * Counter shared by all tests of the class; adding it to the microsecond clock keeps two
     * logins in the same microsecond from getting the same phone.
     */
    private static int phones;

    /**
     * Set by login; sale, bill, shop and stockIn read the owner's id and the contacts'
     * friendUserId, so calling them before login fails.
     */
    private User owner;
    private ContactData.Contact customer;
    private ContactData.Contact supplier;

    private void login() {
        login(0);
    }

    /** A new main account (at membership level payd, set here by test code) logged in through the login screen. */
    private void login(int payd) {
        // Eleven digits: the prefix 1390 plus seven digits from (microseconds + counter) mod
        // 10,000,000, zero-padded by %07d, so repeated logins normally get fresh accounts.
        String phone = String.format("1390%07d", (System.nanoTime() / 1000 + ++phones) % 10000000);
        Store store = AppRunner.server().store();
        owner = new User();
        owner.phone = phone;
        owner.passwd = "secret1";
        owner.payd = payd;
        // A level-0 account gets no end time; a paid level gets a far-future end so it does not
        // lapse during the run.
        owner.payd_end_time = payd == 0 ? null : "2099-12-31 00:00:00";
        store.addUser(owner);
        logIn(runner, phone, "secret1");
        // The lock is held while the contact list changes, as in the other seeding helpers below.
        synchronized (store) {
            // The customer keeps the default type and the supplier gets type 1; each gets a new
            // contact id and a fresh friendUserId from the user sequence, which is what bills and
            // orders point at.
            customer = new ContactData.Contact();
            customer.id = store.nextId("contact");
            customer.ownerId = owner.id;
            customer.friendUserId = store.nextId("user");
            customer.nickName = "张三";
            customer.createTime = Store.now();
            store.area(ContactData.class).contacts.add(customer);
            supplier = new ContactData.Contact();
            supplier.id = store.nextId("contact");
            supplier.ownerId = owner.id;
            supplier.friendUserId = store.nextId("user");
            supplier.type = 1;
            supplier.nickName = "供货商";
            supplier.createTime = Store.now();
            store.area(ContactData.class).contacts.add(supplier);
        }
    }

    /** A sales bill (df 1 = return) of `pieces` from an order whose line cost `cost` per piece, booked on `day`. */
    private OrderData.Bill sale(String day, int df, int pieces, double money, double cost) {
        Store store = AppRunner.server().store();
        synchronized (store) {
            OrderData data = store.area(OrderData.class);
            OrderData.Order o = new OrderData.Order();
            o.id = store.nextId("order");
            o.owner = owner.id;
            o.user_id = owner.id;
            o.to_user_id = customer.friendUserId;
            o.df_type = df;
            o.create_time = day + " 10:00:00";
            OrderData.Line l = new OrderData.Line();
            // Placeholder goods id; sold() points the line at a real goods afterwards.
            l.goodsId = 7;
            l.needNumber = pieces;
            l.realNumber = pieces;
            // costPrice holds the line's total cost: 5 pieces at 30 give 150.
            l.costPrice = cost * pieces;
            o.lines.add(l);
            data.orders.add(o);
            OrderData.Bill b = new OrderData.Bill();
            b.id = store.nextId("bill");
            b.owner = owner.id;
            b.df_type = df;
            b.type = "0";
            b.relate_order_id = o.id;
            b.friendUserId = customer.friendUserId;
            // Returns are kept negative on the bill: sale(d, 1, 1, 50, 30) gives need_money −50
            // and goods_number −1, while the order line keeps positive numbers.
            b.need_money = df == 1 ? -money : money;
            b.goods_count = 1;
            b.goods_number = df == 1 ? -pieces : pieces;
            b.create_time = day + " 10:00:00";
            b.update_time = b.create_time;
            data.bills.add(b);
            return b;
        }
    }

    /** Today's sales net of returns and voided bills, and every bill of today (voided ones too) but not yesterday's. */
    @Test
    public void todaysSalesAndBills() {
        login();
        String today = LocalDate.now().toString();
        // Today: 5 pieces for 250 (cost 150), a return of 1 for 50 (cost 30), and a voided sale of
        // 9; plus one sale yesterday.
        sale(today, 0, 5, 250, 30);
        sale(today, 1, 1, 50, 30);
        sale(today, 0, 9, 900, 30).is_delete = 1;
        sale(LocalDate.now().minusDays(1).toString(), 0, 2, 100, 30);
        // The left block of the home screen opens today's statistics.
        runner.current().findViewById(R.id.view_left_container).performClick();
        Activity screen = runner.follow(2000);
        assertEquals(HomeStatisticActivity.class, screen.getClass());
        // Profit 80.00 = (250 − 150) − (50 − 30); waiting for it means the totals have loaded.
        idleUntil(() -> text(screen, R.id.tv_profit).equals("80.00"));
        // Sales 250 − 50 = 200, pieces 5 − 1 = 4, rate 80 / 200 = 40.0%; the voided and
        // yesterday's bills add nothing.
        assertEquals("￥200.0", text(screen, R.id.tv_saleroom));
        assertEquals("4", text(screen, R.id.tv_sales_num));
        assertEquals("80.00", text(screen, R.id.tv_profit));
        assertEquals("40.0%", text(screen, R.id.tv_rate));
        GpListView list = screen.findViewById(R.id.lv_statistic);
        // Three rows: today's sale, return and voided sale; yesterday's is not listed.
        idleUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals(3, list.getAdapter().getCount());
    }

    /** A hand-made ledger bill with the customer (bill_type 0 goods, 2 money) or the supplier (1, 3; amounts signed as the server keeps them). */
    private OrderData.Bill bill(int billType, int df, int goods, double need, double real, double discount) {
        Store store = AppRunner.server().store();
        synchronized (store) {
            OrderData.Bill b = new OrderData.Bill();
            b.id = store.nextId("bill");
            b.owner = owner.id;
            b.bill_type = billType;
            b.df_type = df;
            // Even bill types belong to the customer, odd ones to the supplier: bill(3, ...) is
            // tied to the supplier's friendUserId.
            b.friendUserId = (billType % 2 == 0 ? customer : supplier).friendUserId;
            b.goods_number = goods;
            b.need_money = need;
            b.real_money = real;
            b.discount_money = discount;
            b.create_time = Store.now();
            b.update_time = b.create_time;
            store.area(OrderData.class).bills.add(b);
            return b;
        }
    }

    private static void tapTile(Activity home, String name) {
        RecyclerView grid = home.findViewById(R.id.view_recycler);
        // Waits until the adapter has bound at least one tile.
        idleUntil(() -> grid.getChildCount() > 0);
        // Measures and lays out the grid at a fixed 1080 × 4000 so the RecyclerView binds tiles
        // for the whole tall area before the search.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (name.equals(text(cell, R.id.item_text))) {
                // Clicks the first tile whose item_text matches, then idles 300 ms so the next
                // screen can start.
                cell.performClick();
                AppRunner.idle(300);
                return;
            }
        }
        // No match: the error lists the activity, the child count and every tile's text to show
        // what the grid held.
        StringBuilder seen = new StringBuilder(home.getClass().getSimpleName() + " " + grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            seen.append(' ').append(((TextView) grid.getChildAt(i).findViewById(R.id.item_text)).getText());
        }
        throw new AssertionError("no tile " + name + ": " + seen);
    }

    /**
     * The receivables journal: opening balance, deliveries net of returns, receipts, refunds
     * and discounts; voiding a receipt by swipe keeps it listed and takes it out of the totals.
     */
    @Test
    public void receivablesJournalAndVoid() {
        login();
        customer.baseDue = 100;
        // Receivable = opening 100 + deliveries 500 − returns 100 − receipts (200 + 100) + refund
        // 50 − discount 10 = 240.
        bill(0, 0, 5, 500, 0, 0);
        bill(0, 1, -1, -100, 0, 0);
        bill(2, 0, 0, 0, 200, 10);
        bill(2, 1, 0, 0, -50, 0);
        // Kept so the test can check that the swipe below voids this latest receipt.
        OrderData.Bill receipt = bill(2, 0, 0, 0, 100, 0);
        tapTile(runner.current(), "应收汇总");
        Activity screen = runner.follow(2000);
        assertEquals(BillReceiveActivity.class, screen.getClass());
        GpListView list = screen.findViewById(R.id.lv_all_bill);
        // Five journal rows, one per bill; the adapter stays null until the first load.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        assertEquals(5, list.getAdapter().getCount());
        // Row 0 carries the totals: 收款 300 = 200 + 100, 退货 100, 退款 50, and 优惠 10 from the first
        // receipt's discount.
        View head = cell(list.getListView(), 0);
        assertEquals("240.00元", text(head, R.id.tv_yingshou));
        assertEquals("100.00元", text(head, R.id.tv_qichuqiankuan));
        assertEquals("500.00元", text(head, R.id.tv_fahuo));
        assertEquals("300.00元", text(head, R.id.tv_shoukuan));
        assertEquals("100.00元", text(head, R.id.tv_tuihuo));
        assertEquals("50.00元", text(head, R.id.tv_tuikuan));
        assertEquals("10.00元", text(head, R.id.tv_youhui));

        ((ViewGroup) cell(list.getListView(), 1).findViewById(R.id.cmd_button_container)).getChildAt(0).performClick();
        idleUntil(() -> "作废成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, receipt.is_delete);
        // Without the 100 receipt: 240 + 100 = 340 and 收款 200, while the count stays 5 because
        // voided bills remain listed.
        idleUntil(() -> text(cell(list.getListView(), 0), R.id.tv_yingshou).equals("340.00元"));
        assertEquals("340.00元", text(cell(list.getListView(), 0), R.id.tv_yingshou));
        assertEquals("200.00元", text(cell(list.getListView(), 0), R.id.tv_shoukuan));
        assertEquals(5, list.getAdapter().getCount());
    }

    /**
     * Per customer (opening balance, goods delivered, money received), then 结账 by swipe:
     * the dialog shows this period's amount (receivable − opening balance), the settlement is kept
     * and the history lists it with its bills.
     */
    @Test
    public void receivablesPerCustomerSettleAndHistory() {
        login();
        customer.baseDue = 100;
        // Opening 100, a delivery of 500, a receipt of 200, and a voided receipt of 70.
        bill(0, 0, 5, 500, 0, 0);
        bill(2, 0, 0, 0, 200, 0);
        bill(2, 0, 0, 0, 70, 0).is_delete = 1;
        tapTile(runner.current(), "应收汇总");
        Activity screen = runner.follow(2000);
        ((ViewGroup) screen.findViewById(R.id.ll_title_container)).getChildAt(1).performClick();
        // The second title tab switches to the per-customer list, with one row for the only
        // customer that has bills.
        GpListView list = screen.findViewById(R.id.lv_summary);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Skips the list headers to reach the customer's row; the voided 70 is not in the 200
        // received.
        View row = cell(list.getListView(), list.getListView().getHeaderViewsCount());
        assertTrue(text(row, R.id.tv_initial_account), text(row, R.id.tv_initial_account).contains("100"));
        assertTrue(text(row, R.id.tv_order_amount), text(row, R.id.tv_order_amount).contains("500"));
        assertTrue(text(row, R.id.tv_received_amount), text(row, R.id.tv_received_amount).contains("200"));

        ((ViewGroup) row.findViewById(R.id.cmd_button_container)).getChildAt(0).performClick();
        // The row's swipe button opens this customer's bills; three are listed, the voided one
        // included.
        Activity detail = runner.follow(2000);
        assertEquals(BillReceiveDetailActivity.class, detail.getClass());
        GpListView bills = detail.findViewById(R.id.lv_all_bill);
        idleUntil(() -> bills.getAdapter() != null && bills.getAdapter().getCount() == 3);
        // Extra idle so the detail finishes loading before the submit button is pressed.
        AppRunner.idle(300);
        detail.findViewById(R.id.btn_submit).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows 300: receivable 100 + 500 − 200 = 400, less the opening 100.
        assertTrue(text(dialog.findViewById(android.R.id.content), R.id.tvMoney).contains("300"));
        dialog.findViewById(R.id.btn_ok).performClick();
        idleUntil(() -> "结算成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("结算成功！", ShadowToast.getTextOfLatestToast());

        // The title's right button opens the settlement history.
        detail.findViewById(R.id.base_btn_right).performClick();
        Activity history = runner.follow(2000);
        assertEquals(BillReceiveHistoryActivity.class, history.getClass());
        ListView rows = history.findViewById(R.id.lv_bills);
        idleUntil(() -> rows.getAdapter().getCount() == 1);
        // One settlement, labelled with the 300 settled.
        assertTrue(text(cell(rows, 0), R.id.tv_money).contains("应收账款结清：300"));
        rows.performItemClick(cell(rows, 0), 0, 0);
        Activity settled = runner.follow(2000);
        assertEquals(BillReceiveHistoryDetailActivity.class, settled.getClass());
        GpListView linked = settled.findViewById(R.id.lv_bill_list);
        // The settlement links two bills, one fewer than the three the detail listed.
        idleUntil(() -> linked.getAdapter() != null && linked.getAdapter().getCount() == 2);
        assertEquals(2, linked.getAdapter().getCount());
    }

    /**
     * The payables journal (goods received, returned, paid, refunded, discounts, opening
     * balance), the supplier page, and 结账 of the period's whole payable, kept in the history.
     */
    @Test
    public void payablesJournalSupplierAndSettle() {
        login();
        supplier.baseDue = 50;
        // Payable = opening 50 + received 400 − returned 100 − paid 150 + refunded 20 − discount
        // 10 = 210.
        bill(1, 0, 4, 400, 0, 0);
        bill(1, 1, -1, -100, 0, 0);
        bill(3, 0, 0, 0, 150, 10);
        bill(3, 1, 0, 0, -20, 0);
        // A customer bill (even type) that must stay out of the payables, which is why the journal
        // holds 4 rows.
        bill(0, 0, 9, 900, 0, 0);
        tapTile(runner.current(), "应付汇总");
        Activity screen = runner.follow(2000);
        assertEquals(BillPayActivity.class, screen.getClass());
        GpListView list = screen.findViewById(R.id.lv_all_bill);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        assertEquals(4, list.getAdapter().getCount());
        View head = cell(list.getListView(), 0);
        assertEquals("210.00元", text(head, R.id.tv_yingfu));
        assertEquals("400.00元", text(head, R.id.tv_jinhuo));
        assertEquals("150.00元", text(head, R.id.tv_fukuan));
        assertEquals("100.00元", text(head, R.id.tv_tuihuo));
        assertEquals("20.00元", text(head, R.id.tv_tuikuan));
        assertEquals("10.00元", text(head, R.id.tv_youhui));
        assertEquals("50.00元", text(head, R.id.tv_qichuqiankuan));

        ((ViewGroup) screen.findViewById(R.id.ll_title_container)).getChildAt(1).performClick();
        GpListView suppliers = screen.findViewById(R.id.lv_summary);
        idleUntil(() -> suppliers.getAdapter() != null && suppliers.getAdapter().getCount() == 1);
        View row = cell(suppliers.getListView(), suppliers.getListView().getHeaderViewsCount());
        // On the supplier row these shared ids hold the amount paid (150) and the goods received
        // (400).
        assertTrue(text(row, R.id.tv_order_amount), text(row, R.id.tv_order_amount).contains("150"));
        assertTrue(text(row, R.id.tv_received_amount), text(row, R.id.tv_received_amount).contains("400"));
        ((ViewGroup) row.findViewById(R.id.cmd_button_container)).getChildAt(0).performClick();
        Activity detail = runner.follow(2000);
        assertEquals(BillPayDetailActivity.class, detail.getClass());
        GpListView bills = detail.findViewById(R.id.lv_all_bill);
        // Four supplier bills; the customer's 900 is not among them.
        idleUntil(() -> bills.getAdapter() != null && bills.getAdapter().getCount() == 4);
        AppRunner.idle(300);
        detail.findViewById(R.id.btn_submit).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Here the dialog offers the whole 210, opening balance included, unlike receivables,
        // where the opening is taken off.
        assertTrue(text(dialog.findViewById(android.R.id.content), R.id.tvMoney).contains("210"));
        dialog.findViewById(R.id.btn_ok).performClick();
        idleUntil(() -> "结算成功！".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.base_btn_right).performClick();
        Activity history = runner.follow(2000);
        assertEquals(BillPayHistoryActivity.class, history.getClass());
        ListView rows = history.findViewById(R.id.lv_bills);
        idleUntil(() -> rows.getAdapter().getCount() == 1);
        assertEquals(1, rows.getAdapter().getCount());
    }

    /**
     * Set by shop(); the tests read name, price, cost and stock through them.
     */
    private GoodsData.Goods shirt;
    private GoodsData.Goods hat;

    /** Two goods in two categories, stock-ins (one before the default range) and sales with a return. */
    private void shop() {
        Store store = AppRunner.server().store();
        synchronized (store) {
            GoodsData data = store.area(GoodsData.class);
            // 衬衫: price 50, cost 30, two skus of 10; 帽子: price 40, cost 20, one sku of 3. Stock is
            // 20 + 3 = 23, worth 20 × 30 + 3 × 20 = 660 at cost.
            shirt = goods(store, data, "衬衫", 1001, 50, 30, 10, 10);
            hat = goods(store, data, "帽子", 1002, 40, 20, 3);
            // Stock-ins of 20 shirts and 5 hats fall in the period (25 pieces, 20 × 30 + 5 × 20 =
            // 700 at cost); the 7 shirts at an old fixed time fall before it.
            stockIn(store, data, shirt, 20, Store.now());
            stockIn(store, data, hat, 5, Store.now());
            stockIn(store, data, shirt, 7, "2018-06-01 10:00:00");
        }
        String today = LocalDate.now().toString();
        // Runs outside the block because sale takes the lock itself: 5 shirts (250), 2 hats (80),
        // 1 shirt returned (50), so 6 pieces net for 280.
        sold(today, 0, shirt, 5);
        sold(today, 0, hat, 2);
        sold(today, 1, shirt, 1);
    }

    private GoodsData.Goods goods(Store store, GoodsData data, String name, long classify, double price, double cost, int... stock) {
        GoodsData.Goods g = new GoodsData.Goods();
        g.id = store.nextId("goods");
        g.owner = owner.id;
        g.name = name;
        g.classifyId = classify;
        g.price = price;
        g.cost_price = cost;
        g.firstUnit = "件";
        g.create_time = Store.now();
        // One sku per stock value, in order, so the shirt has two skus and stockIn uses the first.
        for (int n : stock) {
            GoodsData.Sku sku = new GoodsData.Sku();
            sku.id = store.nextId("sku");
            sku.goodsId = g.id;
            sku.quantity = n;
            g.skus.add(sku);
        }
        data.goods.add(g);
        return g;
    }

    private void stockIn(Store store, GoodsData data, GoodsData.Goods g, int number, String time) {
        GoodsData.StockIn in = new GoodsData.StockIn();
        in.id = store.nextId("stockIn");
        in.owner = owner.id;
        in.goodsId = g.id;
        in.skuId = g.skus.get(0).id;
        in.number = number;
        in.create_time = time;
        data.stockIns.add(in);
    }

    /** A sale (df 1 = return) of pieces of g at its price and cost, as order and bill. */
    private void sold(String day, int df, GoodsData.Goods g, int pieces) {
        // Money is price × pieces while cost is per piece, which sale multiplies; sale books goods
        // id 7, so the order's only line is then pointed at g and given its unit price.
        OrderData.Bill b = sale(day, df, pieces, g.price * pieces, g.cost_price);
        OrderData.Line l = AppRunner.server().store().area(OrderData.class).order(owner.id, b.relate_order_id).lines.get(0);
        l.goodsId = g.id;
        l.goodsPrice = g.price;
    }

    private static String figure(Activity a, int id) {
        // Reads the tv_operating_style text inside the block with the given id.
        return text(a.findViewById(id), R.id.tv_operating_style);
    }

    /**
     * The dashboard (permission 17, platinum level set by test code): production in the
     * range (the 2018 stock-in left out), sales net of the return, profit and current stock.
     */
    @Test
    public void businessDashboard() {
        // Level 4 account, which login gives an end time.
        login(4);
        shop();
        tapTile(runner.current(), "经营统计");
        Activity screen = runner.follow(2000);
        assertEquals(OperatingStatisticsActivity.class, screen.getClass());
        // Waits for stock 23 (shirt 20 + hat 3), then: 2 goods produced, 25 pieces with the old 7
        // left out, and sales of 280 for 6 pieces.
        idleUntil(() -> figure(screen, R.id.view_inventory_statistics).equals("23"));
        assertEquals("2款", figure(screen, R.id.view_production_figures));
        assertEquals("25", text(screen.findViewById(R.id.view_production_figures), R.id.tv_operating_num));
        assertEquals("280.00元", figure(screen, R.id.view_sales_statistics));
        assertEquals("6", text(screen.findViewById(R.id.view_sales_statistics), R.id.tv_operating_num));
        // Profit 280 − cost (5 × 30 + 2 × 20 − 1 × 30 = 160) = 120; stock value 660 at cost.
        assertEquals("120.00元", text(screen.findViewById(R.id.view_profit_statistics), R.id.tv_operating_num));
        assertEquals("660.00元", text(screen.findViewById(R.id.view_inventory_statistics), R.id.tv_operating_num));
    }

    /** Sales, profit, production and stock per goods, each opened from the dashboard. */
    @Test
    public void salesProfitProductionAndStockPerGoods() {
        login(4);
        shop();
        tapTile(runner.current(), "经营统计");
        Activity dashboard = runner.follow(2000);

        dashboard.findViewById(R.id.view_sales_statistics).performClick();
        Activity sales = runner.follow(2000);
        assertEquals(SalesStatisticsActivity.class, sales.getClass());
        GpListView rows = sales.findViewById(R.id.lv_statistic);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        assertEquals("6", figure(sales, R.id.view_production));
        assertEquals("280.00元", figure(sales, R.id.view_production_fund));
        assertEquals("2款", figure(sales, R.id.view_style));
        // Row 0 is the shirt: 5 − 1 = 4 pieces, 250 − 50 = 200.
        com.renrimex.sytplus.module.goods.model.GoodsModel top = (com.renrimex.sytplus.module.goods.model.GoodsModel) rows.getAdapter().getItem(0);
        assertEquals("衬衫", top.name);
        assertEquals(4, top.saleSum);
        assertEquals(200, top.moneySum, 0.001);
        // Finishing returns to the dashboard, so it is in front again for the next tap.
        sales.finish();

        dashboard.findViewById(R.id.view_profit_statistics).performClick();
        Activity profit = runner.follow(2000);
        assertEquals(ProfitStatisticsActivity.class, profit.getClass());
        GpListView profits = profit.findViewById(R.id.lv_statistic);
        idleUntil(() -> profits.getAdapter() != null && profits.getAdapter().getCount() == 2);
        AppRunner.idle(300);
        assertEquals("120.00元", text(profit.findViewById(android.R.id.content), R.id.tv_inventory));
        // Gross rate 120 / 280 = 0.42857, shown as 42.86%; the shirt's profit is 200 − 4 × 30 =
        // 80.
        assertEquals("42.86%", text(profit.findViewById(android.R.id.content), R.id.tv_gross_profit_rate));
        assertEquals(80, ((com.renrimex.sytplus.module.goods.model.GoodsModel) profits.getAdapter().getItem(0)).profitSum, 0.001);
        profit.finish();

        dashboard.findViewById(R.id.view_production_figures).performClick();
        Activity made = runner.follow(2000);
        assertEquals(ProductionFiguresActivity.class, made.getClass());
        GpListView produced = made.findViewById(R.id.lv_statistic);
        idleUntil(() -> produced.getAdapter() != null && produced.getAdapter().getCount() == 2);
        AppRunner.idle(300);
        assertEquals("25", figure(made, R.id.view_production));
        // Production fund 700 = 20 × 30 + 5 × 20 at cost.
        assertEquals("700.00元", figure(made, R.id.view_production_fund));
        made.finish();

        dashboard.findViewById(R.id.view_inventory_statistics).performClick();
        Activity stock = runner.follow(2000);
        assertEquals(InventoryStatisticsActivity.class, stock.getClass());
        GpListView goods = stock.findViewById(R.id.lv_statistic);
        idleUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
        AppRunner.idle(300);
        // The same stock 23 and value 660 as on the dashboard.
        assertEquals("23", figure(stock, R.id.view_production));
        assertEquals("660.00元", figure(stock, R.id.view_production_fund));
        assertEquals("32", text(stock.findViewById(android.R.id.content), R.id.tv_production)); // all stock-ins, 2018 too

        // 调整库存 on the 衬衫 row: its two stock lines are there; one more piece on the first is saved.
        cell(goods.getListView(), goods.getListView().getHeaderViewsCount()).findViewById(R.id.lin_AdjustInventory).performClick();
        Activity adjust = runner.follow(2000);
        assertEquals(AdjustInventoryActivity.class, adjust.getClass());
        // The adjust screen shows the one goods and both of its skus; raising the first from 10 to
        // 11 makes the total 21.
        assertEquals(1, ((ListView) adjust.findViewById(R.id.lv_goods)).getAdapter().getCount());
        ListView sizes = adjust.findViewById(R.id.lv_size);
        assertEquals(2, sizes.getAdapter().getCount());
        cell(sizes, 0).findViewById(R.id.iv_tncrease).performClick();
        assertEquals("共:21", text(adjust, R.id.tv_common_num));
        adjust.findViewById(R.id.base_btn_right).performClick();
        idleUntil(() -> "调整成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The save reaches the store: shirt.quantity() reads 21 from the seeded object.
        assertEquals(21, shirt.quantity());
        adjust.finish();
        stock.finish();
        // Reopened so it reloads: stock 21, production 28 = 20 + 7 + the 1 added, and a total of
        // 21 + 3 = 24.
        dashboard.findViewById(R.id.view_inventory_statistics).performClick();
        Activity again = runner.follow(2000);
        GpListView rows2 = again.findViewById(R.id.lv_statistic);
        idleUntil(() -> rows2.getAdapter() != null && rows2.getAdapter().getCount() == 2);
        View shirtRow = cell(rows2.getListView(), rows2.getListView().getHeaderViewsCount());
        assertEquals("库存：21", text(shirtRow, R.id.tv_inventory));
        assertEquals("生产量：28", text(shirtRow, R.id.tv_production));
        assertEquals("24", figure(again, R.id.view_production));
    }

    /** A finger tap on the list's row for item i (below the list's headers). */
    private static void tapRow(GpListView list, int i) {
        // i counts item rows only; the header views come first in the ListView.
        tap(cell(list.getListView(), list.getListView().getHeaderViewsCount() + i));
    }

    /** One goods' stock-in entries (from 生产统计) and stock entries (from 库存统计), all of them, 2018's too. */
    @Test
    public void stockInEntriesOfOneGoods() {
        login(4);
        shop();
        tapTile(runner.current(), "经营统计");
        Activity dashboard = runner.follow(2000);
        dashboard.findViewById(R.id.view_production_figures).performClick();
        Activity made = runner.follow(2000);
        GpListView produced = made.findViewById(R.id.lv_statistic);
        idleUntil(() -> produced.getAdapter() != null && produced.getAdapter().getCount() == 2);
        // Row 0 of 生产统计 is the shirt, the only goods with two stock-ins (20 now, 7 at the old
        // time), so two entries are listed while the total reads 20.
        tapRow(produced, 0);
        Activity entries = runner.follow(2000);
        assertEquals(ProductionGoodsDetailsActivity.class, entries.getClass());
        idleUntil(() -> text(entries.findViewById(android.R.id.content), R.id.tv_entering_num).equals("录入次数：2"));
        assertEquals("总产量：20件", text(entries.findViewById(android.R.id.content), R.id.tv_total_output));
        assertEquals(2, ((GpListView) entries.findViewById(R.id.lv_product)).getAdapter().getCount());
        entries.finish();
        made.finish();

        dashboard.findViewById(R.id.view_inventory_statistics).performClick();
        Activity stock = runner.follow(2000);
        GpListView goods = stock.findViewById(R.id.lv_statistic);
        idleUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
        // Row 0 of 库存统计 opens the shirt's stock entries: two, with a total stock of 10 + 10.
        tapRow(goods, 0);
        Activity stocked = runner.follow(2000);
        assertEquals(ProductionDetailsActivity.class, stocked.getClass());
        idleUntil(() -> text(stocked.findViewById(android.R.id.content), R.id.tv_entering_num).equals("录入次数：2"));
        assertEquals("总库存：20件", text(stocked.findViewById(android.R.id.content), R.id.tv_total_output));
    }

    /** What a customer bought (from the contact's page): bills and net pieces per goods, then one goods' bills. */
    @Test
    public void whatACustomerBought() {
        login(4);
        shop();
        Activity home = runner.current();
        home.findViewById(android.R.id.content);
        // The 客户管理 entry is found by its label and opened through the label's parent, which takes
        // the click.
        for (View v : all(home.getWindow().getDecorView(), View.class)) {
            if (v instanceof TextView && "客户管理".equals(((TextView) v).getText().toString())) {
                ((View) v.getParent()).performClick();
                break;
            }
        }
        Activity contacts = runner.follow(3000);
        ListView people = contacts.findViewById(R.id.lv_contacts);
        idleUntil(() -> people.getCount() > 0);
        for (int i = 0; i < people.getCount(); i++) {
            ContactModel m = (ContactModel) people.getItemAtPosition(i);
            // Section titles are skipped, and with no break every non-title contact named 张三 gets
            // tapped.
            if (!m.isTitle && "张三".equals(m.nickName)) {
                tap(cell(people, i));
            }
        }
        Activity detail = runner.follow(3000);
        assertEquals(ContactDetailActivity.class, detail.getClass());
        // From the contact's page, the goods this customer bought.
        detail.findViewById(R.id.tv_commodity_statistics).performClick();
        Activity bought = runner.follow(2000);
        assertEquals(StatisticsPurchasedActivity.class, bought.getClass());
        GpListView list = bought.findViewById(R.id.lv_statistic);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        com.renrimex.sytplus.module.statistic.model.StatisticsPurchasedModel first =
                (com.renrimex.sytplus.module.statistic.model.StatisticsPurchasedModel) list.getAdapter().getItem(0);
        // The shirt comes first with buyCount 1 and 5 − 1 = 4 delivered; its sale and return are
        // the two bills on the next screen.
        assertEquals("衬衫", first.name);
        assertEquals(1, first.buyCount);
        assertEquals(4, first.deliveryNum);
        tapRow(list, 0);
        Activity purchases = runner.follow(2000);
        assertEquals(PurchasesActivity.class, purchases.getClass());
        GpListView rows = purchases.findViewById(R.id.lv_product);
        idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        assertEquals(2, rows.getAdapter().getCount());
    }

    /**
     * One goods (from 销售统计) by region and by customer, down to each delivery: the shirt's
     * 5 sold and 1 returned to 张三 of 杭州 net to 4 pieces, 200 yuan, in two deliveries.
     */
    @Test
    public void oneGoodsByRegionAndCustomer() {
        login(4);
        // The customer's city is set before the sales so they group under 杭州.
        customer.cityId = 77;
        customer.cityName = "杭州";
        shop();
        tapTile(runner.current(), "经营统计");
        Activity dashboard = runner.follow(2000);
        dashboard.findViewById(R.id.view_sales_statistics).performClick();
        Activity sales = runner.follow(2000);
        GpListView goods = sales.findViewById(R.id.lv_statistic);
        idleUntil(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
        tapRow(goods, 0);
        Activity single = runner.follow(2000);
        assertEquals(SingleSalesActivity.class, single.getClass());
        List<GpListView> pages = new ArrayList<>();
        // Each tab page has its own GpListView with the same id; they are gathered in tree order,
        // and the first is the by-city page.
        for (View v : all(single.getWindow().getDecorView(), View.class)) {
            if (v instanceof GpListView && v.getId() == R.id.lv_single_sales) {
                pages.add((GpListView) v);
            }
        }
        GpListView cities = pages.get(0);
        idleUntil(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 1);
        com.renrimex.sytplus.module.statistic.model.SingleSalesByCityModel city =
                (com.renrimex.sytplus.module.statistic.model.SingleSalesByCityModel) cities.getAdapter().getItem(0);
        assertEquals("杭州", city.position_name);
        // One city with the shirt's net 4 pieces; the region screen shows 250 − 50 = 200.
        assertEquals(4, city.saleSum);
        tapRow(cities, 0);
        Activity region = runner.follow(2000);
        assertEquals(RegionActivity.class, region.getClass());
        assertEquals("200.0元", text(region.findViewById(android.R.id.content), R.id.tv_money));
        GpListView buyers = region.findViewById(R.id.lv_region);
        idleUntil(() -> buyers.getAdapter() != null && buyers.getAdapter().getCount() == 1);
        tapRow(buyers, 0);
        Activity deliveries = runner.follow(2000);
        assertEquals(CustomSalesDetailsActivity.class, deliveries.getClass());
        // Two deliveries to the customer (the sale and the return), 4 pieces net.
        idleUntil(() -> text(deliveries.findViewById(android.R.id.content), R.id.tv_entering_num).equals("进货次数：2"));
        assertEquals("总量：4件", text(deliveries.findViewById(android.R.id.content), R.id.tv_total_output));
        deliveries.finish();
        region.finish();

        // After switching to the 按客户销量 tab the lists are gathered again, and the last one in the
        // tree is taken as the customer page.
        pages.clear();
        for (View v : all(single.getWindow().getDecorView(), View.class)) {
            if (v instanceof TextView && "按客户销量".equals(((TextView) v).getText().toString())) {
                ((View) v.getParent()).performClick(); // the tab that holds the title
            }
        }
        AppRunner.idle(300);
        for (View v : all(single.getWindow().getDecorView(), View.class)) {
            if (v instanceof GpListView && v.getId() == R.id.lv_single_sales) {
                pages.add((GpListView) v);
            }
        }
        GpListView customers = pages.get(pages.size() - 1);
        idleUntil(() -> customers.getAdapter() != null && customers.getAdapter().getCount() == 1);
        com.renrimex.sytplus.module.statistic.model.SingleSalesByCustomerModel buyer =
                (com.renrimex.sytplus.module.statistic.model.SingleSalesByCustomerModel) customers.getAdapter().getItem(0);
        // One buyer, the seeded customer, with 4 pieces for 200.
        assertEquals("张三", buyer.nick_name);
        assertEquals(4, buyer.saleSum);
        assertEquals(200, buyer.moneySum, 0.001);
    }

    /**
     * Rules: a day's list holds all account sets until one is picked ("全部" sends none), then only
     * that set's bills and totals; yesterday's screen shows yesterday's bills alone (end day included).
     */
    @Test
    public void accountSetAndDayFilterTheBills() {
        login();
        GoodsData.Named shop = new GoodsData.Named();
        Store store = AppRunner.server().store();
        synchronized (store) {
            // An account set for the owner, kept in the store's GoodsData area.
            shop.id = store.nextId("accountSet");
            shop.owner = owner.id;
            shop.name = "门店";
            shop.create_time = Store.now();
            store.area(GoodsData.class).accountSets.add(shop);
        }
        String today = LocalDate.now().toString();
        // Today: 100 booked to the set and 150 without one; yesterday: 50.
        sale(today, 0, 2, 100, 30).accountSet_id = String.valueOf(shop.id);
        sale(today, 0, 3, 150, 30);
        sale(LocalDate.now().minusDays(1).toString(), 0, 1, 50, 30);
        Activity home = runner.current();
        // The right block of home opens yesterday's list, which holds only the 50 sale.
        home.findViewById(R.id.view_right_container).performClick();
        Activity yesterday = runner.follow(2000);
        GpListView old = yesterday.findViewById(R.id.lv_statistic);
        idleUntil(() -> old.getAdapter() != null && old.getAdapter().getCount() == 1);
        idleUntil(() -> text(yesterday, R.id.tv_saleroom).equals("￥50.0"));
        assertEquals("￥50.0", text(yesterday, R.id.tv_saleroom));
        yesterday.finish();

        home.findViewById(R.id.view_left_container).performClick();
        Activity screen = runner.follow(2000);
        GpListView list = screen.findViewById(R.id.lv_statistic);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The account-set button fills the shared ItemSelectorView; position 2 is taken as the
        // seeded set, as the accountSet_id check below confirms.
        screen.findViewById(R.id.btn_account_set).performClick();
        AppRunner.idle(500);
        ListView sets = (ListView) ItemSelectorView.getInstance().findViewById(R.id.lv_numbers);
        sets.performItemClick(sets.getAdapter().getView(2, null, sets), 2, 2);
        // Only the set's bill remains, and the sales total becomes 100.
        idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(String.valueOf(shop.id), ((com.renrimex.sytplus.module.statistic.model.HomeStatisticsModel) list.getAdapter().getItem(0)).accountSet_id);
        idleUntil(() -> text(screen, R.id.tv_saleroom).equals("￥100.0"));
        assertEquals("￥100.0", text(screen, R.id.tv_saleroom));
    }
}
