/*
 * Connects MyFragment's seven view fields to views found by id under the given root. It routes
 * clicks on the membership badge and the personal-center view to the fragment's onClick(View). The
 * two clickable views are kept in their own fields so unbind can detach their listeners after
 * clearing the target's fields. Construction belongs on the UI thread after the layout exists, and
 * unbind may run only once.
 */
package com.renrimex.sytplus.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.TemplateListView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * References kept only so unbind can remove the click listeners.
   */
  private View ivMemberView;
  private View tvCenterView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    target.myHeaderView = Utils.findRequiredViewAsType(source, R.id.my_header_view, "field 'myHeaderView'", ImageView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    View view;
    // The badge is looked up once as a plain View, so one reference can be cast into the field,
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_member, "field 'ivMember' and method 'onClick'");
    target.ivMember = Utils.castView(view, R.id.iv_member, "field 'ivMember'", TextView.class);
    ivMemberView = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.viewHeader = Utils.findRequiredViewAsType(source, R.id.view_header, "field 'viewHeader'", LinearLayout.class);
    target.templateListView = Utils.findRequiredViewAsType(source, R.id.template_list_view, "field 'templateListView'", TemplateListView.class);
    view = Utils.findRequiredView(source, R.id.tv_center, "field 'tv_center' and method 'onClick'");
    target.tv_center = Utils.castView(view, R.id.tv_center, "field 'tv_center'", TextView.class);
    tvCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Because target is nulled right after this check, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myHeaderView = null;
    target.tvMyName = null;
    target.ivMember = null;
    target.tvPhone = null;
    target.viewHeader = null;
    target.templateListView = null;
    target.tv_center = null;

    // Removing the listeners stops these views from calling onClick on the fragment after
    // unbinding.
    ivMemberView.setOnClickListener(null);
    ivMemberView = null;
    tvCenterView.setOnClickListener(null);
    tvCenterView = null;
  }
}
