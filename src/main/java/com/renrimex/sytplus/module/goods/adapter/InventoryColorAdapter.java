/*
 * Shows ColorAndSizeListModel entries as InventoryColorItemView rows. createView builds an empty
 * row with the application context. bindView casts the row and loads the model into it, so a row
 * created once can be refilled with other models.
 */
package com.renrimex.sytplus.module.goods.adapter;

import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.goods.model.ColorAndSizeListModel;
import com.renrimex.sytplus.module.goods.view.InventoryColorItemView;
import com.renrimex.ui.control.AutoSizeListViewAdapter;

/**
 * 库存颜色列表的适配器
 */

public class InventoryColorAdapter extends AutoSizeListViewAdapter<ColorAndSizeListModel> {

    @Override
    protected View createView(ColorAndSizeListModel colorAndSizeListModel) {

        return new InventoryColorItemView(BaseApplication.getApp(),null);
    }

    @Override
    protected void bindView(View view, ColorAndSizeListModel colorAndSizeListModel) {
        ((InventoryColorItemView)view).setData(colorAndSizeListModel);
    }
}
