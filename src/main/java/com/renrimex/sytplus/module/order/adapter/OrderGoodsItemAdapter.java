/*
 * Shows GoodsModel items as OrderGoodsItemView rows and turns taps and long presses on a row into
 * callbacks carrying that row's goods. The adapter is the click listener of every row it creates
 * and reads the goods back from the tapped view, so a callback gets whatever bindView last set on
 * that row.
 */
package com.renrimex.sytplus.module.order.adapter;

import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.order.view.OrderGoodsItemView;
import com.renrimex.ui.control.AutoSizeListViewAdapter;

/**
 * 选择商品
 */

public class OrderGoodsItemAdapter extends AutoSizeListViewAdapter<GoodsModel> implements View.OnClickListener, View.OnLongClickListener {
    public interface OrderGoodsAdapterListeners {
        void onGoodsSelected(GoodsModel data);

        void onLongGoodsSelected(GoodsModel data);
    }

    private OrderGoodsAdapterListeners listener;

    /**
     * 获取 选中商品事件
     */
    public OrderGoodsAdapterListeners getListener() {
        return listener;
    }

    /**
     * 设置 选中商品事件
     */
    public void setListener(OrderGoodsAdapterListeners listener) {
        this.listener = listener;
    }

    @Override
    protected View createView(GoodsModel goods) {
        OrderGoodsItemView goodsItemView =new OrderGoodsItemView(BaseApplication.getApp(), null);
        goodsItemView.setOnClickListener(this);
        goodsItemView.setOnLongClickListener(this);
        return goodsItemView;
    }

    @Override
    protected void bindView(View view, GoodsModel data) {
        ((OrderGoodsItemView) view).setData(data);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if (listener != null) {
            listener.onGoodsSelected(((OrderGoodsItemView) v).getData());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            listener.onLongGoodsSelected(((OrderGoodsItemView) v).getData());
        }
        // Returning true marks the long press handled, so Android does not also deliver a click.
        return true;
    }
}
