/*
 * Assigns the @BindView fields of OrderDetailItemView from its layout and sends clicks on the
 * expand handle to its onClick. The one-argument constructor searches inside the target view
 * itself. unbind clears every field and removes the click listener, and may run only once per
 * binding.
 */
package com.renrimex.sytplus.module.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.SytEditText;
import com.renrimex.ui.control.AutoSizeListView;

public class OrderDetailItemView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as cleared.
   */
  private OrderDetailItemView target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View view2131231661;

  @UiThread
  public OrderDetailItemView_ViewBinding(OrderDetailItemView target) {
    this(target, target);
  }

  @UiThread
  public OrderDetailItemView_ViewBinding(final OrderDetailItemView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another class; the quoted
    // text names the field in that error.
    target.goodsImageView = Utils.findRequiredViewAsType(source, R.id.goods_image_view, "field 'goodsImageView'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvOrderArticle = Utils.findRequiredViewAsType(source, R.id.tv_order_article, "field 'tvOrderArticle'", TextView.class);
    target.edt_order_price = Utils.findRequiredViewAsType(source, R.id.edt_order_price, "field 'edt_order_price'", SytEditText.class);
    target.viewTitleContainer = Utils.findRequiredViewAsType(source, R.id.view_title_container, "field 'viewTitleContainer'", LinearLayout.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.imgExpandHandle = Utils.findRequiredViewAsType(source, R.id.img_expand_handle, "field 'imgExpandHandle'", ImageView.class);
    // Looked up once as a plain View because it serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.view_expand_handle, "field 'viewExpandHandle' and method 'onClick'");
    target.viewExpandHandle = Utils.castView(view, R.id.view_expand_handle, "field 'viewExpandHandle'", LinearLayout.class);
    view2131231661 = view;
    // The ButterKnife debouncing listener suppresses rapid repeated clicks before delegating to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lvItems = Utils.findRequiredViewAsType(source, R.id.lv_items, "field 'lvItems'", AutoSizeListView.class);
    target.llItemsContainer = Utils.findRequiredViewAsType(source, R.id.ll_items_container, "field 'llItemsContainer'", LinearLayout.class);
    target.rl_sel = Utils.findRequiredViewAsType(source, R.id.rl_sel, "field 'rl_sel'", RelativeLayout.class);
    target.img_sel = Utils.findRequiredViewAsType(source, R.id.img_sel, "field 'img_sel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailItemView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImageView = null;
    target.tvGoodsName = null;
    target.tvOrderArticle = null;
    target.edt_order_price = null;
    target.viewTitleContainer = null;
    target.tvSummary = null;
    target.imgExpandHandle = null;
    target.viewExpandHandle = null;
    target.lvItems = null;
    target.llItemsContainer = null;
    target.rl_sel = null;
    target.img_sel = null;

    // Detaching the listener stops the handle view from keeping a reference to the target after
    // unbinding.
    view2131231661.setOnClickListener(null);
    view2131231661 = null;
  }
}
