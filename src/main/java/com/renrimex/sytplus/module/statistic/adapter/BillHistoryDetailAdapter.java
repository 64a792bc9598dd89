/*
 * Shows the bill entries for one id, all fetched in a single request instead of page by page. The
 * id comes from the constructor and can be replaced through update, which then calls onRefresh.
 * loadData asks StatisticManager.getBillList only for pages up to 1, and reports every later page
 * as empty at once.
 */
package com.renrimex.sytplus.module.statistic.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.model.BillListItem;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsModel;
import com.renrimex.sytplus.module.statistic.view.BillListItemView;

import java.util.ArrayList;
import java.util.List;

public class BillHistoryDetailAdapter extends GpMiscListViewAdapter<HomeStatisticsModel> {

  private String id;

  public BillHistoryDetailAdapter(String id) {
    this.id = id;
  }

  public void update(String id) {
    this.id = id;

    onRefresh();
  }

  protected boolean isEditable(BillListItem model) {
    return false;
  }

  @Override
  protected void loadData(final int pageIndex) {
    // Every page after the first is answered with an empty list and no request is sent. For
    // example, pageIndex 2 returns empty immediately, because page 1 already held the whole list.
    if (pageIndex > 1) {
      onLoadData(pageIndex, new ArrayList<HomeStatisticsModel>());
    } else {
      StatisticManager.getInstance().getBillList(id, new Action2<String, List<HomeStatisticsModel>>() {
        @Override
        public void run(String errStr, List<HomeStatisticsModel> list) {
          if (errStr != null) {
            onLoadError(errStr);
          } else {

            // The list from the callback must be non-null. An empty result is passed on as a new
            // empty ArrayList.
            if (list.size() == 0)
              onLoadData(pageIndex, new ArrayList<HomeStatisticsModel>());
            else
              onLoadData(pageIndex, list);
          }
        }
      });
    }

  }

  @Override
  protected GpMiscListViewItem<HomeStatisticsModel> createView(HomeStatisticsModel item) {
    return new BillListItemView(BaseApplication.getApp(), null);
  }

  @Override
  protected int itemSpace() {
    return 0;
  }
}
