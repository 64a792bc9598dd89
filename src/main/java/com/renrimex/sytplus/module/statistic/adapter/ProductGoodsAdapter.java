/*
 * Pages through the production detail rows of one inventory item with
 * StatisticManager.getGoodsProduceCount. The inventory id and first unit are fixed by the
 * constructor. The first unit is passed to every item view. totalRow copies the total from the
 * latest successful response for getTotalRow. Item views can ask for a redraw through their
 * NotifyListener, which calls notifyDataSetChanged.
 */
package com.renrimex.sytplus.module.statistic.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.model.ProductionGoodsDetailModel;
import com.renrimex.sytplus.module.statistic.view.ProductGoodsItemView;

import java.util.ArrayList;

public class ProductGoodsAdapter extends GpMiscListViewAdapter<ProductionGoodsDetailModel.DetailGoodsModel> {
    /**
     * Zero until the first successful load, then overwritten by every successful page.
     */
    private int totalRow;
    private String inventoryId;
    private String firstUnit;

    public ProductGoodsAdapter(String inventoryId, String firstUnit) {
        this.inventoryId = inventoryId;
        this.firstUnit = firstUnit;
    }

    public int getTotalRow() {
        return totalRow;
    }


    @Override
    protected void loadData(int pageIndex) {
        StatisticManager.getInstance().getGoodsProduceCount(inventoryId, pageIndex, new Action2<String, ProductionGoodsDetailModel>() {
            @Override
            public void run(String s, ProductionGoodsDetailModel data) {
                // A null s means success; otherwise s is the error text for onLoadError. An empty
                // list is replaced with a new ArrayList before onLoadData.
                if (s == null) {
                    totalRow = data.totalRow;
                    if (data.list.size() > 0)
                        onLoadData(pageIndex, data.list);
                    else onLoadData(pageIndex, new ArrayList<>());
                } else {
                    onLoadError(s);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<ProductionGoodsDetailModel.DetailGoodsModel> createView(ProductionGoodsDetailModel.DetailGoodsModel d) {
        ProductGoodsItemView productGoodsItemView = new ProductGoodsItemView(BaseApplication.getApp(), null, firstUnit, true);
        productGoodsItemView.setBottomLineVisibility(true);
        // When an item signals a change, the whole adapter is told its data changed, so every
        // visible row can be redrawn.
        productGoodsItemView.setNotifyListener(new ProductGoodsItemView.NotifyListener() {
            @Override
            public void onNotify() {
                notifyDataSetChanged();
            }
        });
        return productGoodsItemView;
    }

}
