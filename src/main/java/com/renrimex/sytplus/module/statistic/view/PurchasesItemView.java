/*
 * List row for a PurchasesModel that shows its create time and its quantity with unit, using the
 * layout that getContentView returns.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.model.PurchasesModel;

public class PurchasesItemView extends GpMiscListViewItem<PurchasesModel> {
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.imgDiscard)
    ImageView imgDiscard;


    public PurchasesItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected int getContentView() {
        return R.layout.item_product_goods_statistic_list;
    }

    @Override
    protected void updateData(PurchasesModel model, int position) {
        tvTime.setText(model.create_time);
        // The text comes from real_number and firstUnit, and position is ignored. imgDiscard is
        // bound, but this method leaves it untouched.
        tvNumber.setText(model.real_number + model.firstUnit);
    }
}
