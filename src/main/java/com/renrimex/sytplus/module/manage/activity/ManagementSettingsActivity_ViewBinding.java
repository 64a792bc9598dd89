/*
 * ButterKnife binding that finds the template list view under the activity's decor view (or a
 * given root) and stores it in the activity's field. unbind nulls that field, and a second unbind
 * throws IllegalStateException because target has already been cleared.
 */
package com.renrimex.sytplus.module.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.TemplateListView;

public class ManagementSettingsActivity_ViewBinding implements Unbinder {
  private ManagementSettingsActivity target;

  @UiThread
  public ManagementSettingsActivity_ViewBinding(ManagementSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagementSettingsActivity_ViewBinding(ManagementSettingsActivity target, View source) {
    this.target = target;

    // A missing view or one of another type makes the lookup throw, so binding fails early.
    target.templateListView = Utils.findRequiredViewAsType(source, R.id.template_list_view, "field 'templateListView'", TemplateListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagementSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.templateListView = null;
  }
}
