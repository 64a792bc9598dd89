/*
 * Finds five child views of a SizeItemView by resource id, stores each in the matching field of
 * that view, and clears those fields again on unbind. The binding holds its target until unbind,
 * which may run only once.
 */
package com.renrimex.sytplus.module.manage.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class SizeItemView_ViewBinding implements Unbinder {
  private SizeItemView target;

  @UiThread
  public SizeItemView_ViewBinding(SizeItemView target) {
    // Uses the item view as its own search root, so all five ids must lie inside its own view
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public SizeItemView_ViewBinding(SizeItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.viewEditSize = Utils.findRequiredViewAsType(source, R.id.view_edit_size, "field 'viewEditSize'", EditText.class);
    target.viewTextSize = Utils.findRequiredViewAsType(source, R.id.view_text_size, "field 'viewTextSize'", TextView.class);
    target.ivPitchOn = Utils.findRequiredViewAsType(source, R.id.iv_pitch_on, "field 'ivPitchOn'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.flSize = Utils.findRequiredViewAsType(source, R.id.fl_size, "field 'flSize'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SizeItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewEditSize = null;
    target.viewTextSize = null;
    target.ivPitchOn = null;
    target.ivDelete = null;
    target.flSize = null;
  }
}
