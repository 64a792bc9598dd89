/*
 * Loads a paged summary of payables grouped per supplier, filtered by user name, account set and
 * date range. update stores all four filters and calls onRefresh, and loadData sends them to
 * getPayableSupplierCountList with both dates formatted as yyyy-MM-dd. A successful response is
 * kept as the header summary, readable through getBillPayHeadModel, and its list of
 * BillCustomerListItem rows goes to onLoadData. Errors go to onLoadError and leave the stored
 * summary untouched.
 */
package com.renrimex.sytplus.module.statistic.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.model.BillCustomerListItem;
import com.renrimex.sytplus.module.statistic.model.BillPayCustomerStatisticsModel;
import com.renrimex.sytplus.module.statistic.model.BillPayHeadModel;
import com.renrimex.sytplus.module.statistic.view.CustomerBillPaySummaryItem;
import com.renrimex.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class CustomerBillPaySummaryAdapter extends GpMiscListViewAdapter<BillCustomerListItem> {

  private String accountSetId;

  /**
   * Passed to the request together with the account set id; this class does not read it otherwise.
   */
  private String userName;

  private Date beginTime;
  private Date endTime;

  /**
   * Holds the response of the latest successful page. It is assigned a
   * BillPayCustomerStatisticsModel, so that type must be usable as a BillPayHeadModel.
   */
  private BillPayHeadModel billPayHeadModel;

  public BillPayHeadModel getBillPayHeadModel() {
    return billPayHeadModel;
  }

  public void update(String userName,String accountSetId, Date beginTime,Date endTime) {
    this.userName = userName;
    this.accountSetId = accountSetId;
    this.beginTime = beginTime;
    this.endTime = endTime;

    onRefresh();
  }

  /**
   * The opposite of the bill lists: a row reports itself as editable only when isDiscard is true.
   */
  @Override
  protected boolean isEditable(BillCustomerListItem model) {
    return model.isDiscard();
  }

  /**
   * Every row gets the same single command label, whatever its state.
   */
  @Override
  protected String[] getCommands(BillCustomerListItem model) {
    return new String[] { "结账" };
  }


  @Override
  protected void loadData(final int pageIndex) {
    // Missing dates get a fixed start date and the current time, and both are stored back. Every
    // page after the first reuses that range until update is called again.
    if (beginTime == null) {
      beginTime = DateUtil.stringToDate("2019-01-01","yyyy-MM-dd");
    }

    if (endTime == null) {
      endTime = new Date();
    }

    StatisticManager.getInstance().getPayableSupplierCountList(accountSetId, userName, pageIndex,
        DateUtil.toString(beginTime,"yyyy-MM-dd"), DateUtil.toString(endTime,"yyyy-MM-dd"),
        new Action2<String, BillPayCustomerStatisticsModel>() {
          @Override
          public void run(String errStr, BillPayCustomerStatisticsModel model) {

            if (errStr != null) {
              onLoadError(errStr);
            } else {

              billPayHeadModel = model;

              // The callback's model and its list must be non-null. An empty page becomes a new
              // empty ArrayList.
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
    return new CustomerBillPaySummaryItem(BaseApplication.getApp(), null);
  }

  @Override
  protected int itemSpace() {
    return 0;
  }
}
