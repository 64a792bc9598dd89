/*
 * List cell that shows one colour name for an order's colour picker. setData first clears the
 * margins and then, for a first item, adds a 25dp margin: on the first margin argument when
 * position is 0, otherwise on the third. A selected colour turns red and gets a drawable set
 * through setCompoundDrawables, while an unselected one uses colour c6 and no drawable.
 */
package com.renrimex.sytplus.module.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.goods.model.ColorAndSizeListModel;
import com.renrimex.utils.UIUtil;

public class OrderColorItemView extends BaseView {
    @BindView(R.id.tv_order_color)
    TextView tvOrderColor;

    public OrderColorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_order_colors;
    }


    public void setData(ColorAndSizeListModel colorAndSizeListModel, int position, boolean isFirst){
        // Resetting first matters for recycled cells, since a cell that once got the 25dp margin
        // would otherwise keep it.
        UIUtil.setLayoutMargin(tvOrderColor, 0, null, 0, null);
        if (isFirst) {
            if (position == 0) {
                UIUtil.setLayoutMargin(tvOrderColor, UIUtil.dp2px(25), null, null, null);
            } else if (position != 0) {
                UIUtil.setLayoutMargin(tvOrderColor, null, null, UIUtil.dp2px(25), null);
            }
        }

        tvOrderColor.setTextColor(colorAndSizeListModel.isSelect ? UIUtil.getColor(R.color.syt_red) : UIUtil.getColor(R.color.c6));
        UIUtil.setCompoundDrawables(tvOrderColor, null, null, null, colorAndSizeListModel.isSelect ? R.mipmap.icon_messagelist_strip : null);
        tvOrderColor.setText(colorAndSizeListModel.colorName);

    }
}
