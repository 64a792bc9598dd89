/*
 * Finds the city-title TextView inside ContactTitleItemView and stores it in tvCityName. Unbind
 * sets the field to null and forgets the target. There is one lookup and no listeners.
 */
package com.renrimex.sytplus.module.contact.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class ContactTitleItemView_ViewBinding implements Unbinder {
  private ContactTitleItemView target;

  @UiThread
  public ContactTitleItemView_ViewBinding(ContactTitleItemView target) {
    // The item view is its own search root.
    this(target, target);
  }

  @UiThread
  public ContactTitleItemView_ViewBinding(ContactTitleItemView target, View source) {
    this.target = target;

    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactTitleItemView target = this.target;
    // Unbind may run only once; a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityName = null;
  }
}
