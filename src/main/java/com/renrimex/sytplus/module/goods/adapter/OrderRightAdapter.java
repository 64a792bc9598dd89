/*
 * Renders GoodsColorAndSizeModel entries as OrderRightItemView rows. createView gives each row an
 * InventoryRightItemView.OrderGoodsListener. The row's onChanged count is then forwarded unchanged
 * to this adapter's own OrderGoodsListener, if one is set at that moment. bindView only casts the
 * row and loads the model into it.
 */
package com.renrimex.sytplus.module.goods.adapter;

import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;
import com.renrimex.sytplus.module.goods.view.InventoryRightItemView;
import com.renrimex.sytplus.module.goods.view.OrderRightItemView;
import com.renrimex.ui.control.AutoSizeListViewAdapter;

/**
 * 订货右侧列表的适配器
 */

public class OrderRightAdapter extends AutoSizeListViewAdapter<GoodsColorAndSizeModel> {


    @Override
    protected View createView(GoodsColorAndSizeModel goodsColorAndSizeModel) {
        OrderRightItemView orderRightItemView=new OrderRightItemView(BaseApplication.getApp(),null);
        orderRightItemView.setListener(new InventoryRightItemView.OrderGoodsListener() {
            @Override
            public void onChanged(int num) {
                if (listener!=null){listener.onChanged(num);}

            }
        });
        return orderRightItemView;
    }

    @Override
    protected void bindView(View view, GoodsColorAndSizeModel goodsColorAndSizeModel) {
        ((OrderRightItemView)view).setData(goodsColorAndSizeModel);

    }

    private OrderGoodsListener listener;

    public OrderGoodsListener getListener() {
        return listener;
    }

    public void setListener(OrderGoodsListener listener) {
        this.listener = listener;
    }

    /**
     * This is a separate interface from InventoryRightAdapter.OrderGoodsListener, even though it
     * has the same shape. Because of that, a callback written for one adapter cannot be passed to
     * the other.
     */
    public interface OrderGoodsListener {
        void onChanged(int changed);
    }
}
