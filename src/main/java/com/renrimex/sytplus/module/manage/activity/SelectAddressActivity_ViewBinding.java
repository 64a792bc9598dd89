/*
 * ButterKnife binding that looks up the search box, the address list and the go-to-top control
 * under the activity's decor view (or a given root) and assigns them to the activity's fields.
 * Each lookup is required, so a missing id or a wrong view type fails at bind time. unbind clears
 * all three fields and throws if it is called a second time.
 */
package com.renrimex.sytplus.module.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.GpListView;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  private SelectAddressActivity target;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View source) {
    this.target = target;

    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.search_text_view, "field 'searchTextView'", SearchTextView.class);
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'lvAddress'", GpListView.class);
    target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressActivity target = this.target;
    // target is nulled first, so any later unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTextView = null;
    target.lvAddress = null;
    target.gotoTopView = null;
  }
}
