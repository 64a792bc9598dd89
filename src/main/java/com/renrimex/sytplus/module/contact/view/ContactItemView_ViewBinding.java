/*
 * Finds ContactItemView's header view, name, phone and exhibition views inside the item and
 * assigns them. Unbind sets them to null again. The exhibition click listener is set by the item
 * itself in updateData, not here.
 */
package com.renrimex.sytplus.module.contact.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.UserHeaderView;

public class ContactItemView_ViewBinding implements Unbinder {
  private ContactItemView target;

  @UiThread
  public ContactItemView_ViewBinding(ContactItemView target) {
    // The item is passed as both target and source because its layout is inflated inside it.
    this(target, target);
  }

  @UiThread
  public ContactItemView_ViewBinding(ContactItemView target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type, naming the field in the message.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", UserHeaderView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvExhibition = Utils.findRequiredViewAsType(source, R.id.tv_exhibition, "field 'tvExhibition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactItemView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvExhibition = null;
  }
}
