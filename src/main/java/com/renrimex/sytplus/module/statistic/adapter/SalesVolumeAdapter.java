/*
 * Pages per-city sale counts for one inventory item through
 * StatisticManager.getGoodsSaleCountByCity. The inventory id and the display type are fixed at
 * construction. loadData forwards the page index, then routes the list to onLoadData when the
 * message is null and the message to onLoadError otherwise. Rows are SalesVolumeItemView instances
 * built with the stored type and with their bottom line shown.
 */
package com.renrimex.sytplus.module.statistic.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.model.SingleSalesByCityModel;
import com.renrimex.sytplus.module.statistic.view.SalesVolumeItemView;

import java.util.ArrayList;
import java.util.List;

public class SalesVolumeAdapter extends GpMiscListViewAdapter<SingleSalesByCityModel> {
    private String inventoryId;
    /**
     * Never sent to the server; it reaches each SalesVolumeItemView only through createView.
     */
    private int type;

    public SalesVolumeAdapter(String inventoryId, int type) {
        this.inventoryId = inventoryId;
        this.type = type;
    }

    @Override
    protected void loadData(int pageIndex) {
        StatisticManager.getInstance().getGoodsSaleCountByCity(inventoryId, pageIndex, new Action2<String, List<SingleSalesByCityModel>>() {
            @Override
            public void run(String s, List<SingleSalesByCityModel> list) {
                // size() is called on the list, so a success callback must supply a non-null list.
                // An empty result is passed on as a new empty list.
                if (s == null) {
                    if (list.size() > 0) {
                        onLoadData(pageIndex, list);
                    } else {
                        onLoadData(pageIndex, new ArrayList<SingleSalesByCityModel>());
                    }
                } else {
                    onLoadError(s);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<SingleSalesByCityModel> createView(SingleSalesByCityModel singleSalesByCityModel) {
        SalesVolumeItemView itemView = new SalesVolumeItemView(BaseApplication.getApp(), null, type);
        itemView.setBottomLineVisibility(true);
        return itemView;
    }
}
