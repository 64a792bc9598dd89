/*
 * Pages through the stock-count detail rows of one inventory item with
 * StatisticManager.getGoodsStockCountList. The constructor fixes the inventory id, an intent type
 * and a customer id. loadData sends a request only when intentType is 2. totalRow copies the total
 * from the latest successful response for getTotalRow.
 */
package com.renrimex.sytplus.module.statistic.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.model.ProductionDetailModel;
import com.renrimex.sytplus.module.statistic.view.ProductGoodsStatisticListItemView;

import java.util.ArrayList;

public class ProductGoodsStatisticAdapter extends GpMiscListViewAdapter<ProductionDetailModel.DetailModel> {
    private int intentType;
    private String inventoryId;
    private String customId;
    /**
     * Zero until a successful load. After that it holds the total from the most recent response.
     */
    private int totalRow;

    public ProductGoodsStatisticAdapter(String inventoryId, int intentType, String customId) {
        this.intentType = intentType;
        this.inventoryId = inventoryId;
        this.customId = customId;
    }

    public int getTotalRow() {
        return totalRow;
    }

    @Override
    protected void loadData(int pageIndex) {
        // Only intentType 2 leads to a request.
        if (intentType == 2) {
            StatisticManager.getInstance().getGoodsStockCountList(inventoryId, pageIndex, new Action2<String, ProductionDetailModel>() {
                @Override
                public void run(String s, ProductionDetailModel data) {
                    // A null s means success. An empty list is replaced with a new ArrayList
                    // before onLoadData, and errors go to onLoadError.
                    if (s == null) {
                        totalRow = data.totalRow;
                        if (data.list.size() > 0)
                            onLoadData(pageIndex, data.list);
                        else
                            onLoadData(pageIndex, new ArrayList<>());
                    } else {
                        onLoadError(s);
                    }
                }
            });
        }
    }

    @Override
    protected GpMiscListViewItem<ProductionDetailModel.DetailModel> createView(ProductionDetailModel.DetailModel d) {
        ProductGoodsStatisticListItemView listItemView = new ProductGoodsStatisticListItemView(BaseApplication.getApp(), null);
        // Each row shows its bottom divider.
        listItemView.setBottomLineVisibility(true);
        return listItemView;
    }
}
