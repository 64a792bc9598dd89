/*
 * Binds MemberCenterNewActivity's header and price text views to its fields and connects the
 * submit button's clicks to its onClick, with unbind undoing both. Views are found by id in the
 * given root, type-checked and stored on the activity. The button itself has no activity field and
 * is held only in view2131230788, so its listener can be removed later.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class MemberCenterNewActivity_ViewBinding implements Unbinder {
  private MemberCenterNewActivity target;

  private View view2131230788;

  @UiThread
  public MemberCenterNewActivity_ViewBinding(MemberCenterNewActivity target) {
    // Searches the whole decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCenterNewActivity_ViewBinding(final MemberCenterNewActivity target, View source) {
    this.target = target;

    View view;
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.my_header_view, "field 'ivHeader'", ImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberTime = Utils.findRequiredViewAsType(source, R.id.tv_member_time, "field 'tvMemberTime'", TextView.class);
    target.tv_member_moneys = Utils.findRequiredViewAsType(source, R.id.tv_member_moneys, "field 'tv_member_moneys'", TextView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    // Because the button has no activity field, it is looked up without a class check and kept
    // only here.
    view = Utils.findRequiredView(source, R.id.btn_member_submit, "method 'onClick'");
    view2131230788 = view;
    // Debounced, so a rapid double tap on submit reaches onClick, and so places an order, only
    // once.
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
    MemberCenterNewActivity target = this.target;
    // Calling unbind a second time throws here instead of clearing fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivHeader = null;
    target.tvMemberName = null;
    target.tvMemberTime = null;
    target.tv_member_moneys = null;
    target.tv_text1 = null;
    target.tv_text2 = null;

    // Detaching the listener releases the anonymous listener, which holds a reference to the
    // activity.
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
