/*
 * Connects WaitReceivingActivity's annotated fields to views in its layout and routes taps on the
 * sort and filter labels to the activity's onClick. The constructor looks up each required view by
 * id, casts it to the field's type and stores it. It keeps the two clickable views so unbind can
 * detach their listeners. unbind clears every field and listener and may run only once per
 * binding.
 */
package com.renrimex.sytplus.module.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.TimeRangeView;
import com.renrimex.sytplus.control.list.GpListView;

/**
 * 待收货商品
 */

public class WaitReceivingActivity_ViewBinding implements Unbinder {
  private WaitReceivingActivity target;

  private View tvWaitSortView;

  private View tvWaitContentView;

  @UiThread
  public WaitReceivingActivity_ViewBinding(WaitReceivingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitReceivingActivity_ViewBinding(WaitReceivingActivity target, View source) {
    this.target = target;

    target.timeRangeView = Utils.findRequiredViewAsType(source, R.id.time_range_view, "field 'timeRangeView'", TimeRangeView.class);
    View view;
    // Looked up as a plain View first because it is both stored in a field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_wait_sort, "field 'tvWaitSort' and method 'onClick'");
    target.tvWaitSort = Utils.castView(view, R.id.tv_wait_sort, "field 'tvWaitSort'", TextView.class);
    tvWaitSortView = view;
    // DebouncingOnClickListener drops rapid repeated taps before forwarding one to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.search_text_view, "field 'searchTextView'", SearchTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wait_content, "field 'tvWaitContent' and method 'onClick'");
    target.tvWaitContent = Utils.castView(view, R.id.tv_wait_content, "field 'tvWaitContent'", TextView.class);
    tvWaitContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.lvWaitReceiving = Utils.findRequiredViewAsType(source, R.id.lv_wait_receiving, "field 'lvWaitReceiving'", GpListView.class);
    target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitReceivingActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeRangeView = null;
    target.tvWaitSort = null;
    target.searchTextView = null;
    target.tvWaitContent = null;
    target.lvWaitReceiving = null;
    target.gotoTopView = null;

    // Detaching the listeners drops their reference to the activity.
    tvWaitSortView.setOnClickListener(null);
    tvWaitSortView = null;
    tvWaitContentView.setOnClickListener(null);
    tvWaitContentView = null;
  }
}
