/*
 * Fills FeedbackTitleItemView's two TextView fields from the ids in its layout and clears them on
 * unbind; each binding instance can be unbound once.
 */
package com.renrimex.sytplus.module.setting.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class FeedbackTitleItemView_ViewBinding implements Unbinder {
  private FeedbackTitleItemView target;

  @UiThread
  public FeedbackTitleItemView_ViewBinding(FeedbackTitleItemView target) {
    // The view binds against itself, so it is both the target whose fields are set and the root
    // searched for the ids.
    this(target, target);
  }

  @UiThread
  public FeedbackTitleItemView_ViewBinding(FeedbackTitleItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type, and the quoted
    // text names the field in that error.
    target.tvFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.tv_feedback_title, "field 'tvFeedbackTitle'", TextView.class);
    target.tvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content, "field 'tvFeedbackContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackTitleItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeedbackTitle = null;
    target.tvFeedbackContent = null;
  }
}
