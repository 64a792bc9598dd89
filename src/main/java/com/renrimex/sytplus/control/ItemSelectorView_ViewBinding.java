/*
 * Connects an ItemSelectorView's fields to views in its layout and later clears them. The
 * constructor looks up each id under the source view, which by default is the dialog window's
 * decor view. It uses ButterKnife's required-view helpers, which fail on a missing view or a wrong
 * type. unbind() sets the same six fields to null and can run only once.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class ItemSelectorView_ViewBinding implements Unbinder {
  private ItemSelectorView target;

  @UiThread
  public ItemSelectorView_ViewBinding(ItemSelectorView target) {
    // The window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemSelectorView_ViewBinding(ItemSelectorView target, View source) {
    this.target = target;

    target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
    target.mViewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'mViewTopLine'");
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.waitingView = Utils.findRequiredViewAsType(source, R.id.waiting_view, "field 'waitingView'", ProgressBar.class);
    target.mLvNumbers = Utils.findRequiredViewAsType(source, R.id.lv_numbers, "field 'mLvNumbers'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemSelectorView target = this.target;
    // A second unbind() throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewContainer = null;
    target.mViewTopLine = null;
    target.titleRl = null;
    target.mTvTitle = null;
    target.waitingView = null;
    target.mLvNumbers = null;
  }
}
