/*
 * Binds the time, count, product area and colour list of a ProductGoodsItemView to its fields by
 * resource id, and clears them on unbind. Each lookup fails at once if the id is missing or the
 * view has another type. Unbinding twice throws IllegalStateException, since target is already
 * null.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.ui.control.AutoSizeListView;

public class ProductGoodsItemView_ViewBinding implements Unbinder {
    private ProductGoodsItemView target;

    @UiThread
    public ProductGoodsItemView_ViewBinding(ProductGoodsItemView target) {
        // Searches the target's own view tree.
        this(target, target);
    }

    @UiThread
    public ProductGoodsItemView_ViewBinding(ProductGoodsItemView target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
        target.lvProductColor = Utils.findRequiredViewAsType(source, R.id.lv_product_color, "field 'lvProductColor'", AutoSizeListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductGoodsItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so any second unbind is refused.
        this.target = null;

        target.tvTime = null;
        target.tvNumber = null;
        target.llProduct = null;
        target.lvProductColor = null;
    }
}
