/*
 * Binds UserHeaderView's five annotated fields to the child views with matching ids, and clears
 * them on unbind. Each lookup searches under the source view and throws if a view is missing or
 * has the wrong type. unbind may run only once, because it drops the target reference.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class UserHeaderView_ViewBinding implements Unbinder {
  private UserHeaderView target;

  @UiThread
  public UserHeaderView_ViewBinding(UserHeaderView target) {
    // The view is its own source, so the ids are searched among its own descendants.
    this(target, target);
  }

  @UiThread
  public UserHeaderView_ViewBinding(UserHeaderView target, View source) {
    this.target = target;

    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.view_background, "field 'backgroundView'", CircleBackgroundView.class);
    target.viewUserHeaderContainer = Utils.findRequiredView(source, R.id.view_user_header_container, "field 'viewUserHeaderContainer'");
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.viewCorners = Utils.findRequiredViewAsType(source, R.id.view_corners, "field 'viewCorners'", CornersLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHeaderView target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the fields so that this binder no longer holds the view.
    this.target = null;

    target.backgroundView = null;
    target.viewUserHeaderContainer = null;
    target.imgHead = null;
    target.tvName = null;
    target.viewCorners = null;
  }
}
