/*
 * Binds EmptyGridView's four view fields from the ids in its layout and clears them again on
 * unbind. The one-argument constructor looks the views up in the target itself, and the
 * two-argument one searches the given source view.
 */
package com.renrimex.sytplus.control.list.grid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class EmptyGridView_ViewBinding implements Unbinder {
  private EmptyGridView target;

  @UiThread
  public EmptyGridView_ViewBinding(EmptyGridView target) {
    this(target, target);
  }

  @UiThread
  public EmptyGridView_ViewBinding(EmptyGridView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must contain all four views.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnCmd = Utils.findRequiredViewAsType(source, R.id.btn_cmd, "field 'btnCmd'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    target.imgEmty = Utils.findRequiredViewAsType(source, R.id.img_emty, "field 'imgEmty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyGridView target = this.target;
    // unbind works only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btnCmd = null;
    target.tv_refresh = null;
    target.imgEmty = null;
  }
}
