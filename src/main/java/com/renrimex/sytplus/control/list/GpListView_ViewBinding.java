/*
 * Assigns GpListView's empty view, refresh layout and list from the children with matching ids,
 * throwing if any is missing or of another type, and sets the three fields back to null on unbind.
 * The footer is not among them, because GpListView builds it in code.
 */
package com.renrimex.sytplus.control.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.EmptyView;
import com.renrimex.sytplus.control.ScrollListenerListView;

public class GpListView_ViewBinding implements Unbinder {
  private GpListView target;

  @UiThread
  public GpListView_ViewBinding(GpListView target) {
    // Looks up the ids under the list view itself.
    this(target, target);
  }

  @UiThread
  public GpListView_ViewBinding(GpListView target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", EmptyView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", RefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ScrollListenerListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GpListView target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.emptyView = null;
    target.swipeRefreshLayout = null;
    target.listView = null;
  }
}
