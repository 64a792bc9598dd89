/*
 * Pages the sales of one inventory item, one row per customer, through
 * StatisticManager.getGoodsSaleCountByCustom. Each page's callback passes errors to onLoadError
 * and rows to onLoadData. Each row is shown in a RegionItemView built with the type chosen at
 * construction.
 */
package com.renrimex.sytplus.module.statistic.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.model.SingleSalesByCustomerModel;
import com.renrimex.sytplus.module.statistic.view.RegionItemView;

import java.util.ArrayList;
import java.util.List;

public class CustomerSalesAdapter extends GpMiscListViewAdapter<SingleSalesByCustomerModel> {

  private String inventoryId;
  /**
   * Not sent with the request; it only goes to each RegionItemView.
   */
  private int type;

  public CustomerSalesAdapter(String inventoryId, int type) {
    this.inventoryId = inventoryId;
    this.type = type;
  }

  @Override
  protected void loadData(final int pageIndex) {
    // Only the inventory id and the page index are sent, with no date range or account set.
    StatisticManager.getInstance().getGoodsSaleCountByCustom(inventoryId, pageIndex,
        new Action2<String, List<SingleSalesByCustomerModel>>() {
          @Override
          public void run(String errStr, List<SingleSalesByCustomerModel> list) {
            if (errStr != null) {
              onLoadError(errStr);
            } else {
              // The list must be non-null. An empty list is swapped for a new empty ArrayList.
              if (list.size() > 0)
                onLoadData(pageIndex, list);
              else
                onLoadData(pageIndex, new ArrayList<SingleSalesByCustomerModel>());
            }
          }
        });
  }

  @Override
  protected GpMiscListViewItem<SingleSalesByCustomerModel> createView(SingleSalesByCustomerModel data) {
    // A new view is created for each row from the app context and the fixed type. The data
    // argument is not used to build it.
    RegionItemView regionItemView = new RegionItemView(BaseApplication.getApp(), null, type);

    regionItemView.setBottomLineVisibility(true);

    return regionItemView;
  }
}
