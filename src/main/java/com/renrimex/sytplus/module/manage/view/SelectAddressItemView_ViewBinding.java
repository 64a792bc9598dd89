/*
 * Binds the five annotated fields of SelectAddressItemView to views found by id under a source
 * view, and sets them back to null in unbind.
 */
package com.renrimex.sytplus.module.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class SelectAddressItemView_ViewBinding implements Unbinder {
  private SelectAddressItemView target;

  @UiThread
  public SelectAddressItemView_ViewBinding(SelectAddressItemView target) {
    // The item view serves as its own lookup root.
    this(target, target);
  }

  @UiThread
  public SelectAddressItemView_ViewBinding(SelectAddressItemView target, View source) {
    this.target = target;

    // Each lookup throws with the field name in its message when the id is absent or the view has
    // another type.
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
    target.tvCompile = Utils.findRequiredViewAsType(source, R.id.tv_compile, "field 'tvCompile'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressItemView target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the row's references to its child views.
    target.tvNamePhone = null;
    target.tvAddress = null;
    target.cbDefault = null;
    target.tvCompile = null;
    target.tvDelete = null;
  }
}
