/*
 * Wires AddGoodsActivity's widgets and click handling to its inflated layout, and later undoes
 * that wiring. The constructor looks up each view by resource id and stores it in the matching
 * activity field. Six clickable views also get a debouncing listener that forwards to the
 * activity's single onClick, so that method must tell them apart by view id. Those six views are
 * also kept in this object's own fields, because unbind needs them to detach the listeners after
 * the activity's fields are nulled. The binding must be built after the content view is set, and
 * unbind works only once.
 */
package com.renrimex.sytplus.module.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.ui.control.AutoSizeGridView;
import com.renrimex.ui.control.HorizontalListView;

/**
 * Holds the bound activity until unbind runs; a null target marks the binding as already cleared.
 */
public class AddGoodsActivity_ViewBinding implements Unbinder {
  private AddGoodsActivity target;

  /**
   * Clickable views are held here as well as on the activity, so unbind can still reach them to
   * remove listeners; tv_price_type has no activity field at all.
   */
  private View viewMeasurement;

  private View viewAuxiliaryUnit;

  private View viewAddSize;

  private View viewClassify;

  private View viewAddColor;

  private View viewPriceType;

  @UiThread
  public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGoodsActivity_ViewBinding(final AddGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description when the id is absent or the view is
    // not of the given type, so a layout that lacks any of these ids cannot be bound.
    target.viewImgs = Utils.findRequiredViewAsType(source, R.id.view_imgs, "field 'viewImgs'", HorizontalListView.class);
    target.editGoodsName = Utils.findRequiredViewAsType(source, R.id.edit_goods_name, "field 'editGoodsName'", EditText.class);
    target.editGoodsArticle = Utils.findRequiredViewAsType(source, R.id.edit_goods_article, "field 'editGoodsArticle'", EditText.class);
    // Clickable views are fetched first as plain View and then cast, so the same reference can be
    // stored on the activity and also kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_classify, "field 'tvClassify' and method 'onClick'");
    target.tvClassify = Utils.castView(view, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    viewClassify = view;
    // The debouncing listener drops extra clicks that arrive before it re-arms, so a fast double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view routes to this same onClick, and the activity picks the action from
        // v.getId().
        target.onClick(v);
      }
    });
    target.editCostPrice = Utils.findRequiredViewAsType(source, R.id.edit_cost_price, "field 'editCostPrice'", EditText.class);
    target.editRetailPrice = Utils.findRequiredViewAsType(source, R.id.edit_retail_price, "field 'editRetailPrice'", EditText.class);
    target.editTradePrice = Utils.findRequiredViewAsType(source, R.id.edit_trade_price, "field 'editTradePrice'", EditText.class);
    target.editMemberPrice = Utils.findRequiredViewAsType(source, R.id.edit_member_price, "field 'editMemberPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_measurement, "field 'tvMeasurement' and method 'onClick'");
    target.tvMeasurement = Utils.castView(view, R.id.tv_measurement, "field 'tvMeasurement'", TextView.class);
    viewMeasurement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cbAuxiliaryUnit = Utils.findRequiredViewAsType(source, R.id.cb_auxiliary_unit, "field 'cbAuxiliaryUnit'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_auxiliary_unit, "field 'tvAuxiliaryUnit' and method 'onClick'");
    target.tvAuxiliaryUnit = Utils.castView(view, R.id.tv_auxiliary_unit, "field 'tvAuxiliaryUnit'", TextView.class);
    viewAuxiliaryUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editAuxiliaryUnit = Utils.findRequiredViewAsType(source, R.id.edit_auxiliary_unit, "field 'editAuxiliaryUnit'", EditText.class);
    target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_color, "field 'tvAddColor' and method 'onClick'");
    target.tvAddColor = Utils.castView(view, R.id.tv_add_color, "field 'tvAddColor'", TextView.class);
    viewAddColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gridAddColor = Utils.findRequiredViewAsType(source, R.id.grid_add_color, "field 'gridAddColor'", AutoSizeGridView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_size, "field 'tvAddSize' and method 'onClick'");
    target.tvAddSize = Utils.castView(view, R.id.tv_add_size, "field 'tvAddSize'", TextView.class);
    viewAddSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gridAddSize = Utils.findRequiredViewAsType(source, R.id.grid_add_size, "field 'gridAddSize'", AutoSizeGridView.class);
    target.tvEmptyColor = Utils.findRequiredViewAsType(source, R.id.tv_empty_color, "field 'tvEmptyColor'", TextView.class);
    target.tvEmptySize = Utils.findRequiredViewAsType(source, R.id.tv_empty_size, "field 'tvEmptySize'", TextView.class);
    target.lin_measurement_edit = Utils.findRequiredViewAsType(source, R.id.lin_measurement_edit, "field 'lin_measurement_edit'", LinearLayout.class);
    // Only a listener is bound for the price-type view and the activity keeps no field for it, so
    // this reference is the only way unbind can clear it.
    view = Utils.findRequiredView(source, R.id.tv_price_type, "method 'onClick'");
    viewPriceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first, so a second unbind call hits the null check and throws
    // instead of nulling the fields again.
    AddGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these view fields gets null.
    target.viewImgs = null;
    target.editGoodsName = null;
    target.editGoodsArticle = null;
    target.tvClassify = null;
    target.editCostPrice = null;
    target.editRetailPrice = null;
    target.editTradePrice = null;
    target.editMemberPrice = null;
    target.tvMeasurement = null;
    target.cbAuxiliaryUnit = null;
    target.tvAuxiliaryUnit = null;
    target.editAuxiliaryUnit = null;
    target.tvInventory = null;
    target.tvAddColor = null;
    target.gridAddColor = null;
    target.tvAddSize = null;
    target.gridAddSize = null;
    target.tvEmptyColor = null;
    target.tvEmptySize = null;
    target.lin_measurement_edit = null;

    // Each listener captures the activity, so they are removed to stop the views from keeping the
    // activity reachable.
    viewClassify.setOnClickListener(null);
    viewClassify = null;
    viewMeasurement.setOnClickListener(null);
    viewMeasurement = null;
    viewAuxiliaryUnit.setOnClickListener(null);
    viewAuxiliaryUnit = null;
    viewAddColor.setOnClickListener(null);
    viewAddColor = null;
    viewAddSize.setOnClickListener(null);
    viewAddSize = null;
    viewPriceType.setOnClickListener(null);
    viewPriceType = null;
  }
}
