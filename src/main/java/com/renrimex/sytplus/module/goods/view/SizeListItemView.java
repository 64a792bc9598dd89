/*
 * Grid cell for one GoodsColorAndSizeModel. It shows the size name and quantity, and on each bind
 * it sets its width to half of the screen width that remains after a fixed 60 dp margin.
 */
package com.renrimex.sytplus.module.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewItem;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;
import com.renrimex.utils.PhoneState;
import com.renrimex.utils.UIUtil;

public class SizeListItemView extends GpMiscGridViewItem<GoodsColorAndSizeModel> {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_quantity)
    TextView tvQuantity;
    @BindView(R.id.ll_order_item)
    LinearLayout llOrderItem;

    private GoodsColorAndSizeModel data;

    public SizeListItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_size_list_item;
    }

    @Override
    protected void updateData(GoodsColorAndSizeModel goodsColorAndSizeModel, int position) {
        this.data = goodsColorAndSizeModel;
        // two items per row
        double itemWidth = (PhoneState.getScreenSize().width - UIUtil.dp2px(60.0F)) / 2.0;
        // Worked example: on a screen 1080 px wide where 60 dp is 180 px, (1080 - 180) / 2.0 =
        // 450, so each cell gets 450 px. Any fractional part is truncated by the int cast.
        UIUtil.setLayoutWidth(llOrderItem, (int) itemWidth);
        tvName.setText(goodsColorAndSizeModel.size_name);
        // Concatenating with an empty string turns quantity into text for display.
        tvQuantity.setText(goodsColorAndSizeModel.quantity + "");
    }
}
