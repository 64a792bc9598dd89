/*
 * A single selectable color chip: setData writes the color name and paints the chip red with white
 * text when the model's isSelect flag is set, otherwise white with the c1 text color. Both
 * branches set background and text color, so a reused view never keeps the previous item's
 * highlight.
 */
package com.renrimex.sytplus.module.goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.module.goods.model.ColorAndSizeListModel;

/**
 * 一条选择框
 */
public class InventoryColorItemView extends BaseView {
    @BindView(R.id.tv_color)
    TextView tvColor;
    public InventoryColorItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentView() {
        return R.layout.item_inventory_color;
    }

    public void setData(ColorAndSizeListModel data){
        tvColor.setText(data.colorName);
        if(data.isSelect){
            tvColor.setBackgroundColor(getResources().getColor(R.color.syt_red));
            tvColor.setTextColor(getResources().getColor(R.color.white));
        }else {
            tvColor.setBackgroundColor(getResources().getColor(R.color.white));
            tvColor.setTextColor(getResources().getColor(R.color.c1));
        }
    }

}
