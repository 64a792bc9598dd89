/*
 * Binding for MessageItemModel: the constructor finds the time text, content text and arrow image
 * by id and stores them in the item's fields, and unbind nulls them. It sets no listeners, so
 * unbind has nothing to detach.
 */
package com.renrimex.sytplus.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class MessageItemModel_ViewBinding implements Unbinder {
  private MessageItemModel target;

  @UiThread
  public MessageItemModel_ViewBinding(MessageItemModel target) {
    // The item is its own source view, so lookups search the item's own layout.
    this(target, target);
  }

  @UiThread
  public MessageItemModel_ViewBinding(MessageItemModel target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so a layout without
    // these ids fails right here.
    target.viewMessageTime = Utils.findRequiredViewAsType(source, R.id.view_message_time, "field 'viewMessageTime'", TextView.class);
    target.viewMessageContent = Utils.findRequiredViewAsType(source, R.id.view_message_content, "field 'viewMessageContent'", TextView.class);
    target.ivArrows = Utils.findRequiredViewAsType(source, R.id.iv_arrows, "field 'ivArrows'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageItemModel target = this.target;
    // The target is cleared before the fields, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMessageTime = null;
    target.viewMessageContent = null;
    target.ivArrows = null;
  }
}
