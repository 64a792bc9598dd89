/*
 * Shows GoodsColorAndSizeModel entries as ConfirmOrderItemView rows. createView builds each row on
 * the application context regardless of the model, and bindView casts the view back and passes the
 * model to its setData.
 */
package com.renrimex.sytplus.module.exhibition.adapter;

import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.exhibition.view.ConfirmOrderItemView;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;
import com.renrimex.ui.control.AutoSizeListViewAdapter;

public class ConfirmOrderAdapter extends AutoSizeListViewAdapter<GoodsColorAndSizeModel> {

    public ConfirmOrderAdapter() {
        super();
    }

    @Override
    protected View createView(GoodsColorAndSizeModel colorModel) {
        ConfirmOrderItemView v = new ConfirmOrderItemView(BaseApplication.getApp(), null);
        return v;
    }

    @Override
    protected void bindView(View view, GoodsColorAndSizeModel model) {
        ((ConfirmOrderItemView) view).setData(model);
    }

}
