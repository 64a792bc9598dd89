/*
 * Pages through per-customer sales of one inventory item within one city with
 * StatisticManager.getGoodsSaleCountByCityInfo. The inventory id, the city model and an int type
 * are fixed by the constructor. The id of the city model goes into every request, and the type is
 * handed to each RegionItemView.
 */
package com.renrimex.sytplus.module.statistic.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.model.SingleSalesByCityModel;
import com.renrimex.sytplus.module.statistic.model.SingleSalesByCustomerModel;
import com.renrimex.sytplus.module.statistic.view.RegionItemView;

import java.util.ArrayList;
import java.util.List;

public class RegionAdapter extends GpMiscListViewAdapter<SingleSalesByCustomerModel> {
    private String inventoryId;
    /**
     * Its id is read on every loadData, so it must be non-null by the first load.
     */
    private SingleSalesByCityModel singleSalesByCityModel;
    private int type;

    public RegionAdapter(String inventoryId, SingleSalesByCityModel singleSalesByCityModel, int type) {
        this.inventoryId = inventoryId;
        this.singleSalesByCityModel = singleSalesByCityModel;
        this.type = type;
    }

    @Override
    protected void loadData(int pageIndex) {
        StatisticManager.getInstance().getGoodsSaleCountByCityInfo(inventoryId, singleSalesByCityModel.id, pageIndex, new Action2<String, List<SingleSalesByCustomerModel>>() {
            @Override
            public void run(String s, List<SingleSalesByCustomerModel> data) {
                // A null s means success. An empty list is replaced with a new ArrayList before
                // onLoadData, and errors go to onLoadError.
                if (s == null) {
                    if (data.size() > 0)
                        onLoadData(pageIndex, data);
                    else onLoadData(pageIndex, new ArrayList<>());
                } else {
                    onLoadError(s);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<SingleSalesByCustomerModel> createView(SingleSalesByCustomerModel d) {
        // The stored type is passed to every item view, whatever the row's model.
        RegionItemView regionItemView = new RegionItemView(BaseApplication.getApp(), null, type);
        regionItemView.setBottomLineVisibility(true);
        return regionItemView;
    }
}
