/*
 * Pages through per-goods stock statistics with StatisticManager.getStockCount, filtered by a
 * classification type and a name. Each setter stores its filter and calls onRefresh right away, so
 * changing both filters calls it twice. The latest successful response is kept whole for
 * getInventoryStatisticsModel. Its list becomes the GoodsModel rows of the requested page.
 */
package com.renrimex.sytplus.module.statistic.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.model.InventoryStatisticsModel;
import com.renrimex.sytplus.module.statistic.view.InventoryStatisticsItemView;

import java.util.ArrayList;
import java.util.Date;

public class InventoryStatisticsAdapter extends GpMiscListViewAdapter<GoodsModel> {

    private InventoryStatisticsModel inventoryStatisticsModel;
    private Date beginTime;
    private Date endTime;
    private String type;
    private String name;

    public void setClassfy(String type) {
        this.type = type;
        onRefresh();
    }

    public void setName(String name) {
        this.name = name;
        onRefresh();
    }

    @Override
    protected void loadData(int pageIndex) {
        // type and name stay null until their setters run, and they are passed to the request as
        // they are.
        StatisticManager.getInstance().getStockCount(type, name, pageIndex, new Action2<String, InventoryStatisticsModel>() {
            @Override
            public void run(String s, InventoryStatisticsModel data) {
                if (s == null) {
                    // Overwritten on each successful page, so it reflects the most recent
                    // response. It stays null until the first success.
                    inventoryStatisticsModel = data;
                    // An empty list is replaced with a new ArrayList. Either way onLoadData is
                    // called, so an empty page is still reported.
                    if (data.list.size() > 0)
                        onLoadData(pageIndex, data.list);
                    else onLoadData(pageIndex, new ArrayList<>());
                } else {
                    onLoadError(s);
                }
            }
        });
    }

    public InventoryStatisticsModel getInventoryStatisticsModel() {
        return inventoryStatisticsModel;
    }

    @Override
    protected GpMiscListViewItem<GoodsModel> createView(GoodsModel d) {
        InventoryStatisticsItemView inventoryStatisticsItemView = new InventoryStatisticsItemView(BaseApplication.getApp(), null);

        // Both divider lines are hidden on each row.
        inventoryStatisticsItemView.setTopLineVisibility(false);
        inventoryStatisticsItemView.setBottomLineVisibility(false);
        return inventoryStatisticsItemView;
    }

}
