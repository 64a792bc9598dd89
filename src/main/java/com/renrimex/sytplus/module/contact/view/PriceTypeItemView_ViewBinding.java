/*
 * Finds PriceTypeItemView's price field, name label and switch inside the item and assigns them to
 * its fields. Unbind sets all three fields to null. Listeners are added by the item itself, so
 * this binding removes none.
 */
package com.renrimex.sytplus.module.contact.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class PriceTypeItemView_ViewBinding implements Unbinder {
  private PriceTypeItemView target;

  @UiThread
  public PriceTypeItemView_ViewBinding(PriceTypeItemView target) {
    // The item view is searched for its own children.
    this(target, target);
  }

  @UiThread
  public PriceTypeItemView_ViewBinding(PriceTypeItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type, naming the
    // field in the message.
    target.ed_price_type = Utils.findRequiredViewAsType(source, R.id.ed_price_type, "field 'ed_price_type'", EditText.class);
    target.tv_price_type_name = Utils.findRequiredViewAsType(source, R.id.tv_price_type_name, "field 'tv_price_type_name'", TextView.class);
    target.view_switch = Utils.findRequiredViewAsType(source, R.id.view_switch, "field 'view_switch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceTypeItemView target = this.target;
    // A null target means bindings were already cleared, so unbinding again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_price_type = null;
    target.tv_price_type_name = null;
    target.view_switch = null;
  }
}
