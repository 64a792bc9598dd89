/*
 * Binds GpGridView's grid, refresh layout and empty view fields from their layout ids and clears
 * them on unbind. The one-argument constructor searches the target itself and the other searches a
 * given source view. A missing id or a wrong view type makes findRequiredViewAsType throw.
 */
package com.renrimex.sytplus.control.list.grid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.ScrollListenerGridView;

public class GpGridView_ViewBinding implements Unbinder {
  private GpGridView target;

  @UiThread
  public GpGridView_ViewBinding(GpGridView target) {
    this(target, target);
  }

  @UiThread
  public GpGridView_ViewBinding(GpGridView target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", ScrollListenerGridView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpGridView target = this.target;
    // Unbinding twice throws. After unbind the fields are null, and the null check in endRefresh
    // tolerates that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
  }
}
