/*
 * Robolectric tests of publishing goods to a showroom, managing the shown items, and browsing
 * another user's showroom under its show_config grants. The static helpers goods and show write
 * records straight into the server Store, each under the Store lock with an id from nextId;
 * ShowroomSettingsTest imports them together with paid. The tests then drive the real activities
 * and check both the screens and the Store records. Those records change in place as the server
 * handles requests, so a Show the test holds reflects later edits. inRow and rowView find a view
 * inside a list row once the list has filled.
 */
package com.renrimex.sytplus.exhibition;

import static com.renrimex.sytplus.Ui.addUser;
import static com.renrimex.sytplus.Ui.cell;
import static com.renrimex.sytplus.Ui.click;
import static com.renrimex.sytplus.Ui.findText;
import static com.renrimex.sytplus.Ui.tap;
import static com.renrimex.sytplus.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.ImageViewer;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.control.list.grid.GpGridView;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewItem;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.exhibition.activity.CommodityDetailsActivity;
import com.renrimex.sytplus.module.exhibition.activity.ExhibitionListActivity;
import com.renrimex.sytplus.module.exhibition.model.ExhibitionModel;
import com.renrimex.sytplus.module.exhibition.activity.IndividualWarehouseActivity;
import com.renrimex.sytplus.module.exhibition.activity.MyExhibitionActivity;
import com.renrimex.sytplus.module.exhibition.activity.ReleaseCommoditiesActivity;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.server.ExhibitionData;
import com.renrimex.sytplus.server.GoodsData;
import com.renrimex.sytplus.server.Store;
import com.renrimex.sytplus.server.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publish goods to my showroom and see it there; manage the items. */
@RunWith(RobolectricTestRunner.class)
public class ShowroomTest {
    @Rule
    public final AppRunner runner = new AppRunner();

    @Test
    public void publishesGoodsToMyShowroom() {
        // The goods exist before the screen opens, so the warehouse picker has a cell to choose.
        runner.login("14000000021", "abc123");
        User me = paid("14000000021");
        goods(me, "风衣", "FY01", 199);
        Activity room = runner.start(new Intent(RuntimeEnvironment.getApplication(), MyExhibitionActivity.class)
                .putExtra("isSearch", true).putExtra("userName", "me").putExtra("userId", "" + me.id));
        click(room.findViewById(R.id.btn_right_addto));
        AdapterView<?> menu = room.findViewById(R.id.lv_exhibition_menu);
        // Menu item 0 opens the release screen.
        menu.performItemClick(null, 0, 0);
        Activity release = runner.follow(5000);
        assertTrue(release instanceof ReleaseCommoditiesActivity);

        // Publishing with no goods chosen is refused at once with a toast, so no wait is needed.
        click(release, R.id.base_btn_right);
        assertEquals("请选择商品!", ShadowToast.getTextOfLatestToast());
        // The first image cell opens the personal warehouse picker.
        click(cell(release.findViewById(R.id.view_imgs), 0).findViewById(R.id.iv_goods_pic));
        Activity picker = runner.follow(5000);
        assertTrue(picker instanceof IndividualWarehouseActivity);
        AdapterView<?> goods = ((GpGridView) picker.findViewById(R.id.lv_orders)).getListView();
        waitFor(() -> goods.getCount() > 0);
        tap(cell(goods, 0));
        // Tapping a cell finishes the picker with a result; Robolectric does not deliver it by
        // itself, so the test hands it to the release screen with receiveResult.
        assertTrue(picker.isFinishing());
        shadowOf(release).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Idling lets the release screen fill in the chosen goods' name before it is read.
        AppRunner.idle(300);
        assertEquals("风衣", ((TextView) release.findViewById(R.id.tv_goods_name)).getText().toString());
        ((RadioButton) release.findViewById(R.id.rb_new_product)).setChecked(true);
        ((EditText) release.findViewById(R.id.edt_introduce)).setText("春季新款");
        click(release, R.id.base_btn_right);
        waitFor(() -> "发布成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The newest show is last in the list; choosing the new-product radio saved type 2.
        ExhibitionData.Show show = shows().shows.get(shows().shows.size() - 1);
        assertEquals(me.id, show.owner);
        assertEquals(2, show.type);
        assertEquals("春季新款", show.desc);
        AdapterView<?> grid = ((GpGridView) room.findViewById(R.id.lv_orders)).getListView();
        // The grid wraps its adapter, so the item count comes from the wrapped adapter; my room
        // now lists the one item.
        waitFor(() -> ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter().getCount() == 1);
    }

    @Test
    public void takesDownPutsUpAndDeletesShowroomItems() {
        runner.login("14000000022", "abc123");
        User me = paid("14000000022");
        // A type 0 show whose Store record the test keeps, so onStatus can be read after each
        // server change.
        ExhibitionData.Show show = show(me, goods(me, "衬衫", "CS01", 89), 0);
        Activity list = runner.start(new Intent(RuntimeEnvironment.getApplication(), ExhibitionListActivity.class));
        AdapterView<?> rows = ((GpListView) list.findViewById(R.id.lv_exhibition_list)).getListView();
        // Taking the item down sets onStatus 1; the same button then reads 上架, and putting it back
        // up sets 0.
        click(rowView(rows, R.id.btn_exhibiton_putaway));
        waitFor(() -> "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, show.onStatus);
        View[] button = new View[1];
        // The button is looked up afresh on each poll until its new label shows, and only then
        // clicked.
        waitFor(() -> (button[0] = inRow(rows, R.id.btn_exhibiton_putaway)) != null
                && "上架".equals(((TextView) button[0]).getText().toString()));
        click(button[0]);
        waitFor(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, show.onStatus);

        // The edit button opens the release screen filled with this item's goods.
        click(rowView(rows, R.id.btn_compile));
        Activity edit = runner.follow(5000);
        assertTrue(edit instanceof ReleaseCommoditiesActivity);
        waitFor(() -> "衬衫".equals(((TextView) edit.findViewById(R.id.tv_goods_name)).getText().toString()));
        ((EditText) edit.findViewById(R.id.edt_introduce)).setText("纯棉");
        click(edit, R.id.base_btn_right);
        waitFor(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("纯棉", show.desc);
        // Editing changes the existing show and does not add a second one for me.
        assertEquals(1, shows().shows.stream().filter(s -> s.owner == me.id).count());

        // Climbs from the button to its GpMiscListViewItem row, where the delete button lives.
        View row = rowView(rows, R.id.btn_compile);
        while (!(row instanceof GpMiscListViewItem)) {
            row = (View) row.getParent();
        }
        click(findText(row, "删除")); // the button a swipe uncovers

        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, shows().shows.stream().filter(s -> s.owner == me.id).count());
    }

    @Test
    public void browsesASuppliersShowroomSeeingOnlyWhatItAllows() {
        // Three shows of types 0, 1 and 2 are added for a supplier who is never logged in.
        User supplier = addUser("14000000032", "布行");
        show(supplier, goods(supplier, "旧款裤", "K01", 50), 0);
        show(supplier, goods(supplier, "热卖裙", "Q01", 80), 1);
        GoodsData.Goods coat = goods(supplier, "新款衣", "Y01", 120);
        // Two picture paths give the detail banner two pages and two dots.
        coat.pic_urls = "files/a.jpg,files/b.jpg";
        show(supplier, coat, 2);
        runner.login("14000000031", "abc123");
        User me = paid("14000000031");
        // The grant lists my id under news only, with onSale empty and tailCargo 0.
        supplier.show_config = "{\"onSale\":[],\"news\":[" + me.id + "],\"tailCargo\":0}";
        ContactModel contact = new ContactModel();
        contact.friendUserId = supplier.id;
        contact.nickName = "布行";
        Activity room = runner.start(new Intent(RuntimeEnvironment.getApplication(), MyExhibitionActivity.class)
                .putExtra("isSearch", false).putExtra("contactModel", contact));
        AdapterView<?> grid = ((GpGridView) room.findViewById(R.id.lv_orders)).getListView();
        // Under this config two of the three items show: the type 0 item and the type 2 item, but
        // not the type 1 item.
        waitFor(() -> ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter().getCount() == 2);
        ExhibitionModel first = (ExhibitionModel) ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter().getItem(0);
        assertEquals("新款衣", first.name); // newest first; 热卖裙 is on sale to others only

        // tap is given the whole GpMiscGridViewItem cell, so the loop climbs from the image to it.
        View item = rowView(grid, R.id.goods_image_view);
        while (!(item instanceof GpMiscGridViewItem)) {
            item = (View) item.getParent();
        }
        tap(item);
        Activity details = runner.follow(5000);
        assertTrue(details instanceof CommodityDetailsActivity);
        waitFor(() -> "新款衣".equals(((TextView) details.findViewById(R.id.tv_details_name)).getText().toString()));
        assertEquals("商品货号:Y01", ((TextView) details.findViewById(R.id.tv_details_number)).getText().toString());
        assertEquals("新品商品", ((TextView) details.findViewById(R.id.tv_details_type)).getText().toString());
        assertEquals("￥120.00", ((TextView) details.findViewById(R.id.tv_details_money)).getText().toString());
        // The bottom bar of the details screen is visible to this viewer.
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_details_bottom).getVisibility());

        ViewGroup banner = details.findViewById(R.id.banner_commodity);
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount()); // one dot per picture
        waitFor(() -> pages.getChildCount() > 0);
        // Tapping the first banner page opens the ImageViewer dialog.
        click(pages.getChildAt(0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageViewer);
    }

    /** A viewer granted neither 在售 nor 新品 is told once that only tail goods show; a granted one is not, even past a page. */
    @Test
    public void tellsAViewerWithoutGrantsThatOnlyTailGoodsShow() {
        // 21 tail shows, so reaching them all needs more than one page.
        User supplier = addUser("14000000042", "尾货行");
        for (int i = 0; i < 21; i++) {
            show(supplier, goods(supplier, "尾货" + i, "W" + i, 10), 0);
        }
        runner.login("14000000041", "abc123");
        User me = paid("14000000041");
        ContactModel contact = new ContactModel();
        contact.friendUserId = supplier.id;
        Intent room = new Intent(RuntimeEnvironment.getApplication(), MyExhibitionActivity.class)
                .putExtra("isSearch", false).putExtra("contactModel", contact);
        AdapterView<?> grid = ((GpGridView) runner.start(room).findViewById(R.id.lv_orders)).getListView();
        // By the time all 21 have loaded, the notice dialog has been shown.
        waitFor(() -> ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter().getCount() == 21);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(findText(notice.getWindow().getDecorView(), "您当前只能查看尾货商品，如需查看更多，请对方赋予新品、在售商品权限。"));

        // After news is granted, the same intent is reopened; the latest dialog stays the same
        // object, so no new notice appeared while both pages loaded.
        supplier.show_config = "{\"onSale\":[],\"news\":[" + me.id + "],\"tailCargo\":0}";
        AdapterView<?> granted = ((GpGridView) runner.start(room).findViewById(R.id.lv_orders)).getListView();
        waitFor(() -> ((WrapperListAdapter) granted.getAdapter()).getWrappedAdapter().getCount() == 21);
        assertSame(notice, ShadowDialog.getLatestDialog());
    }

    /**
     * Sets the level on both the server's user and the client's logged-in account, then returns
     * the server record for further edits.
     */
    static User paid(String phone) {
        User user = AppRunner.server().store().userByPhone(phone);
        user.payd = 3; // test code only: the account's level
        LoginManager.getInstance().getAccount().payd = 3;
        return user;
    }

    /**
     * The exhibition area of the Store, read live on each call.
     */
    static ExhibitionData shows() {
        return AppRunner.server().store().area(ExhibitionData.class);
    }

    /**
     * Builds a goods record with unit 件 and the current time; the Store lock keeps the id from
     * nextId and the append together.
     */
    static GoodsData.Goods goods(User owner, String name, String number, double price) {
        Store store = AppRunner.server().store();
        synchronized (store) {
            GoodsData.Goods g = new GoodsData.Goods();
            g.id = store.nextId("goods");
            g.owner = owner.id;
            g.name = name;
            g.number = number;
            g.price = price;
            g.firstUnit = "件";
            g.create_time = Store.now();
            store.area(GoodsData.class).goods.add(g);
            return g;
        }
    }

    /**
     * Links a goods id to a showroom entry of the given type, stamped with Store.now(); the browse
     * test shows newest first.
     */
    static ExhibitionData.Show show(User owner, GoodsData.Goods g, int type) {
        Store store = AppRunner.server().store();
        synchronized (store) {
            ExhibitionData.Show s = new ExhibitionData.Show();
            s.id = store.nextId("show");
            s.owner = owner.id;
            s.goodsId = g.id;
            s.type = type;
            s.create_time = Store.now();
            shows().shows.add(s);
            return s;
        }
    }

    /** The view with this id in the first row that has one. */
    static View inRow(ViewGroup list, int id) {
        // Only the child views currently attached to the list are scanned, so a row not laid out
        // gives null.
        cell(list, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = list.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for a row that has a view with this id, and gives that view. */
    static View rowView(ViewGroup list, int id) {
        View[] view = new View[1];
        // Polls inRow until some row has the view.
        waitFor(() -> (view[0] = inRow(list, id)) != null);
        return view[0];
    }
}
