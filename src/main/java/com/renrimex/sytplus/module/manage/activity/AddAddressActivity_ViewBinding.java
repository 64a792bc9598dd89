/*
 * Binds the four address form views of AddAddressActivity to its fields by layout id, searching
 * the window's decor view when no source is given. unbind nulls them again and refuses a second
 * call.
 */
package com.renrimex.sytplus.module.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected class, so a layout
    // change that drops one of these ids fails when the screen opens rather than later.
    target.editConsignee = Utils.findRequiredViewAsType(source, R.id.edit_consignee, "field 'editConsignee'", EditText.class);
    target.editConsigneePhone = Utils.findRequiredViewAsType(source, R.id.edit_consignee_phone, "field 'editConsigneePhone'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.editDetailAddress = Utils.findRequiredViewAsType(source, R.id.edit_detail_address, "field 'editDetailAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // The target reference is cleared before the fields, so even a repeated call cannot reach the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editConsignee = null;
    target.editConsigneePhone = null;
    target.tvAddress = null;
    target.editDetailAddress = null;
  }
}
