/*
 * Connects CompanyInfoPicActivity to its layout. It finds the two image views and the submit
 * button under the source view and stores the images in the activity's fields. Clicks on all three
 * are routed to the activity's onClick through a debouncing listener. The three views are kept so
 * that unbind can detach their listeners and clear the fields.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class CompanyInfoPicActivity_ViewBinding implements Unbinder {
  private CompanyInfoPicActivity target;

  private View view7f080055;

  private View view7f080105;

  private View view7f080106;

  @UiThread
  public CompanyInfoPicActivity_ViewBinding(CompanyInfoPicActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoPicActivity_ViewBinding(final CompanyInfoPicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain all three ids.
    view = Utils.findRequiredView(source, R.id.img_license, "field 'img_license' and method 'onClick'");
    target.img_license = Utils.castView(view, R.id.img_license, "field 'img_license'", ImageView.class);
    view7f080105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_pic, "field 'img_pic' and method 'onClick'");
    target.img_pic = Utils.castView(view, R.id.img_pic, "field 'img_pic'", ImageView.class);
    view7f080106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The button has no field in the activity; only its listener is set, but the view is still
    // kept so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.btn_transmit, "method 'onClick'");
    view7f080055 = view;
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
    CompanyInfoPicActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_license = null;
    target.img_pic = null;

    // Removing the listeners drops their references to the activity.
    view7f080105.setOnClickListener(null);
    view7f080105 = null;
    view7f080106.setOnClickListener(null);
    view7f080106 = null;
    view7f080055.setOnClickListener(null);
    view7f080055 = null;
  }
}
