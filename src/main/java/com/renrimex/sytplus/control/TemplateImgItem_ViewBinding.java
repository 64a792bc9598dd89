/*
 * Binds TemplateImgItem's name text and image to the tv_name and iv_img views under a source view,
 * and nulls both in unbind, which throws if it is called twice.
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

public class TemplateImgItem_ViewBinding implements Unbinder {
  private TemplateImgItem target;

  @UiThread
  public TemplateImgItem_ViewBinding(TemplateImgItem target) {
    // With one argument, the ids are searched under the target view itself.
    this(target, target);
  }

  @UiThread
  public TemplateImgItem_ViewBinding(TemplateImgItem target, View source) {
    this.target = target;

    // Both lookups are type-checked; a missing id or a view of the wrong class throws at bind time
    // and names the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateImgItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes a repeated unbind fail on the check above.
    this.target = null;

    target.tvName = null;
    target.ivImg = null;
  }
}
