/*
 * Looks up ContactOrderItemView's header, name and phone views by id using ButterKnife's required,
 * type-checked lookups. unbind nulls those fields again so the view references are released.
 */
package com.renrimex.sytplus.module.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.UserHeaderView;

public class ContactOrderItemView_ViewBinding implements Unbinder {
  private ContactOrderItemView target;

  @UiThread
  public ContactOrderItemView_ViewBinding(ContactOrderItemView target) {
    // The target view also serves as the root searched for its child ids.
    this(target, target);
  }

  @UiThread
  public ContactOrderItemView_ViewBinding(ContactOrderItemView target, View source) {
    this.target = target;

    // iv_header must be a UserHeaderView in the layout, or the type check throws and binding
    // fails.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", UserHeaderView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactOrderItemView target = this.target;
    // A repeated unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvPhone = null;
  }
}
