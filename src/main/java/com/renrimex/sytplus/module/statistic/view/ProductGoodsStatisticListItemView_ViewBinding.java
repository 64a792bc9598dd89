/*
 * Binds the time, count and discard image of a ProductGoodsStatisticListItemView to its fields by
 * resource id, and clears them on unbind. A missing id or a view of the wrong type fails at bind
 * time. A second unbind throws IllegalStateException, since target is already null.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class ProductGoodsStatisticListItemView_ViewBinding implements Unbinder {
    private ProductGoodsStatisticListItemView target;

    @UiThread
    public ProductGoodsStatisticListItemView_ViewBinding(ProductGoodsStatisticListItemView target) {
        // Uses the target as its own view source.
        this(target, target);
    }

    @UiThread
    public ProductGoodsStatisticListItemView_ViewBinding(ProductGoodsStatisticListItemView target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.imgDiscard = Utils.findRequiredViewAsType(source, R.id.imgDiscard, "field 'imgDiscard'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductGoodsStatisticListItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Set to null first so the check above refuses a repeated unbind.
        this.target = null;

        target.tvTime = null;
        target.tvNumber = null;
        target.imgDiscard = null;
    }
}
