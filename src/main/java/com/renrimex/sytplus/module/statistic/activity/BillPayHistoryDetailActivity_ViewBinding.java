/*
 * Binds BillPayHistoryDetailActivity's list and three text fields by id from the window tree and
 * nulls them on unbind. The lookups are required, so construction must come after the activity's
 * content is set, and a missing id throws with the field's name. The binding may be unbound only
 * once.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpListView;

public class BillPayHistoryDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind.
     */
    private BillPayHistoryDetailActivity target;

    @UiThread
    public BillPayHistoryDetailActivity_ViewBinding(BillPayHistoryDetailActivity target) {
        // The window's decor view is the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillPayHistoryDetailActivity_ViewBinding(BillPayHistoryDetailActivity target, View source) {
        this.target = target;

        // Each lookup also checks the widget's class and throws on a mismatch.
        target.lvBillList = Utils.findRequiredViewAsType(source, R.id.lv_bill_list, "field 'lvBillList'", GpListView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillPayHistoryDetailActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvBillList = null;
        target.tv_time = null;
        target.tv_type = null;
        target.tv_num = null;
    }
}
