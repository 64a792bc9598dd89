/*
 * Fills the four view fields of a SearchTextView by looking them up by id in a source view, and
 * fails if any view is missing or has the wrong type. The one-argument constructor uses the target
 * itself as the source. unbind nulls the fields again and may run only once.
 */
package com.renrimex.sytplus.control;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class SearchTextView_ViewBinding implements Unbinder {
  private SearchTextView target;

  @UiThread
  public SearchTextView_ViewBinding(SearchTextView target) {
    this(target, target);
  }

  @UiThread
  public SearchTextView_ViewBinding(SearchTextView target, View source) {
    this.target = target;

    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.viewStyleNum = Utils.findRequiredViewAsType(source, R.id.view_style_num, "field 'viewStyleNum'", TextView.class);
    target.viewBgSearch = Utils.findRequiredViewAsType(source, R.id.view_bg_search, "field 'viewBgSearch'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTextView target = this.target;
    // The target is nulled before the fields, so a second unbind reaches this
    // IllegalStateException instead of touching the view again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.tvHint = null;
    target.viewStyleNum = null;
    target.viewBgSearch = null;
  }
}
