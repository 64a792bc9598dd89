/*
 * Connects OperatingStatisticsActivity's fields to views found by id under a root view. The time
 * range view is only looked up. Each of the four statistic panels is looked up, cast to
 * OperatingContentView and given a debouncing click listener that calls the activity's single
 * onClick. unbind releases all of this once and throws if called again.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.TimeRangeView;
import com.renrimex.sytplus.module.statistic.view.OperatingContentView;

public class OperatingStatisticsActivity_ViewBinding implements Unbinder {
    private OperatingStatisticsActivity target;

    /**
     * The four panel views are kept here so unbind can remove their listeners after the activity's
     * own fields have been nulled.
     */
    private View productionFiguresView;

    private View salesStatisticsView;

    private View profitStatisticsView;

    private View inventoryStatisticsView;

    @UiThread
    public OperatingStatisticsActivity_ViewBinding(OperatingStatisticsActivity target) {
        // Searches from the window's decor view, so the content view must already be set before
        // this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OperatingStatisticsActivity_ViewBinding(final OperatingStatisticsActivity target, View source) {
        this.target = target;

        target.timeRangeView = Utils.findRequiredViewAsType(source, R.id.time_range_view, "field 'timeRangeView'", TimeRangeView.class);
        View view;
        // The description names both the field and the onClick method, so a failed lookup shows
        // which binding needs the view.
        view = Utils.findRequiredView(source, R.id.view_production_figures, "field 'viewProductionFigures' and method 'onClick'");
        target.viewProductionFigures = Utils.castView(view, R.id.view_production_figures, "field 'viewProductionFigures'", OperatingContentView.class);
        productionFiguresView = view;
        // Each panel gets its own debouncing listener, but all four call the same onClick, which
        // tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Repeats the same find, cast, store and listen steps for the sales panel; the local view
        // variable is reused for each panel in turn.
        view = Utils.findRequiredView(source, R.id.view_sales_statistics, "field 'viewSalesStatistics' and method 'onClick'");
        target.viewSalesStatistics = Utils.castView(view, R.id.view_sales_statistics, "field 'viewSalesStatistics'", OperatingContentView.class);
        salesStatisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_profit_statistics, "field 'viewProfitStatistics' and method 'onClick'");
        target.viewProfitStatistics = Utils.castView(view, R.id.view_profit_statistics, "field 'viewProfitStatistics'", OperatingContentView.class);
        profitStatisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_inventory_statistics, "field 'viewInventoryStatistics' and method 'onClick'");
        target.viewInventoryStatistics = Utils.castView(view, R.id.view_inventory_statistics, "field 'viewInventoryStatistics'", OperatingContentView.class);
        inventoryStatisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OperatingStatisticsActivity target = this.target;
        // A second unbind throws here instead of dereferencing views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeRangeView = null;
        target.viewProductionFigures = null;
        target.viewSalesStatistics = null;
        target.viewProfitStatistics = null;
        target.viewInventoryStatistics = null;

        // Removing each listener drops the activity reference it captured, so the panels no longer
        // keep the activity alive.
        productionFiguresView.setOnClickListener(null);
        productionFiguresView = null;
        salesStatisticsView.setOnClickListener(null);
        salesStatisticsView = null;
        profitStatisticsView.setOnClickListener(null);
        profitStatisticsView = null;
        inventoryStatisticsView.setOnClickListener(null);
        inventoryStatisticsView = null;
    }
}
