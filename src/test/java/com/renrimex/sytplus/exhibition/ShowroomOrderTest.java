/*
 * Tests a user taking goods from a supplier's showroom, either by cloning an item into their own
 * goods or by ordering it from the supplier. Each test builds a supplier's goods with a 2 × 2 grid
 * of colour and size SKUs through sized, shows it with ShowroomTest helpers, and logs in as a paid
 * user. It then opens CommodityDetailsActivity directly with the extras open sets, drives the
 * clone button or the order panel, and checks GoodsData and OrderData in the server's store. named
 * adds the colour and size rows, data reaches the goods area, and mine filters it by owner.
 */
package com.renrimex.sytplus.exhibition;

import static com.renrimex.sytplus.Ui.addUser;
import static com.renrimex.sytplus.Ui.cell;
import static com.renrimex.sytplus.Ui.click;
import static com.renrimex.sytplus.Ui.tap;
import static com.renrimex.sytplus.Ui.waitFor;
import static com.renrimex.sytplus.exhibition.ShowroomTest.goods;
import static com.renrimex.sytplus.exhibition.ShowroomTest.paid;
import static com.renrimex.sytplus.exhibition.ShowroomTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.exhibition.activity.CommodityDetailsActivity;
import com.renrimex.sytplus.module.exhibition.activity.ConfirmOrderActivity;
import com.renrimex.sytplus.server.ExhibitionData;
import com.renrimex.sytplus.server.GoodsData;
import com.renrimex.sytplus.server.OrderData;
import com.renrimex.sytplus.server.Store;
import com.renrimex.sytplus.server.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.stream.Collectors;

/** Clone a supplier's showroom item into my warehouse; order it from the supplier. */
@RunWith(RobolectricTestRunner.class)
public class ShowroomOrderTest {
    /**
     * JUnit builds a new AppRunner for each test, which serves both the app and the store the
     * tests write into.
     */
    @Rule
    public final AppRunner runner = new AppRunner();

    @Test
    public void clonesASuppliersItemIntoMyGoods() {
        User supplier = addUser("15100000002", "布行");
        // sized gives the coat four SKUs of 5 each, 20 pieces in all; the supplier's count is
        // checked again after the clone.
        GoodsData.Goods coat = sized(supplier, "新款衣", "Y01", 120);
        ExhibitionData.Show s = show(supplier, coat, 0);
        // The show has two pictures; the clone keeps the first one as its pic_url.
        s.pic_urls = "files/a.jpg,files/b.jpg";
        runner.login("15100000001", "abc123");
        User me = paid("15100000001");
        // Before cloning, the buyer already owns a colour named 红 but none named 蓝, so the clone
        // must reuse one and create the other.
        long myRed = named(data().colors, me, "color", "红");
        Activity details = open(supplier, s, 120f);

        click(details, R.id.btn_selected);
        waitFor(() -> "克隆成功!!!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(details.isFinishing());
        List<GoodsData.Goods> mine = mine(me);
        assertEquals(1, mine.size());
        GoodsData.Goods copy = mine.get(0);
        assertEquals("新款衣", copy.name);
        assertEquals("Y01", copy.number);
        assertEquals(120, copy.price, 0.001);
        assertEquals("files/a.jpg", copy.pic_url);
        assertEquals("件", copy.firstUnit);
        // All four SKUs are copied, but with no stock, since the total quantity is 0.
        assertEquals(4, copy.liveSkus().size());
        assertEquals(0, copy.quantity());
        // SKUs keep sized's order (红 S, 红 M, 蓝 S, 蓝 M). Index 0 points at the buyer's existing 红,
        // and index 2 at a 蓝 now owned by the buyer.
        assertEquals(myRed, copy.skus.get(0).colorId); // my own 红, not the supplier's
        assertEquals("蓝", GoodsData.find(data().colors, me.id, copy.skus.get(2).colorId).name);
        assertEquals(20, coat.quantity()); // the supplier's stock stays
    }

    @Test
    public void cloneIsRefusedOnceTheSupplierHidesTheItem() {
        User supplier = addUser("15100000006", "布行");
        ExhibitionData.Show s = show(supplier, sized(supplier, "热卖裙", "Q01", 80), 1);
        runner.login("15100000005", "abc123");
        User me = paid("15100000005");
        // The buyer is on the supplier's onSale list only while the details load. Clearing it
        // afterwards makes the clone request itself the one refused.
        supplier.show_config = "{\"onSale\":[" + me.id + "],\"news\":[],\"tailCargo\":0}";
        Activity details = open(supplier, s, 80f);
        supplier.show_config = "{\"onSale\":[],\"news\":[],\"tailCargo\":0}";

        click(details, R.id.btn_selected);
        waitFor(() -> "无权查看该商品".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open and nothing is cloned.
        assertFalse(details.isFinishing());
        assertTrue(mine(me).isEmpty());
    }

    @Test
    public void ordersFromASuppliersShowroom() throws Exception {
        User supplier = addUser("15100000004", "布行");
        GoodsData.Goods coat = sized(supplier, "新款衣", "Y01", 120);
        ExhibitionData.Show s = show(supplier, coat, 0);
        runner.login("15100000003", "abc123");
        User me = paid("15100000003");
        // The passed price is 100 while the goods cost 120. The expected totals of 700 are 7
        // pieces × 100, so the order uses the passed price.
        Activity details = open(supplier, s, 100f);

        click(details, R.id.btn_submit);
        View panel = details.findViewById(R.id.view_exhibition_place);
        assertEquals(View.VISIBLE, panel.getVisibility());
        View colourStepper = panel.findViewById(R.id.view_place_num);
        // The colour stepper is pressed twice, giving 2 of each size for 红: 4 pieces.
        click(colourStepper.findViewById(R.id.iv_tncrease));
        click(colourStepper.findViewById(R.id.iv_tncrease)); // 红: 2 of every size
        AdapterView<?> colours = panel.findViewById(R.id.lv_place_color);
        View blue = colours.getChildAt(1);
        // The 蓝 chip must lie fully inside the list's padded width, on the same row as 红.
        assertTrue(blue.getRight() <= colours.getWidth() - colours.getPaddingRight()); // both chips in the row
        // Taps the centre of the 蓝 chip to make it the colour being edited.
        tap(colours, blue.getLeft() + blue.getWidth() / 2, blue.getTop() + blue.getHeight() / 2); // 蓝
        // Cell 1 is size M. Entering 3 gives 4 + 3 = 7 pieces × 100 = 700.
        View sizeM = cell(panel.findViewById(R.id.lv_size), 1);
        ((EditText) sizeM.findViewById(R.id.etd_number)).setText("3");
        AppRunner.idle(200);
        assertEquals("合计金额:700.00元", ((TextView) panel.findViewById(R.id.tv_amount_total)).getText().toString());

        clickIn(panel, R.id.btn_submit);
        Activity confirm = runner.follow(5000);
        assertTrue(confirm instanceof ConfirmOrderActivity);
        // Three lines reach confirmation: 红 S, 红 M and 蓝 M.
        assertEquals(3, ((AdapterView<?>) confirm.findViewById(R.id.lv_size_color)).getCount());
        assertTrue(((TextView) confirm.findViewById(R.id.tv_total_money)).getText().toString().startsWith("合计金额:700.00元"));
        ((EditText) confirm.findViewById(R.id.edt_remark)).setText("尽快发货");
        click(confirm, R.id.btn_submit);
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(confirm.isFinishing());
        assertTrue(details.isFinishing());

        OrderData.Order o = AppRunner.server().store().area(OrderData.class).orders.stream()
                .filter(x -> x.to_user_id == me.id).findFirst().get();
        assertEquals(supplier.id, o.owner);
        assertEquals(1, o.type);
        assertEquals(700, o.total_price, 0.001);
        assertEquals(7, o.goods_number);
        assertEquals("尽快发货", o.printer_remark);
        // Lines follow the SKU order. The third line (3 pieces) maps to coat.skus[3], which is 蓝 M
        // in sized's grid.
        assertEquals("2,2,3", o.lines.stream().map(l -> "" + l.needNumber).collect(Collectors.joining(",")));
        assertEquals(coat.skus.get(3).id, o.lines.get(2).skuId); // 蓝 M

        // A token for the supplier lets the test call the API as the seller. The order list
        // fetched with showStatus=0 must include the new order number.
        String token = AppRunner.server().store().issueToken(supplier);
        String pending = get("sytApi/show/getOrderList?showStatus=0&page=1&token=" + token);
        assertTrue(pending, pending.contains("\"order_number\":\"" + o.order_number + "\""));
    }

    @Test
    public void orderSendsTheExactTotal() {
        User supplier = addUser("15100000010", "布行");
        ExhibitionData.Show s = show(supplier, sized(supplier, "新款衫", "C01", 9.9), 0);
        runner.login("15100000009", "abc123");
        paid("15100000009");
        Activity details = open(supplier, s, 9.9f);
        click(details, R.id.btn_submit);
        View panel = details.findViewById(R.id.view_exhibition_place);
        ((EditText) cell(panel.findViewById(R.id.lv_size), 0).findViewById(R.id.etd_number)).setText("3");
        AppRunner.idle(200);
        clickIn(panel, R.id.btn_submit);
        Activity confirm = runner.follow(5000);
        click(confirm, R.id.btn_submit);
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        OrderData.Order o = AppRunner.server().store().area(OrderData.class).orders.stream()
                .filter(x -> x.owner == supplier.id).findFirst().get();
        // 9.9 × 3 must come out exactly as 29.7 in the stored total.
        assertEquals(29.7, o.total_price, 1e-9); // 9.9 × 3, not float's 29.699999
    }

    @Test
    public void confirmOrderRefusesZeroCount() {
        User supplier = addUser("15100000008", "布行");
        ExhibitionData.Show s = show(supplier, sized(supplier, "旧款裤", "K01", 50), 0);
        runner.login("15100000007", "abc123");
        paid("15100000007");
        Activity details = open(supplier, s, 50f);
        click(details, R.id.btn_submit);
        // The panel is submitted with no counts, so confirmation opens with empty lines.
        clickIn(details.findViewById(R.id.view_exhibition_place), R.id.btn_submit);
        Activity confirm = runner.follow(5000);
        assertTrue(confirm instanceof ConfirmOrderActivity);

        click(confirm, R.id.btn_submit);
        // Confirmation refuses the order with a toast naming the goods, stays open, and sends
        // nothing.
        assertEquals("请输入商品旧款裤的件数!", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());
        assertTrue(AppRunner.server().store().area(OrderData.class).orders.stream()
                .noneMatch(o -> o.owner == supplier.id));
    }

    /** The supplier's item as MyExhibitionActivity opens it from the supplier's showroom, loaded. */
    private Activity open(User supplier, ExhibitionData.Show s, float nowPrice) {
        // The supplier is passed as a contact, together with the show id as text and the price to
        // use.
        ContactModel contact = new ContactModel();
        contact.friendUserId = supplier.id;
        contact.nickName = supplier.user_name;
        Activity details = runner.start(new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class)
                .putExtra("isSearch", false).putExtra("contactModel", contact)
                .putExtra("inventoryShowId", String.valueOf(s.id)).putExtra("nowPrice", nowPrice));
        // The item's name appears only after its details load, so waiting for it marks the screen
        // as ready.
        String name = data().goods(s.owner, s.goodsId).name;
        waitFor(() -> name.equals(((TextView) details.findViewById(R.id.tv_details_name)).getText().toString()));
        return details;
    }

    private static void clickIn(View parent, int id) {
        click(parent.findViewById(id));
    }

    /** Goods with colours 红, 蓝 × sizes S, M, 5 in stock each. */
    private static GoodsData.Goods sized(User owner, String name, String number, double price) {
        GoodsData.Goods g = goods(owner, name, number, price);
        Store store = AppRunner.server().store();
        // The new colour, size and SKU rows are added while the test holds the store's lock, as
        // the shared user helper does.
        synchronized (store) {
            // Each call adds new 红 and 蓝 colour rows and new S and M size rows for the owner.
            long[] colours = {named(data().colors, owner, "color", "红"), named(data().colors, owner, "color", "蓝")};
            long[] sizes = {named(data().sizes, owner, "size", "S"), named(data().sizes, owner, "size", "M")};
            for (long colour : colours) {
                for (long size : sizes) {
                    GoodsData.Sku sku = new GoodsData.Sku();
                    // SKU ids come from the store's "sku" counter, so they are not reused across
                    // goods.
                    sku.id = store.nextId("sku");
                    sku.goodsId = g.id;
                    sku.colorId = colour;
                    sku.sizeId = size;
                    sku.quantity = 5;
                    g.skus.add(sku);
                }
            }
        }
        return g;
    }

    /**
     * Appends a row owned by owner, with an id taken from the counter of the named table, and
     * returns that id.
     */
    private static long named(List<GoodsData.Named> list, User owner, String table, String name) {
        GoodsData.Named row = new GoodsData.Named();
        row.id = AppRunner.server().store().nextId(table);
        row.owner = owner.id;
        row.name = name;
        list.add(row);
        return row.id;
    }

    private static GoodsData data() {
        return AppRunner.server().store().area(GoodsData.class);
    }

    private static List<GoodsData.Goods> mine(User me) {
        return data().goods.stream().filter(g -> g.owner == me.id).collect(Collectors.toList());
    }

    private static String get(String path) throws Exception {
        // The \A delimiter makes next() return the whole response body as one token.
        try (InputStream in = new URL(AppRunner.server().getBaseUrl() + path).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
