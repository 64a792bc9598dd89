/*
 * Connects the six view fields of ProductionDetailsActivity to views found by id under a root
 * view, and nulls them again on unbind. No click handlers are bound here, so no views are kept
 * beyond the target itself.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.list.GpListView;

public class ProductionDetailsActivity_ViewBinding implements Unbinder {
    private ProductionDetailsActivity target;

    @UiThread
    public ProductionDetailsActivity_ViewBinding(ProductionDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductionDetailsActivity_ViewBinding(ProductionDetailsActivity target, View source) {
        this.target = target;

        target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'ivGoodsPic'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvEnteringNum = Utils.findRequiredViewAsType(source, R.id.tv_entering_num, "field 'tvEnteringNum'", TextView.class);
        target.tvTotalOutput = Utils.findRequiredViewAsType(source, R.id.tv_total_output, "field 'tvTotalOutput'", TextView.class);
        target.lvProduct = Utils.findRequiredViewAsType(source, R.id.lv_product, "field 'lvProduct'", GpListView.class);
        target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductionDetailsActivity target = this.target;
        // A repeated unbind fails here with an exception rather than quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity's views be released even while the activity object
        // is still referenced.
        target.ivGoodsPic = null;
        target.tvGoodsName = null;
        target.tvEnteringNum = null;
        target.tvTotalOutput = null;
        target.lvProduct = null;
        target.gotoTopView = null;
    }
}
