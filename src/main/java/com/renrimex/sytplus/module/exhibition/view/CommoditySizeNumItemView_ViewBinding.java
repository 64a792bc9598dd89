/*
 * Fills CommoditySizeNumItemView's size label, stock label and stepper fields by id lookup under a
 * root view, and clears them in unbind.
 */
package com.renrimex.sytplus.module.exhibition.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.CustomeComposeWeight;

public class CommoditySizeNumItemView_ViewBinding implements Unbinder {
    private CommoditySizeNumItemView target;

    @UiThread
    public CommoditySizeNumItemView_ViewBinding(CommoditySizeNumItemView target) {
        // With one argument the row view itself is the root searched for the ids.
        this(target, target);
    }

    @UiThread
    public CommoditySizeNumItemView_ViewBinding(CommoditySizeNumItemView target, View source) {
        this.target = target;

        target.tvCommoditySize = Utils.findRequiredViewAsType(source, R.id.tv_commodity_size, "field 'tvCommoditySize'", TextView.class);
        target.tvCommodityInventory = Utils.findRequiredViewAsType(source, R.id.tv_commodity_inventory, "field 'tvCommodityInventory'", TextView.class);
        // The stepper must be a CustomeComposeWeight; a view of another type or a missing id
        // throws, with the quoted field name in the message.
        target.viewCommodity = Utils.findRequiredViewAsType(source, R.id.view_commodity, "field 'viewCommodity'", CustomeComposeWeight.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CommoditySizeNumItemView target = this.target;
        // Only the first unbind succeeds; later calls throw IllegalStateException because target
        // is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the row's widget fields are null, so setData or the stepper callback must
        // not run on it.
        target.tvCommoditySize = null;
        target.tvCommodityInventory = null;
        target.viewCommodity = null;
    }
}
