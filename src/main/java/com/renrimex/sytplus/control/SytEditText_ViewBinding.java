/*
 * Connects SytEditText's three view fields to the views with the matching ids in a source view,
 * and releases them again on unbind. ButterKnife's findRequiredViewAsType throws if an id is
 * missing or the view has the wrong type, so a layout mismatch fails right at bind time.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class SytEditText_ViewBinding implements Unbinder {
  private SytEditText target;

  @UiThread
  public SytEditText_ViewBinding(SytEditText target) {
    // Uses the target itself as the root in which the ids are searched.
    this(target, target);
  }

  @UiThread
  public SytEditText_ViewBinding(SytEditText target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'editText'", EditText.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.viewEditBag = Utils.findRequiredViewAsType(source, R.id.view_edit_bag, "field 'viewEditBag'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SytEditText target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.tvUnit = null;
    target.viewEditBag = null;
  }
}
