/*
 * Loads a paged summary of receivables grouped per customer, filtered by user name, account set
 * and date range. update stores these filters and calls onRefresh, and loadData sends them to
 * getReceivableCustomCountList with any missing dates defaulted and all dates formatted as
 * yyyy-MM-dd. On success the response is kept as the header summary, returned by
 * getBillReceiveHeadModel, and its BillCustomerListItem rows go to onLoadData. On failure
 * onLoadError gets the error text and the earlier summary stays in place.
 */
package com.renrimex.sytplus.module.statistic.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.model.BillCustomerListItem;
import com.renrimex.sytplus.module.statistic.model.BillReceiveCustomerStatisticsModel;
import com.renrimex.sytplus.module.statistic.model.BillReceiveHeadModel;
import com.renrimex.sytplus.module.statistic.view.CustomerBillReceiveSummaryItem;
import com.renrimex.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class CustomerBillSummaryAdapter extends GpMiscListViewAdapter<BillCustomerListItem> {

  private String accountSetId;

  private String userName;

  private Date beginTime;
  private Date endTime;

  /**
   * A BillReceiveCustomerStatisticsModel is stored in this field, so it must be assignable to
   * BillReceiveHeadModel. The value is null until a page loads.
   */
  private BillReceiveHeadModel billReceiveHeadModel;

  /**
   * All filters begin as null, so a load before update uses the default date range and null ids.
   */
  public CustomerBillSummaryAdapter() {
  }

  public BillReceiveHeadModel getBillReceiveHeadModel() {
    return billReceiveHeadModel;
  }

  public void update(String userName, String accountSetId, Date beginTime, Date endTime) {
    this.userName = userName;
    this.accountSetId = accountSetId;
    this.beginTime = beginTime;
    this.endTime = endTime;

    onRefresh();
  }

  /**
   * A row is editable only when it reports isDiscard as true, the reverse of the bill lists.
   */
  @Override
  protected boolean isEditable(BillCustomerListItem model) {
    return model.isDiscard();
  }

  @Override
  protected String[] getCommands(BillCustomerListItem model) {
    return new String[] { "结账" };
  }

  @Override
  protected void loadData(final int pageIndex) {
    // The start and end dates fall back to a fixed start date and the current time. The fallbacks
    // are written back, so a range chosen by the first page stays in force for later ones.
    if (beginTime == null) {
      beginTime = DateUtil.stringToDate("2019-01-01","yyyy-MM-dd");
    }

    if (endTime == null) {
      endTime = new Date();
    }

    StatisticManager.getInstance().getReceivableCustomCountList(accountSetId, userName, pageIndex,
        DateUtil.toString(beginTime,"yyyy-MM-dd"), DateUtil.toString(endTime,"yyyy-MM-dd"),
        new Action2<String, BillReceiveCustomerStatisticsModel>() {
          @Override
          public void run(String errStr, BillReceiveCustomerStatisticsModel model) {
            if (errStr != null) {
              onLoadError(errStr);
            } else {

              // Updated before onLoadData, so the summary already matches the rows being
              // delivered.
              billReceiveHeadModel = model;

              // Requires a non-null list. Zero rows are handed on as a new empty ArrayList.
              if (model.list.size() == 0)
                onLoadData(pageIndex, new ArrayList<BillCustomerListItem>());
              else
                onLoadData(pageIndex, model.list);
            }
          }
        });

  }

  @Override
  protected GpMiscListViewItem<BillCustomerListItem> createView(BillCustomerListItem item) {
    return new CustomerBillReceiveSummaryItem(BaseApplication.getApp(), null);
  }

  @Override
  protected int itemSpace() {
    return 0;
  }
}
