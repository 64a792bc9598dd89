/*
 * Loads a paged list of receivable bills for one customer, filtered by account set and date range,
 * and keeps the summary from the latest page. The customer id is fixed when the object is
 * constructed, while update replaces only the account set and the dates and then calls onRefresh.
 * loadData defaults any missing dates, formats them as yyyy-MM-dd and calls
 * getCustomReceivableCountList. The callback reports errors through onLoadError, or stores the
 * summary and passes the rows to onLoadData.
 */
package com.renrimex.sytplus.module.statistic.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.model.BillReceiveHeadModel;
import com.renrimex.sytplus.module.statistic.model.BillReceiveStatisticsModel;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsModel;
import com.renrimex.sytplus.module.statistic.view.BillListItemView;
import com.renrimex.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class CustomBillListAdapter extends GpMiscListViewAdapter<HomeStatisticsModel> {

  /**
   * Set once in the constructor and sent with every request. update never changes it, so a
   * different customer needs a new adapter.
   */
  private String customId;

  private String accountSetId;

  private Date beginTime;
  private Date endTime;

  /**
   * Null until the first successful page; after that it holds the response of the most recent one.
   */
  private BillReceiveHeadModel billReceiveHeadModel;

  public void update(String accountSetId, Date beginTime, Date endTime) {
    this.accountSetId = accountSetId;
    this.beginTime = beginTime;
    this.endTime = endTime;

    onRefresh();
  }

  public CustomBillListAdapter(String customId) {
    this.customId = customId;
  }

  public BillReceiveHeadModel getBillReceiveHeadModel() {
    return billReceiveHeadModel;
  }

  @Override
  protected boolean isEditable(HomeStatisticsModel model) {
    // A row counts as editable only while it is not discarded.
    return !model.isDiscard();
  }

  @Override
  protected String[] getCommands(HomeStatisticsModel model) {
    return new String[] { "作废" };
  }

  @Override
  protected void loadData(final int pageIndex) {
    // The defaulted dates are kept in the fields, so later pages use the same range. endTime is
    // the moment of the first load, not the moment each page is fetched.
    if (beginTime == null) {
      beginTime = DateUtil.stringToDate("2019-01-01","yyyy-MM-dd");
    }

    if (endTime == null) {
      endTime = new Date();
    }

    StatisticManager.getInstance().getCustomReceivableCountList(customId, accountSetId, pageIndex,
        DateUtil.toString(beginTime,"yyyy-MM-dd"), DateUtil.toString(endTime,"yyyy-MM-dd"),
        new Action2<String, BillReceiveStatisticsModel>() {
          @Override
          public void run(String errStr, BillReceiveStatisticsModel model) {
            if (errStr != null) {
              onLoadError(errStr);
            } else {

              // Replaced on each successful page before the rows are handed on.
              billReceiveHeadModel = model;

              // model.list must not be null. An empty page is replaced by a new empty ArrayList.
              if (model.list.size() == 0)
                onLoadData(pageIndex, new ArrayList<HomeStatisticsModel>());
              else
                onLoadData(pageIndex, model.list);
            }
          }
        });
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
