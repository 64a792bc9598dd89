/*
 * Connects SearchActivity's view fields to the views in its layout, and sends clicks on the cancel
 * button and the delete icon to target.onClick. The one-argument constructor searches the activity
 * window's decor view. The two-argument constructor does the lookups and throws if a required view
 * is missing or has another type. unbind releases every field and click listener and works only
 * once per binding.
 */
package com.renrimex.sytplus.module.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.ui.control.AutoSizeGridView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so that unbind can detach the click listener from the cancel button.
   */
  private View view2131230800;

  /**
   * Kept so that unbind can detach the click listener from the delete icon.
   */
  private View view2131231010;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", SearchTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right_cancel, "field 'btnRightCancel' and method 'onClick'");
    target.btnRightCancel = Utils.castView(view, R.id.btn_right_cancel, "field 'btnRightCancel'", TextView.class);
    view2131230800 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view2131231010 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gvRecord = Utils.findRequiredViewAsType(source, R.id.gv_record, "field 'gvRecord'", AutoSizeGridView.class);
    target.tvNotAvailable = Utils.findRequiredViewAsType(source, R.id.tv_not_available, "field 'tvNotAvailable'", TextView.class);
    target.gvHot = Utils.findRequiredViewAsType(source, R.id.gv_hot, "field 'gvHot'", AutoSizeGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The first call set target to null, so a second call throws here. Nulling target before the
    // fields makes the binding single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.btnRightCancel = null;
    target.ivDelete = null;
    target.gvRecord = null;
    target.tvNotAvailable = null;
    target.gvHot = null;

    // Removing the listeners stops these views from holding anonymous listeners that capture the
    // activity.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131231010.setOnClickListener(null);
    view2131231010 = null;
  }
}
