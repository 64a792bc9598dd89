/*
 * Connects ExhibitionMenuView to its layout. It stores the list and mask views in the menu's
 * fields and routes mask taps to the menu's onClick through a debouncing listener. unbind clears
 * those fields and the mask listener, and it throws if the binding was already cleared.
 */
package com.renrimex.sytplus.module.exhibition.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.ui.control.AutoSizeListView;

public class ExhibitionMenuView_ViewBinding implements Unbinder {
  private ExhibitionMenuView target;

  /**
   * Kept only so unbind can detach the mask's click listener.
   */
  private View view2131231675;

  @UiThread
  public ExhibitionMenuView_ViewBinding(ExhibitionMenuView target) {
    this(target, target);
  }

  @UiThread
  public ExhibitionMenuView_ViewBinding(final ExhibitionMenuView target, View source) {
    this.target = target;

    View view;
    target.lvExhibitionMenu = Utils.findRequiredViewAsType(source, R.id.lv_exhibition_menu, "field 'lvExhibitionMenu'", AutoSizeListView.class);
    view = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask' and method 'onClick'");
    target.viewMask = view;
    view2131231675 = view;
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
    ExhibitionMenuView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvExhibitionMenu = null;
    target.viewMask = null;

    view2131231675.setOnClickListener(null);
    view2131231675 = null;
  }
}
