/*
 * Adapter for an AutoSizeListViewAdapter list of ColorAndSizeListModel entries. createView builds
 * a new CommodityColorItemView on the application context without using the model, and bindView
 * casts that view back and hands it the model to display.
 */
package com.renrimex.sytplus.module.exhibition.adapter;

import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.exhibition.view.CommodityColorItemView;
import com.renrimex.sytplus.module.goods.model.ColorAndSizeListModel;
import com.renrimex.ui.control.AutoSizeListViewAdapter;

public class CommodityColorAdapter extends AutoSizeListViewAdapter<ColorAndSizeListModel> {

    public CommodityColorAdapter() {
        super();
    }

    @Override
    protected View createView(ColorAndSizeListModel recordModel) {
        CommodityColorItemView v = new CommodityColorItemView(BaseApplication.getApp(), null);
        return v;
    }

    @Override
    protected void bindView(View view, ColorAndSizeListModel model) {
        ((CommodityColorItemView) view).setData(model);
    }


}
