/*
 * Binds the member-centre screen's views into MemberCenterActivity fields and routes taps on the
 * member-type text and the submit button to the activity's onClick. The constructor looks up each
 * view by id in the given root, checks its class and stores it on the target. It keeps the two
 * clickable views in its own fields. unbind reverses this by nulling every target field and
 * removing both click listeners, so binding must follow the activity's setContentView and unbind
 * may run only once.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.ui.control.AutoSizeGridView;

/**
 * 会员中心
 */

public class MemberCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private MemberCenterActivity target;

  /**
   * The member-type text view is kept here so unbind can remove its click listener.
   */
  private View view2131231457;

  /**
   * The submit button is kept here for the same reason.
   */
  private View view2131230788;

  @UiThread
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view is
    // not of the given class. A layout change that drops or retypes a view therefore fails here,
    // at bind time, rather than later as a null reference.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.my_header_view, "field 'ivHeader'", ImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberTime = Utils.findRequiredViewAsType(source, R.id.tv_member_time, "field 'tvMemberTime'", TextView.class);
    // One lookup serves both the field and the click handler, so the failure message names both.
    view = Utils.findRequiredView(source, R.id.tv_member_type, "field 'tvMemberType' and method 'onClick'");
    target.tvMemberType = Utils.castView(view, R.id.tv_member_type, "field 'tvMemberType'", TextView.class);
    view2131231457 = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbMemberWechat =
        Utils.findRequiredViewAsType(source, R.id.rb_member_wechat, "field 'rbMemberWechat'", RadioButton.class);
    target.rbMemberAlipay =
        Utils.findRequiredViewAsType(source, R.id.rb_member_alipay, "field 'rbMemberAlipay'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.gridRegularMembers = Utils.findRequiredViewAsType(source, R.id.grid_regular_members, "field 'gridRegularMembers'",
        AutoSizeGridView.class);
    target.gridSeniorMember =
        Utils.findRequiredViewAsType(source, R.id.grid_senior_member, "field 'gridSeniorMember'", AutoSizeGridView.class);
    target.gridVipMember =
        Utils.findRequiredViewAsType(source, R.id.grid_vip_member, "field 'gridVipMember'", AutoSizeGridView.class);
    target.gridPlatinumMember = Utils.findRequiredViewAsType(source, R.id.grid_platinum_member, "field 'gridPlatinumMember'",
        AutoSizeGridView.class);
    target.tvMemberMoney = Utils.findRequiredViewAsType(source, R.id.tv_member_moneys, "field 'tvMemberMoney'", TextView.class);
    target.tv_member_ohter = Utils.findRequiredViewAsType(source, R.id.tv_member_ohter, "field 'tv_member_ohter'", TextView.class);
    // Despite its name, ivMember is bound as a TextView, so the layout view with this id must be a
    // TextView.
    target.ivMember = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'ivMember'", TextView.class);

    view = Utils.findRequiredView(source, R.id.btn_member_submit, "field 'btnMemberSubmit' and method 'onClick'");
    target.btnMemberSubmit = Utils.castView(view, R.id.btn_member_submit, "field 'btnMemberSubmit'", Button.class);
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvMoney = Utils.findRequiredViewAsType(source, R.id.gv_money, "field 'gvMoney'", AutoSizeGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCenterActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivHeader = null;
    target.tvMemberName = null;
    target.tvMemberTime = null;
    target.tvMemberType = null;
    target.rbMemberWechat = null;
    target.rbMemberAlipay = null;
    target.radioGroup = null;
    target.gridRegularMembers = null;
    target.gridSeniorMember = null;
    target.gridVipMember = null;
    target.gridPlatinumMember = null;
    target.tvMemberMoney = null;
    target.tv_member_ohter = null;
    target.ivMember = null;
    target.btnMemberSubmit = null;
    target.gvMoney = null;

    // Detaching the listeners releases the anonymous listeners, each of which holds a reference to
    // the activity.
    view2131231457.setOnClickListener(null);
    view2131231457 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
