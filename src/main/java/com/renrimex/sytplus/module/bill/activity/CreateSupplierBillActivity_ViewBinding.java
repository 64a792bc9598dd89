/*
 * Ties the views of a CreateSupplierBillActivity layout to the activity's fields and releases
 * them. It binds no fields for et_youhuimoney, line_createbill or tv_pay_type. This layout
 * therefore does not need to contain those ids, unlike the create-bill and return bindings. The
 * constructor fills each field from its id, and unbind nulls them once, after which the binding is
 * spent.
 */
package com.renrimex.sytplus.module.bill.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.module.order.view.OrderClientView;

public class CreateSupplierBillActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private CreateSupplierBillActivity target;

  @UiThread
  public CreateSupplierBillActivity_ViewBinding(CreateSupplierBillActivity target) {
    // Searches from the decor view, which covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSupplierBillActivity_ViewBinding(CreateSupplierBillActivity target, View source) {
    this.target = target;

    // If an id is absent under source or holds a view of another class, the lookup throws
    // IllegalStateException naming the quoted field. Field and id names do not always match:
    // tvUserName reads tv_user.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUserName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRealMonry = Utils.findRequiredViewAsType(source, R.id.tv_realmoney, "field 'tvRealMonry'", TextView.class);
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etInputMoney'", EditText.class);
    // tvYingfuName binds tv_yf and tvFukuanName binds tv_fujine.
    target.tvYingfuName = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tvYingfuName'", TextView.class);
    target.tvFukuanName = Utils.findRequiredViewAsType(source, R.id.tv_fujine, "field 'tvFukuanName'", TextView.class);
    target.llCreatebill = Utils.findRequiredViewAsType(source, R.id.ll_createbill, "field 'llCreatebill'", LinearLayout.class);
    target.lin_qiankuan = Utils.findRequiredViewAsType(source, R.id.lin_qiankuan, "field 'lin_qiankuan'", LinearLayout.class);
    // vv_qiankuan, youhuiview and benqi are untyped lookups, so only their presence is checked.
    target.vv_qiankuan = Utils.findRequiredView(source, R.id.vv_qiankuan, "field 'vv_qiankuan'");
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.layoutYouhui = Utils.findRequiredViewAsType(source, R.id.ll_youhui, "field 'layoutYouhui'", LinearLayout.class);
    target.layoutTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'layoutTotal'", LinearLayout.class);
    target.youhuiview = Utils.findRequiredView(source, R.id.youhuiview, "field 'youhuiview'");
    target.benqi = Utils.findRequiredView(source, R.id.benqi, "field 'benqi'");
    target.tv_account_set = Utils.findRequiredViewAsType(source, R.id.tv_account_set, "field 'tv_account_set'", TextView.class);
    target.tv_time_name = Utils.findRequiredViewAsType(source, R.id.tv_time_name, "field 'tv_time_name'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvYfs = Utils.findRequiredViewAsType(source, R.id.tv_yfs, "field 'tvYfs'", TextView.class);
    target.fk = Utils.findRequiredViewAsType(source, R.id.fk, "field 'fk'", TextView.class);
    target.yh = Utils.findRequiredViewAsType(source, R.id.yh, "field 'yh'", TextView.class);
    // viewClient requires an OrderClientView at view_client; any other class fails the cast.
    target.viewClient = Utils.findRequiredViewAsType(source, R.id.view_client, "field 'viewClient'", OrderClientView.class);
    target.ivDiscard = Utils.findRequiredViewAsType(source, R.id.iv_discard, "field 'ivDiscard'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSupplierBillActivity target = this.target;
    // The guard runs before clearing, so a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, any use of the views from the activity fails with a
    // NullPointerException rather than acting on a released layout.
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
    target.layoutYouhui = null;
    target.layoutTotal = null;
    target.youhuiview = null;
    target.benqi = null;
    target.tv_account_set = null;
    target.tv_time_name = null;
    target.tvTotal = null;
    target.tvYfs = null;
    target.fk = null;
    target.yh = null;
    target.viewClient = null;
    target.ivDiscard = null;
  }
}
