/*
 * Binds five views of ChooseSizeManageActivity to its fields. The edit and submit buttons also get
 * click listeners that forward to the activity's onClick. Those two views are kept here so unbind
 * can detach their listeners as well as clearing the fields.
 */
package com.renrimex.sytplus.module.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.grid.GoToTopGridView;
import com.renrimex.sytplus.control.list.grid.GpGridView;

public class ChooseSizeManageActivity_ViewBinding implements Unbinder {
  private ChooseSizeManageActivity target;

  private View editingSizeView;

  private View submitView;

  @UiThread
  public ChooseSizeManageActivity_ViewBinding(ChooseSizeManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSizeManageActivity_ViewBinding(final ChooseSizeManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are used separately because the same View object is needed
    // both for the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.btn_editing_size, "field 'btnEditingSize' and method 'onClick'");
    target.btnEditingSize = Utils.castView(view, R.id.btn_editing_size, "field 'btnEditingSize'", Button.class);
    editingSizeView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a double tap
    // does not open the edit screen twice or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", RelativeLayout.class);
    target.viewSize = Utils.findRequiredViewAsType(source, R.id.view_size, "field 'viewSize'", GpGridView.class);
    target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSizeManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call trips the check above.
    this.target = null;

    target.btnEditingSize = null;
    target.btnSubmit = null;
    target.viewBottom = null;
    target.viewSize = null;
    target.gotoTopView = null;

    // The anonymous listeners capture the activity, so they are removed from the buttons before
    // the references here are dropped.
    editingSizeView.setOnClickListener(null);
    editingSizeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
