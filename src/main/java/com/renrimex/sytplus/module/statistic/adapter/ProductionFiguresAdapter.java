/*
 * Pages through production statistics per goods item with StatisticManager.getProduceCount,
 * filtered by a classification type and a date range. update and setClassfy each store their
 * filter and call onRefresh. loadData fills in missing dates first. The latest successful response
 * is kept whole for getProductionStatisticsModel, and its list becomes the page's GoodsModel rows.
 */
package com.renrimex.sytplus.module.statistic.adapter;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.control.list.GpMiscListViewItem;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.model.ProductionStatisticsModel;
import com.renrimex.sytplus.module.statistic.view.ProductionFiguresItemView;
import com.renrimex.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;

public class ProductionFiguresAdapter extends GpMiscListViewAdapter<GoodsModel> {

    private ProductionStatisticsModel productionStatisticsModel;
    private Date beginTime;
    private Date endTime;
    private String type;

    /**
     * Passing null for either date makes the next loadData apply its default for that date.
     */
    public void update(Date beginTime, Date endTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        onRefresh();
    }

    /**
     * Stores the classification filter, null until first set, and calls onRefresh.
     */
    public void setClassfy(String type) {
        this.type = type;
        onRefresh();
    }

    @Override
    protected void loadData(int pageIndex) {
        // Defaults are written back into the fields, so later pages reuse the same range. endTime
        // keeps the time of the first load until update replaces it.
        if (beginTime == null)
            beginTime = DateUtil.stringToDate("2019-01-01", "yyyy-MM-dd");
        if (endTime == null)
            endTime = new Date();
        StatisticManager.getInstance().getProduceCount(type, pageIndex, DateUtil.toString(beginTime, "yyyy-MM-dd"), DateUtil.toString(endTime, "yyyy-MM-dd"), new Action2<String, ProductionStatisticsModel>() {
            @Override
            public void run(String s, ProductionStatisticsModel data) {
                // A null s means success; the whole response is kept, and an empty list becomes a
                // new ArrayList before onLoadData. Otherwise s goes to onLoadError.
                if (s == null) {
                    productionStatisticsModel = data;
                    if (data.list.size() > 0)
                        onLoadData(pageIndex, data.list);
                    else onLoadData(pageIndex, new ArrayList<>());
                } else {
                    onLoadError(s);
                }
            }
        });
    }

    public ProductionStatisticsModel getProductionStatisticsModel() {
        return productionStatisticsModel;
    }

    @Override
    protected GpMiscListViewItem<GoodsModel> createView(GoodsModel d) {
        ProductionFiguresItemView productionFiguresItemView = new ProductionFiguresItemView(BaseApplication.getApp(), null);

        // Both divider lines are hidden on each row.
        productionFiguresItemView.setTopLineVisibility(false);
        productionFiguresItemView.setBottomLineVisibility(false);
        return productionFiguresItemView;
    }

}
