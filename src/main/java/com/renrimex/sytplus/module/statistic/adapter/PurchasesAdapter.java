/*
 * Pages through one customer's purchase records of one inventory item with
 * StatisticManager.getCustomGoodsInfoList. Both ids are fixed by the constructor. The response is
 * a plain list, so no header model or total is kept beyond the rows handed to onLoadData.
 */
package com.renrimex.sytplus.module.statistic.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.model.PurchasesModel;
import com.renrimex.sytplus.module.statistic.view.PurchasesItemView;

import java.util.ArrayList;
import java.util.List;

public class PurchasesAdapter extends GpMiscListViewAdapter<PurchasesModel> {
    private String customId;
    private String inventoryId;

    public PurchasesAdapter(String customId, String inventoryId) {
        this.customId = customId;
        this.inventoryId = inventoryId;
    }

    @Override
    protected void loadData(int pageIndex) {
        StatisticManager.getInstance().getCustomGoodsInfoList(customId, inventoryId, pageIndex, new Action2<String, List<PurchasesModel>>() {
            @Override
            public void run(String s, List<PurchasesModel> data) {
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
    protected GpMiscListViewItem<PurchasesModel> createView(PurchasesModel d) {
        PurchasesItemView inventoryStatisticsItemView = new PurchasesItemView(BaseApplication.getApp(), null);
        // Each row shows its bottom divider.
        inventoryStatisticsItemView.setBottomLineVisibility(true);
        return inventoryStatisticsItemView;
    }
}
