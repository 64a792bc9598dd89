/*
 * Connects the five TextView fields of DistributionTeamItemView to the views with matching ids
 * under a source view. unbind then sets them back to null. Each binding instance holds one target
 * and may be unbound only once.
 */
package com.renrimex.sytplus.module.distribution.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class DistributionTeamItemView_ViewBinding implements Unbinder {
  private DistributionTeamItemView target;

  /**
   * Passes the item view as both the target and the view searched for ids.
   */
  @UiThread
  public DistributionTeamItemView_ViewBinding(DistributionTeamItemView target) {
    this(target, target);
  }

  @UiThread
  public DistributionTeamItemView_ViewBinding(DistributionTeamItemView target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or its view is not a
    // TextView.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_dist_name, "field 'tv_name'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_dist_level, "field 'tv_level'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_dist_tel, "field 'tv_tel'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_dist_money, "field 'tv_money'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_dist_time, "field 'tv_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionTeamItemView target = this.target;
    // A repeated unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the item view's fields are null and must not be used until it is bound again.
    target.tv_name = null;
    target.tv_level = null;
    target.tv_tel = null;
    target.tv_money = null;
    target.tv_time = null;
  }
}
