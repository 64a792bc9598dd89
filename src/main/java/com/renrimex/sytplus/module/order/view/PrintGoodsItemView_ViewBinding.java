/*
 * Connects a PrintGoodsItemView's five text fields to the matching views in its layout. The
 * constructor looks up each required view by id in the source hierarchy, casts it to TextView and
 * stores it on the target. A missing id throws while binding. This layout has no click bindings,
 * so unbind only clears the target reference and nulls the fields. It may run only once per
 * binding.
 */
package com.renrimex.sytplus.module.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

@SuppressWarnings("ALL")
public class PrintGoodsItemView_ViewBinding implements Unbinder {
    private PrintGoodsItemView target;

    @UiThread
    public PrintGoodsItemView_ViewBinding(PrintGoodsItemView target) {
        // The view serves as both target and source, so ids are searched only within its own
        // hierarchy.
        this(target, target);
    }

    @UiThread
    public PrintGoodsItemView_ViewBinding(PrintGoodsItemView target, View source) {
        this.target = target;

        // Each lookup is required, so the first missing or mistyped view stops the binding with an
        // error that names its field.
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tvGoodsNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintGoodsItemView target = this.target;
        // this.target is cleared first, so calling unbind again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGoodsName = null;
        target.tvCount = null;
        target.tvPrice = null;
        target.tvAmount = null;
        target.tvGoodsNumber = null;
    }
}
