/*
 * Connects ChooseSotrManageMentActivity's annotated fields to the views with matching ids, and
 * routes clicks on the add button to the activity's onClick. Every lookup is required and fails
 * with an exception if a view is missing or has the wrong type, so binding must happen after the
 * layout is set. unbind reverses this: it clears every field, detaches the click listener and
 * refuses a second call.
 */
package com.renrimex.sytplus.module.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.list.GpListView;

public class ChooseSotrManageMentActivity_ViewBinding implements Unbinder {
  private ChooseSotrManageMentActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View btnAddClassView;

  @UiThread
  public ChooseSotrManageMentActivity_ViewBinding(ChooseSotrManageMentActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSotrManageMentActivity_ViewBinding(final ChooseSotrManageMentActivity target,
      View source) {
    this.target = target;

    View view;
    target.editClasslay = Utils.findRequiredViewAsType(source, R.id.edit_classlay, "field 'editClasslay'", EditText.class);
    target.editSort = Utils.findRequiredViewAsType(source, R.id.edit_sort, "field 'editSort'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_class, "field 'btnAddClass' and method 'onClick'");
    target.btnAddClass = Utils.castView(view, R.id.btn_add_class, "field 'btnAddClass'", Button.class);
    btnAddClassView = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread, so
    // a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.lvStatistic = Utils.findRequiredViewAsType(source, R.id.lv_statistic, "field 'lvStatistic'", GpListView.class);
    target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopView.class);
    target.tvClasslay = Utils.findRequiredViewAsType(source, R.id.tv_classlay, "field 'tvClasslay'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    target.tvClassifyTitle = Utils.findRequiredViewAsType(source, R.id.tv_classify_title, "field 'tvClassifyTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSotrManageMentActivity target = this.target;
    // target is nulled first, so a second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editClasslay = null;
    target.editSort = null;
    target.btnAddClass = null;
    target.lvStatistic = null;
    target.gotoTopView = null;
    target.tvClasslay = null;
    target.tvSort = null;
    target.tvClassifyTitle = null;

    // Removing the listener drops the button's reference to the activity, which the anonymous
    // listener holds.
    btnAddClassView.setOnClickListener(null);
    btnAddClassView = null;
  }
}
