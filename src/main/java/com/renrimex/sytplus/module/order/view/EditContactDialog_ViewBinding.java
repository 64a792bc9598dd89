/*
 * Binds the dialog's label, address box and two buttons by id with ButterKnife's required,
 * type-checked lookups. unbind nulls those fields, and calling it a second time throws.
 */
package com.renrimex.sytplus.module.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.SytEditText;

public class EditContactDialog_ViewBinding implements Unbinder {
  private EditContactDialog target;

  @UiThread
  public EditContactDialog_ViewBinding(EditContactDialog target) {
    // A Dialog is not a View, so the lookups search its window's decor view, which must already
    // hold the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditContactDialog_ViewBinding(EditContactDialog target, View source) {
    this.target = target;

    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // edt_address must be a SytEditText in the dialog's layout, or binding fails.
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", SytEditText.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditContactDialog target = this.target;
    // target is cleared on the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.edtAddress = null;
    target.btnCancel = null;
    target.btnOk = null;
  }
}
