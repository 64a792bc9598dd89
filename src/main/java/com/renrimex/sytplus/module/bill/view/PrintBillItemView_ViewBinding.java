/*
 * Fills the five TextView fields of a PrintBillItemView by looking each id up in a source view,
 * and nulls them again on unbind. A binding holds its target until unbind is called, and unbind
 * works only once.
 */
package com.renrimex.sytplus.module.bill.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class PrintBillItemView_ViewBinding implements Unbinder {
    private PrintBillItemView target;

    @UiThread
    public PrintBillItemView_ViewBinding(PrintBillItemView target) {
        // Searches the target view's own tree for the child views.
        this(target, target);
    }

    @UiThread
    public PrintBillItemView_ViewBinding(PrintBillItemView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view is not a TextView; the
        // quoted field name appears in that failure message.
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tvGoodsNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrintBillItemView target = this.target;
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGoodsName = null;
        target.tvCount = null;
        target.tvPrice = null;
        target.tvAmount = null;
        target.tvGoodsNumber = null;
    }
}
