/*
 * Connects EditSizeManageActivity's annotated fields to views by id, and sends clicks on both the
 * add and submit buttons to the activity's single onClick, which tells them apart by view id. Each
 * lookup is required, so a missing view, or a view of another type, fails when the binding is
 * built. unbind clears the fields, detaches both listeners and throws if it is called again.
 */
package com.renrimex.sytplus.module.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.grid.GoToTopGridView;
import com.renrimex.sytplus.control.list.grid.GpGridView;

public class EditSizeManageActivity_ViewBinding implements Unbinder {
  private EditSizeManageActivity target;

  /**
   * Both button views are kept so that unbind can remove their click listeners.
   */
  private View btnEditingSizeView;

  private View btnSubmitView;

  @UiThread
  public EditSizeManageActivity_ViewBinding(EditSizeManageActivity target) {
    // Looks up views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSizeManageActivity_ViewBinding(final EditSizeManageActivity target, View source) {
    this.target = target;

    View view;
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_editing_size, "field 'btnEditingSize' and method 'onClick'");
    target.btnEditingSize = Utils.castView(view, R.id.btn_editing_size, "field 'btnEditingSize'", Button.class);
    btnEditingSizeView = view;
    // Debounced, so a repeated tap right after the first is ignored until the listener is
    // re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Same debounced routing for submit, which keeps a double tap from sending the save request
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.viewBottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'viewBottom'", RelativeLayout.class);
    target.viewSize = Utils.findRequiredViewAsType(source, R.id.view_size, "field 'viewSize'", GpGridView.class);
    target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditSizeManageActivity target = this.target;
    // target is cleared first, so a second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAll = null;
    target.btnEditingSize = null;
    target.btnSubmit = null;
    target.viewBottom = null;
    target.viewSize = null;
    target.gotoTopView = null;

    // Listeners are removed after the fields are nulled, dropping the references that the buttons
    // hold to the activity.
    btnEditingSizeView.setOnClickListener(null);
    btnEditingSizeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
