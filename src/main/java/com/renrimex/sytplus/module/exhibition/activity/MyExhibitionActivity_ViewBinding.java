/*
 * Binds seven views of MyExhibitionActivity by id and routes clicks on the back and menu buttons
 * to the activity's onClick. It uses a debouncing listener, which drops rapid repeat clicks. The
 * two clickable views are also kept here so that unbind can detach their listeners. After unbind
 * the activity fields and these references are null, and a second unbind throws.
 */
package com.renrimex.sytplus.module.exhibition.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.grid.GoToTopGridView;
import com.renrimex.sytplus.control.list.grid.GpGridView;
import com.renrimex.sytplus.module.exhibition.view.ExhibitionMenuView;
import com.renrimex.sytplus.module.goods.view.PopListItemSearchView;

public class MyExhibitionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where null marks the bindings as cleared.
   */
  private MyExhibitionActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View btnLeftScanView;
  private View btnRightAddtoView;

  @UiThread
  public MyExhibitionActivity_ViewBinding(MyExhibitionActivity target) {
    // Searches ids across the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyExhibitionActivity_ViewBinding(final MyExhibitionActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and then used for both the field and the click listener; the description
    // names both uses, so a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.btn_left_scan, "field 'btnLeftScan' and method 'onClick'");
    target.btnLeftScan = Utils.castView(view, R.id.btn_left_scan, "field 'btnLeftScan'", TextView.class);
    btnLeftScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the activity's switch on its id picks the back action.
        target.onClick(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", SearchTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right_addto, "field 'btnRightAddto' and method 'onClick'");
    target.btnRightAddto = Utils.castView(view, R.id.btn_right_addto, "field 'btnRightAddto'", ImageView.class);
    btnRightAddtoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as above; here the id selects the menu toggle.
        target.onClick(p0);
      }
    });
    target.viewOrderClass = Utils.findRequiredViewAsType(source, R.id.view_order_class, "field 'viewOrderClass'", PopListItemSearchView.class);
    target.lvOrders = Utils.findRequiredViewAsType(source, R.id.lv_orders, "field 'lvOrders'", GpGridView.class);
    target.gotoTopView = Utils.findRequiredViewAsType(source, R.id.goto_top_view, "field 'gotoTopView'", GoToTopGridView.class);
    target.viewExhibitionMenu = Utils.findRequiredViewAsType(source, R.id.view_exhibition_menu, "field 'viewExhibitionMenu'", ExhibitionMenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExhibitionActivity target = this.target;
    // A repeated unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeftScan = null;
    target.llSearch = null;
    target.btnRightAddto = null;
    target.viewOrderClass = null;
    target.lvOrders = null;
    target.gotoTopView = null;
    target.viewExhibitionMenu = null;

    // Detaches the listeners so these views no longer call into the released activity.
    btnLeftScanView.setOnClickListener(null);
    btnLeftScanView = null;
    btnRightAddtoView.setOnClickListener(null);
    btnRightAddtoView = null;
  }
}
