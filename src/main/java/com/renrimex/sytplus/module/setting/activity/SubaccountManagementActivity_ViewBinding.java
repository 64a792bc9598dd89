/*
 * Connects SubaccountManagementActivity's annotated fields and click handler to the views of its
 * layout, and later releases them. The constructor looks up each required view by id and casts it
 * to the field's type. It installs a debounced listener on the add row that forwards to the
 * activity's onClick(View). unbind clears the three fields and the listener and drops the target,
 * so a second call throws IllegalStateException.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.list.GpListView;

public class SubaccountManagementActivity_ViewBinding implements Unbinder {
  private SubaccountManagementActivity target;

  private View llAddSubaccountView;

  @UiThread
  public SubaccountManagementActivity_ViewBinding(SubaccountManagementActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched for the
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubaccountManagementActivity_ViewBinding(final SubaccountManagementActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_add_subaccount, "field 'llAddSubaccount' and method 'onClick'");
    target.llAddSubaccount = Utils.castView(view, R.id.ll_add_subaccount, "field 'llAddSubaccount'", LinearLayout.class);
    llAddSubaccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.lvSubaccount = Utils.findRequiredViewAsType(source, R.id.lv_subaccount, "field 'lvSubaccount'", GpListView.class);
    target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubaccountManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddSubaccount = null;
    target.lvSubaccount = null;
    target.gotoTopView = null;

    // The listener is removed before the stored view is dropped, so the view no longer points back
    // to the activity.
    llAddSubaccountView.setOnClickListener(null);
    llAddSubaccountView = null;
  }
}
