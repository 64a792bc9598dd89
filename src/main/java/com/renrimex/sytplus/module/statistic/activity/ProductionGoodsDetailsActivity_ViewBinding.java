/*
 * Looks up ProductionGoodsDetailsActivity's six annotated views by id with ButterKnife and assigns
 * them to its fields, and unbind() clears them. This screen binds no click handlers, so there is
 * no listener to detach. Each lookup is a required one, so a missing id or a view of the wrong
 * class fails during construction and names the field in the message.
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

public class ProductionGoodsDetailsActivity_ViewBinding implements Unbinder
{
    private ProductionGoodsDetailsActivity target;

    @UiThread
    public ProductionGoodsDetailsActivity_ViewBinding(ProductionGoodsDetailsActivity target)
    {
        // Uses the window's decor view as the root for every lookup, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductionGoodsDetailsActivity_ViewBinding(ProductionGoodsDetailsActivity target, View source)
    {
        // Kept so unbind can find the activity whose fields it clears.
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
    public void unbind()
    {
        ProductionGoodsDetailsActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGoodsPic = null;
        target.tvGoodsName = null;
        target.tvEnteringNum = null;
        target.tvTotalOutput = null;
        target.lvProduct = null;
        target.gotoTopView = null;
    }
}
