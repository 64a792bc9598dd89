/*
 * Connects the activity's view fields to the layout by id, and sends clicks on the five clickable
 * views to target.onClick. Each lookup is required, so a missing id or a wrong view type throws
 * while binding. unbind clears every field and listener and may be called only once.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind clears it.
   */
  private PersonalCenterActivity target;

  /**
   * Kept so unbind can remove the click listeners from these views after the target's fields are
   * nulled.
   */
  private View ivHeaderView;
  private View tvUserAddressView;
  private View tvCashierAccountView;
  private View linInviteView;
  private View linCompanyView;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the error thrown when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onClick'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    ivHeaderView = view;
    // The debouncing listener drops further clicks until the main looper runs again, so a quick
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtRemarkName = Utils.findRequiredViewAsType(source, R.id.edt_remark_name, "field 'edtRemarkName'", EditText.class);
    target.rbGenderBox = Utils.findRequiredViewAsType(source, R.id.rb_gender_box, "field 'rbGenderBox'", RadioButton.class);
    target.rbGenderGir = Utils.findRequiredViewAsType(source, R.id.rb_gender_gir, "field 'rbGenderGir'", RadioButton.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.edtRestPhone = Utils.findRequiredViewAsType(source, R.id.edt_rest_phone, "field 'edtRestPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress' and method 'onClick'");
    target.tvUserAddress = Utils.castView(view, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    tvUserAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtUserAddress = Utils.findRequiredViewAsType(source, R.id.edt_user_address, "field 'edtUserAddress'", EditText.class);
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edtCompanyName'", EditText.class);
    // Cast to TextView to match the activity's field type, even though the id names an edit field.
    target.edtBusinessScope = Utils.findRequiredViewAsType(source, R.id.edt_business_scope, "field 'edtBusinessScope'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cashier_account, "field 'tvCashierAccount' and method 'onClick'");
    target.tvCashierAccount = Utils.castView(view, R.id.tv_cashier_account, "field 'tvCashierAccount'", TextView.class);
    tvCashierAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_invite, "field 'lin_invite' and method 'onClick'");
    target.lin_invite = Utils.castView(view, R.id.lin_invite, "field 'lin_invite'", LinearLayout.class);
    linInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_company, "field 'lin_company' and method 'onClick'");
    target.lin_company = Utils.castView(view, R.id.lin_company, "field 'lin_company'", LinearLayout.class);
    linCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.edtRemarkName = null;
    target.rbGenderBox = null;
    target.rbGenderGir = null;
    target.rgGender = null;
    target.tvUserPhone = null;
    target.edtRestPhone = null;
    target.tvUserAddress = null;
    target.edtUserAddress = null;
    target.edtCompanyName = null;
    target.edtBusinessScope = null;
    target.tvCashierAccount = null;
    target.lin_invite = null;
    target.lin_company = null;
    target.tv_invite_code = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // click handlers.
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    tvUserAddressView.setOnClickListener(null);
    tvUserAddressView = null;
    tvCashierAccountView.setOnClickListener(null);
    tvCashierAccountView = null;
    linInviteView.setOnClickListener(null);
    linInviteView = null;
    linCompanyView.setOnClickListener(null);
    linCompanyView = null;
  }
}
