/*
 * Assigns GpListFooterView's five bound fields from the children with matching ids, throwing on a
 * missing or mistyped view, and sets them back to null on unbind. The three state containers are
 * looked up as plain views; the text view and button are looked up with a type check.
 */
package com.renrimex.sytplus.control.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class GpListFooterView_ViewBinding implements Unbinder {
  private GpListFooterView target;

  @UiThread
  public GpListFooterView_ViewBinding(GpListFooterView target) {
    // Uses the footer itself as the root for the id lookups.
    this(target, target);
  }

  @UiThread
  public GpListFooterView_ViewBinding(GpListFooterView target, View source) {
    this.target = target;

    target.viewLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    target.viewError = Utils.findRequiredView(source, R.id.view_error, "field 'viewError'");
    target.viewNoMore = Utils.findRequiredView(source, R.id.view_no_more, "field 'viewNoMore'");
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpListFooterView target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.viewLoading = null;
    target.viewError = null;
    target.viewNoMore = null;
    target.tvNoMore = null;
    target.btnRetry = null;
  }
}
