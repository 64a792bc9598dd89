/*
 * Binds the view fields of CustomSalesDetailsActivity to views found by id under a source view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as the source, so the content view must already be set when it runs. Each lookup is
 * required: a missing id or a view of the wrong type fails at binding time, and the error message
 * names the field.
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

public class CustomSalesDetailsActivity_ViewBinding implements Unbinder {
    private CustomSalesDetailsActivity target;

    @UiThread
    public CustomSalesDetailsActivity_ViewBinding(CustomSalesDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomSalesDetailsActivity_ViewBinding(CustomSalesDetailsActivity target, View source) {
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
        // unbind may run only once. The first call drops the target reference, so a second call
        // finds null and throws IllegalStateException.
        CustomSalesDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field means the activity no longer holds references to these views
        // after unbinding.
        target.ivGoodsPic = null;
        target.tvGoodsName = null;
        target.tvEnteringNum = null;
        target.tvTotalOutput = null;
        target.lvProduct = null;
        target.gotoTopView = null;
    }
}
