/*
 * Binds the picture, name and total-output views of a ProductionFiguresItemView to its fields by
 * resource id, and clears them on unbind. Each lookup fails at once if the id is missing or the
 * view has another type. A second unbind throws IllegalStateException, since target is already
 * null.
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

public class ProductionFiguresItemView_ViewBinding implements Unbinder {
    private ProductionFiguresItemView target;

    @UiThread
    public ProductionFiguresItemView_ViewBinding(ProductionFiguresItemView target) {
        // Searches the target's own view tree.
        this(target, target);
    }

    @UiThread
    public ProductionFiguresItemView_ViewBinding(ProductionFiguresItemView target, View source) {
        this.target = target;

        target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvTotalOutput = Utils.findRequiredViewAsType(source, R.id.tv_total_output, "field 'tvTotalOutput'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductionFiguresItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated unbind is refused.
        this.target = null;

        target.ivGoodsPic = null;
        target.tvGoodsName = null;
        target.tvTotalOutput = null;
    }
}
