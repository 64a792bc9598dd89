/*
 * Pages through profit statistics per goods item with StatisticManager.getProfitCountInfo,
 * filtered by an account set and a date range. update and setAccountSetId each store their filter
 * and call onRefresh. loadData fills in missing dates first. The latest successful response is
 * kept whole for getProfitStatisticsModel, and its list becomes the GoodsModel rows of the
 * requested page.
 */
package com.renrimex.sytplus.module.statistic.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.model.ProfitStatisticsModel;
import com.renrimex.sytplus.module.statistic.view.ProfitStatisticsItemView;
import com.renrimex.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class ProfitStatisticsAdapter extends GpMiscListViewAdapter<GoodsModel> {
    /**
     * Null until setAccountSetId runs, and passed to the request as it is.
     */
    private String accountSetId;
    private Date beginTime;
    private Date endTime;
    private ProfitStatisticsModel profitStatisticsModel;

    /**
     * Passing null for either date makes the next loadData apply its default for that date.
     */
    public void update(Date beginTime, Date endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        onRefresh();
    }

    public void setAccountSetId(String accountSetId) {
        this.accountSetId = accountSetId;
        onRefresh();
    }

    public ProfitStatisticsModel getProfitStatisticsModel() {
        return profitStatisticsModel;
    }

    @Override
    protected void loadData(int pageIndex) {
        // Defaults are stored in the fields, so every later page uses the same range. endTime
        // keeps the time of the first load until update replaces it.
        if (beginTime == null)
            beginTime = DateUtil.stringToDate("2019-01-01", "yyyy-MM-dd");
        if (endTime == null)
            endTime = new Date();
        StatisticManager.getInstance().getProfitCountInfo(accountSetId, pageIndex, DateUtil.toString(beginTime, "yyyy-MM-dd"), DateUtil.toString(endTime, "yyyy-MM-dd"), new Action2<String, ProfitStatisticsModel>() {
            @Override
            public void run(String s, ProfitStatisticsModel data) {
                // A null s means success. The response replaces profitStatisticsModel, and an
                // empty list becomes a new ArrayList before onLoadData.
                if (s == null) {
                    profitStatisticsModel = data;
                    if (data.list.size() > 0)
                        onLoadData(pageIndex, data.list);
                    else onLoadData(pageIndex, new ArrayList<>());
                } else {
                    onLoadError(s);
                }
            }
        });
    }

    @Override
    protected GpMiscListViewItem<GoodsModel> createView(GoodsModel d) {
        ProfitStatisticsItemView profitStatisticsItemView = new ProfitStatisticsItemView(BaseApplication.getApp(), null);

        // Both divider lines are hidden on each row.
        profitStatisticsItemView.setTopLineVisibility(false);
        profitStatisticsItemView.setBottomLineVisibility(false);
        return profitStatisticsItemView;

    }
}
