/*
 * Finds the header view and the three text views of ContactExhibitionItemView inside the item and
 * stores them in its fields. Unbind sets each field to null. No listeners are attached, so nothing
 * else needs undoing.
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

public class ContactExhibitionItemView_ViewBinding implements Unbinder {
  private ContactExhibitionItemView target;

  @UiThread
  public ContactExhibitionItemView_ViewBinding(ContactExhibitionItemView target) {
    // The item is its own search root, because its children are inflated into it.
    this(target, target);
  }

  @UiThread
  public ContactExhibitionItemView_ViewBinding(ContactExhibitionItemView target, View source) {
    this.target = target;

    // These ids match those that ContactItemView's binding looks up, because both views inflate
    // item_contact_order_view.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", UserHeaderView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvExhibition = Utils.findRequiredViewAsType(source, R.id.tv_exhibition, "field 'tvExhibition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactExhibitionItemView target = this.target;
    // Clearing target before the fields makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvExhibition = null;
  }
}
