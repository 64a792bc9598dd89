/*
 * Tests the warehouse goods tab and the off-shelf screen against 16 seeded goods. Their stock,
 * sales and price are arranged so each sort puts a known item first. The first test searches,
 * filters by category through the popup, sorts, and opens an item. The second ticks goods in
 * off-shelf mode and takes two off the shelf. It then deletes one on the off-shelf screen and puts
 * the other back on sale, checking the status of the server's goods records after each step. The
 * grid helpers poll the adapter's data, which arrives asynchronously, before they assert.
 */
package com.renrimex.sytplus.goods;

import static com.renrimex.sytplus.Ui.click;
import static com.renrimex.sytplus.Ui.user;
import static com.renrimex.sytplus.goods.GoodsFlow.data;
import static com.renrimex.sytplus.goods.GoodsFlow.row;
import static com.renrimex.sytplus.goods.GoodsFlow.settle;
import static com.renrimex.sytplus.goods.GoodsFlow.tapItem;
import static com.renrimex.sytplus.goods.GoodsFlow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.grid.GpGridView;
import com.renrimex.sytplus.module.goods.activity.GoodsDetailActivity;
import com.renrimex.sytplus.module.goods.activity.OffGoodsActivity;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.server.GoodsData;
import com.renrimex.sytplus.server.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The warehouse tab: browse, take off the shelf, and the off-shelf screen. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseTest {
    @Rule
    public final AppRunner runner = new AppRunner();
    Activity home;

    /** 16 goods "货01".."货16": stock (5i mod 17), sales 17-i, price i; 货01–货03 in 鞋, the rest in 帽. */
    private List<GoodsData.Goods> seed(User owner) {
        GoodsData.Named unit = row(data().units, "unit", owner, "件");
        GoodsData.Named red = row(data().colors, "color", owner, "红");
        GoodsData.Named s = row(data().sizes, "size", owner, "S");
        GoodsData.Named shoes = row(data().classifies, "classify", owner, "鞋");
        GoodsData.Named hats = row(data().classifies, "classify", owner, "帽");
        List<GoodsData.Goods> all = new ArrayList<>();
        for (int i = 1; i <= 16; i++) {
            String n = String.format("%02d", i);
            // Stock is (5i) mod 17 for i from 1 to 16, which gives each value from 1 to 16 once
            // because 17 is prime: 货07 gets 35 mod 17 = 1 and 货10 gets 50 mod 17 = 16.
            GoodsData.Goods g = GoodsFlow.goods(owner, "货" + n, "N" + n, i, unit, Arrays.asList(red), Arrays.asList(s), (5 * i) % 17);
            // Sales fall as i rises, from 16 for 货01 to 1 for 货16, so sorting by sales low first
            // puts 货16 first.
            g.skus.get(0).salesQuantity = 17 - i;
            g.classifyId = i <= 3 ? shoes.id : hats.id;
            all.add(g);
        }
        return all;
    }

    private static List<String> names(GpGridView grid) {
        List<String> names = new ArrayList<>();
        // Names come from the adapter's data rather than the grid's child views, so rows not laid
        // out still count.
        for (Object item : grid.getAdapter().getData()) {
            names.add(((GoodsModel) item).name);
        }
        return names;
    }

    /** Waits for the grid to show these goods, in this order. */
    private static void shows(GpGridView grid, List<String> expected) {
        // The assertEquals after the poll reports both lists if they differ.
        until(() -> names(grid).equals(expected));
        assertEquals(expected, names(grid));
    }

    private static void first(GpGridView grid, String expected) {
        // Checks for a non-empty list first so that get(0) cannot throw while the grid reloads.
        until(() -> !names(grid).isEmpty() && names(grid).get(0).equals(expected));
        assertEquals(expected, names(grid).get(0));
    }

    @Test
    public void browseSearchFilterSortPageAndOpen() {
        home = runner.login("13400000101", "pass1234");
        seed(user("13400000101"));
        Fragment warehouse = GoodsFlow.tab(home, 1);
        GpGridView grid = warehouse.getView().findViewById(R.id.lv_orders);
        until(() -> grid.getAdapter().getCount() > 0);
        // 货16, the last one seeded, comes first by default.
        assertEquals("货16", names(grid).get(0));
        assertEquals(16, grid.getAdapter().getCount()); // page 1 (15), then page 2 as the grid reaches its end

        ((EditText) warehouse.getView().findViewById(R.id.edt_search)).setText("N1");
        // Idles 600 ms so the search started by the text change has run.
        AppRunner.idle(600);
        // N1 matches only the codes N10 to N16, seven goods, shown in the same order as the full
        // list.
        shows(grid, Arrays.asList("货16", "货15", "货14", "货13", "货12", "货11", "货10"));
        ((EditText) warehouse.getView().findViewById(R.id.edt_search)).setText("");
        AppRunner.idle(600);
        settle();

        click(warehouse.getView().findViewById(R.id.view_all_goods));
        // The category popup is found as the latest popup window the application shadow recorded.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView categories = pop.getContentView().findViewById(R.id.lv_pop_classify);
        // Row 0 is the all-goods entry, so the seeded categories start at row 1.
        assertEquals("全部商品", categories.getAdapter().getItem(0));
        GoodsFlow.clickRow(categories, 1); // 鞋
        // Only 货01 to 货03 were put in 鞋.
        shows(grid, Arrays.asList("货03", "货02", "货01"));
        GoodsFlow.clickRow(categories, 0); // 全部商品
        settle();

        click(warehouse.getView().findViewById(R.id.view_the_best)); // stock, low first
        first(grid, "货07"); // stock 1
        // A second tap on the same sort reverses its direction.
        click(warehouse.getView().findViewById(R.id.view_the_best)); // stock, high first
        first(grid, "货10"); // stock 16
        click(warehouse.getView().findViewById(R.id.view_most_inventory)); // sales, low first
        first(grid, "货16");
        click(warehouse.getView().findViewById(R.id.view_price)); // price, low first
        first(grid, "货01");
        click(warehouse.getView().findViewById(R.id.view_price)); // price, high first
        first(grid, "货16");

        // In price-high-first order, positions 0, 1 and 2 hold prices 16, 15 and 14, so position 2
        // is 货14.
        tapItem(grid.getListView(), 2);
        Activity detail = runner.follow(3000);
        assertTrue(detail instanceof GoodsDetailActivity);
        assertEquals("货14", ((android.widget.TextView) detail.findViewById(R.id.tv_goods_name)).getText().toString());
    }

    @Test
    public void offTheShelfThenBackOnSaleAndDeleted() {
        home = runner.login("13400000102", "pass1234");
        List<GoodsData.Goods> goods = seed(user("13400000102"));
        Fragment warehouse = GoodsFlow.tab(home, 1);
        GpGridView grid = warehouse.getView().findViewById(R.id.lv_orders);
        until(() -> grid.getAdapter().getCount() > 0);
        GridView cells = grid.getListView();

        click(warehouse.getView().findViewById(R.id.lin_offset)); // 下架 mode
        // Pressing the action with nothing ticked only shows a toast.
        click(warehouse.getView().findViewById(R.id.btn_offset));
        assertEquals("请选择商品！", ShadowToast.getTextOfLatestToast());
        // The positions used below follow the default order, 货16 at 0 down to 货01 at 15, so all 16
        // must be loaded first.
        until(() -> grid.getAdapter().getCount() == 16);
        tapItem(cells, 2); // 货14
        click(warehouse.getView().findViewById(R.id.cb_all)); // 全选
        // Unticking positions 2 to 15 leaves only 货16 and 货15, at positions 0 and 1, ticked.
        for (int i = 2; i < 16; i++) {
            tapItem(cells, i); // untick 货14..货01, the one ticked before 全选 first
        }
        click(warehouse.getView().findViewById(R.id.btn_offset));
        GoodsFlow.toast("下架成功！");
        // goods is in seeding order, so 货i is at index i-1. The two ticked goods now hold status
        // "2" and the rest keep "0".
        assertEquals("2", goods.get(15).status);
        assertEquals("2", goods.get(14).status);
        assertEquals("0", goods.get(13).status);
        // 货14 now leads the tab because the two off-shelf goods have left it.
        first(grid, "货14");

        Activity off = GoodsFlow.manageRow(runner, home, "下架商品管理");
        assertTrue(off instanceof OffGoodsActivity);
        GpGridView offGrid = off.findViewById(R.id.lv_orders);
        // The off-shelf screen lists exactly the two goods just taken off.
        shows(offGrid, Arrays.asList("货16", "货15"));
        click(off.findViewById(R.id.lin_offset)); // edit mode
        tapItem(offGrid.getListView(), 0); // 货16
        click(off.findViewById(R.id.cb_all)); // 全选
        // Same select-all-then-untick pattern, which leaves only 货15 ticked.
        tapItem(offGrid.getListView(), 0); // untick 货16
        click(off.findViewById(R.id.btn_delete));
        GoodsFlow.confirm();
        GoodsFlow.toast("删除成功！");
        // Deleting sets status "1" on 货15 (index 14) and leaves 货16 at "2".
        assertEquals("1", goods.get(14).status);
        assertEquals("2", goods.get(15).status);
        shows(offGrid, Arrays.asList("货16"));

        // Ticks the one remaining item, 货16, before putting it back on sale.
        tapItem(offGrid.getListView(), 0);
        click(off.findViewById(R.id.btn_offset));
        GoodsFlow.toast("上架成功！");
        // Back on sale, 货16 returns to status "0" and the off-shelf list becomes empty.
        assertEquals("0", goods.get(15).status);
        shows(offGrid, Arrays.asList());
    }
}
