/*
 * Feeds GoodsModel items to FlickingItemView rows in an auto-sizing list; views start empty and
 * get their goods in bindView.
 */
package com.renrimex.sytplus.module.order.adapter;

import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.order.view.FlickingItemView;
import com.renrimex.ui.control.AutoSizeListViewAdapter;

/**
 * 选择商品
 */

public class FlickingItemAdapter extends AutoSizeListViewAdapter<GoodsModel>{
    @Override
    protected View createView(GoodsModel goodsModel) {
        return new FlickingItemView(BaseApplication.getApp(), null);
    }

    @Override
    protected void bindView(View view, GoodsModel orderGoodsList) {

        ((FlickingItemView) view).setData(orderGoodsList);
    }

}
