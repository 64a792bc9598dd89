/*
 * Butter Knife binding for HomeHeaderView: the constructor looks up each required child view by id
 * under the source view and stores it in the target's fields. The left container, right container
 * and message row each get a debouncing click listener that forwards to target.onClick. unbind
 * clears every field and detaches those three listeners. The constructor must run first, and
 * unbind may run only once per binding.
 */
package com.renrimex.sytplus.module.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class HomeHeaderView_ViewBinding implements Unbinder {
  private HomeHeaderView target;

  /**
   * Kept apart from the target field so unbind can still reach this view and remove its listener
   * after the target's fields are nulled; rightContainerView and messageView serve the same role.
   */
  private View leftContainerView;

  private View messageView;

  private View rightContainerView;

  @UiThread
  public HomeHeaderView_ViewBinding(HomeHeaderView target) {
    // HomeHeaderView is itself a View, so it is passed as both target and source, and every id is
    // searched within its own hierarchy.
    this(target, target);
  }

  @UiThread
  public HomeHeaderView_ViewBinding(final HomeHeaderView target, View source) {
    this.target = target;

    View view;
    // Throws if no view has this id or the view is not a ViewFlipper; the quoted field name only
    // appears in that error message.
    target.vf_notice_scroll = Utils.findRequiredViewAsType(source, R.id.vf_notice_scroll, "field 'vf_notice_scroll'", ViewFlipper.class);
    target.viewRecycler = Utils.findRequiredViewAsType(source, R.id.view_recycler, "field 'viewRecycler'", RecyclerView.class);
    target.tvTodayFahuo = Utils.findRequiredViewAsType(source, R.id.tv_today_fahuo, "field 'tvTodayFahuo'", TextView.class);
    target.tvTodayDingdan = Utils.findRequiredViewAsType(source, R.id.tv_today_dingdan, "field 'tvTodayDingdan'", TextView.class);
    target.tvTodayJinhuo = Utils.findRequiredViewAsType(source, R.id.tv_today_jinhuo, "field 'tvTodayJinhuo'", TextView.class);
    target.tvTodayFukuan = Utils.findRequiredViewAsType(source, R.id.tv_today_fukuan, "field 'tvTodayFukuan'", TextView.class);
    target.tvTodayShoukuan = Utils.findRequiredViewAsType(source, R.id.tv_today_shoukuan, "field 'tvTodayShoukuan'", TextView.class);
    target.tvTodayShishou = Utils.findRequiredViewAsType(source, R.id.tv_today_shishou, "field 'tvTodayShishou'", TextView.class);
    target.tvTodayYouhui = Utils.findRequiredViewAsType(source, R.id.tv_today_youhui, "field 'tvTodayYouhui'", TextView.class);
    target.linToday = Utils.findRequiredViewAsType(source, R.id.lin_today, "field 'linToday'", LinearLayout.class);
    // Looked up once as a plain View and then cast, so the same instance is both stored in the
    // field and given the click listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.view_left_container, "field 'viewLeftContainer' and method 'onClick'");
    target.viewLeftContainer = Utils.castView(view, R.id.view_left_container, "field 'viewLeftContainer'", LinearLayout.class);
    leftContainerView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before calling doClick. All
    // three clickable views call the same target.onClick, which has to tell them apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvYesterdayFahuo = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_fahuo, "field 'tvYesterdayFahuo'", TextView.class);
    target.tvYesterdayDingdan = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_dingdan, "field 'tvYesterdayDingdan'", TextView.class);
    target.tvYesterdayJinhuo = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_jinhuo, "field 'tvYesterdayJinhuo'", TextView.class);
    target.tvYesterdayFukuan = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_fukuan, "field 'tvYesterdayFukuan'", TextView.class);
    target.tvYesterdayShoukuan = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_shoukuan, "field 'tvYesterdayShoukuan'", TextView.class);
    target.tvYesterdayShishou = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_shishou, "field 'tvYesterdayShishou'", TextView.class);
    target.tvYesterdayYouhui = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_youhui, "field 'tvYesterdayYouhui'", TextView.class);
    target.linYesterday = Utils.findRequiredViewAsType(source, R.id.lin_yesterday, "field 'linYesterday'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_right_container, "field 'viewRightContainer' and method 'onClick'");
    target.viewRightContainer = Utils.castView(view, R.id.view_right_container, "field 'viewRightContainer'", LinearLayout.class);
    rightContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewTopContainer = Utils.findRequiredViewAsType(source, R.id.view_top_container, "field 'viewTopContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_message, "field 'lin_message' and method 'onClick'");
    target.lin_message = Utils.castView(view, R.id.lin_message, "field 'lin_message'", LinearLayout.class);
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field named view gets no listener, so it is not tracked for unbind.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeaderView target = this.target;
    // Nulling this.target right after the check makes a second unbind call throw instead of
    // clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the header's references to views that belong to the unbound layout.
    target.vf_notice_scroll = null;
    target.viewRecycler = null;
    target.tvTodayFahuo = null;
    target.tvTodayDingdan = null;
    target.tvTodayJinhuo = null;
    target.tvTodayFukuan = null;
    target.tvTodayShoukuan = null;
    target.tvTodayShishou = null;
    target.tvTodayYouhui = null;
    target.linToday = null;
    target.viewLeftContainer = null;
    target.tvYesterdayFahuo = null;
    target.tvYesterdayDingdan = null;
    target.tvYesterdayJinhuo = null;
    target.tvYesterdayFukuan = null;
    target.tvYesterdayShoukuan = null;
    target.tvYesterdayShishou = null;
    target.tvYesterdayYouhui = null;
    target.linYesterday = null;
    target.viewRightContainer = null;
    target.viewTopContainer = null;
    target.lin_message = null;
    target.view = null;

    // The anonymous listeners capture target, so they are removed from the saved views to break
    // that reference before the saved views are released.
    leftContainerView.setOnClickListener(null);
    leftContainerView = null;
    rightContainerView.setOnClickListener(null);
    rightContainerView = null;
    messageView.setOnClickListener(null);
    messageView = null;
  }
}
