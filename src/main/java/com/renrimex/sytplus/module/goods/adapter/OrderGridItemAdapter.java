/*
 * Pages GoodsModel results into a grid of OrderGridItemView cells by asking GoodsManager for one
 * page at a time, using the current name, type, sort and status filters. setSort, setName, setData
 * and setClassfy store their value and call onRefresh. loadData reports each page through
 * onLoadData, or through onLoadError when the error string is non-null. The edit flag is pushed
 * onto loaded items, and cell clicks reach a single adapter-level listener.
 */
package com.renrimex.sytplus.module.goods.adapter;

import android.view.View;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewAdapter;
import com.renrimex.sytplus.control.list.grid.GpMiscGridViewItem;
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.goods.view.OrderGridItemView;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表的具体实现
 */

public class OrderGridItemAdapter extends GpMiscGridViewAdapter<GoodsModel> {

    /**
     * isSearch and status are passed to every new cell view, and status is also sent with every
     * query.
     */
    private boolean isSearch = false;
    private boolean isEdit = false;//是否处于可编辑状态
    private boolean isSelect = false;//是否全选

    /**
     * These are the query filters sent with each page request. type stays null when no category is
     * set, and setClassfy also uses null for empty input.
     */
    private String sort = "";
    private String type = null;
    private String name = "";
    private String status = "0";

    public OrderGridItemAdapter(boolean isSearch, String status, boolean isEdit) {
        this.isSearch = isSearch;
        this.status = status;
        this.isEdit = isEdit;
    }

    public void setSort(String sort) {
        this.sort = sort;
        onRefresh();
    }

    /**
     * Only items already loaded change here; pages loaded later get isEdit in loadData.
     */
    public void setisEdit(boolean isEdit) {
        this.isEdit = isEdit;
        //循环改变商品的状态
        for (GoodsModel goods : this.getData()) {
            goods.isEdit = isEdit;
        }
        notifyDataSetChanged();
    }

    /**
     * Unlike isEdit, loadData does not copy isSelect, so items from pages loaded afterwards keep
     * whatever isSelect their model already has.
     */
    public void setisSelect(boolean isSelect) {
        this.isSelect = isSelect;
        //循环改变商品的状态
        for (GoodsModel goods : this.getData()) {
            goods.isSelect = isSelect;
        }
        notifyDataSetChanged();
    }

    /**
     * A new keyword clears sort and type, so the next query runs with only the name and status
     * filters.
     */
    public void setName(String name) {
        this.name = name;
        this.sort = "";
        this.type = null;
        onRefresh();
    }

    /**
     * Has the same effect as setName: it stores the name, clears sort and type, and refreshes.
     */
    public void setData(String name) {
        this.name = name;
        this.sort = "";
        this.type = null;
        onRefresh();
    }

    //type 为空时置为 null
    public void setClassfy(String type) {
        if (StringUtil.isEmpty(type)) {
            this.type = null;
        } else {
            this.type = type;
        }

        // Changing the category drops any chosen sort but keeps the current name.
        this.sort = "";
        onRefresh();
    }

    private OrderGridItemLisner viewLisner;

    public OrderGridItemLisner getViewLisner() {
        return viewLisner;
    }

    public void setViewLisner(OrderGridItemLisner viewLisner) {
        this.viewLisner = viewLisner;
    }

    @Override
    protected void loadData(final int pageIndex) {
        GoodsManager.getInstance()
                .getGoodsList(pageIndex, name, type, sort, status, new Action2<String, List<GoodsModel>>() {
                    @Override
                    public void run(String error, List<GoodsModel> goodsModels) {
                        if (error == null) {
                            // A successful call with no list is turned into an empty page, so
                            // onLoadData never receives null.
                            if (goodsModels == null) {
                                onLoadData(pageIndex, new ArrayList<GoodsModel>());
                            } else {
                                //同步商品的编辑状态
                                for (GoodsModel model : goodsModels) {
                                    model.isEdit = isEdit;
                                }
                                onLoadData(pageIndex, goodsModels);
                            }
                        } else {
                            // The error string from GoodsManager is passed to onLoadError as it
                            // is, and no items are added for this page.
                            onLoadError(error);
                        }
                    }
                });
    }

    @Override
    protected GpMiscGridViewItem<GoodsModel> createView(GoodsModel goodsModel) {

        // Each cell takes isSearch and status as they are when it is created.
        final OrderGridItemView orderGridItemView = new OrderGridItemView(BaseApplication.getApp(), null, isSearch,
                status);
        orderGridItemView.setTopLineVisibility(false);
        orderGridItemView.setBottomLineVisibility(false);
        orderGridItemView.setViewLisner(new OrderGridItemView.OrderGridItemLisner() {
            @Override
            public void callBack(View view, GoodsModel goodsModel) {
                // viewLisner is read at click time, so clicks are ignored while it is null.
                if (null != viewLisner) {
                    viewLisner.callBack(view, goodsModel);
                }
            }
        });

        return orderGridItemView;
    }

    public interface OrderGridItemLisner {
        void callBack(View view, GoodsModel goodsModel);
    }

}
