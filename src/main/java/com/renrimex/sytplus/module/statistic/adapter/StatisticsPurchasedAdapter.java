/*
 * Pages the goods a customer has purchased, optionally narrowed by a delivery number, through
 * StatisticManager.getCustomGoodsList. The customer id is set once in the constructor.
 * setDeliveryNum changes the filter and calls onRefresh only when the value actually differs.
 * loadData sends both values with the page index, then hands the rows to onLoadData or the error
 * message to onLoadError.
 */
package com.renrimex.sytplus.module.statistic.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.model.StatisticsPurchasedModel;
import com.renrimex.sytplus.module.statistic.view.StatisticsPurchasedItemView;

import java.util.ArrayList;
import java.util.List;

public class StatisticsPurchasedAdapter extends GpMiscListViewAdapter<StatisticsPurchasedModel> {
    private String customId = "";
    /**
     * Starts as an empty string, so the first load sends an empty filter and setDeliveryNum has a
     * non-null value to compare against.
     */
    private String deliveryNum = "";

    public StatisticsPurchasedAdapter(String customId) {
        this.customId = customId;
    }

    public void setDeliveryNum(String deliveryNum) {
        // equals is called on the argument, so it must not be null. Setting the same value twice,
        // for example "A12" and then "A12", skips the second refresh.
        if (!deliveryNum.equals(this.deliveryNum)) {
            this.deliveryNum = deliveryNum;
            this.onRefresh();
        }
    }

    @Override
    protected void loadData(int pageIndex) {
        StatisticManager.getInstance().getCustomGoodsList(customId, pageIndex, deliveryNum, new Action2<String, List<StatisticsPurchasedModel>>() {
            @Override
            public void run(String s, List<StatisticsPurchasedModel> statisticsPurchasedModels) {
                if (s == null) {
                    // A null list on success becomes an empty list here, so onLoadData always gets
                    // a list.
                    if (statisticsPurchasedModels == null) {
                        onLoadData(pageIndex, new ArrayList<StatisticsPurchasedModel>());
                    } else {
                        onLoadData(pageIndex, statisticsPurchasedModels);
                    }
                } else {
                    onLoadError(s);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<StatisticsPurchasedModel> createView(StatisticsPurchasedModel statisticsPurchasedModel) {
        StatisticsPurchasedItemView itemView = new StatisticsPurchasedItemView(BaseApplication.getApp(), null);
        itemView.setBottomLineHeight(1);
        return itemView;
    }
}
