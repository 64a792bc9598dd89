/*
 * Sets LogManageItemView's three TextView fields from its layout ids and nulls them on unbind.
 */
package com.renrimex.sytplus.module.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class LogManageItemView_ViewBinding implements Unbinder {
  private LogManageItemView target;

  @UiThread
  public LogManageItemView_ViewBinding(LogManageItemView target) {
    // A view that binds itself passes itself as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public LogManageItemView_ViewBinding(LogManageItemView target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or is not a TextView, and the message names the
    // field.
    target.tvLogTime = Utils.findRequiredViewAsType(source, R.id.tv_log_time, "field 'tvLogTime'", TextView.class);
    target.tvLogContent = Utils.findRequiredViewAsType(source, R.id.tv_log_content, "field 'tvLogContent'", TextView.class);
    target.tvLogName = Utils.findRequiredViewAsType(source, R.id.tv_log_name, "field 'tvLogName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogManageItemView target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogTime = null;
    target.tvLogContent = null;
    target.tvLogName = null;
  }
}
