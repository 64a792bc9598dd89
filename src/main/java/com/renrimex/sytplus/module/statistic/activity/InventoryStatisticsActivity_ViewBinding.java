/*
 * Connects InventoryStatisticsActivity's view fields to views found by id under a root view, and
 * releases them again when done. The constructor finds each required view. Butterknife's Utils
 * reports a view that is missing or has the wrong type, using the description string passed with
 * it. Only the classify drop-down also gets a click listener, which forwards to target.onClick.
 * unbind is meant to be called once, after use: it nulls every bound field and detaches that
 * listener, and a second call throws.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.DropDownView;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.module.statistic.view.ProductionView;

public class InventoryStatisticsActivity_ViewBinding implements Unbinder {
    private InventoryStatisticsActivity target;

    /**
     * Holds the drop-down separately from the activity's field so unbind can still reach it and
     * remove its listener after the target's fields are nulled.
     */
    private View ddvClassifyView;

    @UiThread
    public InventoryStatisticsActivity_ViewBinding(InventoryStatisticsActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // layout; the content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InventoryStatisticsActivity_ViewBinding(final InventoryStatisticsActivity target, View source) {
        this.target = target;

        target.searchTextView = Utils.findRequiredViewAsType(source, R.id.search_text_view, "field 'searchTextView'", SearchTextView.class);
        View view;
        // A single lookup serves both the field and the click binding. The description names both,
        // so an error says which binding failed.
        view = Utils.findRequiredView(source, R.id.ddv_classify, "field 'ddvClassify' and method 'onClick'");
        target.ddvClassify = Utils.castView(view, R.id.ddv_classify, "field 'ddvClassify'", DropDownView.class);
        ddvClassifyView = view;
        // Butterknife's debouncing listener drops a click that arrives while an earlier click is
        // still being handled, then forwards to the activity's shared onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewProduction = Utils.findRequiredViewAsType(source, R.id.view_production, "field 'viewProduction'", ProductionView.class);
        target.viewProductionFund = Utils.findRequiredViewAsType(source, R.id.view_production_fund, "field 'viewProductionFund'", ProductionView.class);
        target.viewStyle = Utils.findRequiredViewAsType(source, R.id.view_style, "field 'viewStyle'", ProductionView.class);
        target.tvProduction = Utils.findRequiredViewAsType(source, R.id.tv_production, "field 'tvProduction'", TextView.class);
        target.tvSalesNum = Utils.findRequiredViewAsType(source, R.id.tv_sales_num, "field 'tvSalesNum'", TextView.class);
        target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
        target.lvStatistic = Utils.findRequiredViewAsType(source, R.id.lv_statistic, "field 'lvStatistic'", GpListView.class);
        target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InventoryStatisticsActivity target = this.target;
        // This guard makes a second unbind fail loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so even a partly finished unbind cannot be
        // repeated.
        this.target = null;

        target.searchTextView = null;
        target.ddvClassify = null;
        target.viewProduction = null;
        target.viewProductionFund = null;
        target.viewStyle = null;
        target.tvProduction = null;
        target.tvSalesNum = null;
        target.tvInventory = null;
        target.lvStatistic = null;
        target.gotoTopView = null;

        // The anonymous listener captured the activity, so removing it stops the view from keeping
        // the activity alive.
        ddvClassifyView.setOnClickListener(null);
        ddvClassifyView = null;
    }
}
