/*
 * Drives the owner's list-management screens, reached from the 我的 tab through 管理设置, and the size
 * picker of the goods form, checking both the screens' messages and the rows left in the server
 * store. Units are added, renamed and kept from deletion while goods use one; deleting a category
 * in use succeeds and clears it from its goods. Colours are saved as a whole grid, where removing
 * one with stock is refused and removing another leaves its row with status 1. The picker refuses
 * to drop a size holding stock but adds a new one, which the form then publishes.
 */
package com.renrimex.sytplus.goods;

import static com.renrimex.sytplus.Ui.click;
import static com.renrimex.sytplus.Ui.user;
import static com.renrimex.sytplus.goods.GoodsFlow.data;
import static com.renrimex.sytplus.goods.GoodsFlow.row;
import static com.renrimex.sytplus.goods.GoodsFlow.toast;
import static com.renrimex.sytplus.goods.GoodsFlow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.grid.GpGridView;
import com.renrimex.sytplus.module.manage.activity.ChooseSizeManageActivity;
import com.renrimex.sytplus.module.manage.activity.EditSizeManageActivity;
import com.renrimex.sytplus.module.manage.model.UnitModel;
import com.renrimex.sytplus.server.GoodsData;
import com.renrimex.sytplus.server.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Units and categories, colours and sizes with the refusal to drop one in use. */
@RunWith(RobolectricTestRunner.class)
public class ManageListsTest {
    @Rule
    public final AppRunner runner = new AppRunner();
    /**
     * Home screen of the current login; manageRow and the stock tab start from it.
     */
    private Activity home;

    /**
     * Names of the UnitModel items in the list's adapter, in adapter order; the category screen's
     * rows pass this filter too, so its test uses it as well.
     */
    private static List<String> unitNames(GpListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getListView().getAdapter().getCount(); i++) {
            Object item = list.getListView().getAdapter().getItem(i);
            if (item instanceof UnitModel) {
                names.add(((UnitModel) item).name);
            }
        }
        return names;
    }

    /**
     * Fills the name and sort fields the unit and category screens share and taps the button,
     * which both adds and confirms an edit; a different toast fails the assert after the wait.
     */
    private static void add(Activity screen, String name, String sort, String expectedToast) {
        ((EditText) screen.findViewById(R.id.edit_classlay)).setText(name);
        ((EditText) screen.findViewById(R.id.edit_sort)).setText(sort);
        click(screen.findViewById(R.id.btn_add_class));
        toast(expectedToast);
    }

    @Test
    public void unitsAddRenameDeleteWithTheirChecks() {
        home = runner.login("13400000401", "pass1234");
        User owner = user("13400000401");
        Activity units = GoodsFlow.manageRow(runner, home, "计量单位管理");
        assertEquals("单位管理", units.getTitle().toString());
        GpListView list = units.findViewById(R.id.lv_statistic);

        // Checks come in order: an empty name is refused first, then an empty sort, and a name
        // already saved is refused whatever its sort.
        add(units, "", "", "名称不能为空！");
        add(units, "件", "", "排序不能为空！");
        add(units, "箱", "2", "添加成功！");
        add(units, "件", "1", "添加成功！");
        add(units, "件", "3", "单位已存在");
        // Only the two accepted adds make rows; the list reloads after the toast, so the test
        // waits for it.
        until(() -> unitNames(list).size() == 2);
        assertEquals(Arrays.asList("件", "箱"), unitNames(list)); // by sort
        // The 箱 row at cell 1 shows both its edit and delete icons.
        assertNotNull(((ImageView) GoodsFlow.cell(list.getListView(), 1).findViewById(R.id.iv_classify_compile)).getDrawable());
        assertNotNull(((ImageView) GoodsFlow.cell(list.getListView(), 1).findViewById(R.id.iv_classify_delete)).getDrawable());

        // Edit loads 箱 into the add fields and relabels the button, so the next add renames 箱
        // rather than adding a row.
        click(GoodsFlow.cell(list.getListView(), 1).findViewById(R.id.iv_classify_compile));
        assertEquals("箱", ((EditText) units.findViewById(R.id.edit_classlay)).getText().toString());
        assertEquals("确认修改", ((TextView) units.findViewById(R.id.btn_add_class)).getText().toString());
        add(units, "包", "2", "修改成功！");
        until(() -> unitNames(list).contains("包"));
        assertEquals(Arrays.asList("件", "包"), unitNames(list));

        // Goods made with 件 put that unit in use.
        GoodsData.Named used = GoodsData.live(data().units, owner.id).get(1); // 件
        GoodsFlow.goods(owner, "袜子", "W1", 5, used, Arrays.asList(row(data().colors, "color", owner, "白")),
                Arrays.asList(row(data().sizes, "size", owner, "均码")), 0);
        // Cell 0 is 件 by sort; delete asks in a dialog first, and after confirming the server
        // refuses because goods use the unit.
        click(GoodsFlow.cell(list.getListView(), 0).findViewById(R.id.iv_classify_delete));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_title) != null);
        GoodsFlow.confirm();
        toast("该单位已有商品在使用，无法删除");
        // Cell 1 is 包, which no goods use, so its delete goes through and 件 alone remains.
        click(GoodsFlow.cell(list.getListView(), 1).findViewById(R.id.iv_classify_delete));
        GoodsFlow.confirm();
        toast("删除成功！");
        until(() -> unitNames(list).size() == 1);
        assertEquals(Arrays.asList("件"), unitNames(list));
    }

    @Test
    public void categoriesAddRenameDeleteAndGoodsLoseTheirs() {
        home = runner.login("13400000402", "pass1234");
        User owner = user("13400000402");
        Activity categories = GoodsFlow.manageRow(runner, home, "商品分类管理");
        assertEquals("分类管理", categories.getTitle().toString());
        GpListView list = categories.findViewById(R.id.lv_statistic);
        // Categories use the same add fields and list layout as units.
        add(categories, "鞋", "1", "添加成功！");
        until(() -> unitNames(list).size() == 1);
        click(GoodsFlow.cell(list.getListView(), 0).findViewById(R.id.iv_classify_compile));
        add(categories, "童鞋", "1", "修改成功！");
        until(() -> unitNames(list).contains("童鞋"));

        // The only live category is the renamed 童鞋; the shoes are filed under it below.
        GoodsData.Named category = GoodsData.live(data().classifies, owner.id).get(0);
        GoodsData.Goods goods = GoodsFlow.goods(owner, "凉鞋", "L1", 5, row(data().units, "unit", owner, "双"),
                Arrays.asList(row(data().colors, "color", owner, "白")), Arrays.asList(row(data().sizes, "size", owner, "36")), 0);
        goods.classifyId = category.id;
        // Unlike a unit, a category in use can be deleted; its goods are left with classifyId 0.
        click(GoodsFlow.cell(list.getListView(), 0).findViewById(R.id.iv_classify_delete));
        GoodsFlow.confirm();
        toast("删除成功！");
        until(() -> unitNames(list).isEmpty());
        assertEquals(0, goods.classifyId);
    }

    /**
     * The size or colour grid once loaded, so taps are not lost to a reload while the screen
     * opens.
     */
    private static GridView cells(Activity screen) {
        GpGridView grid = screen.findViewById(R.id.view_size);
        GoodsFlow.loaded(grid.getListView());
        return grid.getListView();
    }

    @Test
    public void coloursAddAndRemoveButNotOneWithStock() {
        home = runner.login("13400000403", "pass1234");
        User owner = user("13400000403");
        // Only 红 gets stock: the hat's one SKU, 红 × 均码, holds 3.
        GoodsData.Named red = row(data().colors, "color", owner, "红");
        GoodsData.Named blue = row(data().colors, "color", owner, "蓝");
        GoodsFlow.goods(owner, "帽子", "M1", 5, row(data().units, "unit", owner, "顶"), Arrays.asList(red),
                Arrays.asList(row(data().sizes, "size", owner, "均码")), 3);
        Activity colours = GoodsFlow.manageRow(runner, home, "商品颜色管理");
        assertTrue(colours instanceof EditSizeManageActivity);
        GridView grid = cells(colours);

        // This button appends an empty cell after 红 and 蓝; submitting it blank is refused at once,
        // so the toast is read without waiting.
        click(colours.findViewById(R.id.btn_editing_size)); // a blank cell
        click(colours.findViewById(R.id.btn_submit));
        assertEquals("颜色不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) GoodsFlow.cell(grid, 2).findViewById(R.id.view_edit_size)).setText("绿");
        click(colours.findViewById(R.id.btn_submit));
        toast("保存成功！");
        until(() -> GoodsData.live(data().colors, owner.id).size() == 3);

        // The save is refused for 红's stock and the store keeps three live colours; the grid is
        // then awaited until it shows three cells again.
        click(GoodsFlow.cell(grid, 0).findViewById(R.id.iv_delete)); // 红 has stock
        click(colours.findViewById(R.id.btn_submit));
        toast("颜色(红)库存不为0或已产生订单，无法删除");
        assertEquals(3, GoodsData.live(data().colors, owner.id).size());
        until(() -> grid.getAdapter().getCount() == 3);
        // Cell 1 is 蓝 again; having no stock, it is removed.
        click(GoodsFlow.cell(grid, 1).findViewById(R.id.iv_delete)); // 蓝
        click(colours.findViewById(R.id.btn_submit));
        toast("保存成功！");
        // 蓝's row stays in the store with status "1" and drops out of live, leaving 红 and 绿.
        assertEquals("1", blue.status);
        assertEquals(Arrays.asList("红", "绿"), names(GoodsData.live(data().colors, owner.id)));
    }

    /**
     * Names of the rows, in the order given.
     */
    private static List<String> names(List<GoodsData.Named> rows) {
        List<String> names = new ArrayList<>();
        for (GoodsData.Named row : rows) {
            names.add(row.name);
        }
        return names;
    }

    @Test
    public void pickingSizesForGoodsRefusesToDropOneWithStock() {
        home = runner.login("13400000404", "pass1234");
        User owner = user("13400000404");
        // Sizes S, M, L are the picker's cells 0 to 2; only S gets an SKU, holding 4.
        GoodsData.Named s = row(data().sizes, "size", owner, "S");
        row(data().sizes, "size", owner, "M");
        row(data().sizes, "size", owner, "L");
        GoodsData.Goods goods = GoodsFlow.goods(owner, "T恤", "T1", 5, row(data().units, "unit", owner, "件"),
                Arrays.asList(row(data().colors, "color", owner, "白")), Arrays.asList(s), 4);
        // The way to the picker: stock tab, first goods, its detail, the detail's right button to
        // the goods form, then the add-size link.
        GpGridView warehouse = GoodsFlow.tab(home, 1).getView().findViewById(R.id.lv_orders);
        until(() -> warehouse.getAdapter().getCount() > 0);
        GoodsFlow.tapItem(warehouse.getListView(), 0);
        Activity detail = runner.follow(3000);
        GoodsFlow.settle();
        click(detail.findViewById(R.id.base_btn_right));
        Activity form = runner.follow(3000);
        click(form.findViewById(R.id.tv_add_size));
        Activity picker = runner.follow(3000);
        assertTrue(picker instanceof ChooseSizeManageActivity);
        GridView grid = cells(picker);
        // Tapping S would deselect it; the refusal toast comes at once, so it is read directly.
        click(GoodsFlow.cell(grid, 0).findViewById(R.id.view_text_size)); // S holds stock
        assertEquals("库存不为0或已产生订单！无法取消选择", ShadowToast.getTextOfLatestToast());
        // L, cell 2, is selected; M stays unselected.
        click(GoodsFlow.cell(grid, 2).findViewById(R.id.view_text_size)); // L
        click(picker.findViewById(R.id.btn_submit));
        // The picker's result reaches the form through giveBack, and publishing saves it.
        GoodsFlow.giveBack(form, picker);
        click(form.findViewById(R.id.base_btn_right));
        toast("发布成功！");
        // The goods now have two live SKUs, 白 × S and 白 × L; the total stays 4, so L starts at 0.
        assertEquals(2, goods.liveSkus().size());
        assertEquals(4, goods.quantity());
    }
}
