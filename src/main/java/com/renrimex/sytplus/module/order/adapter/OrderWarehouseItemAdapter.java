/*
 * Pages goods from GoodsManager into a grid of warehouse item views and keeps each item's
 * selection flag in step with the caller's list. Each load uses the current name, category and
 * sort. setName clears both sort and category and setClassfy clears the sort before reloading,
 * while setSort keeps the filters. After a page arrives, every fetched item that matches an entry
 * in goodsModelList by id copies that entry's selectOrder.
 */
package com.renrimex.sytplus.module.order.adapter;

import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewAdapter;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewItem;
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.order.view.OrderWarehouseItemView;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商品
 */

public class OrderWarehouseItemAdapter extends GpMiscGridViewAdapter<GoodsModel> {
    private String sort = "";
    private String type = null;
    private String name = "";
    /**
     * Read only in createView, so a change affects only item views created afterwards.
     */
    private boolean isCommodities = false;

    /**
     * The caller's chosen goods; only their selectOrder flags are read when each page loads.
     */
    private List<GoodsModel> goodsModelList;
    public OrderWarehouseItemAdapter(List<GoodsModel> goodsModelList) {
        this.goodsModelList = goodsModelList;
    }

    /**
     * 设置 是否为杂货
     */
    public void setCommodities(boolean commodities) {
        isCommodities = commodities;
    }

    /**
     * 设置 排序
     */
    public void setSort(String sort) {
        this.sort = sort;
        onRefresh();
    }

    /**
     * 设置 名字
     */
    public void setName(String name) {
        this.name = name;
        sort = "";
        type = null;
        onRefresh();
    }

    /**
     * 设置 分类
     */
    public void setClassfy(String type) {
        // An empty category string is stored as null, the same as no category.
        if (StringUtil.isEmpty(type)) {
            this.type = null;
        } else {
            this.type = type;
        }
        sort = "";
        onRefresh();
    }

    @Override
    protected void loadData(final int pageIndex) {

        GoodsManager.getInstance().getGoodsList(pageIndex, name, type,sort, "0", new Action2<String, List<GoodsModel>>() {
            @Override
            public void run(String error, List<GoodsModel> t) {
                if (error == null) {
                    if (t == null) {
                        // A null result with no error is shown as an empty page.
                        onLoadData(pageIndex, new ArrayList<GoodsModel>());
                    } else {

                        for(GoodsModel gm:t){
                            for(GoodsModel goods:goodsModelList){
                                // Example: if goodsModelList holds id 7 with selectOrder true,
                                // fetched id 7 is shown selected; ids with no match keep the flag
                                // they arrived with.
                                if(goods.id.equals(gm.id)){
                                    gm.selectOrder = goods.selectOrder;
                                }
                            }

                        }
                        onLoadData(pageIndex, t);
                    }
                } else {
                    // The error text is dropped and an empty message goes to the grid.
                    onLoadError("");
                }
            }
        });
    }

    @Override
    protected GpMiscGridViewItem<GoodsModel> createView(final GoodsModel item) {
        OrderWarehouseItemView view = new OrderWarehouseItemView(BaseApplication.getApp(), null);

        view.setCommodities(isCommodities);
        view.setTopLineVisibility(false);
        view.setBottomLineVisibility(false);
        view.setViewLisner(new OrderWarehouseItemView.OrderGridItemLisner() {
            @Override
            public void callBack(View view) {
                // Forwards a tap to the base adapter's onClick with the item this view was created
                // for.
                onClick(item);
            }
        });

        return view;
    }
}
