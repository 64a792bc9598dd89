/*
 * Loads a paged list of receivable bills for one account set, one type string and one date range,
 * and keeps the summary that came with the latest page. update stores the filters and calls
 * onRefresh, and loadData reads those same fields for every page. loadData fills in any missing
 * dates, formats both dates as yyyy-MM-dd and asks StatisticManager for one page. Its callback
 * either passes the error to onLoadError or stores the summary and passes the page's rows to
 * onLoadData. getBillReceiveHeadModel returns that summary, which stays null until a page has
 * loaded.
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

/**
 * 财务
 */
public class AllBillAdapter extends GpMiscListViewAdapter<HomeStatisticsModel> {

  private String accountSetId;

  private Date beginTime;
  private Date endTime;

  /**
   * Passed to getReceivableCountList unchanged, next to the account set id; this class does not
   * read it in any other way.
   */
  private String reType;

  /**
   * Replaced by the response of each successful page, so it holds the summary from the most recent
   * page rather than the first one. A failed load leaves it as it was.
   */
  private BillReceiveHeadModel billReceiveHeadModel;

  public void update(String accountSetId, String reType, Date beginTime, Date endTime) {
    this.reType = reType;
    this.accountSetId = accountSetId;
    this.beginTime = beginTime;
    this.endTime = endTime;

    onRefresh();
  }

  public BillReceiveHeadModel getBillReceiveHeadModel() {
    return billReceiveHeadModel;
  }

  /**
   * Rows marked as discarded report themselves as not editable.
   */
  @Override
  protected boolean isEditable(HomeStatisticsModel model) {
    return !model.isDiscard();
  }

  @Override
  protected String[] getCommands(HomeStatisticsModel model) {
    return new String[] { "作废" };
  }


  @Override
  protected void loadData(final int pageIndex) {
    // Defaults are written back into the fields, so later pages reuse the same range. endTime is
    // fixed at the time of the first load and stays fixed until update sets it again.
    if (beginTime == null) {
      beginTime = DateUtil.stringToDate("2019-01-01","yyyy-MM-dd");
    }

    if (endTime == null) {
      endTime = new Date();
    }

    StatisticManager.getInstance().getReceivableCountList(accountSetId, reType, pageIndex,
        DateUtil.toString(beginTime,"yyyy-MM-dd"), DateUtil.toString(endTime,"yyyy-MM-dd"),
        new Action2<String, BillReceiveStatisticsModel>() {
          @Override
          public void run(String errStr, BillReceiveStatisticsModel model) {
            if (errStr != null) {
              onLoadError(errStr);
            } else {

              // Assigned before onLoadData, so the summary has already been replaced when the rows
              // are handed on.
              billReceiveHeadModel = model;

              // model.list must be non-null here. An empty page is passed on as a new empty
              // ArrayList, not as the response's own list.
              if (model.list.size() == 0)
                onLoadData(pageIndex, new ArrayList<HomeStatisticsModel>());
              else
                onLoadData(pageIndex, model.list);
            }
          }
        });

  }

  @Override
  protected GpMiscListViewItem<HomeStatisticsModel> createView(HomeStatisticsModel model) {
    return new BillListItemView(BaseApplication.getApp(), null);
  }

  @Override
  protected int itemSpace() {
    return 0;
  }
}
