/*
 * Fills CommodityColorItemView's three widget fields by looking each up by id under a root view,
 * and sets them back to null in unbind.
 */
package com.renrimex.sytplus.module.exhibition.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class CommodityColorItemView_ViewBinding implements Unbinder {
    private CommodityColorItemView target;

    @UiThread
    public CommodityColorItemView_ViewBinding(CommodityColorItemView target) {
        // With one argument the item view itself is the root searched for the ids.
        this(target, target);
    }

    @UiThread
    public CommodityColorItemView_ViewBinding(CommodityColorItemView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.viewTextSize = Utils.findRequiredViewAsType(source, R.id.view_text_size, "field 'viewTextSize'", TextView.class);
        target.tvCommodityQuantity = Utils.findRequiredViewAsType(source, R.id.tv_commodity_quantity, "field 'tvCommodityQuantity'", TextView.class);
        target.flSize = Utils.findRequiredViewAsType(source, R.id.fl_size, "field 'flSize'", RelativeLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        CommodityColorItemView target = this.target;
        // unbind works once: a second call finds target already null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference first, then clears the view's fields.
        this.target = null;

        target.viewTextSize = null;
        target.tvCommodityQuantity = null;
        target.flSize = null;

    }
}
