/*
 * Connects OrderRightItemView's three annotated view fields to the child views with matching ids
 * in a source view, and clears them again on unbind.
 */
package com.renrimex.sytplus.module.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.CustomeComposeWeight;

public class OrderRightItemView_ViewBinding implements Unbinder {
    private OrderRightItemView target;

    @UiThread
    public OrderRightItemView_ViewBinding(OrderRightItemView target) {
        // With no separate source, the target view itself is searched for its children.
        this(target, target);
    }

    @UiThread
    public OrderRightItemView_ViewBinding(OrderRightItemView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different type, so
        // a layout that lacks one of these ids fails here rather than on first use.
        target.viewComposeRight = Utils.findRequiredViewAsType(source, R.id.view_compose_right, "field 'viewComposeRight'", CustomeComposeWeight.class);
        target.tvInventorySize = Utils.findRequiredViewAsType(source, R.id.tv_inventory_size, "field 'tvInventorySize'", TextView.class);
        target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRightItemView target = this.target;
        // unbind may run only once per binding; a second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewComposeRight = null;
        target.tvInventorySize = null;
        target.tvInventory = null;
    }
}
