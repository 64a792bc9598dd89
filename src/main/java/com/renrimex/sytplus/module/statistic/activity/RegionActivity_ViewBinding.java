/*
 * Finds the region screen's money and title texts, its list and its scroll-to-top control in the
 * given root and stores them into the activity's fields. unbind clears those fields and the stored
 * activity. A missing id or a wrong view type makes the constructor throw.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.list.GpListView;

public class RegionActivity_ViewBinding implements Unbinder {
	private RegionActivity target;

	@UiThread
	public RegionActivity_ViewBinding(RegionActivity target) {
		// The decor view is the search root, so the content view has to be set first.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public RegionActivity_ViewBinding(RegionActivity target, View source) {
		this.target = target;

		target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTitle'", TextView.class);
		target.lvRegion = Utils.findRequiredViewAsType(source, R.id.lv_region, "field 'lvRegion'", GpListView.class);
		target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RegionActivity target = this.target;
		// Throws on a second unbind, because the activity reference is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvMoney = null;
		target.tvTitle = null;
		target.lvRegion = null;
		target.gotoTopView = null;
	}
}
