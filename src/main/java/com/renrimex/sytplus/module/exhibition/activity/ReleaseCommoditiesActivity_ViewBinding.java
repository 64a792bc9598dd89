/*
 * Connects a ReleaseCommoditiesActivity to the views of its layout and later detaches them. The
 * constructor finds each required view by id under the given root, casts it to the expected widget
 * type and stores it in the matching activity field. The introduce EditText also gets a touch
 * listener that forwards every event to the activity's onTouch. Call unbind once, on the UI
 * thread; after that the activity's view fields are null and a second call throws.
 */
package com.renrimex.sytplus.module.exhibition.activity;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.ui.control.AutoSizeGridView;
import com.renrimex.ui.control.HorizontalListView;

/**
 * Provides unbinding from instances of {@link ReleaseCommoditiesActivity}.
 */
public class ReleaseCommoditiesActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which is how it detects a
   * repeated call.
   */
  private ReleaseCommoditiesActivity target;

  /**
   * Keeps the introduce EditText so that unbind can remove the touch listener attached to it.
   */
  private View view2131230890;

  @UiThread
  public ReleaseCommoditiesActivity_ViewBinding(ReleaseCommoditiesActivity target) {
    // The window's decor view is the root, so every id below must exist somewhere in the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ReleaseCommoditiesActivity_ViewBinding(final ReleaseCommoditiesActivity target, View source) {
    this.target = target;

    target.viewImgs = Utils.findRequiredViewAsType(source, R.id.view_imgs, "field 'viewImgs'", HorizontalListView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsArticle = Utils.findRequiredViewAsType(source, R.id.tv_goods_article, "field 'tvGoodsArticle'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    target.rbCargoTreasure = Utils.findRequiredViewAsType(source, R.id.rb_cargo_treasure, "field 'rbCargoTreasure'", RadioButton.class);
    target.rbNewProduct = Utils.findRequiredViewAsType(source, R.id.rb_new_product, "field 'rbNewProduct'", RadioButton.class);
    target.rbSellingGoods = Utils.findRequiredViewAsType(source, R.id.rb_selling_goods, "field 'rbSellingGoods'", RadioButton.class);
    target.rgCommoditiesBooths = Utils.findRequiredViewAsType(source, R.id.rg_commodities_booths, "field 'rgCommoditiesBooths'", RadioGroup.class);
    // The view is fetched as a plain View first, so the same reference can be cast into
    // edtIntroduce and also receive the listener.
    view2131230890 = Utils.findRequiredView(source, R.id.edt_introduce, "field 'edtIntroduce' and method 'onTouch'");
    target.edtIntroduce = Utils.castView(view2131230890, R.id.edt_introduce, "field 'edtIntroduce'", EditText.class);
    view2131230890.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The activity's return value decides whether the touch is consumed; returning true there
        // keeps the EditText's own touch handling from running.
        return target.onTouch(v, event);
      }

    });
    target.tvRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retail_price, "field 'tvRetailPrice'", TextView.class);
    target.tvTradePrice = Utils.findRequiredViewAsType(source, R.id.tv_trade_price, "field 'tvTradePrice'", TextView.class);
    target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'tvMemberPrice'", TextView.class);
    target.tvMeasurement = Utils.findRequiredViewAsType(source, R.id.tv_measurement, "field 'tvMeasurement'", TextView.class);
    target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
    target.gridAddColor = Utils.findRequiredViewAsType(source, R.id.grid_add_color, "field 'gridAddColor'", AutoSizeGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseCommoditiesActivity target = this.target;
    // Guards against unbinding twice, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewImgs = null;
    target.tvGoodsName = null;
    target.tvGoodsArticle = null;
    target.tvClassify = null;
    target.rbCargoTreasure = null;
    target.rbNewProduct = null;
    target.rbSellingGoods = null;
    target.rgCommoditiesBooths = null;
    target.edtIntroduce = null;
    target.tvRetailPrice = null;
    target.tvTradePrice = null;
    target.tvMemberPrice = null;
    target.tvMeasurement = null;
    target.tvInventory = null;
    target.gridAddColor = null;

    // Removing the listener drops the EditText's hold on the anonymous class, which refers to the
    // activity.
    view2131230890.setOnTouchListener(null);
    view2131230890 = null;

    this.target = null;
  }
}
