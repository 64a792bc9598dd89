/*
 * Shows a business summary screen for a date range. Four panels cover production, sales, profit
 * and inventory. On start the range runs from 2019-01-01 to now, and that same range is loaded at
 * once. Each later range change from TimeRangeView reloads all four panels through
 * StatisticManager. Tapping a panel opens its detail activity. On each resume, including the
 * first, the screen closes itself if the app-wide showWarehouse flag is set.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.App;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.TimeRangeView;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.model.OperatingStatisticsModel;
import com.renrimex.sytplus.module.statistic.view.OperatingContentView;
import com.renrimex.sytplus.utils.SytStringFormatUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.UIUtil;

import java.util.Date;

/**
 * 运营统计
 */
public class OperatingStatisticsActivity extends BaseActivity  implements View.OnClickListener {

    @BindView(R.id.time_range_view)
    TimeRangeView timeRangeView;
    /**
     * Each panel takes two display strings through setContentStr; getAllCountInfo decides what
     * each pair holds.
     */
    @BindView(R.id.view_production_figures)
    OperatingContentView viewProductionFigures;//生产数据
    @BindView(R.id.view_sales_statistics)
    OperatingContentView viewSalesStatistics;//销售统计
    @BindView(R.id.view_profit_statistics)
    OperatingContentView viewProfitStatistics;//利润统计
    @BindView(R.id.view_inventory_statistics)
    OperatingContentView viewInventoryStatistics;//库存统计

    @Override
    protected int getContentView() {
        return R.layout.activity_operating_statistics;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("经营统计");

        Date date = new Date();
        timeRangeView.setMode(1);
        // This fixed start date must match the one used in the first load below, so the range
        // shown and the data shown agree.
        timeRangeView.setRange(DateUtil.stringToDate("2019-01-01","yyyy-MM-dd"),date);
        timeRangeView.setVisibilitys(false, UIUtil.dp2px(25.0F));
        timeRangeView.setBackgroundRec(R.drawable.drop_down_operating_view_bg, true);
        timeRangeView.setTextColor(R.color.white);//设置日期的文字颜色
        timeRangeView.setCompoundDrawable(R.mipmap.icon_statistics_time);
        // Every range the user picks triggers a fresh request with the new begin and end dates.
        timeRangeView.setListener(new TimeRangeView.TimeRangeViewListener() {
            @Override
            public void onChanged(Date beginDate, Date endDate) {
                OperatingStatisticsActivity.this.getAllCountInfo(beginDate,endDate);


            }
        });

        // The first load is made directly here rather than through the listener, using the same
        // range just set on the view.
        getAllCountInfo(DateUtil.stringToDate("2019-01-01","yyyy-MM-dd"),new Date());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume, so the flag closes the screen even when the user
        // returns to it from a detail activity.
        if(App.getinst().showWarehouse){
            finish();
        }
    }

    /**
     * Dates are sent as yyyy-MM-dd strings. A waiting indicator covers the request, and the
     * callback hides it on both success and failure. A null error means success and fills the
     * panels. For example, typeCount 12 and yield 340 display as "12款" and "340". Money values go
     * through the "{0}元" number format. Any other error text is shown as a toast.
     */
    private void getAllCountInfo(Date beginDate, Date endDate){
        String b = DateUtil.toString(beginDate,"yyyy-MM-dd");
        String e = DateUtil.toString(endDate,"yyyy-MM-dd");
        showWaiting("");
        StatisticManager.getInstance().getAllCountInfo(b, e, new Action2<String, OperatingStatisticsModel>() {
            @Override
            public void run(String e, OperatingStatisticsModel operatingStatisticsModel) {
                hideWaiting();
                if(e== null){
                    viewProductionFigures.setContentStr(operatingStatisticsModel.typeCount+"款",operatingStatisticsModel.yield+"");

                    // The sales panel pairs sale money with sale count. The profit panel pairs
                    // that same sale money with profit. The inventory panel pairs stock count with
                    // stock money.
                    viewSalesStatistics.setContentStr(SytStringFormatUtil.getFormatNumberTexts("{0}元",operatingStatisticsModel.saleMoney)+"",operatingStatisticsModel.saleNum+"");

                    viewProfitStatistics.setContentStr(SytStringFormatUtil.getFormatNumberTexts("{0}元",operatingStatisticsModel.saleMoney),SytStringFormatUtil.getFormatNumberTexts("{0}元",operatingStatisticsModel.profit));
                    viewInventoryStatistics.setContentStr( operatingStatisticsModel.stockNum+"",SytStringFormatUtil.getFormatNumberTexts("{0}元",operatingStatisticsModel.stockMoney));

                }else {
                    ToastUtil.show(e);
                }
            }
        });
    }

    /**
     * The binding class attaches these four ids. Any other id reaching onClick falls through the
     * switch and does nothing.
     */
    @OnClick({R.id.view_production_figures, R.id.view_sales_statistics, R.id.view_profit_statistics, R.id.view_inventory_statistics})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.view_inventory_statistics://库存统计
                SytActivityManager.startNew(InventoryStatisticsActivity.class);
                break;
            case R.id.view_production_figures://生产统计
                SytActivityManager.startNew(ProductionFiguresActivity.class);
                break;
            case R.id.view_profit_statistics: //利润统计
                SytActivityManager.startNew(ProfitStatisticsActivity.class);
                break;
            case R.id.view_sales_statistics://销售统计
                SytActivityManager.startNew(SalesStatisticsActivity.class);
                break;
        }
    }

}
