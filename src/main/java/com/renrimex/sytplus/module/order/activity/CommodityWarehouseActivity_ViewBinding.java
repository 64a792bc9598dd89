/*
 * Connects a CommodityWarehouseActivity to the views of its layout and later releases them. The
 * constructor finds each required view by id under the given root and stores it in the activity.
 * It also sends clicks on the submit button to the activity's onClick. unbind undoes all of this
 * and may be called only once.
 */
package com.renrimex.sytplus.module.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.grid.GoToTopGridView;
import com.renrimex.sytplus.control.list.grid.GpGridView;
import com.renrimex.sytplus.module.goods.view.PopListItemSearchView;

public class CommodityWarehouseActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind, which sets it to null so that a second unbind
     * can be detected.
     */
    private CommodityWarehouseActivity target;

    /**
     * Holds the submit button so that unbind can still detach its listener after the activity's
     * own field is cleared.
     */
    private View view2131230804;

    @UiThread
    public CommodityWarehouseActivity_ViewBinding(CommodityWarehouseActivity target) {
        // Searches from the window's decor view, so the content view must already be set, or the
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommodityWarehouseActivity_ViewBinding(final CommodityWarehouseActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
        // absent or the view has a different type.
        target.searchTextView = Utils.findRequiredViewAsType(source, R.id.search_text_view, "field 'searchTextView'", SearchTextView.class);
        target.viewOrderClass = Utils.findRequiredViewAsType(source, R.id.view_order_class, "field 'viewOrderClass'", PopListItemSearchView.class);
        target.lvOrders = Utils.findRequiredViewAsType(source, R.id.lv_orders, "field 'lvOrders'", GpGridView.class);
        target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopGridView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131230804 = view;
        // The debouncing listener drops a repeat tap that arrives before its reset runs on the
        // main thread, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityWarehouseActivity target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchTextView = null;
        target.viewOrderClass = null;
        target.lvOrders = null;
        target.gotoTopView = null;
        target.btnSubmit = null;

        // The listener captures the activity, so removing it stops the button from keeping the
        // activity reachable.
        view2131230804.setOnClickListener(null);
        view2131230804 = null;
    }
}
