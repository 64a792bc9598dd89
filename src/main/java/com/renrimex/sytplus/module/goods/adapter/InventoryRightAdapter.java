/*
 * Renders GoodsColorAndSizeModel entries as InventoryRightItemView rows and passes each row's
 * quantity change on to one adapter-level listener. createView wires every row to forward
 * onChanged(num) unchanged. The listener field is read when the change fires, so it can be set
 * after the rows exist; changes are dropped while it is null. bindView only loads the model.
 */
package com.renrimex.sytplus.module.goods.adapter;

import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;
import com.renrimex.sytplus.module.goods.view.InventoryRightItemView;
import com.renrimex.ui.control.AutoSizeListViewAdapter;

/**
 * 库存右侧列表的适配器
 */

public class InventoryRightAdapter extends AutoSizeListViewAdapter<GoodsColorAndSizeModel> {


    @Override
    protected View createView(GoodsColorAndSizeModel goodsColorAndSizeModel) {
        InventoryRightItemView inventoryRightItemView=new InventoryRightItemView(BaseApplication.getApp(),null);
        inventoryRightItemView.setListener(new InventoryRightItemView.OrderGoodsListener() {
            @Override
            public void onChanged(int num) {
                if (listener!=null){listener.onChanged(num);}

            }
        });
        return inventoryRightItemView;
    }

    @Override
    protected void bindView(View view, GoodsColorAndSizeModel goodsColorAndSizeModel) {
        ((InventoryRightItemView)view).setData(goodsColorAndSizeModel);

    }

    private OrderGoodsListener listener;

    public OrderGoodsListener getListener() {
        return listener;
    }

    public void setListener(OrderGoodsListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the number that the changed row reported, as it was passed in.
     */
    public interface OrderGoodsListener {
        void onChanged(int changed);
    }
}
