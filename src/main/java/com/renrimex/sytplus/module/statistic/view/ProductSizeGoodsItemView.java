/*
 * Row for one size, showing its name and its quantity with the unit given by the parent colour
 * view.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.statistic.model.ProductionGoodsDetailModel;

/**
 * 尺码
 */

public class ProductSizeGoodsItemView extends BaseView {


    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_size_number)
    TextView tvSizeNumber;
    private String firstUnit;

    public ProductSizeGoodsItemView(Context context, AttributeSet attrs, String firstUnit) {
        super(context, attrs);
        this.firstUnit = firstUnit;
    }

    @Override
    protected int getContentView() {
        return R.layout.item_product_size_goods_view;
    }

    public void setData(ProductionGoodsDetailModel.DetailGoodsModel.ColorGoodsModel.SizeGoodsModel data) {
        // The size name fills the %s after the fixed label.
        tvSize.setText(String.format("尺码:%s", data.sizeName));
        // The unit becomes part of the format pattern, so a % in it is read as a format code; e.g.
        // quantity 4 and unit "件" give "4件".
        tvSizeNumber.setText(String.format("%s" + firstUnit, data.quantity));
    }


}
