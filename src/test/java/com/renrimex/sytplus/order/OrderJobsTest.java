/*
 * Robolectric tests of the order, bill and pending-order screens, each acting on the data of one
 * shop. shop() logs in under a phone number built from the clock, then writes goods, SKUs, prices,
 * contacts and account sets straight into the in-memory Store while holding its lock. Tests then
 * drive the screens with clicks, the bottom list picker (pick) and the contact picker
 * (pickContact), wait through AppRunner.idle or idleUntil, and assert on the Store's orders,
 * bills, stock and owed amounts. Order flows start at CommodityWarehouseActivity with an orderType
 * code (1001, 1003 or 1004) and continue in OrderActivity, while bills open CreateBillActivity,
 * CreateReturnActivity or CreateSupplierBillActivity with a billType.
 */
package com.renrimex.sytplus.order;

import static com.renrimex.sytplus.Ui.click;
import static com.renrimex.sytplus.Ui.idleUntil;
import static com.renrimex.sytplus.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.Ui;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.control.SytEditText;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.common.App;
import com.renrimex.sytplus.module.bill.activity.CreateBillActivity;
import com.renrimex.sytplus.module.bill.activity.CreateReturnActivity;
import com.renrimex.sytplus.module.bill.activity.CreateSupplierBillActivity;
import com.renrimex.sytplus.module.order.activity.ShowOrderActivity;
import com.renrimex.sytplus.module.order.activity.WaitReceivingActivity;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsModel;
import com.renrimex.sytplus.control.list.grid.GpGridView;
import com.renrimex.sytplus.module.contact.view.ContactItemView;
import com.renrimex.sytplus.module.order.activity.CommodityWarehouseActivity;
import com.renrimex.sytplus.module.order.activity.OrderActivity;
import com.renrimex.sytplus.server.ContactData;
import com.renrimex.sytplus.server.GoodsData;
import com.renrimex.sytplus.server.OrderData;
import com.renrimex.sytplus.server.Store;
import com.renrimex.sytplus.server.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    @Rule
    public final AppRunner runner = new AppRunner();
    /**
     * A counter that shop() adds to the clock, so two calls in the same microsecond still give
     * different phones.
     */
    private static int phones;

    /** A logged-in owner with one goods (red × S/M, 10 each, price 50, VIP type price 40), a VIP customer and an account set. */
    static final class Shop {
        User owner;
        GoodsData.Goods goods;
        ContactData.Contact customer;
        ContactData.Contact supplier;
        GoodsData.Named set;
    }

    private Shop shop() {
        // Keeps seven digits of microseconds plus the counter, zero-padded after "1360". For
        // example, 123456789 + 1 gives 3456790 mod 10000000, so the phone is "13603456790".
        String phone = String.format("1360%07d", (System.nanoTime() / 1000 + ++phones) % 10000000);
        runner.login(phone, "secret1");
        Store store = AppRunner.server().store();
        Shop shop = new Shop();
        // Looks up the owner in the store after logging in, so that its id can tag every row
        // below.
        shop.owner = store.userByPhone(phone);
        long owner = shop.owner.id;
        // Every row below is added while holding the store's monitor, like the other direct writes
        // to the store in this file.
        synchronized (store) {
            GoodsData data = store.area(GoodsData.class);
            GoodsData.Named red = named(store, data.colors, "color", owner, "红色");
            GoodsData.Named vip = named(store, data.priceTypes, "priceType", owner, "VIP");
            shop.set = named(store, data.accountSets, "accountSet", owner, "门店");
            GoodsData.Goods g = new GoodsData.Goods();
            g.id = store.nextId("goods");
            g.owner = owner;
            g.name = "衬衫";
            g.number = "A100";
            g.price = 50;
            g.cost_price = 30;
            g.firstUnit = "件";
            g.create_time = Store.now();
            // Two SKUs share the red colour, and each size gets its own new size row; each SKU
            // starts with 10 in stock.
            for (String size : new String[]{"S", "M"}) {
                GoodsData.Sku sku = new GoodsData.Sku();
                sku.id = store.nextId("sku");
                sku.goodsId = g.id;
                sku.colorId = red.id;
                sku.sizeId = named(store, data.sizes, "size", owner, size).id;
                sku.quantity = 10;
                g.skus.add(sku);
            }
            // The only type price: VIP at 40, below the goods' price of 50.
            GoodsData.Price price = new GoodsData.Price();
            price.id = store.nextId("goodsPrice");
            price.priceTypeId = vip.id;
            price.price = 40;
            g.prices.add(price);
            data.goods.add(g);
            shop.goods = g;
            // The customer's priceTypeId is the VIP row's id as text, which is what makes the
            // order screen offer 40. The supplier gets "0".
            shop.customer = contact(store, owner, 0, "张三", String.valueOf(vip.id));
            shop.supplier = contact(store, owner, 1, "供货商", "0");
        }
        return shop;
    }

    /**
     * Each row's id comes from the store's counter for its table name, and the row is added to the
     * given list.
     */
    private static GoodsData.Named named(Store store, List<GoodsData.Named> list, String table, long owner, String name) {
        GoodsData.Named row = new GoodsData.Named();
        row.id = store.nextId(table);
        row.owner = owner;
        row.name = name;
        row.create_time = Store.now();
        list.add(row);
        return row;
    }

    /**
     * friendUserId is drawn from the "user" counter, so it does not repeat an id from that
     * counter, and the phone is "1399" followed by that id.
     */
    private static ContactData.Contact contact(Store store, long owner, int type, String name, String priceType) {
        ContactData.Contact c = new ContactData.Contact();
        c.id = store.nextId("contact");
        c.ownerId = owner;
        c.friendUserId = store.nextId("user");
        c.type = type;
        c.nickName = name;
        c.phone = "1399" + c.friendUserId;
        c.address = "北京路1号";
        c.priceTypeId = priceType;
        c.createTime = Store.now();
        store.area(ContactData.class).contacts.add(c);
        return c;
    }

    /** The toast the app shows next (then forgotten, so the same text can be awaited again). */
    static void awaitToast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    private static void assertRows(Activity list, int n) {
        // Waits until the list holds n rows; the following assert reports the actual count if the
        // wait ends without reaching it.
        idleUntil(() -> rows(list) == n);
        assertEquals(n, rows(list));
    }

    /** Picks entry `index` of the bottom list picker that is showing. */
    static void pick(int index) {
        // The 500 ms wait lets the picker show. getView builds the row that performItemClick gets,
        // with the index as both position and id, and the 1500 ms wait covers the request that the
        // choice starts.
        AppRunner.idle(500);
        ListView list = (ListView) ItemSelectorView.getInstance().findViewById(R.id.lv_numbers);
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
        AppRunner.idle(1500);
    }

    /** Taps the contact row named `name` in a contact picker list. */
    static void pickContact(ListView list, String name) {
        // Builds each row fresh through getView and taps the first ContactItemView whose nickName
        // matches; if none matches it throws instead of returning.
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (row instanceof ContactItemView && ((ContactItemView) row).getData().nickName.equals(name)) {
                tap(row);
                return;
            }
        }
        throw new AssertionError("no contact " + name);
    }

    /** Warehouse (page code) → pick every goods → 确定: the order screen. */
    private OrderActivity orderScreen(int pageCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityWarehouseActivity.class).putExtra("orderType", pageCode);
        runner.start(intent);
        Activity warehouse = runner.follow(3000);
        GpGridView grid = warehouse.findViewById(R.id.lv_orders);
        // Taps every goods cell. With shop() alone that is just the shirt, while tests that call
        // addGoods also select the second goods.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            tap(grid.getAdapter().getView(i, null, grid.getListView()));
        }
        click(warehouse.findViewById(R.id.btn_submit));
        return (OrderActivity) runner.follow(3000);
    }

    /** Customer picker, account set, +n pieces of the current colour (each size). */
    private static void fill(OrderActivity screen, String customer, String set, int pieces) {
        click(screen.findViewById(R.id.order_header_view));
        AppRunner.idle(1500);
        pickContact((ListView) screen.findViewById(R.id.view_client).findViewById(R.id.lv_contacts), customer);
        for (int i = 0; i < pieces; i++) {
            click(screen.findViewById(R.id.goods_editor_view).findViewById(R.id.iv_tncrease));
        }
        click(screen.findViewById(R.id.ll_classfys));
        AppRunner.idle(300);
        ListView list = (ListView) ItemSelectorView.getInstance().findViewById(R.id.lv_numbers);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().contains(set)) {
                pick(i);
                return;
            }
        }
        throw new AssertionError("no account set " + set);
    }

    private static OrderData orders() {
        return AppRunner.server().store().area(OrderData.class);
    }

    private static OrderData.Order lastOrder(Shop shop) {
        // Walks back from the end, so the newest order of this shop wins; it returns null when the
        // shop has none, which the validation test relies on.
        List<OrderData.Order> all = orders().orders;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).owner == shop.owner.id) {
                return all.get(i);
            }
        }
        return null;
    }

    @Test
    public void customerOrderShippedDirectlyMovesStockAndBooksTheSale() {
        Shop shop = shop();
        OrderActivity screen = orderScreen(1001);
        fill(screen, "张三", "门店", 2);
        EditText unitPrice = screen.findViewById(R.id.goods_editor_view).findViewById(R.id.edt_unit_price);
        assertEquals("40.00", unitPrice.getText().toString()); // the VIP price
        unitPrice.setText("45"); // the last edit
        assertEquals("180.00元", Ui.text(screen, R.id.tv_amount_total));
        click(screen.findViewById(R.id.btn_submit));
        pick(0); // 直接发货
        Activity print = runner.follow(3000);
        awaitToast("提交成功");
        assertEquals("PrintOrderActivity", print.getClass().getSimpleName());

        OrderData.Order o = lastOrder(shop);
        assertNotNull(o);
        assertEquals(2, o.status);
        assertEquals(String.valueOf(shop.set.id), o.accountSet_id);
        assertEquals(4, o.goods_number);
        assertEquals(180.0, o.total_price, 0.001); // the edited price 45 × 4
        for (GoodsData.Sku sku : shop.goods.skus) {
            assertEquals(8, sku.quantity);
            assertEquals(2, sku.salesQuantity);
        }
        // The customer owes the whole 180, since nothing was paid.
        assertEquals(180.0, orders().owed(shop.owner.id, shop.customer.friendUserId, 0, null, null), 0.001);

        // The shipped order's ⋮ 收款单 opens a receipt from this customer.
        runner.start(new Intent(RuntimeEnvironment.getApplication(), ShowOrderActivity.class).putExtra("orderId", (int) o.id));
        Activity show = runner.follow(3000);
        click(show.findViewById(R.id.base_btn_right));
        pick(2); // 收款单
        Activity receipt = runner.follow(3000);
        assertTrue(receipt instanceof CreateBillActivity);
        assertEquals("张三", Ui.text(receipt, R.id.tv_user));
    }

    /** Every view with the id under root. */
    static List<View> all(View root, int id) {
        // Depth-first, with root checked before its children, so index 0 is the first match in
        // layout order.
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** Taps the right (confirm) button of the dialog showing. */
    static void confirm() {
        // Uses the latest dialog Robolectric saw, then idles 1500 ms for the request the button
        // starts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.tv_alert_right));
        AppRunner.idle(1500);
    }

    /** An order of the shop made on the server as the app would have: the goods' S line, 3 pieces, not delivered. */
    private static OrderData.Order pendingOrder(Shop shop, String name, int payStatus, String createTime) {
        Store store = AppRunner.server().store();
        synchronized (store) {
            OrderData.Order o = new OrderData.Order();
            o.id = store.nextId("order");
            o.owner = shop.owner.id;
            o.user_id = shop.owner.id;
            o.to_user_id = shop.customer.friendUserId;
            o.order_number = "T" + o.id;
            o.name = name;
            o.payStatus = payStatus;
            o.goods_count = 1;
            o.goods_number = 3;
            o.total_price = 150;
            o.create_time = createTime;
            OrderData.Line line = new OrderData.Line();
            line.id = store.nextId("orderItem");
            line.goodsId = shop.goods.id;
            line.skuId = shop.goods.skus.get(0).id;
            line.goodsPrice = 50;
            line.needNumber = 3;
            o.lines.add(line);
            orders().orders.add(o);
            return o;
        }
    }

    private static int rows(Activity list) {
        // The row count of the pending list's adapter, read directly without a scroll or layout.
        return ((GpListView) list.findViewById(R.id.lv_wait_receiving)).getAdapter().getCount();
    }

    @Test
    public void pendingListFiltersByPaymentAndNameAndDeletesAnOrder() {
        Shop shop = shop();
        pendingOrder(shop, "张三", 0, Store.now());
        OrderData.Order paid = pendingOrder(shop, "李四", 1, Store.now());
        pendingOrder(shop, "王五", 0, "2018-06-01 10:00:00"); // before the list's range
        runner.start(new Intent(RuntimeEnvironment.getApplication(), WaitReceivingActivity.class).putExtra("showStatus", "0"));
        Activity list = runner.follow(3000);
        assertRows(list, 2);

        click(list.findViewById(R.id.tv_wait_content));
        pick(1); // 已收款待发货
        assertRows(list, 1);
        pick0(list, 0); // back to 全部
        assertRows(list, 2);
        ((EditText) list.findViewById(R.id.search_text_view).findViewById(R.id.edt_search)).setText("李四");
        AppRunner.idle(1500);
        assertRows(list, 1);

        // The row to delete is matched by its model id against the paid order, and its first
        // command button is the delete action.
        GpListView view = list.findViewById(R.id.lv_wait_receiving);
        View row = null;
        for (int i = 0; i < rows(list); i++) {
            View candidate = view.getAdapter().getView(i, null, view.getListView());
            if (((com.renrimex.sytplus.module.order.model.WaitReceivingListModel) view.getAdapter().getItem(i)).id == paid.id) {
                row = candidate;
            }
        }
        click(((ViewGroup) row.findViewById(R.id.cmd_button_container)).getChildAt(0));
        confirm();
        awaitToast("删除成功！");
        // The server marks the order deleted, and with the name search still applied the list is
        // left empty.
        assertTrue(paid.deleted);
        assertRows(list, 0);
    }

    private static void pick0(Activity list, int index) {
        // Opens the payment filter menu again before picking, since pick only acts on a menu that
        // is showing.
        click(list.findViewById(R.id.tv_wait_content));
        pick(index);
    }

    @Test
    public void partialShipmentBooksWhatWasSentAndOffersANewOrderForTheRest() {
        Shop shop = shop();
        OrderActivity screen = orderScreen(1001);
        fill(screen, "张三", "门店", 2);
        Activity show = submitPendingAndShow(screen, shop);
        OrderData.Order o = lastOrder(shop);
        assertEquals(0, o.status);
        assertEquals(10, shop.goods.skus.get(0).quantity);

        o.accountSet_id = "0"; // moved to 其它 meanwhile on another device: the shipment books the set shown here
        // Expands the first line so its shipped-count fields exist in the view tree before they
        // are looked up.
        click(all(show.getWindow().getDecorView(), R.id.view_expand_handle).get(0));
        List<View> reals = all(show.getWindow().getDecorView(), R.id.edt_real_count);
        ((SytEditText) reals.get(0)).setText("1"); // S: 1 of 2
        AppRunner.idle(300);
        click(show.findViewById(R.id.btn_submit)); // 确认发货
        AppRunner.idle(1500);
        awaitToast("发货成功");
        assertEquals(2, o.status);
        assertEquals(9, shop.goods.skus.get(0).quantity);
        assertEquals(8, shop.goods.skus.get(1).quantity);
        assertEquals(120.0, orders().owed(shop.owner.id, shop.customer.friendUserId, 0, null, null), 0.001);
        // After shipping, the order carries the set shown on screen again, and the debt of 120
        // appears when filtered by that set.
        assertEquals(String.valueOf(shop.set.id), o.accountSet_id);
        assertEquals(120.0, orders().owed(shop.owner.id, shop.customer.friendUserId, 0, String.valueOf(shop.set.id), null), 0.001);

        // The dialog after shipping offers a new order for the remainder: one S line needing 2 − 1
        // = 1.
        confirm(); // 创建
        awaitToast("创建成功");
        OrderData.Order rest = lastOrder(shop);
        assertTrue(rest != o);
        assertEquals(0, rest.status);
        assertEquals(1, rest.lines.size());
        assertEquals(shop.goods.skus.get(0).id, rest.lines.get(0).skuId);
        assertEquals(1, rest.lines.get(0).needNumber);
    }

    /** Submits the filled order screen as 待发货 and opens the stored order's page. */
    private Activity submitPendingAndShow(OrderActivity screen, Shop shop) {
        // The second status entry stores the order unshipped. follow waits for the screen that
        // opens next, and the stored order is then opened by id.
        click(screen.findViewById(R.id.btn_submit));
        pick(1); // 待发货
        runner.follow(3000);
        runner.start(new Intent(RuntimeEnvironment.getApplication(), ShowOrderActivity.class).putExtra("orderId", (int) lastOrder(shop).id));
        return runner.follow(3000);
    }

    @Test
    public void overlongShippedCountReadsAsZeroInsteadOfCrashing() {
        Shop shop = shop();
        OrderActivity screen = orderScreen(1001);
        fill(screen, "张三", "门店", 2);
        Activity show = submitPendingAndShow(screen, shop);
        click(all(show.getWindow().getDecorView(), R.id.view_expand_handle).get(0));
        SytEditText real = (SytEditText) all(show.getWindow().getDecorView(), R.id.edt_real_count).get(0);
        real.setText("99999999999"); // beyond int: NumberUtil must give its default, not throw
        assertEquals(0, real.getInt());
    }

    @Test
    public void receiptAndRefundChangeWhatTheCustomerOwesAndASavedReceiptMovesSet() {
        Shop shop = shop();
        runner.start(new Intent(RuntimeEnvironment.getApplication(), CreateBillActivity.class).putExtra("billType", 10002));
        Activity bill = runner.follow(3000);
        click(bill.findViewById(R.id.base_btn_right));
        awaitToast("请选择客户！");
        click(bill.findViewById(R.id.tv_account_set));
        awaitToast("请选择客户");

        click(bill.findViewById(R.id.tv_user));
        AppRunner.idle(1500);
        pickContact((ListView) bill.findViewById(R.id.view_client).findViewById(R.id.lv_contacts), "张三");
        click(bill.findViewById(R.id.base_btn_right));
        awaitToast("请选择账套！");
        click(bill.findViewById(R.id.tv_account_set));
        pick(1); // 门店
        click(bill.findViewById(R.id.base_btn_right));
        awaitToast("请输入实收金额！");
        ((EditText) bill.findViewById(R.id.et_money)).setText("100");
        ((EditText) bill.findViewById(R.id.et_youhuimoney)).setText("5");
        ((EditText) bill.findViewById(R.id.et_remark)).setText("定金");
        click(bill.findViewById(R.id.base_btn_right));
        AppRunner.idle(1500);
        awaitToast("保存成功！");
        assertTrue(bill.isFinishing());
        // A receipt of 100 plus a discount of 5 reduces the debt by 105, so the customer is in
        // credit at −105.
        assertEquals(-105.0, orders().owed(shop.owner.id, shop.customer.friendUserId, 0, null, null), 0.001);

        runner.start(new Intent(RuntimeEnvironment.getApplication(), CreateBillActivity.class).putExtra("billType", 10003));
        Activity refund = runner.follow(3000);
        click(refund.findViewById(R.id.tv_user));
        AppRunner.idle(1500);
        pickContact((ListView) refund.findViewById(R.id.view_client).findViewById(R.id.lv_contacts), "张三");
        click(refund.findViewById(R.id.tv_account_set));
        pick(1);
        android.widget.TextView due = refund.findViewById(R.id.tv_realmoney);
        // The refund screen first loads the balance of −105.0, so the test waits for it before
        // entering 20; afterwards −105 + 20 = −85.
        idleUntil(() -> "-105.0".equals(due.getText().toString()));
        assertEquals("-105.0", due.getText().toString());
        ((EditText) refund.findViewById(R.id.et_money)).setText("20");
        click(refund.findViewById(R.id.base_btn_right));
        AppRunner.idle(1500);
        awaitToast("保存成功！");
        assertEquals(-85.0, orders().owed(shop.owner.id, shop.customer.friendUserId, 0, null, null), 0.001);

        // The receipt is the last bill of this owner with bill_type 2 and df_type 0.
        OrderData.Bill receipt = null;
        for (OrderData.Bill b : orders().bills) {
            if (b.owner == shop.owner.id && b.bill_type == 2 && b.df_type == 0) {
                receipt = b;
            }
        }
        assertEquals(String.valueOf(shop.set.id), receipt.accountSet_id);
        // Rebuilds the saved receipt as the billData extra, as a list of bills would pass it, so
        // the screen opens in view mode showing 100.0.
        HomeStatisticsModel saved = new HomeStatisticsModel();
        saved.id = String.valueOf(receipt.id);
        saved.relate_user_id = String.valueOf(receipt.relate_user_id);
        saved.accountSet_id = receipt.accountSet_id;
        saved.nick_name = "张三";
        saved.real_money = receipt.real_money;
        saved.discount_money = receipt.discount_money;
        saved.bill_type = 2;
        runner.start(new Intent(RuntimeEnvironment.getApplication(), CreateBillActivity.class)
                .putExtra("billType", 10002).putExtra("billData", saved));
        Activity view = runner.follow(3000);
        assertEquals("100.0", ((EditText) view.findViewById(R.id.et_money)).getText().toString());
        click(view.findViewById(R.id.tv_account_set));
        // Changing the set on a saved receipt is sent to the server straight away; the first
        // picker entry stores set "0".
        pick(0); // 其它
        awaitToast("修改成功！");
        assertEquals("0", receipt.accountSet_id);
    }

    /** The system resumes the screen below one that closed. */
    private static void resume(Activity screen) {
        try {
            // Activity.onResume is protected, so it is reached by reflection; any reflection
            // failure is thrown again as an IllegalStateException.
            java.lang.reflect.Method onResume = Activity.class.getDeclaredMethod("onResume");
            onResume.setAccessible(true);
            onResume.invoke(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static double owed(Shop shop, ContactData.Contact c) {
        // Passes the contact's own type, 0 for the customer and 1 for the supplier, as the third
        // argument to owed.
        return orders().owed(shop.owner.id, c.friendUserId, c.type, null, null);
    }

    /** Taps the goods named `name` in the order screen's goods list. */
    private static void pickGoods(ListView list, String name) {
        click(goodsRow(list, name));
    }

    /** The laid-out row of a goods list (order or summary) showing the goods named `name`. */
    private static View goodsRow(ListView list, String name) {
        // Matches on the name of each adapter item's GoodsModel, not on the view, and returns the
        // row laid out by Ui.cell; it throws if no goods has the name.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((com.renrimex.sytplus.module.goods.model.GoodsModel) list.getAdapter().getItem(i)).name.equals(name)) {
                return Ui.cell(list, i);
            }
        }
        throw new AssertionError("no goods " + name);
    }

    @Test
    public void goodsEditorShowsTheCountAndAmountOfTheGoodsTapped() {
        Shop shop = shop();
        addGoods(shop, "裤子");
        OrderActivity screen = orderScreen(1001);
        View editor = screen.findViewById(R.id.goods_editor_view);
        ListView goods = screen.findViewById(R.id.lv_order);
        String unit = ((com.renrimex.sytplus.module.goods.model.GoodsModel) goods.getAdapter().getItem(0)).firstUnit;
        assertEquals("数量:0" + unit, Ui.text(editor, R.id.tv_number_cases)); // the first goods, on opening
        assertEquals("金额:0.00元", Ui.text(editor, R.id.tv_money));
        pickGoods(goods, "衬衫");
        click(editor.findViewById(R.id.iv_tncrease)); // 2 sizes × 2
        click(editor.findViewById(R.id.iv_tncrease));
        assertEquals("数量:4件", Ui.text(editor, R.id.tv_number_cases));
        pickGoods(goods, "裤子");
        assertEquals("数量:0条", Ui.text(editor, R.id.tv_number_cases));
        assertEquals("金额:0.00元", Ui.text(editor, R.id.tv_money));
        pickGoods(goods, "衬衫");
        assertEquals("数量:4件", Ui.text(editor, R.id.tv_number_cases));
        assertEquals("金额:200.00元", Ui.text(editor, R.id.tv_money));
    }

    @Test
    public void summaryPriceOfGoodsNotInTheEditorCountsInTheTotal() {
        Shop shop = shop();
        addGoods(shop, "裤子");
        OrderActivity screen = orderScreen(1001);
        fill(screen, "张三", "门店", 0);
        ListView goods = screen.findViewById(R.id.lv_order);
        View plus = screen.findViewById(R.id.goods_editor_view).findViewById(R.id.iv_tncrease);
        pickGoods(goods, "衬衫");
        click(plus); // 2 × VIP 40
        pickGoods(goods, "裤子");
        click(plus); // 1 × 80, and the editor stays on 裤子
        click(screen.findViewById(R.id.btn_selected));
        ListView summary = screen.findViewById(R.id.lv_summary_items);
        ((SytEditText) goodsRow(summary, "衬衫").findViewById(R.id.edt_money)).setText("45");
        assertEquals("170.00元", Ui.text(screen, R.id.tv_amount_total));
        click(screen.findViewById(R.id.btn_submit));
        pick(1); // 待发货
        runner.follow(3000);
        // The stored total matches the screen, so the summary price is also the one sent.
        assertEquals(170.0, lastOrder(shop).total_price, 0.001);
    }

    @Test
    public void orderScreenOpenedWithoutGoodsCloses() {
        shop();
        Activity screen = runner.start(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("orderType", 1001));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void orderScreenChecksCustomerAddressAccountSetAndCounts() {
        Shop shop = shop();
        shop.customer.address = "";
        OrderActivity screen = orderScreen(1001);
        click(screen.findViewById(R.id.btn_submit));
        pick(1);
        awaitToast("请选择客户");
        click(screen.findViewById(R.id.order_header_view));
        AppRunner.idle(1500);
        pickContact((ListView) screen.findViewById(R.id.view_client).findViewById(R.id.lv_contacts), "张三");
        click(screen.findViewById(R.id.btn_submit));
        pick(1);
        awaitToast("请完善该客户地址信息！");
        shop.customer.address = "北京路1号";
        click(screen.findViewById(R.id.order_header_view));
        AppRunner.idle(1500);
        pickContact((ListView) screen.findViewById(R.id.view_client).findViewById(R.id.lv_contacts), "张三");
        click(screen.findViewById(R.id.btn_submit));
        pick(1);
        awaitToast("请选择账套");
        click(screen.findViewById(R.id.ll_classfys));
        pick(1);
        click(screen.findViewById(R.id.btn_submit));
        pick(1);
        awaitToast("请输入商品衬衫的件数!");
        // No order was stored for the shop by any of the refused submits.
        assertEquals(null, lastOrder(shop));
    }

    @Test
    public void customerReturnSendsNegatedAmountsAndTakesStockBack() {
        Shop shop = shop();
        OrderActivity screen = orderScreen(1003);
        fill(screen, "张三", "门店", 1);
        click(screen.findViewById(R.id.btn_submit)); // no status menu for returns
        AppRunner.idle(1500);
        awaitToast("退货成功");
        OrderData.Order o = lastOrder(shop);
        assertEquals(1, o.df_type);
        assertEquals(2, o.status);
        assertEquals(-2, o.goods_number);
        assertEquals(-80.0, o.total_price, 0.001);
        for (OrderData.Line line : o.lines) {
            assertEquals(-1, line.needNumber);
            assertEquals(-1, line.realNumber);
            assertEquals(-40.0, line.realPrice, 0.001);
        }
        assertEquals(11, shop.goods.skus.get(0).quantity);
        assertEquals(-1, shop.goods.skus.get(0).salesQuantity);
        assertEquals(-80.0, owed(shop, shop.customer), 0.001);
    }

    @Test
    public void purchaseFromASupplierAddsStockAndWhatIsOwedToIt() {
        Shop shop = shop();
        OrderActivity screen = orderScreen(1004);
        fill(screen, "供货商", "门店", 3);
        click(screen.findViewById(R.id.btn_submit));
        pick(0); // 直接发货
        awaitToast("进货成功");
        assertTrue(screen.isFinishing());
        OrderData.Order o = lastOrder(shop);
        assertEquals(1, o.order_type);
        assertEquals(shop.supplier.friendUserId, o.user_id);
        assertEquals(shop.owner.id, o.to_user_id);
        assertEquals(13, shop.goods.skus.get(0).quantity);
        assertEquals(0, shop.goods.skus.get(0).salesQuantity);
        assertEquals(300.0, owed(shop, shop.supplier), 0.001); // 6 pieces at the base price 50

        // The purchase shown, printed, and 再开一单 from there: a new purchase in the warehouse.
        runner.start(new Intent(RuntimeEnvironment.getApplication(), ShowOrderActivity.class).putExtra("orderId", (int) o.id));
        Activity show = runner.follow(3000);
        assertEquals("进货单", show.getTitle().toString());
        click(show.findViewById(R.id.base_btn_right));
        pick(0); // 打印
        Activity print = runner.follow(3000);
        click(print.findViewById(R.id.btn_open_single));
        resume(show);
        Activity next = runner.follow(3000);
        assertTrue(next instanceof CommodityWarehouseActivity);
        assertEquals(1004, next.getIntent().getIntExtra("orderType", 0));
    }

    @Test
    public void afterSubmitCopyOrderSubmitsAgainAndCreateAgainOpensTheWarehouse() {
        Shop shop = shop();
        OrderActivity screen = orderScreen(1001);
        fill(screen, "张三", "门店", 1);
        click(screen.findViewById(R.id.btn_submit));
        pick(1);
        Activity print = runner.follow(3000);
        click(print.findViewById(R.id.base_btn_right)); // 复制订单
        assertTrue(print.isFinishing());
        resume(screen);
        assertTrue(!screen.isFinishing());
        OrderData.Order first = lastOrder(shop);
        click(screen.findViewById(R.id.btn_submit));
        pick(1);
        print = runner.follow(3000);
        assertTrue(lastOrder(shop) != first);
        assertEquals(first.goods_number, lastOrder(shop).goods_number);

        // "再开一单" finishes the order screen on resume and opens the warehouse for 1001, and
        // App.createAgain is false again after that.
        click(print.findViewById(R.id.btn_open_single)); // 再开一单
        assertTrue(print.isFinishing());
        resume(screen);
        assertTrue(screen.isFinishing());
        Activity next = runner.follow(3000);
        assertTrue(next instanceof CommodityWarehouseActivity);
        assertEquals(1001, next.getIntent().getIntExtra("orderType", 0));
        assertTrue(!App.createAgain);
    }

    /** Supplier picker, account set and amount on a bill screen, then 保存. */
    private Activity billScreen(Class<?> screenClass, int billType, String contact, String amount) {
        // The picker's second entry is the shop's set. The bill activity is returned so callers
        // can check that it finished after saving.
        runner.start(new Intent(RuntimeEnvironment.getApplication(), screenClass).putExtra("billType", billType));
        Activity bill = runner.follow(3000);
        click(bill.findViewById(R.id.tv_user));
        AppRunner.idle(1500);
        pickContact((ListView) bill.findViewById(R.id.view_client).findViewById(R.id.lv_contacts), contact);
        click(bill.findViewById(R.id.tv_account_set));
        pick(1);
        ((EditText) bill.findViewById(R.id.et_money)).setText(amount);
        click(bill.findViewById(R.id.base_btn_right));
        awaitToast("保存成功！");
        return bill;
    }

    @Test
    public void supplierPaymentAndRefundChangeWhatIsOwedToTheSupplier() {
        Shop shop = shop();
        runner.start(new Intent(RuntimeEnvironment.getApplication(), CreateReturnActivity.class).putExtra("billType", 10002));
        Activity empty = runner.follow(3000);
        click(empty.findViewById(R.id.base_btn_right));
        awaitToast("请选择客户！");

        assertTrue(billScreen(CreateReturnActivity.class, 10002, "供货商", "200").isFinishing());
        assertEquals(-200.0, owed(shop, shop.supplier), 0.001);
        billScreen(CreateReturnActivity.class, 10003, "供货商", "50");
        assertEquals(-150.0, owed(shop, shop.supplier), 0.001);
        // The refund is the newest bill: type 3, df_type 1, money stored as −50, with the supplier
        // as user_id and the owner as relate_user_id.
        OrderData.Bill refund = orders().bills.get(orders().bills.size() - 1);
        assertEquals(3, refund.bill_type);
        assertEquals(1, refund.df_type);
        assertEquals(-50.0, refund.real_money, 0.001);
        assertEquals(shop.supplier.friendUserId, refund.user_id);
        assertEquals(shop.owner.id, refund.relate_user_id);
    }

    @Test
    public void purchaseAndSupplierReturnByAmount() {
        Shop shop = shop();
        billScreen(CreateSupplierBillActivity.class, 10002, "供货商", "300");
        billScreen(CreateSupplierBillActivity.class, 10003, "供货商", "50");
        OrderData.Bill back = orders().bills.get(orders().bills.size() - 1);
        assertEquals(1, back.bill_type);
        assertEquals(1, back.df_type);
        assertEquals(-50.0, back.need_money, 0.001);
        assertEquals(String.valueOf(shop.set.id), back.accountSet_id);
        assertEquals(250.0, owed(shop, shop.supplier), 0.001);
    }

    /** A second goods of the shop with one line (red, S), 5 in stock, price 80. */
    private static GoodsData.Goods addGoods(Shop shop, String name) {
        Store store = AppRunner.server().store();
        synchronized (store) {
            GoodsData.Goods g = new GoodsData.Goods();
            g.id = store.nextId("goods");
            g.owner = shop.owner.id;
            g.name = name;
            g.number = "B200";
            g.price = 80;
            g.firstUnit = "条";
            g.create_time = Store.now();
            GoodsData.Sku sku = new GoodsData.Sku();
            sku.id = store.nextId("sku");
            sku.goodsId = g.id;
            sku.colorId = shop.goods.skus.get(0).colorId;
            sku.sizeId = shop.goods.skus.get(0).sizeId;
            sku.quantity = 5;
            g.skus.add(sku);
            store.area(GoodsData.class).goods.add(g);
            return g;
        }
    }

    @Test
    public void pendingOrderEditedThroughItsScreen() {
        Shop shop = shop();
        GoodsData.Goods pants = addGoods(shop, "裤子");
        OrderData.Order o = pendingOrder(shop, "张三", 0, Store.now());
        runner.start(new Intent(RuntimeEnvironment.getApplication(), ShowOrderActivity.class).putExtra("orderId", (int) o.id));
        Activity show = runner.follow(3000);

        click(show.findViewById(R.id.tv_account_set));
        pick(1); // 门店
        awaitToast("修改成功");
        assertEquals(String.valueOf(shop.set.id), o.accountSet_id);

        click(all(show.getWindow().getDecorView(), R.id.view_expand_handle).get(0));
        ((SytEditText) all(show.getWindow().getDecorView(), R.id.edt_order_price).get(0)).setText("45");
        ((SytEditText) all(show.getWindow().getDecorView(), R.id.edt_real_count).get(0)).setText("2");
        AppRunner.idle(300);
        click(show.findViewById(R.id.btn_again_submit)); // 再次提交
        AppRunner.idle(1500);
        awaitToast("保存成功");
        assertEquals(2, o.lines.get(0).needNumber);
        assertEquals(45.0, o.lines.get(0).goodsPrice, 0.001);
        assertEquals(90.0, o.total_price, 0.001);
        assertEquals(0, o.status);
        assertEquals(10, shop.goods.skus.get(0).quantity);

        // The add-goods chooser selects only the pants, and submitting it adds them on the server
        // and closes the chooser.
        click(show.findViewById(R.id.tv_add_goods));
        Activity chose = runner.follow(3000);
        GpGridView grid = chose.findViewById(R.id.lv_orders);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((com.renrimex.sytplus.module.goods.model.GoodsModel) grid.getAdapter().getItem(i)).name.equals("裤子")) {
                tap(grid.getAdapter().getView(i, null, grid.getListView()));
            }
        }
        click(chose.findViewById(R.id.btn_submit));
        AppRunner.idle(1500);
        awaitToast("添加商品成功");
        assertTrue(chose.isFinishing());
        // Hands the show screen the result of the activity it started for a result, with RESULT_OK
        // and no data, as the chooser's closing would.
        Shadows.shadowOf(show).receiveResult(Shadows.shadowOf(show).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        awaitToast("保存成功"); // reloaded and saved again
        View shown = all(show.getWindow().getDecorView(), R.id.rl_sel).get(0);
        // The first selector view is replaced when the lines are drawn again, which shows the
        // reload has finished before the line count is read.
        idleUntil(() -> all(show.getWindow().getDecorView(), R.id.rl_sel).get(0) != shown); // and shown once more
        assertEquals(2, o.lines.size());
        assertEquals(pants.skus.get(0).id, o.lines.get(1).skuId);

        // The first tap on the delete button enters select mode, and every line's selector is then
        // ticked.
        click(show.findViewById(R.id.tv_delete_goods)); // 编辑删除
        for (View sel : all(show.getWindow().getDecorView(), R.id.rl_sel)) {
            click(sel);
        }
        click(show.findViewById(R.id.tv_delete_goods));
        awaitToast("不能删除全部商品");
        // Tapping the first selector again unticks the shirt, so only the pants are deleted.
        click(all(show.getWindow().getDecorView(), R.id.rl_sel).get(0)); // keep the shirt
        click(show.findViewById(R.id.tv_delete_goods)); // 确定删除(1)
        awaitToast("保存成功");
        assertEquals(1, o.lines.size());
        assertEquals(shop.goods.id, o.lines.get(0).goodsId);
    }

    @Test
    public void buyerConfirmsReceiptOfADeliveredOrderAndItIsBookedAsAPurchase() {
        Shop shop = shop();
        Store store = AppRunner.server().store();
        OrderData.Order o = new OrderData.Order();
        synchronized (store) {
            User seller = new User();
            seller.phone = "13609999999";
            store.addUser(seller);
            GoodsData.Goods g = new GoodsData.Goods();
            g.id = store.nextId("goods");
            g.owner = seller.id;
            g.name = "外套";
            g.number = "C300";
            g.create_time = Store.now();
            GoodsData.Sku sku = new GoodsData.Sku();
            sku.id = store.nextId("sku");
            sku.goodsId = g.id;
            g.skus.add(sku);
            store.area(GoodsData.class).goods.add(g);
            o.id = store.nextId("order");
            o.owner = seller.id;
            o.user_id = seller.id;
            o.to_user_id = shop.owner.id;
            o.type = 1; // a showroom order the seller has delivered
            o.status = 1;
            o.order_number = "T" + o.id;
            o.goods_number = 2;
            o.total_price = 120;
            o.create_time = Store.now();
            OrderData.Line line = new OrderData.Line();
            line.id = store.nextId("orderItem");
            line.goodsId = g.id;
            line.skuId = sku.id;
            line.goodsPrice = 60;
            line.needNumber = 2;
            line.realNumber = 2;
            o.lines.add(line);
            orders().orders.add(o);
        }
        runner.start(new Intent(RuntimeEnvironment.getApplication(), WaitReceivingActivity.class).putExtra("showStatus", "1"));
        Activity list = runner.follow(3000);
        assertRows(list, 1);
        runner.start(new Intent(RuntimeEnvironment.getApplication(), ShowOrderActivity.class).putExtra("orderId", (int) o.id));
        Activity show = runner.follow(3000);
        assertEquals("确认收货", ((android.widget.TextView) show.findViewById(R.id.btn_submit)).getText().toString());
        click(show.findViewById(R.id.tv_account_set));
        pick(1); // the buyer's own 门店
        awaitToast("修改成功");
        // The buyer's choice of set does not change the order record, which keeps the seller's
        // "0".
        assertEquals("0", o.accountSet_id); // the seller's side stays
        click(show.findViewById(R.id.btn_submit));
        awaitToast("收货成功");
        assertTrue(show.isFinishing());
        // Confirming receipt sets status 2 and stores a purchase bill for the buyer: need_money
        // 120, the seller as friendUserId, and the buyer's chosen set.
        assertEquals(2, o.status);
        OrderData.Bill purchase = orders().bills.get(orders().bills.size() - 1);
        assertEquals(shop.owner.id, purchase.owner);
        assertEquals(1, purchase.bill_type);
        assertEquals(o.user_id, purchase.friendUserId);
        assertEquals(120.0, purchase.need_money, 0.001);
        assertEquals(String.valueOf(shop.set.id), purchase.accountSet_id);
    }
}
