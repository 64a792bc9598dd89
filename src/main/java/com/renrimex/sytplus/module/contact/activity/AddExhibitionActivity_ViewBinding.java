/*
 * Binds the views of an AddExhibitionActivity layout to the activity's fields, and sends clicks on
 * the search button to the activity's onClick. The constructor looks up each id in the root view
 * and keeps the button in view2131230802 so that unbind can remove its listener after the fields
 * are nulled. A second call to unbind throws.
 */
package com.renrimex.sytplus.module.contact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.UserHeaderView;

public class AddExhibitionActivity_ViewBinding implements Unbinder {
  private AddExhibitionActivity target;

  /**
   * Keeps the button for unbind, which can no longer reach it through the activity's fields once
   * they are nulled.
   */
  private View view2131230802;

  @UiThread
  public AddExhibitionActivity_ViewBinding(AddExhibitionActivity target) {
    // The one-argument form uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddExhibitionActivity_ViewBinding(final AddExhibitionActivity target, View source) {
    this.target = target;

    View view;
    // searchTextView and ivHeader are custom controls. The lookup throws if the layout lacks the
    // id or holds another type there.
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.search_text_view, "field 'searchTextView'", SearchTextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", UserHeaderView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    view2131230802 = view;
    // Clicks are debounced and then passed to onClick, which switches on the view id, so the id
    // has to match the case there.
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
    AddExhibitionActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTextView = null;
    target.ivHeader = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.llMessage = null;
    target.btnSearch = null;

    view2131230802.setOnClickListener(null);
    view2131230802 = null;
  }
}
