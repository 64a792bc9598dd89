/*
 * Pages sales counts of goods for one account set over a date range, fetched through
 * StatisticManager.getSaleCountList. Callers set the range with update and the account set with
 * setAccountSetId, and each of these calls onRefresh. loadData fills in any missing date, formats
 * both dates as yyyy-MM-dd and sends them with the page index. The callback then passes the rows
 * to onLoadData, or passes its message to onLoadError. Each row is a SalesStatisticsItemView with
 * its top and bottom lines hidden.
 */
package com.renrimex.sytplus.module.statistic.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.model.ProductionStatisticsModel;
import com.renrimex.sytplus.module.statistic.view.SalesStatisticsItemView;
import com.renrimex.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SalesStatisticsAdapter extends GpMiscListViewAdapter<GoodsModel> {
    /**
     * Passed unchanged as the account set filter, and stays null until setAccountSetId is called.
     */
    private String accountSetId;
    private Date beginTime;
    private Date endTime;
    private ProductionStatisticsModel saleCountModel;

    public void update(Date beginTime, Date endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.onRefresh();
    }

    public void setAccountSetId(String accountSetId) {
        this.accountSetId = accountSetId;
        this.onRefresh();
    }

    @Override
    protected void loadData(int pageIndex) {
        // The defaults are written back into the fields, so they stay set. A later refresh without
        // update reuses the end time captured on the first load instead of the current time.
        if (beginTime == null) {
            beginTime = DateUtil.stringToDate("2019-01-01", "yyyy-MM-dd");
        }
        if (endTime == null) {
            endTime = new Date();
        }
        // Only the calendar date is sent. For example, an end time of 17:30 on some day goes out
        // as that day's yyyy-MM-dd string.
        StatisticManager.getInstance().getSaleCountList(accountSetId, pageIndex, DateUtil.toString(beginTime, "yyyy-MM-dd"), DateUtil.toString(endTime, "yyyy-MM-dd"), new Action2<String, List<GoodsModel>>() {
            @Override
            public void run(String s, List<GoodsModel> goodsModels) {
                // A null message means success. A non-empty list is passed on, and an empty one is
                // replaced by a fresh empty list. size() is called on the list, so on success it
                // must be non-null.
                if (s == null) {
                    if (goodsModels.size() > 0) {
                        onLoadData(pageIndex, goodsModels);
                    } else {
                        onLoadData(pageIndex, new ArrayList<GoodsModel>());
                    }
                } else {
                    onLoadError(s);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<GoodsModel> createView(GoodsModel goodsModel) {
        SalesStatisticsItemView itemView = new SalesStatisticsItemView(BaseApplication.getApp(), null);
        itemView.setTopLineVisibility(false);
        itemView.setBottomLineVisibility(false);
        return itemView;
    }
}
