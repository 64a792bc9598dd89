/*
 * Binds the seven view fields of an ItemSelectorListView by id from a source view, and clears them
 * on unbind. The one-argument constructor searches the dialog window's decor view. Each lookup is
 * required, so a layout lacking any of these ids fails during binding instead of leaving a null
 * field. unbind nulls every field and then target, so a second call throws.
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

public class ItemSelectorListView_ViewBinding implements Unbinder {
  private ItemSelectorListView target;

  @UiThread
  public ItemSelectorListView_ViewBinding(ItemSelectorListView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemSelectorListView_ViewBinding(ItemSelectorListView target, View source) {
    this.target = target;

    // The container and top line are bound as plain View with no cast; the other five are checked
    // against their declared classes.
    target.mViewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
    target.mViewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'mViewTopLine'");
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.waitingView = Utils.findRequiredViewAsType(source, R.id.waiting_view, "field 'waitingView'", ProgressBar.class);
    target.mLvNumbers = Utils.findRequiredViewAsType(source, R.id.lv_numbers, "field 'mLvNumbers'", ListView.class);
    target.tvTitleDismiss = Utils.findRequiredViewAsType(source, R.id.tv_title_dismiss, "field 'tvTitleDismiss'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ItemSelectorListView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewContainer = null;
    target.mViewTopLine = null;
    target.titleRl = null;
    target.mTvTitle = null;
    target.waitingView = null;
    target.mLvNumbers = null;
    target.tvTitleDismiss = null;

    this.target = null;
  }
}
