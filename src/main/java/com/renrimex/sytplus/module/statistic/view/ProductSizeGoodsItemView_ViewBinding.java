/*
 * Binds the size label and the quantity text of a ProductSizeGoodsItemView to its fields by
 * resource id, and clears both on unbind. A missing id or a view of the wrong type fails at bind
 * time. A second unbind throws IllegalStateException.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class ProductSizeGoodsItemView_ViewBinding implements Unbinder {
    private ProductSizeGoodsItemView target;

    @UiThread
    public ProductSizeGoodsItemView_ViewBinding(ProductSizeGoodsItemView target) {
        // Looks up both ids inside the target's own view tree.
        this(target, target);
    }

    @UiThread
    public ProductSizeGoodsItemView_ViewBinding(ProductSizeGoodsItemView target, View source) {
        this.target = target;

        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
        target.tvSizeNumber = Utils.findRequiredViewAsType(source, R.id.tv_size_number, "field 'tvSizeNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductSizeGoodsItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target is what makes a repeated unbind throw.
        this.target = null;

        target.tvSize = null;
        target.tvSizeNumber = null;
    }
}
