/*
 * Connects SystemSetupActivity's template list and logout button to the views of its layout, and
 * later releases them. Each view is looked up by id as a required view and cast to its field type.
 * The logout button gets a debounced listener that forwards clicks to the activity's
 * onClick(View). unbind nulls the fields, detaches the listener and clears the target, so calling
 * it twice throws IllegalStateException.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.TemplateListView;

public class SystemSetupActivity_ViewBinding implements Unbinder {
  private SystemSetupActivity target;

  private View btnLogoutView;

  @UiThread
  public SystemSetupActivity_ViewBinding(SystemSetupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSetupActivity_ViewBinding(final SystemSetupActivity target, View source) {
    this.target = target;

    View view;
    target.templateListView = Utils.findRequiredViewAsType(source, R.id.template_list_view, "field 'templateListView'", TemplateListView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    // Debounced, so a quick second tap is dropped rather than opening the logout dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemSetupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateListView = null;
    target.btnLogout = null;

    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
