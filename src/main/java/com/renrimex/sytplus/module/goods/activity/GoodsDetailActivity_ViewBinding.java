/*
 * Binds the goods detail layout's views into fields of GoodsDetailActivity and sends clicks on the
 * adjust-inventory and print buttons to the activity's onClick. The constructor looks up each view
 * by id under a root view and casts it to the field's type. unbind later nulls those same fields
 * and detaches both click listeners. The two button views are also kept in this object's own
 * fields, so unbind can still reach them after the activity's fields are cleared. Each binding can
 * be unbound once; a second call throws.
 */
package com.renrimex.sytplus.module.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrimex.sytplus.R;
import com.renrimex.ui.control.AutoSizeGridView;
import com.renrimex.ui.control.HorizontalListView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    private GoodsDetailActivity target;

    private View viewAdjustInventory;
    private View viewPrint;

    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        // Uses the activity window's decor view as the search root, so the activity's content view
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.viewImgs = Utils.findRequiredViewAsType(source, R.id.view_imgs, "field 'viewImgs'", HorizontalListView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsArticle = Utils.findRequiredViewAsType(source, R.id.tv_goods_article, "field 'tvGoodsArticle'", TextView.class);
        target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
        target.tvCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'tvCostPrice'", TextView.class);
        target.tvRetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_retail_price, "field 'tvRetailPrice'", TextView.class);
        target.tvTradePrice = Utils.findRequiredViewAsType(source, R.id.tv_trade_price, "field 'tvTradePrice'", TextView.class);
        target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'tvMemberPrice'", TextView.class);
        target.tvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'tvInventory'", TextView.class);
        target.tv_measurement_show = Utils.findRequiredViewAsType(source, R.id.tv_measurement_show, "field 'tv_measurement_show'", TextView.class);
        target.gridAddColor = Utils.findRequiredViewAsType(source, R.id.grid_add_color, "field 'gridAddColor'", AutoSizeGridView.class);
        target.tvQrcodeUrl = Utils.findRequiredViewAsType(source, R.id.tv_qrcode_url, "field 'tvQrcodeUrl'", ImageView.class);
        // The button is looked up once and then used twice: it is cast into the activity field and
        // it gets the click listener. The description names both uses so a failure message covers
        // each.
        view = Utils.findRequiredView(source, R.id.btn_adjust_inventory, "field 'btnAdjustInventory' and method 'onClick'");
        target.btnAdjustInventory = Utils.castView(view, R.id.btn_adjust_inventory, "field 'btnAdjustInventory'", Button.class);
        // The view is kept here so that unbind can remove its listener after the target field has
        // been nulled.
        viewAdjustInventory = view;
        // The debouncing listener filters rapid repeat clicks before forwarding the click to the
        // activity's shared onClick, which tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Same pattern as the adjust-inventory button, with the same onClick handler.
        view = Utils.findRequiredView(source, R.id.btn_print, "field 'btnPrint' and method 'onClick'");
        target.btnPrint = Utils.castView(view, R.id.btn_print, "field 'btnPrint'", Button.class);
        viewPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lin_img = Utils.findRequiredViewAsType(source, R.id.lin_img, "field 'lin_img'", LinearLayout.class);
        target.lin_bottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'lin_bottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first makes a repeated unbind fail on
        // the null check instead of clearing everything again.
        GoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewImgs = null;
        target.tvGoodsName = null;
        target.tvGoodsArticle = null;
        target.tvClassify = null;
        target.tvCostPrice = null;
        target.tvRetailPrice = null;
        target.tvTradePrice = null;
        target.tvMemberPrice = null;
        target.tvInventory = null;
        target.tv_measurement_show = null;
        target.gridAddColor = null;
        target.tvQrcodeUrl = null;
        target.btnAdjustInventory = null;
        target.btnPrint = null;
        target.lin_img = null;
        target.lin_bottom = null;

        // These listeners are reached through this object's own view fields, because the
        // activity's button fields were nulled just above.
        viewAdjustInventory.setOnClickListener(null);
        viewAdjustInventory = null;
        viewPrint.setOnClickListener(null);
        viewPrint = null;
    }
}
