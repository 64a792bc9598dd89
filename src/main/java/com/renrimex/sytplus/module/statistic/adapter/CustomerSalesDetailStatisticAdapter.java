/*
 * Pages the sales detail of one inventory item for one customer, requested through
 * getGoodsSaleCountInfo with both ids fixed at construction. Each successful response updates the
 * stored total row count, read through getTotalRow, and its detail rows go to onLoadData. Each row
 * is drawn by a ProductGoodsItemView that gets the fixed firstUnit and can ask the adapter to
 * redraw through its notify listener.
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

public class CustomerSalesDetailStatisticAdapter extends GpMiscListViewAdapter<ProductionGoodsDetailModel.DetailGoodsModel> {

  private String inventoryId;
  private String customId;
  private String firstUnit;
  /**
   * Zero until the first successful page. After that it holds the totalRow of the latest response,
   * and it is left unchanged when a load fails.
   */
  private int totalRow = 0;

  public CustomerSalesDetailStatisticAdapter(String inventoryId, String customId, String firstUnit) {
    this.inventoryId = inventoryId;
    this.customId = customId;
    this.firstUnit = firstUnit;
  }

  public int getTotalRow() {
    return totalRow;
  }

  @Override
  protected void loadData(final int pageIndex) {
    StatisticManager.getInstance().getGoodsSaleCountInfo(inventoryId, customId, pageIndex,
        new Action2<String, ProductionGoodsDetailModel>() {
          @Override
          public void run(String errStr, ProductionGoodsDetailModel model) {
            if (errStr != null) {
              onLoadError(errStr);
            } else {
              // Overwritten on every successful page, so it reflects the most recent response even
              // though rows from earlier pages are kept.
              totalRow = model.totalRow;

              // A response with no rows is passed on as a new empty ArrayList. model.list must be
              // non-null.
              if (model.list.size() > 0)
                onLoadData(pageIndex, model.list);
              else
                onLoadData(pageIndex, new ArrayList<ProductionGoodsDetailModel.DetailGoodsModel>());
            }
          }
        });
  }

  @Override
  protected GpMiscListViewItem<ProductionGoodsDetailModel.DetailGoodsModel> createView(ProductionGoodsDetailModel.DetailGoodsModel data) {
    // Every row view gets the same firstUnit string from the constructor.
    ProductGoodsItemView productGoodsItemView = new ProductGoodsItemView(BaseApplication.getApp(), null, firstUnit, false);
    productGoodsItemView.setBottomLineVisibility(true);
    // Lets a row view trigger notifyDataSetChanged on this adapter, so the whole list redraws when
    // one item signals a change.
    productGoodsItemView.setNotifyListener(new ProductGoodsItemView.NotifyListener() {
      @Override
      public void onNotify() {
        notifyDataSetChanged();
      }
    });

    return productGoodsItemView;
  }
}
