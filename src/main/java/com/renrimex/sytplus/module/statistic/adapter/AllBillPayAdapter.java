/*
 * Loads a paged list of payable bills for one account set and one date range, and keeps the
 * summary that came with the latest page. update stores the filters and calls onRefresh, and
 * loadData reads them for every page, requesting it through getDueCountList with both dates
 * formatted as yyyy-MM-dd. The callback either passes the error to onLoadError or stores the
 * summary in billPayHeadModel and hands the rows to onLoadData. Unlike the receivable list, there
 * is no type filter here.
 */
package com.renrimex.sytplus.module.statistic.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.model.BillPayHeadModel;
import com.renrimex.sytplus.module.statistic.model.BillPayStatisticsModel;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsModel;
import com.renrimex.sytplus.module.statistic.view.BillListItemView;
import com.renrimex.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class AllBillPayAdapter extends GpMiscListViewAdapter<HomeStatisticsModel> {
  private String accountSetId;

  private Date beginTime;
  private Date endTime;
  /**
   * Holds the response object of the last successful page. It is null before any load and is not
   * cleared when a load fails.
   */
  private BillPayHeadModel billPayHeadModel;

  public void update(String accountSetId, Date beginTime,Date endTime) {
    this.accountSetId = accountSetId;
    this.beginTime = beginTime;
    this.endTime = endTime;

    onRefresh();
  }

  public BillPayHeadModel getBillPayHeadModel() {
    return billPayHeadModel;
  }

  @Override
  protected boolean isEditable(HomeStatisticsModel model) {
    // Only rows that are not discarded report themselves as editable.
    return !model.isDiscard();
  }

  @Override
  protected String[] getCommands(HomeStatisticsModel model) {
    return new String[] { "作废" };
  }


  @Override
  protected void loadData(final int pageIndex) {
    // A null start becomes a fixed start date and a null end becomes the current time. Both are
    // written back into the fields, so every later page uses the same range until update replaces
    // them.
    if (beginTime == null) {
      beginTime = DateUtil.stringToDate("2019-01-01","yyyy-MM-dd");
    }

    if (endTime == null) {
      endTime = new Date();
    }

    StatisticManager.getInstance().getDueCountList(accountSetId, pageIndex,
        DateUtil.toString(beginTime,"yyyy-MM-dd"), DateUtil.toString(endTime,"yyyy-MM-dd"),
        new Action2<String, BillPayStatisticsModel>() {
          @Override
          public void run(String errStr, BillPayStatisticsModel model) {
            if (errStr != null) {
              onLoadError(errStr);
            } else {
              // Stored before the rows are delivered, so the summary and the page come from the
              // same response.
              billPayHeadModel = model;

              // Requires a non-null list. A response with no rows gives onLoadData a fresh empty
              // ArrayList.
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
