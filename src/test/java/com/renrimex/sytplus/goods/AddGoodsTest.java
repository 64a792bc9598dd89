/*
 * Robolectric tests of the add-goods form. They cover its validation order, its pickers for units,
 * colours, sizes, categories and price types, adding pictures from the gallery and the camera
 * through a crop, editing existing goods, and a sub-account that lacks price-type rights. Lookup
 * rows are seeded into the server's GoodsData with GoodsFlow.row before the pickers load them.
 * Each picker is its own activity: the helpers open it, act on it, then hand its result back with
 * GoodsFlow.giveBack, because the test must deliver results itself. publish presses the right
 * button and compares the newest toast, so the first test clears each check by filling exactly the
 * field the last toast named.
 */
package com.renrimex.sytplus.goods;

import static com.renrimex.sytplus.Ui.click;
import static com.renrimex.sytplus.Ui.loginSub;
import static com.renrimex.sytplus.Ui.type;
import static com.renrimex.sytplus.Ui.user;
import static com.renrimex.sytplus.goods.GoodsFlow.data;
import static com.renrimex.sytplus.goods.GoodsFlow.row;
import static com.renrimex.sytplus.goods.GoodsFlow.settle;
import static com.renrimex.sytplus.goods.GoodsFlow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.grid.GpGridView;
import com.renrimex.sytplus.module.goods.activity.AddGoodsActivity;
import com.renrimex.sytplus.module.goods.activity.GoodsDetailActivity;
import com.renrimex.sytplus.module.goods.activity.PriceTypeActivity;
import com.renrimex.sytplus.server.GoodsData;
import com.renrimex.sytplus.server.User;
import com.renrimex.sytplus.utils.FileUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** Adding goods through the form, with each of its checks, and editing them. */
@RunWith(RobolectricTestRunner.class)
public class AddGoodsTest {
    @Rule
    public final AppRunner runner = new AppRunner();
    /**
     * The screen login returns, from which the warehouse tab is opened.
     */
    private Activity home;

    /**
     * settle lets the form's work finish before the newest toast is compared.
     */
    private static void publish(Activity form, String expectedToast) {
        click(form.findViewById(R.id.base_btn_right));
        settle();
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    /** Opens a picker from the form, taps its row (a unit or category list), hands the choice back. */
    private void pickRow(Activity form, int field, int row) {
        // Waits until the list has at least two entries before tapping the row at the given index
        // from the top.
        click(form.findViewById(field));
        Activity picker = runner.follow(3000);
        GpListView list = picker.findViewById(R.id.lv_statistic);
        until(() -> list.getListView().getAdapter().getCount() > 1);
        GoodsFlow.tapItem(list.getListView(), row);
        GoodsFlow.giveBack(form, picker);
    }

    /** Opens the colour or size picker from the form, taps the cells, hands the choice back. */
    private void pickCells(Activity form, int field, int... cells) {
        click(form.findViewById(field));
        Activity picker = runner.follow(3000);
        GpGridView grid = picker.findViewById(R.id.view_size);
        // loaded waits for the grid to fill; each listed cell is marked in turn, with a short idle
        // between clicks, before submit.
        GoodsFlow.loaded(grid.getListView());
        for (int cell : cells) {
            GoodsFlow.cell(grid.getListView(), cell).findViewById(R.id.view_text_size).performClick();
            AppRunner.idle(100);
        }
        click(picker.findViewById(R.id.btn_submit));
        GoodsFlow.giveBack(form, picker);
    }

    /** The add tile, then 拍照 (0) or 从相册选择 (1); the host's camera or gallery and crop answer. */
    private void addPicture(Activity form, int source, int colour) throws IOException {
        // The last tile of the pictures grid is the add tile; its view is built straight from the
        // adapter and clicked.
        AdapterView<?> pictures = form.findViewById(R.id.view_imgs);
        int tile = pictures.getAdapter().getCount() - 1;
        pictures.getAdapter().getView(tile, null, pictures).findViewById(R.id.iv_goods_pic).performClick();
        AppRunner.idle(300);
        // The source chooser's row 0 is the camera and row 1 the gallery, as the action asserted
        // below confirms.
        ListView choices = ItemSelectorView.getInstance().findViewById(R.id.lv_numbers);
        GoodsFlow.clickRow(choices, source);
        AppRunner.idle(1000);
        // nextAsked gives the intent the form started; a camera answer carries no data, so the
        // photo must already be at FileUtils.fileUri.
        Intent asked = GoodsFlow.nextAsked(form);
        if (source == 0) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
            writeJpeg(FileUtils.fileUri, colour); // the camera writes the photo where it was told
            shadowOf(form).receiveResult(asked, Activity.RESULT_OK, null);
        } else {
            // The gallery answer carries a file Uri to a JPEG in the cache directory.
            assertEquals(Intent.ACTION_PICK, asked.getAction());
            File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
            writeJpeg(picked, colour);
            shadowOf(form).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }
        AppRunner.idle(300);
        Intent crop = GoodsFlow.nextAsked(form);
        // Either route then asks for a crop with outputX 480, and the crop result is written to
        // the crop Uri.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(480, crop.getIntExtra("outputX", 0));
        writeJpeg(FileUtils.getFileCropUri(), colour); // the crop screen writes its 480×480 result
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, null);
        int before = pictures.getAdapter().getCount();
        // The wait ends when a tile is added, or at once if the count was already 4, which the
        // condition accepts without growth.
        until(() -> pictures.getAdapter().getCount() > before || before == 4);
    }

    /**
     * Writes a solid 480 by 480 JPEG at quality 90 after creating parent folders, so each intent
     * finds a real image file at its location.
     */
    private static void writeJpeg(File file, int colour) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void addGoodsThroughEveryCheckWithPicturesAndPrices() throws IOException {
        home = runner.login("13400000201", "pass1234");
        User owner = user("13400000201");
        // Two units, two colours, two sizes, one category and one price type are seeded for the
        // owner; vip is kept so its id can be checked later.
        row(data().units, "unit", owner, "件");
        row(data().units, "unit", owner, "箱");
        row(data().colors, "color", owner, "红");
        row(data().colors, "color", owner, "蓝");
        row(data().sizes, "size", owner, "S");
        row(data().sizes, "size", owner, "M");
        row(data().classifies, "classify", owner, "鞋");
        GoodsData.Named vip = row(data().priceTypes, "priceType", owner, "VIP客户");
        // Mounted storage and granted camera and storage permissions let both picture sources run
        // without prompts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // Tab 1 is the warehouse, and its add button opens the form.
        Fragment warehouse = GoodsFlow.tab(home, 1);
        click(warehouse.getView().findViewById(R.id.btn_right_addto));
        Activity form = runner.follow(3000);
        assertTrue(form instanceof AddGoodsActivity);

        // Each publish returns the toast for the next missing or bad field; a name with brackets
        // is refused as special characters before the number is asked for.
        publish(form, "请输入商品名字");
        type(form, R.id.edit_goods_name, "跑鞋(新)");
        publish(form, "商品不能包含特殊字符");
        type(form, R.id.edit_goods_name, "跑鞋");
        publish(form, "请输入商品货号");
        type(form, R.id.edit_goods_article, "P01");
        publish(form, "请输入批发价");
        type(form, R.id.edit_trade_price, "120");
        type(form, R.id.edit_cost_price, "80");
        type(form, R.id.edit_member_price, "110");
        publish(form, "请选择计量单位");
        // Unit row 0 is 件; ticking the auxiliary box adds two checks, the second unit (row 1,
        // saved as 箱) and its count.
        pickRow(form, R.id.tv_measurement, 0);
        assertEquals("件", ((TextView) form.findViewById(R.id.tv_measurement)).getText().toString());
        click(form.findViewById(R.id.cb_auxiliary_unit));
        publish(form, "请选择辅助计量单位");
        pickRow(form, R.id.tv_auxiliary_unit, 1);
        publish(form, "请输入辅助计量单位");
        type(form, R.id.edit_auxiliary_unit, "12");
        publish(form, "请选择颜色");
        // Colours 0 and 1 with sizes 0 and 1 give 2 × 2 = 4 SKUs, asserted through liveSkus below.
        pickCells(form, R.id.tv_add_color, 0, 1);
        pickCells(form, R.id.tv_add_size, 0, 1);
        pickRow(form, R.id.tv_classify, 0);

        click(form.findViewById(R.id.tv_price_type));
        Activity prices = runner.follow(3000);
        assertTrue(prices instanceof PriceTypeActivity);
        ListView types = prices.findViewById(R.id.lv_type);
        // The single price type row gets 100 and its switch is flipped; it is saved as price 100
        // with status 0.
        until(() -> types.getAdapter() != null && types.getAdapter().getCount() == 1);
        android.view.View vipRow = types.getAdapter().getView(0, null, types);
        ((EditText) vipRow.findViewById(R.id.ed_price_type)).setText("100");
        click(vipRow.findViewById(R.id.view_switch));
        click(prices.findViewById(R.id.btn_submit));
        GoodsFlow.giveBack(form, prices);

        addPicture(form, 1, 0xffff0000); // from the gallery
        addPicture(form, 0, 0xff0000ff); // from the camera
        publish(form, "发布成功！");

        // The new goods is the last entry in GoodsData.
        GoodsData.Goods saved = data().goods.get(data().goods.size() - 1);
        assertEquals("跑鞋", saved.name);
        assertEquals("P01", saved.number);
        assertEquals(120, saved.price, 0.001);
        assertEquals(80, saved.cost_price, 0.001);
        assertEquals(110, saved.vip_price, 0.001);
        assertEquals("件", saved.firstUnit);
        assertEquals("箱", saved.secondUnit);
        assertEquals(12, saved.unitNum);
        assertEquals("鞋", GoodsData.find(data().classifies, owner.id, saved.classifyId).name);
        assertEquals(4, saved.liveSkus().size());
        assertEquals(vip.id, saved.prices.get(0).priceTypeId);
        assertEquals(100, saved.prices.get(0).price, 0.001);
        assertEquals(0, saved.prices.get(0).status);
        // Two pictures give two urls, and the first is also the main pic_url; the text after
        // files/ keys the uploaded bytes, so a url ending in files/x.jpg looks up x.jpg.
        String[] urls = saved.pic_urls.split(",");
        assertEquals(2, urls.length);
        assertEquals(urls[0], saved.pic_url);
        assertTrue(GoodsFlow.store().files.get(urls[1].substring(urls[1].indexOf("files/") + 6)).bytes.length > 0);
        assertTrue(form.isFinishing());
    }

    @Test
    public void editGoodsAndTheDetailsShowTheSavedValues() {
        home = runner.login("13400000202", "pass1234");
        User owner = user("13400000202");
        GoodsData.Named unit = row(data().units, "unit", owner, "件");
        GoodsData.Named red = row(data().colors, "color", owner, "红");
        GoodsData.Named blue = row(data().colors, "color", owner, "蓝");
        GoodsData.Named s = row(data().sizes, "size", owner, "S");
        // Goods with one colour, one size and a last argument of 7, which quantity() later
        // reports; vip_price is set on the record afterwards.
        GoodsData.Goods goods = GoodsFlow.goods(owner, "旧名", "E01", 50, unit, Arrays.asList(red), Arrays.asList(s), 7);
        goods.vip_price = 45;

        Fragment warehouse = GoodsFlow.tab(home, 1);
        GpGridView grid = warehouse.getView().findViewById(R.id.lv_orders);
        until(() -> grid.getAdapter().getCount() > 0);
        // Tapping the first warehouse cell opens the goods detail screen.
        GoodsFlow.tapItem(grid.getListView(), 0);
        Activity detail = runner.follow(3000);
        settle();
        click(detail.findViewById(R.id.base_btn_right)); // the edit icon
        Activity form = runner.follow(3000);
        assertEquals("编辑商品", form.getTitle().toString());
        assertEquals("旧名", ((EditText) form.findViewById(R.id.edit_goods_name)).getText().toString());
        // Prices show with two decimals, 50 as 50.00 and 45 as 45.00.
        assertEquals("50.00", ((EditText) form.findViewById(R.id.edit_trade_price)).getText().toString());
        assertEquals("45.00", ((EditText) form.findViewById(R.id.edit_member_price)).getText().toString());
        type(form, R.id.edit_goods_name, "新名");
        type(form, R.id.edit_trade_price, "66.5");
        pickCells(form, R.id.tv_add_color, 1); // 红 stays chosen, 蓝 joins
        publish(form, "发布成功！");
        // Handing the form's result to the detail screen makes it show the saved values checked
        // below.
        GoodsFlow.giveBack(detail, form);

        assertEquals("新名", goods.name);
        assertEquals("", goods.pic_url); // no picture: nothing sent for the main picture, not the add tile
        // One added colour with the one size gives two SKUs; the quantity stays 7, and vip_price
        // stays 45 though the member field was not retyped.
        assertEquals(2, goods.liveSkus().size());
        assertEquals(7, goods.quantity());
        assertEquals(45, goods.vip_price, 0.001);
        assertEquals("新名", ((TextView) detail.findViewById(R.id.tv_goods_name)).getText().toString());
        // 66.5 reads back as 66.50.
        assertEquals("66.50", ((TextView) detail.findViewById(R.id.tv_trade_price)).getText().toString());
        assertTrue(detail instanceof GoodsDetailActivity);
    }

    @Test
    public void aSubAccountRefusedThePriceTypesKeepsTheFormAndWhatWasTyped() {
        home = loginSub(runner, "13400000204", "[5,6,7,8]", 0); // may add goods, not set their price types (29)
        click(GoodsFlow.tab(home, 1).getView().findViewById(R.id.btn_right_addto));
        Activity form = runner.follow(3000);
        type(form, R.id.edit_goods_name, "跑鞋");

        // Tapping price types is refused with a toast, while the form stays open and keeps the
        // typed name.
        click(form.findViewById(R.id.tv_price_type));
        assertEquals("无操作权限", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals("跑鞋", ((EditText) form.findViewById(R.id.edit_goods_name)).getText().toString());
    }
}
