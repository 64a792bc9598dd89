/*
 * Pages goods from GoodsManager into a grid and marks the items the caller has already chosen.
 * Each load uses the current name, category and sort. setName clears both sort and category and
 * setClassfy clears the sort before reloading, while setSort keeps the filters. Each fetched item
 * takes its selection flag from the matching entry in goodsModelList. Any item whose id is in
 * itemList is forced selected and marked noCancel.
 */
package com.renrimex.sytplus.module.order.adapter;

import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewAdapter;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewItem;
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.order.model.ShowOrderListModel;
import com.renrimex.sytplus.module.order.view.ChoseGoodsItemView;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商品
 */

public class ChoseGoodsItemAdapter extends GpMiscGridViewAdapter<GoodsModel> {
    private String sort = "";
    private String type = null;
    private String name = "";
    /**
     * Read only in createView, so a change affects only item views created afterwards.
     */
    private boolean isCommodities = false;

    private List<GoodsModel> goodsModelList;
    /**
     * Goods already on the order; their ids are forced selected on every page loaded.
     */
    public List<ShowOrderListModel>  itemList;
    public ChoseGoodsItemAdapter(List<GoodsModel> goodsModelList, List<ShowOrderListModel>  itemList) {
        this.goodsModelList = goodsModelList;
        this.itemList = itemList;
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
                        onLoadData(pageIndex, new ArrayList<GoodsModel>());
                    } else {

                        // Example: if goodsModelList holds id 7 unselected and itemList also has
                        // id 7, the item ends selected with noCancel, because the itemList pass
                        // runs second and wins. Ids are matched with equals, so they must be
                        // non-null.
                        for(GoodsModel gm:t){
                            for(GoodsModel goods:goodsModelList){
                                if(goods.id.equals(gm.id)){
                                    gm.selectOrder = goods.selectOrder;
                                }
                            }
                           for(ShowOrderListModel order:itemList){
                               if(order.id.equals(gm.id)){
                                   gm.selectOrder = true;
                                   gm.noCancel = true;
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
        ChoseGoodsItemView view = new ChoseGoodsItemView(BaseApplication.getApp(), null);

        view.setCommodities(isCommodities);
        view.setTopLineVisibility(false);
        view.setBottomLineVisibility(false);
        view.setViewLisner(new ChoseGoodsItemView.OrderGridItemLisner() {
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
