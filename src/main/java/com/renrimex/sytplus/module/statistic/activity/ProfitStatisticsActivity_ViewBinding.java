/*
 * Looks up the profit statistics screen's views by resource id and stores them into the activity's
 * fields. It also wires the classify drop-down's clicks back to the activity's onClick. The
 * constructor does every lookup at once, and unbind reverses them: it nulls each field it set and
 * detaches the click listener, so the activity no longer holds its views. The binding keeps the
 * activity and the drop-down view in its own fields only so that unbind can reach them later.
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
import com.renrimex.sytplus.control.TimeRangeView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.module.statistic.view.ProductionView;

public class ProfitStatisticsActivity_ViewBinding implements Unbinder {
	private ProfitStatisticsActivity target;

	/**
	 * Kept apart from target.ddvClassify so unbind can still remove the click listener after the
	 * activity's field has been set to null.
	 */
	private View ddvClassifyView;

	@UiThread
	public ProfitStatisticsActivity_ViewBinding(ProfitStatisticsActivity target) {
		// Uses the window's decor view as the search root, so the content view must already be set
		// or every required lookup fails.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ProfitStatisticsActivity_ViewBinding(final ProfitStatisticsActivity target, View source) {
		this.target = target;

		View view;
		target.timeRangeView = Utils.findRequiredViewAsType(source, R.id.time_range_view, "field 'timeRangeView'", TimeRangeView.class);
		// Fetched as a plain View first because the same object is needed both for the typed field
		// and for attaching the listener.
		view = Utils.findRequiredView(source, R.id.ddv_classify, "field 'ddvClassify' and method 'onClick'");
		target.ddvClassify = Utils.castView(view, R.id.ddv_classify, "field 'ddvClassify'", DropDownView.class);
		ddvClassifyView = view;
		// The debouncing listener collapses rapid repeat taps, so one burst of taps does not reach
		// the activity's onClick several times.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.viewProduction = Utils.findRequiredViewAsType(source, R.id.view_production, "field 'viewProduction'", ProductionView.class);
		target.viewProductionFund = Utils.findRequiredViewAsType(source, R.id.view_production_fund, "field 'viewProductionFund'", ProductionView.class);
		target.viewStyle = Utils.findRequiredViewAsType(source, R.id.view_style, "field 'viewStyle'", ProductionView.class);
		target.tvProduction = Utils.findRequiredViewAsType(source, R.id.tv_production, "field 'tvProduction'", TextView.class);
		target.tvSalesNum = Utils.findRequiredViewAsType(source, R.id.tv_sales_num, "field 'tvSalesNum'", TextView.class);
		target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
		target.tvGrossProfitRate = Utils.findRequiredViewAsType(source, R.id.tv_gross_profit_rate, "field 'tvGrossProfitRate'", TextView.class);
		target.lvStatistic = Utils.findRequiredViewAsType(source, R.id.lv_statistic, "field 'lvStatistic'", GpListView.class);
		target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ProfitStatisticsActivity target = this.target;
		// A second call to unbind throws here instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.timeRangeView = null;
		target.ddvClassify = null;
		target.viewProduction = null;
		target.viewProductionFund = null;
		target.viewStyle = null;
		target.tvProduction = null;
		target.tvSalesNum = null;
		target.tvInventory = null;
		target.tvGrossProfitRate = null;
		target.lvStatistic = null;
		target.gotoTopView = null;

		// Removing the listener breaks the reference from the view to the anonymous listener,
		// which captures the activity.
		ddvClassifyView.setOnClickListener(null);
		ddvClassifyView = null;
	}
}
