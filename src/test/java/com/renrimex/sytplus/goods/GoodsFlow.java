package com.renrimex.sytplus.goods;

import static com.renrimex.sytplus.Ui.clickText;
import static com.renrimex.sytplus.Ui.tap;
import static com.renrimex.sytplus.Ui.tryWaitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.AdapterView;

import com.renrimex.sytplus.AppRunner;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.server.GoodsData;
import com.renrimex.sytplus.server.Store;
import com.renrimex.sytplus.server.User;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

/** What the goods tests share: the owner's data on the server, list cells, tabs, and handing results back. */
final class GoodsFlow {
    private GoodsFlow() {
    }

    static Store store() {
        return AppRunner.server().store();
    }

    static GoodsData data() {
        return store().area(GoodsData.class);
    }

    /** A row of the owner's list (unit, category, colour, size, price type), as if saved earlier. */
    static GoodsData.Named row(List<GoodsData.Named> list, String table, User owner, String name) {
        synchronized (store()) {
            GoodsData.Named row = new GoodsData.Named();
            row.id = store().nextId(table);
            row.owner = owner.id;
            row.name = name;
            row.sort = "1";
            row.create_time = Store.now();
            list.add(row);
            return row;
        }
    }

    /** Goods saved earlier: one SKU per colour×size with the given quantities, in that order. */
    static GoodsData.Goods goods(User owner, String name, String number, double price, GoodsData.Named unit,
                                 List<GoodsData.Named> colors, List<GoodsData.Named> sizes, int... quantities) {
        synchronized (store()) {
            GoodsData.Goods g = new GoodsData.Goods();
            g.id = store().nextId("goods");
            g.owner = owner.id;
            g.name = name;
            g.number = number;
            g.price = price;
            g.firstUnitId = unit.id;
            g.firstUnit = unit.name;
            g.create_time = Store.now();
            int i = 0;
            for (GoodsData.Named color : colors) {
                for (GoodsData.Named size : sizes) {
                    GoodsData.Sku sku = new GoodsData.Sku();
                    sku.id = store().nextId("sku");
                    sku.goodsId = g.id;
                    sku.colorId = color.id;
                    sku.sizeId = size.id;
                    sku.quantity = i < quantities.length ? quantities[i] : 0;
                    i++;
                    g.skus.add(sku);
                }
            }
            data().goods.add(g);
            return g;
        }
    }

    /** The cell the list shows for its item at position (laid out tall enough to show it). */
    static View cell(AdapterView<?> list, int position) {
        View cell = list.getChildAt(position - list.getFirstVisiblePosition());
        if (cell == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
            cell = list.getChildAt(position - list.getFirstVisiblePosition());
        }
        return cell;
    }

    /** Taps the cell the list shows for its item at position. */
    static void tapItem(AdapterView<?> list, int position) {
        tap(cell(list, position));
    }

    /** Clicks row position of a list, as a finger on it does. */
    static void clickRow(AdapterView<?> list, int position) {
        list.performItemClick(null, position, position);
        AppRunner.idle(500);
    }

    /** Hands the result the child finished with back to the screen that started it. */
    static void giveBack(Activity parent, Activity child) {
        ShadowActivity shadow = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        AppRunner.idle(300);
    }

    /** The intent a screen asked for last without it being started (camera, gallery, crop); older ones are dropped. */
    static Intent nextAsked(Activity activity) {
        ShadowActivity.IntentForResult newest = shadowOf(activity).getNextStartedActivityForResult();
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // the queue gives the newest first
        }
        return newest == null ? null : newest.intent;
    }

    /** Shows a tab of the home screen and gives its fragment. */
    static Fragment tab(Activity home, int index) {
        FragmentTabHost tabs = home.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(index);
        AppRunner.idle(300);
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
    }

    /** Taps the right (confirm) button of the alert shown last. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_alert_right).performClick();
        settle();
    }

    /** From home: 我的 tab → 管理设置 → the row with this title; gives the screen it opens (or 管理设置). */
    static Activity manageRow(AppRunner runner, Activity home, String title) {
        Fragment my = tab(home, 2);
        clickText(my.getView(), "管理设置");
        Activity settings = runner.follow(3000);
        clickText(settings.getWindow().getDecorView(), title);
        Activity screen = runner.follow(3000);
        settle();
        return screen;
    }

    /** Runs the looper until the server's answers have come back and the screens settled. */
    static void settle() {
        for (int i = 0; i < 12; i++) {
            AppRunner.idle(100);
        }
    }

    /**
     * Waits until a list shows rows and has stopped reloading them (some screens load twice as they
     * open: a tap made between the two loads would be lost).
     */
    static void loaded(AdapterView<?> list) {
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < 10; i++) {
            Object first = list.getAdapter().getItem(0);
            settle();
            if (first == list.getAdapter().getItem(0)) {
                return;
            }
        }
    }

    /** Waits for the server's answer to show this toast. */
    static void toast(String expected) {
        until(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        org.junit.Assert.assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** Runs the looper until the condition holds (at most 10 s), then settles. */
    static void until(BooleanSupplier condition) {
        tryWaitFor(condition);
        settle();
    }
}
