/*
 * Binds the goods container, colour header and size list of a ProductColorGoodsItemView to its
 * fields by resource id, and clears them on unbind. A second unbind throws IllegalStateException,
 * because target is null by then.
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

public class ProductColorGoodsItemView_ViewBinding implements Unbinder {
    private ProductColorGoodsItemView target;

    @UiThread
    public ProductColorGoodsItemView_ViewBinding(ProductColorGoodsItemView target) {
        this(target, target);
    }

    @UiThread
    public ProductColorGoodsItemView_ViewBinding(ProductColorGoodsItemView target, View source) {
        this.target = target;

        // setData changes this container's visibility, so a layout without this id fails here, at
        // bind time.
        target.ll_goodsview = Utils.findRequiredViewAsType(source, R.id.ll_goodsview, "field 'll_goodsview'", LinearLayout.class);
        target.tvColorTotal = Utils.findRequiredViewAsType(source, R.id.tv_color_total, "field 'tvColorTotal'", TextView.class);
        target.lvProductSize = Utils.findRequiredViewAsType(source, R.id.lv_product_size, "field 'lvProductSize'", AutoSizeListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductColorGoodsItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a later unbind hits the check above.
        this.target = null;

        // Dropping the fields lets the bound views be released once the binding is undone.
        target.ll_goodsview = null;
        target.tvColorTotal = null;
        target.lvProductSize = null;
    }
}
