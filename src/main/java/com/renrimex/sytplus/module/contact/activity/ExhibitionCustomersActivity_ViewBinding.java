/*
 * Connects ExhibitionCustomersActivity's view fields to the views in its layout and routes taps on
 * the cashier-account row to the activity's onClick. The constructor looks each view up by id,
 * checks its type and stores it in the matching field. unbind clears every field and detaches the
 * click listener, and it may be called only once.
 */
package com.renrimex.sytplus.module.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.UserHeaderView;

public class ExhibitionCustomersActivity_ViewBinding implements Unbinder {
  private ExhibitionCustomersActivity target;

  /**
   * Keeps the clickable row so unbind can remove its listener after the activity's field has been
   * cleared.
   */
  private View view2131231346;

  @UiThread
  public ExhibitionCustomersActivity_ViewBinding(ExhibitionCustomersActivity target) {
    // With no explicit root, the window's decor view is searched, which holds the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitionCustomersActivity_ViewBinding(final ExhibitionCustomersActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, with a
    // message naming the field.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", UserHeaderView.class);
    target.edtRemarkName = Utils.findRequiredViewAsType(source, R.id.edt_remark_name, "field 'edtRemarkName'", EditText.class);
    target.edtExhibitionName = Utils.findRequiredViewAsType(source, R.id.edt_exhibition_name, "field 'edtExhibitionName'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.edtUserAddress = Utils.findRequiredViewAsType(source, R.id.edt_user_address, "field 'edtUserAddress'", TextView.class);
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edtCompanyName'", TextView.class);
    target.edtBusinessScope = Utils.findRequiredViewAsType(source, R.id.edt_business_scope, "field 'edtBusinessScope'", TextView.class);
    View view;
    // The row is found once and then cast, because the same view serves both the field and the
    // click binding.
    view = Utils.findRequiredView(source, R.id.tv_cashier_account, "field 'tvCashierAccount' and method 'onClick'");
    target.tvCashierAccount = Utils.castView(view, R.id.tv_cashier_account, "field 'tvCashierAccount'", TextView.class);
    view2131231346 = view;
    // The debouncing listener drops clicks that arrive before the main thread has run again after
    // the first one, so a double tap calls onClick once.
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
    ExhibitionCustomersActivity target = this.target;
    // A second call throws, since the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivHeader = null;
    target.edtRemarkName = null;
    target.edtExhibitionName = null;
    target.ivGender = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.edtUserAddress = null;
    target.edtCompanyName = null;
    target.edtBusinessScope = null;
    target.tvCashierAccount = null;

    // Detaching the listener stops the row from holding on to the activity through the anonymous
    // class.
    view2131231346.setOnClickListener(null);
    view2131231346 = null;
  }
}
