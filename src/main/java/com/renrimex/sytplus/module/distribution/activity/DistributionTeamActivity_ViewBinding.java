/*
 * Fills the four bound view fields of a DistributionTeamActivity by id lookup in the given root
 * view, which is the window decor view when only the activity is given. unbind clears those fields
 * and may run only once.
 */
package com.renrimex.sytplus.module.distribution.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.GpListView;

public class DistributionTeamActivity_ViewBinding implements Unbinder {
  private DistributionTeamActivity target;

  @UiThread
  public DistributionTeamActivity_ViewBinding(DistributionTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionTeamActivity_ViewBinding(DistributionTeamActivity target, View source) {
    this.target = target;

    // Only the header container is bound here. The activity finds the header's inner views itself,
    // so unbind does not clear them.
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.ly_distribution_header, "field 'headerLayout'", LinearLayout.class);
    target.tv_userlevel = Utils.findRequiredViewAsType(source, R.id.tv_userlevel, "field 'tv_userlevel'", TextView.class);
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.search_text_view, "field 'searchTextView'", SearchTextView.class);
    target.gpListView = Utils.findRequiredViewAsType(source, R.id.lv_distribution_team, "field 'gpListView'", GpListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionTeamActivity target = this.target;
    // A repeated unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the activity's references to the views.
    target.headerLayout = null;
    target.tv_userlevel = null;
    target.searchTextView = null;
    target.gpListView = null;
  }
}
