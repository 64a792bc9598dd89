/*
 * Binds six views of a StatisticsPurchasedActivity and sends clicks on both header cells to its
 * onClick, which tells them apart by view id. unbind nulls the fields and removes both listeners.
 * The one-argument constructor searches the activity's window decor view. A required lookup throws
 * if an id is missing or the view has another type.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.list.GpListView;

public class StatisticsPurchasedActivity_ViewBinding implements Unbinder {
    private StatisticsPurchasedActivity target;

    /**
     * Keeps the two clickable views so that unbind can detach their listeners after the activity's
     * fields are nulled.
     */
    private View llPurchasesView;
    private View llNumberRepurchaseView;

    @UiThread
    public StatisticsPurchasedActivity_ViewBinding(StatisticsPurchasedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatisticsPurchasedActivity_ViewBinding(final StatisticsPurchasedActivity target, View source) {
        this.target = target;

        View view;
        target.tvPurchases = Utils.findRequiredViewAsType(source, R.id.tv_purchases, "field 'tvPurchases'", TextView.class);
        // Fetched untyped and then cast, so the same instance is stored typed in the activity and
        // untyped in llPurchasesView.
        view = Utils.findRequiredView(source, R.id.ll_purchases, "field 'llPurchases' and method 'onClick'");
        target.llPurchases = Utils.castView(view, R.id.ll_purchases, "field 'llPurchases'", LinearLayout.class);
        llPurchasesView = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still
        // pending, so a double tap does not flip the sort direction twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvNumberRepurchase = Utils.findRequiredViewAsType(source, R.id.tv_number_repurchase, "field 'tvNumberRepurchase'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_number_repurchase, "field 'llNumberRepurchase' and method 'onClick'");
        target.llNumberRepurchase = Utils.castView(view, R.id.ll_number_repurchase, "field 'llNumberRepurchase'", LinearLayout.class);
        llNumberRepurchaseView = view;
        // This is the same listener pattern as above; the activity's switch on the view id selects
        // the repurchase branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lvStatistic = Utils.findRequiredViewAsType(source, R.id.lv_statistic, "field 'lvStatistic'", GpListView.class);
        target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatisticsPurchasedActivity target = this.target;
        // A second unbind fails here, before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPurchases = null;
        target.llPurchases = null;
        target.tvNumberRepurchase = null;
        target.llNumberRepurchase = null;
        target.lvStatistic = null;
        target.gotoTopView = null;

        // Both listeners capture target, so removing them stops clicks from reaching an activity
        // whose fields are now null.
        llPurchasesView.setOnClickListener(null);
        llPurchasesView = null;
        llNumberRepurchaseView.setOnClickListener(null);
        llNumberRepurchaseView = null;
    }
}
