/*
 * Connects ExhibitionListItemView to its layout. The constructor finds each annotated view under a
 * source root, stores it in the item's fields, and wires both buttons to the item's onClick
 * through debouncing listeners. unbind reverses this by clearing the fields and detaching the
 * click listeners, and it may run only once per binding.
 */
package com.renrimex.sytplus.module.exhibition.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;

public class ExhibitionListItemView_ViewBinding implements Unbinder {
  private ExhibitionListItemView target;

  /**
   * Kept so unbind can detach the edit button's click listener; the next field does the same for
   * the toggle button.
   */
  private View view2131230777;

  private View view2131230781;

  @UiThread
  public ExhibitionListItemView_ViewBinding(ExhibitionListItemView target) {
    // Uses the item view itself as the root in which every view is looked up.
    this(target, target);
  }

  @UiThread
  public ExhibitionListItemView_ViewBinding(final ExhibitionListItemView target, View source) {
    this.target = target;

    View view;
    target.ivExhibitionImg = Utils.findRequiredViewAsType(source, R.id.iv_exhibition_img, "field 'ivExhibitionImg'", ImageView.class);
    target.tvExhibitionGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_goods_name, "field 'tvExhibitionGoodsName'", TextView.class);
    target.tvExhibitionMoney = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_money, "field 'tvExhibitionMoney'", TextView.class);
    // The required lookup fails at once if the layout lacks this id. The debouncing listener below
    // drops a second tap that arrives before the first has been handled, so a double tap does not
    // fire onClick twice.
    view = Utils.findRequiredView(source, R.id.btn_compile, "field 'btnCompile' and method 'onClick'");
    target.btnCompile = Utils.castView(view, R.id.btn_compile, "field 'btnCompile'", Button.class);
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exhibiton_putaway, "field 'btnExhibitonPutaway' and method 'onClick'");
    target.btnExhibitonPutaway = Utils.castView(view, R.id.btn_exhibiton_putaway, "field 'btnExhibitonPutaway'", Button.class);
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvExhibitionInventory = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_inventory, "field 'tvExhibitionInventory'", TextView.class);
    target.tvExhibitionSalesVolume = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_sales_volume, "field 'tvExhibitionSalesVolume'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitionListItemView target = this.target;
    // A second call finds target already cleared and throws rather than touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above catches any repeated call.
    this.target = null;

    target.ivExhibitionImg = null;
    target.tvExhibitionGoodsName = null;
    target.tvExhibitionMoney = null;
    target.btnCompile = null;
    target.btnExhibitonPutaway = null;
    target.tvExhibitionInventory = null;
    target.tvExhibitionSalesVolume = null;

    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
  }
}
