/*
 * Looks up SizeListItemView's name label, quantity label and outer layout by id in a source view
 * and stores them in its fields; unbind nulls those fields.
 */
package com.renrimex.sytplus.module.goods.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class SizeListItemView_ViewBinding implements Unbinder {
    private SizeListItemView target;

    @UiThread
    public SizeListItemView_ViewBinding(SizeListItemView target) {
        // The single-argument form searches the item view's own children.
        this(target, target);
    }

    @UiThread
    public SizeListItemView_ViewBinding(SizeListItemView target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
        // llOrderItem must be found here because updateData sets its width on every bind. Any
        // missing id throws during construction.
        target.llOrderItem = Utils.findRequiredViewAsType(source, R.id.ll_order_item, "field 'llOrderItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SizeListItemView target = this.target;
        // Guards against unbinding twice, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvQuantity = null;
        target.llOrderItem = null;
    }
}
