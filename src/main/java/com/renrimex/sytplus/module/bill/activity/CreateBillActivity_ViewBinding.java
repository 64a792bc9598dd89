package com.renrimex.sytplus.module.bill.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.e;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.TemplateRadioFourSelectorItem;
import com.renrimex.sytplus.module.order.view.OrderClientView;

/**
 * Connects the views of CreateBillActivity's layout to its fields, and unbind clears them again.
 * Every field set in the constructor must also be nulled in unbind, or the activity keeps a view
 * reference after unbinding.
 */
public class CreateBillActivity_ViewBinding implements Unbinder {
  private CreateBillActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set when this
   * runs.
   */
  @UiThread
  public CreateBillActivity_ViewBinding(CreateBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Use this form when the views live under a root other than the window. The quoted field names
   * are plain strings, so renaming a field does not update them.
   */
  @UiThread
  public CreateBillActivity_ViewBinding(CreateBillActivity target, View source) {
    this.target = target;

    target.tvUserName = e.b(source, R.id.tv_user, "field 'tvUserName'", TextView.class);
    target.tvName = e.b(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = e.b(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRealMonry = e.b(source, R.id.tv_realmoney, "field 'tvRealMonry'", TextView.class);
    target.etInputMoney = e.b(source, R.id.et_money, "field 'etInputMoney'", EditText.class);
    target.tvYingfuName = e.b(source, R.id.tv_yf, "field 'tvYingfuName'", TextView.class);
    target.tvFukuanName = e.b(source, R.id.tv_fujine, "field 'tvFukuanName'", TextView.class);
    target.llCreatebill = e.b(source, R.id.ll_createbill, "field 'llCreatebill'", LinearLayout.class);
    target.lin_qiankuan = e.b(source, R.id.lin_qiankuan, "field 'lin_qiankuan'", LinearLayout.class);
    // vv_qiankuan, youhuiview, lineCreatebill and benqi are fetched without a type argument,
    // unlike the other fields.
    target.vv_qiankuan = e.a(source, R.id.vv_qiankuan, "field 'vv_qiankuan'");
    target.ivPic = e.b(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTime = e.b(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etRemark = e.b(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etYouhui = e.b(source, R.id.et_youhuimoney, "field 'etYouhui'", EditText.class);
    target.layoutYouhui = e.b(source, R.id.ll_youhui, "field 'layoutYouhui'", LinearLayout.class);
    target.layoutTotal = e.b(source, R.id.ll_total, "field 'layoutTotal'", LinearLayout.class);
    target.youhuiview = e.a(source, R.id.youhuiview, "field 'youhuiview'");
    target.lineCreatebill = e.a(source, R.id.line_createbill, "field 'lineCreatebill'");
    target.benqi = e.a(source, R.id.benqi, "field 'benqi'");
    target.tv_account_set = e.b(source, R.id.tv_account_set, "field 'tv_account_set'", TextView.class);
    target.tv_time_name = e.b(source, R.id.tv_time_name, "field 'tv_time_name'", TextView.class);
    target.tvTotal = e.b(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvYfs = e.b(source, R.id.tv_yfs, "field 'tvYfs'", TextView.class);
    target.fk = e.b(source, R.id.fk, "field 'fk'", TextView.class);
    target.yh = e.b(source, R.id.yh, "field 'yh'", TextView.class);
    target.trsPayType = e.b(source, R.id.tv_pay_type, "field 'trsPayType'", TemplateRadioFourSelectorItem.class);
    target.viewClient = e.b(source, R.id.view_client, "field 'viewClient'", OrderClientView.class);
    target.ivDiscard = e.b(source, R.id.iv_discard, "field 'ivDiscard'", ImageView.class);
  }

  /**
   * Overrides must call this. A second call throws IllegalStateException, because the first call
   * cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above instead of running
    // again.
    this.target = null;

    target.tvUserName = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvRealMonry = null;
    target.etInputMoney = null;
    target.tvYingfuName = null;
    target.tvFukuanName = null;
    target.llCreatebill = null;
    target.lin_qiankuan = null;
    target.vv_qiankuan = null;
    target.ivPic = null;
    target.tvTime = null;
    target.etRemark = null;
    target.etYouhui = null;
    target.layoutYouhui = null;
    target.layoutTotal = null;
    target.youhuiview = null;
    target.lineCreatebill = null;
    target.benqi = null;
    target.tv_account_set = null;
    target.tv_time_name = null;
    target.tvTotal = null;
    target.tvYfs = null;
    target.fk = null;
    target.yh = null;
    target.trsPayType = null;
    target.viewClient = null;
    target.ivDiscard = null;
  }
}
