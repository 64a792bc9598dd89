/*
 * Binds the views of a SalesStatisticsActivity layout into its fields and routes clicks on the
 * classify drop-down to the activity's onClick, then undoes all of it in unbind. The one-argument
 * constructor searches the activity's window decor view, and the two-argument one looks up each id
 * under the given root. A required lookup throws if the id is missing or the view has another
 * type. A binding can be cleared only once, because unbind nulls target first and throws if it is
 * already null.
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

public class SalesStatisticsActivity_ViewBinding implements Unbinder {
    private SalesStatisticsActivity target;

    /**
     * Keeps the clickable drop-down view so that unbind can detach its listener after the
     * activity's fields have been nulled.
     */
    private View view2131230849;

    @UiThread
    public SalesStatisticsActivity_ViewBinding(SalesStatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalesStatisticsActivity_ViewBinding(final SalesStatisticsActivity target, View source) {
        this.target = target;

        View view;
        target.timeRangeView = Utils.findRequiredViewAsType(source, R.id.time_range_view, "field 'timeRangeView'", TimeRangeView.class);
        // The view is fetched untyped and then cast, so the same instance is stored typed in the
        // activity and untyped in view2131230849.
        view = Utils.findRequiredView(source, R.id.ddv_classify, "field 'ddvClassify' and method 'onClick'");
        target.ddvClassify = Utils.castView(view, R.id.ddv_classify, "field 'ddvClassify'", DropDownView.class);
        view2131230849 = view;
        // Butter Knife's debouncing listener ignores a click that arrives while an earlier one is
        // still pending, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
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
        SalesStatisticsActivity target = this.target;
        // Calling unbind a second time fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeRangeView = null;
        target.ddvClassify = null;
        target.viewProduction = null;
        target.viewProductionFund = null;
        target.viewStyle = null;
        target.lvStatistic = null;
        target.gotoTopView = null;

        // The listener captures target, so removing it stops clicks from reaching an activity
        // whose fields are already null.
        view2131230849.setOnClickListener(null);
        view2131230849 = null;
    }
}
