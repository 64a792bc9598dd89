/*
 * Binds the views of an AddContactActivity layout to the activity's fields, and sends clicks on
 * three of them to the activity's onClick. unbind later reverses all of it. The constructor looks
 * up each id in the given root view and casts the view to the field's type. It keeps the three
 * clickable views in the view2131231022, view2131231589 and view2131231592 fields so that unbind
 * can detach their listeners. unbind may run only once, because a second call throws.
 */
package com.renrimex.sytplus.module.contact.activity;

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

public class AddContactActivity_ViewBinding implements Unbinder {
  private AddContactActivity target;

  /**
   * Holds the ivImport view for unbind, which nulls the activity's fields before it removes
   * listeners and so cannot reach the view through them.
   */
  private View view2131231022;

  private View view2131231589;

  private View view2131231592;

  @UiThread
  public AddContactActivity_ViewBinding(AddContactActivity target) {
    // The one-argument form searches the window's decor view, so each id only has to exist
    // somewhere in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContactActivity_ViewBinding(final AddContactActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so a layout that drops any of these ids fails at bind time.
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.edtRemarkName = Utils.findRequiredViewAsType(source, R.id.edt_remark_name, "field 'edtRemarkName'", EditText.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'edtUserName'", EditText.class);
    // Each clickable view is first fetched as a plain View so that the same object can be cast
    // into the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_import, "field 'ivImport' and method 'onClick'");
    target.ivImport = Utils.castView(view, R.id.iv_import, "field 'ivImport'", ImageView.class);
    view2131231022 = view;
    // A DebouncingOnClickListener drops clicks that arrive too close together, so a double tap
    // reaches onClick once. All three listeners call the same target.onClick, which must tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'rgGender'", RadioGroup.class);
    target.rbGenderBox = Utils.findRequiredViewAsType(source, R.id.rb_gender_box, "field 'rbGenderBox'", RadioButton.class);
    target.rbGenderGir = Utils.findRequiredViewAsType(source, R.id.rb_gender_gir, "field 'rbGenderGir'", RadioButton.class);
    target.edtUserPhone = Utils.findRequiredViewAsType(source, R.id.edt_user_phone, "field 'edtUserPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress' and method 'onClick'");
    target.tvUserAddress = Utils.castView(view, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    view2131231589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtUserAddress = Utils.findRequiredViewAsType(source, R.id.edt_user_address, "field 'edtUserAddress'", EditText.class);
    // tvBeginningBalance is bound as an EditText, so the activity's field must have a type that an
    // EditText can be assigned to.
    target.tvBeginningBalance = Utils.findRequiredViewAsType(source, R.id.tv_beginning_balance, "field 'tvBeginningBalance'", EditText.class);
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edtCompanyName'", EditText.class);
    target.lin_type = Utils.findRequiredViewAsType(source, R.id.lin_type, "field 'lin_type'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_user_type, "field 'tv_user_type' and method 'onClick'");
    target.tv_user_type = Utils.castView(view, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
    view2131231592 = view;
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
    // Copying target to a local and nulling the field before any other work makes a repeated
    // unbind throw IllegalStateException instead of clearing the fields twice.
    AddContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountName = null;
    target.edtRemarkName = null;
    target.edtUserName = null;
    target.ivImport = null;
    target.rgGender = null;
    target.rbGenderBox = null;
    target.rbGenderGir = null;
    target.edtUserPhone = null;
    target.tvUserAddress = null;
    target.edtUserAddress = null;
    target.tvBeginningBalance = null;
    target.edtCompanyName = null;
    target.lin_type = null;
    target.tv_user_type = null;

    // Removing the listeners releases the anonymous listeners, which each hold a reference to the
    // activity.
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231589.setOnClickListener(null);
    view2131231589 = null;
    view2131231592.setOnClickListener(null);
    view2131231592 = null;
  }
}
