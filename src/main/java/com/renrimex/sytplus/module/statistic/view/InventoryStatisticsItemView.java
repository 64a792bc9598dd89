/*
 * Renders one product in the inventory statistics list. updateData writes the name, price, stock,
 * sales and production into labelled text views. It compares stock with the logged-in account's
 * warning threshold to show or hide a low-stock notice. It also sets a click handler that opens
 * AdjustInventoryActivity for this product, and loads the picture through ImageViewUtil.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.goods.activity.AdjustInventoryActivity;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.goods.utils.GoodsUtils;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.utils.ImageViewUtil;

public class InventoryStatisticsItemView extends GpMiscListViewItem<GoodsModel> {


    @BindView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_stock_tips)
    TextView tvStockTips;
    @BindView(R.id.tv_production)
    TextView tvProduction;
    @BindView(R.id.tv_sales_num)
    TextView tvSalesNum;
    @BindView(R.id.tv_inventory)
    TextView tvInventory;
    @BindView(R.id.lin_AdjustInventory)
    LinearLayout lin_AdjustInventory;

    public InventoryStatisticsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_inventory_statistics;
    }

    @Override
    protected void updateData(final GoodsModel data, int position) {
        tvGoodsName.setText(data.name);
        tvPrice.setText("价格：" + data.price +"元");
        tvInventory.setText("库存：" + data.quantity);
        tvSalesNum.setText("销售数：" + data.sales_quantity);
        tvProduction.setText("生产量：" + data.yield);
        // The notice text is rebuilt on every update from the account threshold and the product's
        // first unit; only its visibility varies.
        tvStockTips.setText("库存不足"+LoginManager.getInstance().getAccount().warning_num+data.firstUnit);
        // Stock strictly below the threshold shows the tip: with warning_num 10, a quantity of 9
        // shows it and 10 hides it.
        if (data.quantity < LoginManager.getInstance().getAccount().warning_num){
            tvStockTips.setVisibility(VISIBLE);
        } else {
            tvStockTips.setVisibility(GONE);
        }
        // The listener is replaced on each update, so the final data captured here matches the
        // row's current model.
        lin_AdjustInventory.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity receives the colour-and-size list GoodsUtils builds from csList,
                // both units and unit_num parsed as an integer, plus the whole model; a
                // non-numeric unit_num makes Integer.valueOf throw on tap.
                SytActivityManager.startNew(AdjustInventoryActivity.class, "colorAndSizeListModels", GoodsUtils.getColorAndSize(data.csList,data.firstUnit,data.secondUnit,Integer.valueOf(data.unit_num)),"goodsModel",data);
            }
        });
        ImageViewUtil.setScaleUrlGlide(ivGoodsPic, data.pic_url);
    }
}
