/*
 * Binding for MessageListView: finds the required GpListView by id and stores it in lvMessage;
 * unbind nulls that field and allows only one call.
 */
package com.renrimex.sytplus.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpListView;

public class MessageListView_ViewBinding implements Unbinder {
  private MessageListView target;

  @UiThread
  public MessageListView_ViewBinding(MessageListView target) {
    // The list view is its own source, so lv_message must sit inside its own layout.
    this(target, target);
  }

  @UiThread
  public MessageListView_ViewBinding(MessageListView target, View source) {
    this.target = target;

    target.lvMessage = Utils.findRequiredViewAsType(source, R.id.lv_message, "field 'lvMessage'", GpListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListView target = this.target;
    // The target is cleared before the field, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvMessage = null;
  }
}
