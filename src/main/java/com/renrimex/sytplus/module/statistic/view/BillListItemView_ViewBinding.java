/*
 * Links the ten annotated fields of BillListItemView to the views with matching ids in its row
 * layout, and releases them on unbind, in the same field order both times.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.UserHeaderView;

public class BillListItemView_ViewBinding implements Unbinder {
  private BillListItemView target;

  @UiThread
  public BillListItemView_ViewBinding(BillListItemView target) {
    // Passing the target as the source makes the lookups search the item view's own children.
    this(target, target);
  }

  @UiThread
  public BillListItemView_ViewBinding(BillListItemView target, View source) {
    this.target = target;

    // Every lookup is required: if an id is absent or the view has another type, the call throws
    // with the quoted field name. The layout must therefore supply all ten views before updateData
    // can run.
    target.userHeaderView = Utils.findRequiredViewAsType(source, R.id.user_head_view, "field 'userHeaderView'", UserHeaderView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.imgDiscard = Utils.findRequiredViewAsType(source, R.id.img_discard, "field 'imgDiscard'", ImageView.class);
    target.tvParagraph = Utils.findRequiredViewAsType(source, R.id.tv_paragraph, "field 'tvParagraph'", TextView.class);
    target.tvParagraphs = Utils.findRequiredViewAsType(source, R.id.tv_paragraphs, "field 'tvParagraphs'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.iv_receipt = Utils.findRequiredViewAsType(source, R.id.iv_receipt, "field 'iv_receipt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillListItemView target = this.target;
    // target is nulled before the fields are cleared, so any later unbind throws instead of
    // clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This drops the item's references to its child views. updateData must not run after this,
    // since every field it touches is now null.
    target.userHeaderView = null;
    target.tvType = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.imgDiscard = null;
    target.tvParagraph = null;
    target.tvParagraphs = null;
    target.ivTitle = null;
    target.iv_receipt = null;
  }
}
