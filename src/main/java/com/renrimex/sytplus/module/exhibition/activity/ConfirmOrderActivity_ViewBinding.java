/*
 * Connects ConfirmOrderActivity's view fields and listeners to the views in its layout, and clears
 * them again. The one-argument constructor searches the activity's decor view. The two-argument
 * one looks up each required view by id, casts it into the matching field, and attaches listeners
 * that pass edt_remark touches to onTouch and btn_submit clicks to onClick. unbind can run once
 * only: it nulls every field and detaches both listeners.
 */
package com.renrimex.sytplus.module.exhibition.activity;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.ui.control.AutoSizeListView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the binding has already been released.
   */
  private ConfirmOrderActivity target;

  /**
   * Holds the remark view so unbind can still remove its touch listener after the activity field
   * is nulled.
   */
  private View view2131230899;

  /**
   * Holds the submit button for the same reason, for its click listener.
   */
  private View view2131230804;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvConsigneePhone = Utils.findRequiredViewAsType(source, R.id.tv_consignee_phone, "field 'tvConsigneePhone'", TextView.class);
    target.ivExhibitionImg = Utils.findRequiredViewAsType(source, R.id.iv_exhibition_img, "field 'ivExhibitionImg'", ImageView.class);
    target.tvExhibitionGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_goods_name, "field 'tvExhibitionGoodsName'", TextView.class);
    target.tvExhibitionNumber = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_number, "field 'tvExhibitionNumber'", TextView.class);
    target.tvExhibitionMoney = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_money, "field 'tvExhibitionMoney'", TextView.class);
    target.lvSizeColor = Utils.findRequiredViewAsType(source, R.id.lv_size_color, "field 'lvSizeColor'", AutoSizeListView.class);
    // findRequiredView throws when the id is not in the layout, so binding fails at once instead
    // of leaving a null field.
    view = Utils.findRequiredView(source, R.id.edt_remark, "field 'edtRemark' and method 'onTouch'");
    target.edtRemark = Utils.castView(view, R.id.edt_remark, "field 'edtRemark'", EditText.class);
    view2131230899 = view;
    // The activity's onTouch result is passed back, so the activity decides whether the event is
    // consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131230804 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which guards submit against rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvConsignee = null;
    target.tvConsigneePhone = null;
    target.ivExhibitionImg = null;
    target.tvExhibitionGoodsName = null;
    target.tvExhibitionNumber = null;
    target.tvExhibitionMoney = null;
    target.lvSizeColor = null;
    target.edtRemark = null;
    target.tvTotalMoney = null;
    target.btnSubmit = null;

    // Listeners are removed through the held views, because the activity's fields are already null
    // at this point.
    view2131230899.setOnTouchListener(null);
    view2131230899 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}
