/*
 * Butter Knife binding for BillSummaryHeaderView. The constructor finds twelve TextViews by id
 * under a source view and assigns them to the target's package-visible fields. unbind() detaches
 * the target and clears those fields. The target must not be unbound twice, because the second
 * call throws.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class BillSummaryHeaderView_ViewBinding implements Unbinder {
  private BillSummaryHeaderView target;

  /**
   * Uses the view itself as the source, so each lookup searches the view's own children.
   */
  @UiThread
  public BillSummaryHeaderView_ViewBinding(BillSummaryHeaderView target) {
    this(target, target);
  }

  @UiThread
  public BillSummaryHeaderView_ViewBinding(BillSummaryHeaderView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view is
    // not a TextView, so the layout must define every one of the twelve ids.
    target.tv_fahuo = Utils.findRequiredViewAsType(source, R.id.tv_fahuo, "field 'tv_fahuo'", TextView.class);
    target.tv_shoukuan = Utils.findRequiredViewAsType(source, R.id.tv_shoukuan, "field 'tv_shoukuan'", TextView.class);
    target.tv_yingshou = Utils.findRequiredViewAsType(source, R.id.tv_yingshou, "field 'tv_yingshou'", TextView.class);
    target.tv_tuihuo = Utils.findRequiredViewAsType(source, R.id.tv_tuihuo, "field 'tv_tuihuo'", TextView.class);
    target.tv_tuikuan = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan, "field 'tv_tuikuan'", TextView.class);
    target.tv_youhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tv_youhui'", TextView.class);
    target.tv_chuhuozongshu = Utils.findRequiredViewAsType(source, R.id.tv_chuhuozongshu, "field 'tv_chuhuozongshu'", TextView.class);
    target.tv_qichuqiankuan = Utils.findRequiredViewAsType(source, R.id.tv_qichuqiankuan, "field 'tv_qichuqiankuan'", TextView.class);
    target.tv_tuihuoshuliang = Utils.findRequiredViewAsType(source, R.id.tv_tuihuoshuliang, "field 'tv_tuihuoshuliang'", TextView.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
    target.tv_title3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tv_title3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillSummaryHeaderView target = this.target;
    // The null check turns a second unbind() into an IllegalStateException instead of a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releases the binding's own hold on the view before the fields are cleared.
    this.target = null;

    // Once these fields are cleared, setViewData on a target that holds a model would dereference
    // a null TextView.
    target.tv_fahuo = null;
    target.tv_shoukuan = null;
    target.tv_yingshou = null;
    target.tv_tuihuo = null;
    target.tv_tuikuan = null;
    target.tv_youhui = null;
    target.tv_chuhuozongshu = null;
    target.tv_qichuqiankuan = null;
    target.tv_tuihuoshuliang = null;
    target.tv_title1 = null;
    target.tv_title2 = null;
    target.tv_title3 = null;
  }
}
