package com.renrimex.sytplus.module.statistic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.EmptyView;

public class BillPayHistoryActivity_ViewBinding implements Unbinder {
    private BillPayHistoryActivity target;

    @UiThread
    public BillPayHistoryActivity_ViewBinding(BillPayHistoryActivity target) {
        // Looks up lv_bills and empty_view in the window's decor view. If either is missing, the
        // constructor throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillPayHistoryActivity_ViewBinding(BillPayHistoryActivity target, View source) {
        this.target = target;

        target.lv_bills = Utils.findRequiredViewAsType(source, R.id.lv_bills, "field 'lv_bills'", ListView.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillPayHistoryActivity target = this.target;
        // A second unbind() throws because target is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_bills = null;
        target.emptyView = null;
    }
}
