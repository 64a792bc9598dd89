/*
 * Ties the views of a CreateReturnActivity layout to the activity's fields and releases them. It
 * uses the same ids and field types as the create-bill binding, listed in a different order. The
 * order has no effect because each lookup stands alone. The constructor fills the fields, and
 * unbind empties them and drops the target, after which the binding cannot be used again.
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
import com.renrimex.sytplus.control.TemplateRadioFourSelectorItem;
import com.renrimex.sytplus.module.order.view.OrderClientView;

public class CreateReturnActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses a null here to detect a repeated call.
   */
  private CreateReturnActivity target;

  @UiThread
  public CreateReturnActivity_ViewBinding(CreateReturnActivity target) {
    // The decor view is the root, so ids anywhere in the activity window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateReturnActivity_ViewBinding(CreateReturnActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw IllegalStateException with the
    // quoted field in its message, so the layout must contain every id below. tvUserName is filled
    // from tv_user, not from an id named after the field.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUserName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRealMonry = Utils.findRequiredViewAsType(source, R.id.tv_realmoney, "field 'tvRealMonry'", TextView.class);
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etInputMoney'", EditText.class);
    // tvYingfuName comes from tv_yf and tvFukuanName from tv_fujine.
    target.tvYingfuName = Utils.findRequiredViewAsType(source, R.id.tv_yf, "field 'tvYingfuName'", TextView.class);
    target.tvFukuanName = Utils.findRequiredViewAsType(source, R.id.tv_fujine, "field 'tvFukuanName'", TextView.class);
    target.llCreatebill = Utils.findRequiredViewAsType(source, R.id.ll_createbill, "field 'llCreatebill'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tv_time_name = Utils.findRequiredViewAsType(source, R.id.tv_time_name, "field 'tv_time_name'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etYouhui = Utils.findRequiredViewAsType(source, R.id.et_youhuimoney, "field 'etYouhui'", EditText.class);
    target.layoutYouhui = Utils.findRequiredViewAsType(source, R.id.ll_youhui, "field 'layoutYouhui'", LinearLayout.class);
    target.layoutTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'layoutTotal'", LinearLayout.class);
    // youhuiview, lineCreatebill and benqi use the untyped lookup, so any View type satisfies
    // them.
    target.youhuiview = Utils.findRequiredView(source, R.id.youhuiview, "field 'youhuiview'");
    target.lineCreatebill = Utils.findRequiredView(source, R.id.line_createbill, "field 'lineCreatebill'");
    target.benqi = Utils.findRequiredView(source, R.id.benqi, "field 'benqi'");
    target.ivDiscard = Utils.findRequiredViewAsType(source, R.id.iv_discard, "field 'ivDiscard'", ImageView.class);
    target.tv_account_set = Utils.findRequiredViewAsType(source, R.id.tv_account_set, "field 'tv_account_set'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvYfs = Utils.findRequiredViewAsType(source, R.id.tv_yfs, "field 'tvYfs'", TextView.class);
    target.fk = Utils.findRequiredViewAsType(source, R.id.fk, "field 'fk'", TextView.class);
    target.yh = Utils.findRequiredViewAsType(source, R.id.yh, "field 'yh'", TextView.class);
    // The id tv_pay_type has to be a TemplateRadioFourSelectorItem; its prefix does not match the
    // class the cast requires.
    target.trsPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'trsPayType'", TemplateRadioFourSelectorItem.class);
    target.viewClient = Utils.findRequiredViewAsType(source, R.id.view_client, "field 'viewClient'", OrderClientView.class);
    // vv_qiankuan is untyped while lin_qiankuan must be a LinearLayout.
    target.vv_qiankuan = Utils.findRequiredView(source, R.id.vv_qiankuan, "field 'vv_qiankuan'");
    target.lin_qiankuan = Utils.findRequiredViewAsType(source, R.id.lin_qiankuan, "field 'lin_qiankuan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateReturnActivity target = this.target;
    // The released state is checked and recorded before any field is touched, so calling unbind
    // twice throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means later access from the activity fails fast instead of reaching views
    // that belong to a finished layout.
    target.tvUserName = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvRealMonry = null;
    target.etInputMoney = null;
    target.tvYingfuName = null;
    target.tvFukuanName = null;
    target.llCreatebill = null;
    target.ivPic = null;
    target.tvTime = null;
    target.tv_time_name = null;
    target.etRemark = null;
    target.etYouhui = null;
    target.layoutYouhui = null;
    target.layoutTotal = null;
    target.youhuiview = null;
    target.lineCreatebill = null;
    target.benqi = null;
    target.ivDiscard = null;
    target.tv_account_set = null;
    target.tvTotal = null;
    target.tvYfs = null;
    target.fk = null;
    target.yh = null;
    target.trsPayType = null;
    target.viewClient = null;
    target.vv_qiankuan = null;
    target.lin_qiankuan = null;
  }
}
