/*
 * Drives the goods detail and stock-adjust screens end to end under Robolectric, against the
 * server store the tests share. Each test logs in with a phone number of its own, seeds one 衬衫
 * with four SKUs through seed, and reaches its detail with openDetail, which needs home set by
 * that login first. The tests check the figures and QR code the detail shows, that a sub-account
 * sees masked prices, that per-size, shared and multi-colour adjustments reach the server's SKUs
 * and flow back to the detail and stock list, and that a refused save leaves the stock unchanged.
 */
package com.renrimex.sytplus.goods;

import static com.renrimex.sytplus.Ui.click;
import static com.renrimex.sytplus.Ui.logIn;
import static com.renrimex.sytplus.Ui.text;
import static com.renrimex.sytplus.Ui.user;
import static com.renrimex.sytplus.goods.GoodsFlow.data;
import static com.renrimex.sytplus.goods.GoodsFlow.row;
import static com.renrimex.sytplus.goods.GoodsFlow.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.ui.control.AutoSizeGridView;
import com.renrimex.sytplus.control.list.grid.GpGridView;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.server.GoodsData;
import com.renrimex.sytplus.server.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Goods details, with prices masked for a sub-account, and adjusting stock. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    /**
     * Drives the app for each test; login, follow and close go through this runner.
     */
    @Rule
    public final AppRunner runner = new AppRunner();
    /**
     * Home screen of the latest login; openDetail reads the stock tab from it, so each test sets
     * it before calling openDetail.
     */
    private Activity home;

    /** 衬衫: 红 and 蓝 × S and M with stock 1, 2, 3, 4; 120 a 件, 12 件 a 箱, in 上衣. */
    private GoodsData.Goods seed(User owner) {
        GoodsData.Named unit = row(data().units, "unit", owner, "件");
        GoodsData.Named box = row(data().units, "unit", owner, "箱");
        GoodsData.Named red = row(data().colors, "color", owner, "红");
        GoodsData.Named blue = row(data().colors, "color", owner, "蓝");
        GoodsData.Named s = row(data().sizes, "size", owner, "S");
        GoodsData.Named m = row(data().sizes, "size", owner, "M");
        // GoodsFlow.goods walks colours on the outside and sizes on the inside, so the SKUs are
        // 红S=1, 红M=2, 蓝S=3, 蓝M=4: 10 in all and 7 for 蓝. The tests index goods.skus in this order.
        GoodsData.Goods g = GoodsFlow.goods(owner, "衬衫", "C01", 120, unit, Arrays.asList(red, blue), Arrays.asList(s, m), 1, 2, 3, 4);
        g.cost_price = 70.5;
        g.vip_price = 99;
        // Second unit 箱 holding 12 of the first unit; the detail shows this pair as 12件/箱.
        g.secondUnitId = box.id;
        g.secondUnit = box.name;
        g.unitNum = 12;
        g.classifyId = row(data().classifies, "classify", owner, "上衣").id;
        return g;
    }

    private Activity openDetail() {
        // Tab 1 of home holds the stock list, whose rows arrive from the server, so the tap waits
        // until at least one is there.
        GpGridView grid = GoodsFlow.tab(home, 1).getView().findViewById(R.id.lv_orders);
        until(() -> grid.getAdapter().getCount() > 0);
        GoodsFlow.tapItem(grid.getListView(), 0);
        Activity detail = runner.follow(3000);
        // The detail fills in after its own request; waiting for a non-empty name keeps the
        // asserts below from reading blank fields.
        until(() -> ((TextView) detail.findViewById(R.id.tv_goods_name)).getText().length() > 0);
        return detail;
    }

    @Test
    public void detailsShowPricesStockPerColourUnitCategoryAndQrCode() throws Exception {
        home = runner.login("13400000301", "pass1234");
        GoodsData.Goods goods = seed(user("13400000301"));
        Activity detail = openDetail();
        assertEquals("C01", text(detail, R.id.tv_goods_article));
        assertEquals("70.50", text(detail, R.id.tv_cost_price));
        assertEquals("120.00", text(detail, R.id.tv_trade_price));
        assertEquals("99.00", text(detail, R.id.tv_member_price));
        // 10 is the sum 1+2+3+4 over all four SKUs.
        assertEquals("10", text(detail, R.id.tv_inventory));
        assertEquals("12件/箱", text(detail, R.id.tv_measurement_show));
        assertEquals("上衣", text(detail, R.id.tv_classify));
        AutoSizeGridView colours = detail.findViewById(R.id.grid_add_color);
        // Position 1 of the colour grid is 蓝, the second colour seeded; its quantity 7 is 3+4.
        View blue = colours.getAdapter().getView(1, null, colours);
        assertEquals("蓝", ((TextView) blue.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("7", ((TextView) blue.findViewById(R.id.tv_quantity)).getText().toString());

        // The detail keeps the loaded goods in its private goodsModel field, read here by
        // reflection for the QR URL.
        GoodsModel shown = ReflectionHelpers.getField(detail, "goodsModel");
        // The URL ends in files/ and a file name; adding 6, the length of "files/", leaves the
        // name the store keeps the image under.
        String file = shown.qrcode_url.substring(shown.qrcode_url.indexOf("files/") + 6);
        BufferedImage qr = ImageIO.read(new ByteArrayInputStream(GoodsFlow.store().files.get(file).bytes));
        int[] pixels = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
        // ZXing reads the stored image back from its pixels; the QR text must be the goods id and
        // nothing else.
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(String.valueOf(goods.id), decoded);
    }

    @Test
    public void subAccountWithoutPriceRightsSeesMaskedPrices() {
        home = runner.login("13400000302", "pass1234");
        User owner = user("13400000302");
        seed(owner);
        // Closes the owner's screens so the sub-account starts from a new login; the seeded goods
        // stay in the store.
        runner.close();
        User sub = new User();
        // Type 1 with pid set to the owner makes this user a sub-account of the owner, given the
        // privilege list [5,6,7,8].
        sub.type = 1;
        sub.pid = owner.id;
        sub.phone = "13400000303";
        sub.passwd = "pass1234";
        sub.privileges_json = "[5,6,7,8]";
        GoodsFlow.store().addUser(sub);
        home = logIn(runner, "13400000303", "pass1234");
        Activity detail = openDetail();
        assertEquals("*****", text(detail, R.id.tv_cost_price));
        assertEquals("*****", text(detail, R.id.tv_retail_price));
        assertEquals("*****", text(detail, R.id.tv_trade_price));
        assertEquals("*****", text(detail, R.id.tv_member_price));
        // Stock is not masked: the sub-account still reads the full 10.
        assertEquals("10", text(detail, R.id.tv_inventory));
    }

    @Test
    public void adjustStockPerSizePerColourAndSeveralColours() {
        home = runner.login("13400000304", "pass1234");
        GoodsData.Goods goods = seed(user("13400000304"));
        Activity detail = openDetail();
        click(detail.findViewById(R.id.btn_adjust_inventory));
        Activity adjust = runner.follow(3000);
        // The adjust screen starts from the detail's total, 1+2+3+4.
        assertEquals("共:10", text(adjust, R.id.tv_common_num));
        ListView colours = adjust.findViewById(R.id.lv_goods);
        ListView sizes = adjust.findViewById(R.id.lv_size);
        View shared = adjust.findViewById(R.id.view_compose);

        // Cell 0 of the size list is 红 S, 红 being the colour selected when the screen opens.
        View redS = GoodsFlow.cell(sizes, 0);
        click(redS.findViewById(R.id.iv_tncrease)); // 红 S +2
        click(redS.findViewById(R.id.iv_tncrease));
        assertEquals("3", ((TextView) redS.findViewById(R.id.tv_inventory)).getText().toString());
        // 12 is the starting 10 plus the two taps.
        assertEquals("共:12", text(adjust, R.id.tv_common_num));
        click(shared.findViewById(R.id.iv_tncrease)); // every size of 红 +1
        assertEquals("总计:7", text(adjust, R.id.tv_size_aggregate)); // 1+2+1 and 2+1
        // 14 is 12 plus one for each of 红's two sizes.
        assertEquals("共:14", text(adjust, R.id.tv_common_num));

        GoodsFlow.clickRow(colours, 1); // 蓝
        assertEquals("总计:7", text(adjust, R.id.tv_size_aggregate));
        GoodsFlow.clickRow(colours, 0); // 红 again: its own stock, not a running sum
        // 3 equals 红's seeded 1+2.
        assertEquals("总计:3", text(adjust, R.id.tv_size_aggregate));

        // With the multiple box ticked, clicking a row adds its colour to the selection instead of
        // switching to it.
        click(adjust.findViewById(R.id.cb_multiple));
        GoodsFlow.clickRow(colours, 1); // 红 and 蓝 chosen
        click(shared.findViewById(R.id.iv_tncrease));
        click(shared.findViewById(R.id.iv_tncrease)); // both colours' shared count is now 2
        assertEquals("共:20", text(adjust, R.id.tv_common_num)); // 红 1+2+2, 2+2; 蓝 3+2, 4+2

        click(adjust.findViewById(R.id.base_btn_right));
        GoodsFlow.toast("调整成功！");
        // The server's SKUs, in seed order, now hold 红S 5, 红M 4, 蓝S 5, 蓝M 6, which add up to 20.
        assertEquals(Arrays.asList(5, 4, 5, 6), Arrays.asList(goods.skus.get(0).quantity, goods.skus.get(1).quantity,
                goods.skus.get(2).quantity, goods.skus.get(3).quantity));
        // giveBack delivers the adjust screen's result to the detail, which then shows the saved
        // total.
        click(adjust.findViewById(R.id.base_btn_left));
        GoodsFlow.giveBack(detail, adjust);
        assertEquals("20", text(detail, R.id.tv_inventory));
        GpGridView grid = GoodsFlow.tab(home, 1).getView().findViewById(R.id.lv_orders);
        until(() -> ((GoodsModel) grid.getAdapter().getItem(0)).quantity == 20); // the stock list reloaded
    }

    @Test
    public void aFailedStockSaveLeavesTheStockAsItWas() {
        home = runner.login("13400000305", "pass1234");
        GoodsData.Goods goods = seed(user("13400000305"));
        Activity detail = openDetail();
        click(detail.findViewById(R.id.btn_adjust_inventory));
        Activity adjust = runner.follow(3000);
        // One tap raises 红 S from 1 to 2, so a saved adjustment would have made the total 11.
        click(GoodsFlow.cell((ListView) adjust.findViewById(R.id.lv_size), 0).findViewById(R.id.iv_tncrease)); // 红 S +1
        goods.skus.get(0).status = "1"; // the size went away on another phone
        // With SKU 0 no longer live on the server, the save is answered with 商品不存在.
        click(adjust.findViewById(R.id.base_btn_right));
        GoodsFlow.toast("商品不存在");
        click(adjust.findViewById(R.id.base_btn_left));
        GoodsFlow.giveBack(detail, adjust);
        assertEquals("10", text(detail, R.id.tv_inventory)); // not 11: nothing was saved
    }
}
