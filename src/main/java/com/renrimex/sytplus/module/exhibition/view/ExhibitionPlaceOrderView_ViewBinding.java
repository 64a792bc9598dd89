/*
 * Binds the place-order view's widgets from a source view onto the target's fields and throws if a
 * required id is missing or has the wrong type. The close and submit views are both wired to the
 * target's single onClick handler through debouncing listeners. unbind reverses this: it clears
 * each bound field and removes both click listeners. The two View fields exist only so unbind can
 * reach the views that got listeners. Bind once per target; unbind may run only once after that.
 */
package com.renrimex.sytplus.module.exhibition.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.CustomeComposeWeight;
import com.renrimex.ui.control.AutoSizeListView;
import com.renrimex.ui.control.HorizontalListView;

public class ExhibitionPlaceOrderView_ViewBinding implements Unbinder {
  private ExhibitionPlaceOrderView target;

  private View view2131231005;

  private View view2131230804;

  @UiThread
  public ExhibitionPlaceOrderView_ViewBinding(ExhibitionPlaceOrderView target) {
    // The one-argument form uses the target itself as the root to search, so the target's layout
    // must already be inflated.
    this(target, target);
  }

  @UiThread
  public ExhibitionPlaceOrderView_ViewBinding(final ExhibitionPlaceOrderView target, View source) {
    this.target = target;

    View view;
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.ivPlacePic = Utils.findRequiredViewAsType(source, R.id.iv_place_pic, "field 'ivPlacePic'", ImageView.class);
    // The description names both the field and the method, so the error thrown when iv_close is
    // missing reports both.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Kept so unbind can remove the listener from this same view; nulling target.ivClose alone
    // would leave the listener, which captures target, still attached.
    view2131231005 = view;
    // A second tap that arrives before the debouncer re-enables itself on the main thread is
    // dropped, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        // Close and submit both land in this one method, so onClick has to tell them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    target.tvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'tvPlaceName'", TextView.class);
    target.tvPlaceMoney = Utils.findRequiredViewAsType(source, R.id.tv_place_money, "field 'tvPlaceMoney'", TextView.class);
    target.tvPlaceNumber = Utils.findRequiredViewAsType(source, R.id.tv_place_number, "field 'tvPlaceNumber'", TextView.class);
    target.tvPlaceType = Utils.findRequiredViewAsType(source, R.id.tv_place_type, "field 'tvPlaceType'", TextView.class);
    target.lvPlaceColor = Utils.findRequiredViewAsType(source, R.id.lv_place_color, "field 'lvPlaceColor'", HorizontalListView.class);
    target.viewPlaceNum = Utils.findRequiredViewAsType(source, R.id.view_place_num, "field 'viewPlaceNum'", CustomeComposeWeight.class);
    target.lvSize = Utils.findRequiredViewAsType(source, R.id.lv_size, "field 'lvSize'", AutoSizeListView.class);
    target.tvAmountTotal = Utils.findRequiredViewAsType(source, R.id.tv_amount_total, "field 'tvAmountTotal'", TextView.class);
    target.radioColorChoice = Utils.findRequiredViewAsType(source, R.id.radio_color_choice, "field 'radioColorChoice'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewItemsContainer = Utils.findRequiredViewAsType(source, R.id.view_items_container, "field 'viewItemsContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionPlaceOrderView target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of passing
    // silently.
    if (target == null)     throw new IllegalStateException("Bindings already cleared.");
    this.target=null;

    target.viewMask = null;
    target.ivPlacePic = null;
    target.ivClose = null;
    target.tvPlaceName = null;
    target.tvPlaceMoney = null;
    target.tvPlaceNumber = null;
    target.tvPlaceType = null;
    target.lvPlaceColor = null;
    target.viewPlaceNum = null;
    target.lvSize = null;
    target.tvAmountTotal = null;
    target.radioColorChoice = null;
    target.btnSubmit = null;
    target.viewItemsContainer = null;

    // Each anonymous listener holds target; removing them stops the close and submit views from
    // keeping the target reachable after unbind.
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;

  }
}
