/*
 * Renders one confirm-order line: the color and size names joined with no separator, and the
 * quantity followed by the unit.
 */
package com.renrimex.sytplus.module.exhibition.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;

public class ConfirmOrderItemView extends BaseView {
    @BindView(R.id.tv_color_size)
    TextView tvColorSize;
    @BindView(R.id.tv_number)
    TextView tvNumber;

    public ConfirmOrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_confirm_order_view;
    }

    public void setData(GoodsColorAndSizeModel model) {
        // Plain concatenation: a null name shows as the text null.
        tvColorSize.setText(model.color_name + model.size_name);
        // quantity fills %s and firstUnit follows it, so 3 with a unit of pcs shows 3pcs.
        tvNumber.setText(String.format("%s" + model.firstUnit, model.quantity));
    }
}
