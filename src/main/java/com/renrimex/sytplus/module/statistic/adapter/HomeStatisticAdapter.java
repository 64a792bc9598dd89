/*
 * Pages through the bill list on the statistics home screen with StatisticManager.getBillList. The
 * date range is fixed by the constructor. The bill type and account set are filters changed
 * through the two update methods, which call onRefresh after a change. loadData sends the page
 * index, both filters and both dates as yyyy-MM-dd strings. It then hands the rows to onLoadData
 * or the error text to onLoadError.
 */
package com.renrimex.sytplus.module.statistic.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsModel;
import com.renrimex.sytplus.module.statistic.view.HomeStatisticItem;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.StringUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeStatisticAdapter extends GpMiscListViewAdapter<HomeStatisticsModel> {

    private Date beginTime;
    private Date endTime;
    /**
     * An empty string means no bill-type filter, and "-1" is stored as this value.
     */
    private String billType = "";
    /**
     * Starts empty, but updateAccountSetId stores null instead when given an empty id.
     */
    private String accountSetId = "";

    public HomeStatisticAdapter(Date beginTime, Date endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public void updateBillType(String billType) {
        // An unchanged type skips the refresh. "-1" is stored as "", so a repeated "-1" never
        // matches the stored value and refreshes each time.
        if (!billType.equals(this.billType)) {
            // "-1" stands for all bill types
            if (billType.equals("-1")) this.billType = "";
            else this.billType = billType;
            onRefresh();
        }
    }

    public void updateAccountSetId(String accountSetId) {
        // Empty input clears the filter to null and always refreshes. A non-empty id equal to the
        // current one returns without refreshing.
        if (StringUtil.isEmpty(accountSetId)) {
            this.accountSetId = null;
        } else {
            if (accountSetId.equals(this.accountSetId)) return;
            this.accountSetId = accountSetId;
        }
        onRefresh();
    }

    @Override
    protected void loadData(int pageIndex) {
        StatisticManager.getInstance().getBillList(pageIndex, accountSetId, billType, DateUtil.toString(beginTime, "yyyy-MM-dd"), DateUtil.toString(endTime, "yyyy-MM-dd"), new Action2<String, List<HomeStatisticsModel>>() {
            @Override
            public void run(String s, List<HomeStatisticsModel> d) {
                // A null s means success. An empty list is replaced with a new ArrayList before
                // onLoadData.
                if (s == null) {
                    if (d.size() == 0)
                        onLoadData(pageIndex, new ArrayList<>());
                    else
                        onLoadData(pageIndex, d);
                } else {
                    onLoadError(s);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<HomeStatisticsModel> createView(HomeStatisticsModel d) {
        HomeStatisticItem item = new HomeStatisticItem(BaseApplication.getApp(), null);
        // Both divider lines are hidden on each row view.
        item.setTopLineVisibility(false);
        item.setBottomLineVisibility(false);
        return item;
    }

}
