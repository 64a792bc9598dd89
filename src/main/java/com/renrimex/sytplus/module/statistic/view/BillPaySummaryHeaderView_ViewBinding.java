/*
 * Butter Knife binding for BillPaySummaryHeaderView. The constructor looks up twelve TextViews by
 * id inside a source view and writes them into the target's package-visible fields. unbind() drops
 * the target and sets those fields back to null. Each instance supports one bind and unbind cycle,
 * and calling unbind() a second time throws.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class BillPaySummaryHeaderView_ViewBinding implements Unbinder {
  private BillPaySummaryHeaderView target;

  /**
   * Passes the target as its own source view, so each id is looked up in the view's own hierarchy.
   */
  @UiThread
  public BillPaySummaryHeaderView_ViewBinding(BillPaySummaryHeaderView target) {
    this(target, target);
  }

  @UiThread
  public BillPaySummaryHeaderView_ViewBinding(BillPaySummaryHeaderView target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing or the
    // view there is not a TextView, so the layout must keep all twelve ids.
    target.tv_jinhuo = Utils.findRequiredViewAsType(source, R.id.tv_jinhuo, "field 'tv_jinhuo'", TextView.class);
    target.tv_fukuan = Utils.findRequiredViewAsType(source, R.id.tv_fukuan, "field 'tv_fukuan'", TextView.class);
    target.tv_yingfu = Utils.findRequiredViewAsType(source, R.id.tv_yingfu, "field 'tv_yingfu'", TextView.class);
    target.tv_tuihuo = Utils.findRequiredViewAsType(source, R.id.tv_tuihuo, "field 'tv_tuihuo'", TextView.class);
    target.tv_tuikuan = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan, "field 'tv_tuikuan'", TextView.class);
    target.tv_youhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tv_youhui'", TextView.class);
    target.tv_chuhuozongshu = Utils.findRequiredViewAsType(source, R.id.tv_chuhuozongshu, "field 'tv_chuhuozongshu'", TextView.class);
    target.tv_qichuqiankuan = Utils.findRequiredViewAsType(source, R.id.tv_qichuqiankuan, "field 'tv_qichuqiankuan'", TextView.class);
    target.tv_tuihuozongshu = Utils.findRequiredViewAsType(source, R.id.tv_tuihuozongshu, "field 'tv_tuihuozongshu'", TextView.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_title3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tv_title3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillPaySummaryHeaderView target = this.target;
    // A null target means unbind() has already run, so a repeated call fails here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binding's own reference so the binding no longer keeps the view alive.
    this.target = null;

    // After these lines, calling setViewData on the target while it holds a model would
    // dereference a null TextView.
    target.tv_jinhuo = null;
    target.tv_fukuan = null;
    target.tv_yingfu = null;
    target.tv_tuihuo = null;
    target.tv_tuikuan = null;
    target.tv_youhui = null;
    target.tv_chuhuozongshu = null;
    target.tv_qichuqiankuan = null;
    target.tv_tuihuozongshu = null;
    target.tv_title1 = null;
    target.tv_title2 = null;
    target.tv_title3 = null;
  }
}
