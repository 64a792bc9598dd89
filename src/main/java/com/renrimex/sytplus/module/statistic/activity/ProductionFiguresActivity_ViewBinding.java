/*
 * Connects ProductionFiguresActivity's annotated fields to their layout views with ButterKnife and
 * routes drop-down clicks to the activity's onClick. The one-argument constructor searches the
 * window's decor view. Each lookup is a required one, so a missing id or a view of the wrong class
 * fails at bind time and names the field in the message. unbind() reverses all of this once,
 * nulling every field and detaching the click listener.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.DropDownView;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.TimeRangeView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.module.statistic.view.ProductionView;

public class ProductionFiguresActivity_ViewBinding implements Unbinder
{
    private ProductionFiguresActivity target;

    /**
     * Kept separately because unbind nulls target.ddvClassify first but still has to clear this
     * view's listener.
     */
    private View ddvClassifyView;

    @UiThread
    public ProductionFiguresActivity_ViewBinding(ProductionFiguresActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductionFiguresActivity_ViewBinding(final ProductionFiguresActivity target, View source) {
        this.target = target;

        View view;
        target.timeRangeView = Utils.findRequiredViewAsType(source, R.id.time_range_view, "field 'timeRangeView'", TimeRangeView.class);
        // The description names both the field and the onClick method, so a failed lookup reports
        // which binding needed the view.
        view = Utils.findRequiredView(source, R.id.ddv_classify, "field 'ddvClassify' and method 'onClick'");
        target.ddvClassify = Utils.castView(view, R.id.ddv_classify, "field 'ddvClassify'", DropDownView.class);
        ddvClassifyView = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier click is
        // still being handled, so rapid taps open the popup once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.viewProduction = Utils.findRequiredViewAsType(source, R.id.view_production, "field 'viewProduction'", ProductionView.class);
        target.viewProductionFund = Utils.findRequiredViewAsType(source, R.id.view_production_fund, "field 'viewProductionFund'", ProductionView.class);
        target.viewStyle = Utils.findRequiredViewAsType(source, R.id.view_style, "field 'viewStyle'", ProductionView.class);
        target.lvStatistic = Utils.findRequiredViewAsType(source, R.id.lv_statistic, "field 'lvStatistic'", GpListView.class);
        target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductionFiguresActivity target = this.target;
        // Binding may be cleared only once; a second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeRangeView = null;
        target.ddvClassify = null;
        target.viewProduction = null;
        target.viewProductionFund = null;
        target.viewStyle = null;
        target.lvStatistic = null;
        target.gotoTopView = null;

        // Removing the listener drops the anonymous class's hold on the activity once the bindings
        // are gone.
        ddvClassifyView.setOnClickListener(null);
        ddvClassifyView = null;
    }
}
