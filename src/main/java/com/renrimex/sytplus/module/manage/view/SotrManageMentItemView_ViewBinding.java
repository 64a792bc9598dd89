/*
 * Looks up the two text views and two icons of a SotrManageMentItemView, stores them in its
 * fields, and routes taps on both icons to its onClick. unbind nulls the fields and detaches both
 * click listeners, and it throws if called a second time.
 */
package com.renrimex.sytplus.module.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class SotrManageMentItemView_ViewBinding implements Unbinder {
  private SotrManageMentItemView target;

  /**
   * Kept apart from the target's field so unbind can still reach the icon after that field is
   * nulled.
   */
  private View ivClassifyCompileView;

  private View ivClassifyDeleteView;

  @UiThread
  public SotrManageMentItemView_ViewBinding(SotrManageMentItemView target) {
    this(target, target);
  }

  @UiThread
  public SotrManageMentItemView_ViewBinding(final SotrManageMentItemView target, View source) {
    this.target = target;

    View view;
    target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tv_classify_name, "field 'tvClassifyName'", TextView.class);
    target.tvClassifySort = Utils.findRequiredViewAsType(source, R.id.tv_classify_sort, "field 'tvClassifySort'", TextView.class);
    // The view is fetched untyped first because it serves both as the typed field and as the
    // holder of the click listener.
    view = Utils.findRequiredView(source, R.id.iv_classify_compile, "field 'ivClassifyCompile' and method 'onClick'");
    target.ivClassifyCompile = Utils.castView(view, R.id.iv_classify_compile, "field 'ivClassifyCompile'", ImageView.class);
    ivClassifyCompileView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_classify_delete, "field 'ivClassifyDelete' and method 'onClick'");
    target.ivClassifyDelete = Utils.castView(view, R.id.iv_classify_delete, "field 'ivClassifyDelete'", ImageView.class);
    ivClassifyDeleteView = view;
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
    SotrManageMentItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassifyName = null;
    target.tvClassifySort = null;
    target.ivClassifyCompile = null;
    target.ivClassifyDelete = null;

    // Removing the listeners stops the icons from holding the row through the anonymous classes
    // after unbind.
    ivClassifyCompileView.setOnClickListener(null);
    ivClassifyCompileView = null;

    ivClassifyDeleteView.setOnClickListener(null);
    ivClassifyDeleteView = null;
  }
}
