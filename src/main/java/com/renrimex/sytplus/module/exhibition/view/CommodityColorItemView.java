/*
 * Shows one color option: its name on a background that marks whether it is selected, plus a badge
 * with the total extra quantity entered across that color's sizes. The badge hides when the total
 * is zero. The counts it sums are written by CommoditySizeNumItemView.
 */
package com.renrimex.sytplus.module.exhibition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.goods.model.ColorAndSizeListModel;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;

public class CommodityColorItemView extends BaseView {


    @BindView(R.id.view_text_size)
    TextView viewTextSize;
    @BindView(R.id.tv_commodity_quantity)
    TextView tvCommodityQuantity;

    @BindView(R.id.fl_size)
    RelativeLayout flSize;

    public CommodityColorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_commodity_color_view;
    }

    public void setData(ColorAndSizeListModel model){
        viewTextSize.setText(model.colorName);
        // Selected colors get the filled option icon, others the outline one.
        viewTextSize.setBackgroundResource(model.isSelect?R.mipmap.icon_option_fill:R.mipmap.icon_option);
        // Sums singleAddCount, the part of each size's count above allAddCount; for example sizes
        // holding 2 and 0 give a badge of 2. The list must be non-null.
        int quantity = 0;
        for (GoodsColorAndSizeModel goodsColorAndSizeModel:model.goodsColorAndSizeModelList) {
            quantity+=goodsColorAndSizeModel.singleAddCount;
        }
        // At zero the badge is hidden, though its text is still set to 0.
        tvCommodityQuantity.setVisibility(quantity==0?View.GONE:View.VISIBLE);
        tvCommodityQuantity.setText(String.valueOf(quantity));
    }

}
