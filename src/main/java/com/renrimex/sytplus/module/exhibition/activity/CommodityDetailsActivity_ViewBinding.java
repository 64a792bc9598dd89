/*
 * Connects CommodityDetailsActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each id in the source view, stores the typed view in the
 * matching activity field, and gives both buttons a debouncing click listener that forwards to the
 * activity's onClick. unbind reverses all of this: it nulls every field and detaches both
 * listeners, and it can run only once per binding.
 */
package com.renrimex.sytplus.module.exhibition.activity;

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
import com.renrimex.sytplus.control.recyclerbanner.RecyclerViewBannerNormal;
import com.renrimex.sytplus.module.exhibition.view.ExhibitionPlaceOrderView;

/**
 * 商品详情
 */

public class CommodityDetailsActivity_ViewBinding implements Unbinder {
  private CommodityDetailsActivity target;

  /**
   * Holds the btn_selected view so that unbind can remove its click listener.
   */
  private View view2131230803;

  /**
   * Holds the btn_submit view for the same purpose.
   */
  private View view2131230804;

  @UiThread
  public CommodityDetailsActivity_ViewBinding(CommodityDetailsActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetailsActivity_ViewBinding(final CommodityDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is absent from source,
    // so the layout must contain every bound id.
    target.bannerCommodity = Utils.findRequiredViewAsType(source, R.id.banner_commodity, "field 'bannerCommodity'", RecyclerViewBannerNormal.class);
    target.tvDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_details_name, "field 'tvDetailsName'", TextView.class);
    target.tvDetailsType = Utils.findRequiredViewAsType(source, R.id.tv_details_type, "field 'tvDetailsType'", TextView.class);
    target.tvDetailsNumber = Utils.findRequiredViewAsType(source, R.id.tv_details_number, "field 'tvDetailsNumber'", TextView.class);
    target.tvDetailsMoney = Utils.findRequiredViewAsType(source, R.id.tv_details_money, "field 'tvDetailsMoney'", TextView.class);
    target.tvDetailsIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_details_introduce, "field 'tvDetailsIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_selected, "field 'btnSelected' and method 'onClick'");
    target.btnSelected = Utils.castView(view, R.id.btn_selected, "field 'btnSelected'", Button.class);
    view2131230803 = view;
    // ButterKnife's debouncing listener filters out rapid repeated clicks before forwarding to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llDetailsBottom = Utils.findRequiredViewAsType(source, R.id.ll_details_bottom, "field 'llDetailsBottom'", LinearLayout.class);
    target.viewExhibitionPlace = Utils.findRequiredViewAsType(source, R.id.view_exhibition_place, "field 'viewExhibitionPlace'", ExhibitionPlaceOrderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailsActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.bannerCommodity = null;
    target.tvDetailsName = null;
    target.tvDetailsType = null;
    target.tvDetailsNumber = null;
    target.tvDetailsMoney = null;
    target.tvDetailsIntroduce = null;
    target.btnSelected = null;
    target.btnSubmit = null;
    target.llDetailsBottom = null;
    target.viewExhibitionPlace = null;

    // Detaching the listeners drops the anonymous classes' references to the activity held by the
    // button views.
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}
