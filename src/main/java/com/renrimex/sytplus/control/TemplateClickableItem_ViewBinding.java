/*
 * Connects the six view fields of TemplateClickableItem to their ids in a source view, then clears
 * them on unbind. viewContainer is looked up untyped as a plain View. The icon, arrow, content,
 * sign and badge fields are fetched with ButterKnife's findRequiredViewAsType, which throws if an
 * id is absent or its view cannot be cast. That means every id used here must exist in the item's
 * layout.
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

public class TemplateClickableItem_ViewBinding implements Unbinder {
  private TemplateClickableItem target;

  @UiThread
  public TemplateClickableItem_ViewBinding(TemplateClickableItem target) {
    // The item view serves as its own root for the id lookups.
    this(target, target);
  }

  @UiThread
  public TemplateClickableItem_ViewBinding(TemplateClickableItem target, View source) {
    this.target = target;

    target.viewContainer = Utils.findRequiredView(source, R.id.view_container, "field 'viewContainer'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvRedDot = Utils.findRequiredViewAsType(source, R.id.tv_red_dot, "field 'tvRedDot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateClickableItem target = this.target;
    // Unbinding twice throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewContainer = null;
    target.ivIcon = null;
    target.tvContent = null;
    target.ivArrow = null;
    target.tvSign = null;
    target.tvRedDot = null;
  }
}
