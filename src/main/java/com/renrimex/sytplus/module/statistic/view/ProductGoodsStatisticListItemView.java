/*
 * List row for one production record, showing its create_time and its number followed by its unit.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.model.ProductionDetailModel;

/**
 * 产量统计
 */

public class ProductGoodsStatisticListItemView extends GpMiscListViewItem<ProductionDetailModel.DetailModel> {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    @BindView(R.id.imgDiscard)
    ImageView imgDiscard;

    public ProductGoodsStatisticListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_product_goods_statistic_list;
    }

    @Override
    protected void updateData(final ProductionDetailModel.DetailModel data, int position) {
        tvTime.setText(data.create_time);
        // The number and unit are joined by string concatenation; e.g. number 20 and unit "件" give
        // "20件".
        tvNumber.setText(data.number + data.firstUnit);
    }

}
