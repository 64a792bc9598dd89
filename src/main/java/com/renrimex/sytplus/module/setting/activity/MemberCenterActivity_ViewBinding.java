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
import butterknife.a.a;
import butterknife.a.e;

import com.renrimex.sytplus.R;
import com.renrimex.ui.control.AutoSizeGridView;

/**
 * 会员中心
 */

public class MemberCenterActivity_ViewBinding implements Unbinder {
  private MemberCenterActivity target;

  private View view2131231457;

  private View view2131230788;

  @UiThread
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCenterActivity_ViewBinding(final MemberCenterActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeader = e.b(source, R.id.my_header_view, "field 'ivHeader'", ImageView.class);
    target.tvMemberName = e.b(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberTime = e.b(source, R.id.tv_member_time, "field 'tvMemberTime'", TextView.class);
    view = e.a(source, R.id.tv_member_type, "field 'tvMemberType' and method 'onClick'");
    target.tvMemberType = e.c(view, R.id.tv_member_type, "field 'tvMemberType'", TextView.class);
    view2131231457 = view;
    view.setOnClickListener(new a() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbMemberWechat =
        e.b(source, R.id.rb_member_wechat, "field 'rbMemberWechat'", RadioButton.class);
    target.rbMemberAlipay =
        e.b(source, R.id.rb_member_alipay, "field 'rbMemberAlipay'", RadioButton.class);
    target.radioGroup = e.b(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.gridRegularMembers = e.b(source, R.id.grid_regular_members, "field 'gridRegularMembers'",
        AutoSizeGridView.class);
    target.gridSeniorMember =
        e.b(source, R.id.grid_senior_member, "field 'gridSeniorMember'", AutoSizeGridView.class);
    target.gridVipMember =
        e.b(source, R.id.grid_vip_member, "field 'gridVipMember'", AutoSizeGridView.class);
    target.gridPlatinumMember = e.b(source, R.id.grid_platinum_member, "field 'gridPlatinumMember'",
        AutoSizeGridView.class);
    target.tvMemberMoney = e.b(source, R.id.tv_member_moneys, "field 'tvMemberMoney'", TextView.class);
    target.tv_member_ohter = e.b(source, R.id.tv_member_ohter, "field 'tv_member_ohter'", TextView.class);
    target.ivMember = e.b(source, R.id.iv_member, "field 'ivMember'", TextView.class);

    view = e.a(source, R.id.btn_member_submit, "field 'btnMemberSubmit' and method 'onClick'");
    target.btnMemberSubmit = e.c(view, R.id.btn_member_submit, "field 'btnMemberSubmit'", Button.class);
    view2131230788 = view;
    view.setOnClickListener(new a() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvMoney = e.b(source, R.id.gv_money, "field 'gvMoney'", AutoSizeGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCenterActivity target = this.target;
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

    view2131231457.setOnClickListener(null);
    view2131231457 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
