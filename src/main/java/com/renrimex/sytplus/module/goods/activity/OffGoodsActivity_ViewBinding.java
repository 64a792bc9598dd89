/*
 * Binds the delisted-goods layout's four views into OffGoodsActivity's fields and clears them on
 * unbind. No click handlers are attached here; the activity sets up its own listeners in onLoad.
 * Each lookup throws if its id is missing or the view has another type, and a second unbind throws
 * IllegalStateException.
 */
package com.renrimex.sytplus.module.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.grid.GoToTopGridView;
import com.renrimex.sytplus.control.list.grid.GpGridView;
import com.renrimex.sytplus.module.goods.view.PopListItemSearchView;

public class OffGoodsActivity_ViewBinding implements Unbinder {
    private OffGoodsActivity target;

    @UiThread
    public OffGoodsActivity_ViewBinding(OffGoodsActivity target) {
        // The decor view is used as the root, so setContentView must have run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OffGoodsActivity_ViewBinding(OffGoodsActivity target, View source) {
        this.target = target;

        target.viewOrderClass = Utils.findRequiredViewAsType(source, R.id.view_order_class, "field 'viewOrderClass'", PopListItemSearchView.class);
        target.lvOrders = Utils.findRequiredViewAsType(source, R.id.lv_orders, "field 'lvOrders'", GpGridView.class);
        target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopGridView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", SearchTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OffGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes the null check above catch a repeated
        // unbind.
        this.target = null;

        target.viewOrderClass = null;
        target.lvOrders = null;
        target.gotoTopView = null;
        target.llSearch = null;
    }
}
