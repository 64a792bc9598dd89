/*
 * Shows a sales summary (quantity, amount and number of styles) for a chosen date range and
 * account set, with a paged list of items below it. The date range control, the account-set
 * drop-down and the list's pull-to-refresh each work through the shared fields startTimes,
 * endTimes and accountSetId and then call getSaleCount. getSaleCount asks StatisticManager for the
 * totals and writes them into the three ProductionView headers. The same choices go to
 * SalesStatisticsAdapter so the list is filtered the same way. Account sets are fetched once in
 * initViews into two parallel lists, which the popup and its click handler index by position.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.DropDownView;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.TimeRangeView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.goods.view.BasePopWindow;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.model.AccountSetModel;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.adapter.SalesStatisticsAdapter;
import com.renrimex.sytplus.module.statistic.model.SaleCountModel;
import com.renrimex.sytplus.module.statistic.view.ProductionView;
import com.renrimex.sytplus.utils.PopupWindowUtils;
import com.renrimex.sytplus.utils.SytStringFormatUtil;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 销售统计
 */
public class SalesStatisticsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Display names for the popup; entry i is the name of unitModelList entry i, and
     * getClassifyList fills both lists together.
     */
    List<String> list = new ArrayList<>();
    /**
     * Position 0 holds the prepended "all" entry, followed by the server's account sets in the
     * order they arrive.
     */
    List<AccountSetModel> unitModelList = new ArrayList<>();
    @BindView(R.id.time_range_view)
    TimeRangeView timeRangeView;
    @BindView(R.id.ddv_classify)
    DropDownView ddvClassify;
    @BindView(R.id.view_production)
    ProductionView viewProduction;
    @BindView(R.id.view_production_fund)
    ProductionView viewProductionFund;
    @BindView(R.id.view_style)
    ProductionView viewStyle;
    @BindView(R.id.lv_statistic)
    GpListView lvStatistic;
    @BindView(R.id.goto_top_view)
    GoToTopView gotoTopView;
    /**
     * Null until the user picks a range; getSaleCount then falls back to its own default dates.
     */
    Date startTimes;
    Date endTimes;
    /**
     * Null until an account set is chosen, so summary requests made before then pass null.
     */
    String accountSetId;
    private BasePopWindow basePopWindow;
    private PopupWindow popWindow;
    private SalesStatisticsAdapter figuresAdapter;
    private final int REQUEST_CODE = 10;

    @Override
    protected int getContentView() {
        return R.layout.activity_sales_statistics;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("销售统计");

        // 默认时间
        Date now = new Date();

        timeRangeView.setMode(1);
        // The range runs from 2019-01-01 to now, the same defaults getSaleCount uses when a date
        // is null.
        timeRangeView.setRange(DateUtil.stringToDate("2019-01-01","yyyy-MM-dd"), now);
        timeRangeView.setVisibilitys(false, UIUtil.dp2px(8));
        timeRangeView.setBackgroundRec(R.drawable.drop_down_operating_view_bg, true);
        timeRangeView.setTextColor(R.color.white);
        timeRangeView.setListener(new TimeRangeView.TimeRangeViewListener() {
            @Override
            public void onChanged(Date start, Date end) {
                startTimes = start;
                endTimes = end;
              // figuresAdapter is only created in onLoad, so this listener relies on onLoad having
              // run before the range changes.
              figuresAdapter.update(start,end);
            }
        });
        timeRangeView.setCompoundDrawable(R.mipmap.icon_statistics_time);

        ddvClassify.setBackgroundRec(R.drawable.drop_down_operating_view_bg, true);
        ddvClassify.setCompoundDrawable(R.mipmap.icon_white_drop_down);
        ddvClassify.setText("全部");
        ddvClassify.setTextColor(R.color.white);

        // The account-set request is asynchronous, so the drop-down has entries only after it
        // succeeds.
        getClassifyList();
    }

    @Override
    protected void onLoad() {
        super.onLoad();

        figuresAdapter = new SalesStatisticsAdapter();
        figuresAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<GoodsModel>() {
            @Override
            public void onClick(GoodsModel data) {
                SytActivityManager.startNew(SingleSalesActivity.class, "goodsModel", data, "type", SingleSalesActivity.SalesType);
            }

            @Override
            public void onLongClick(GoodsModel data) {

            }

            @Override
            public void onCmd(int cmd, GoodsModel data) {

            }

            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads the header totals with the current filters.
                getSaleCount(accountSetId, startTimes, endTimes);
            }

            @Override
            public void onLoadEnd(boolean canLoadMore) {

            }
        });
        lvStatistic.setAdapter(figuresAdapter);
        lvStatistic.refresh();
        gotoTopView.setListView(lvStatistic.getListView());

        // 初始化
        getSaleCount(accountSetId, startTimes, endTimes);
    }

    /**
     * A null start becomes 2019-01-01 and a null end becomes the current day, and both are sent as
     * yyyy-MM-dd strings. With no range picked, the request spans "2019-01-01" to today's date.
     */
    private void getSaleCount(String accountSetId, final  Date startTime, final Date endTime) {
        Date startDate,endDate;
        if(startTime == null){
            startDate=DateUtil.stringToDate("2019-01-01","yyyy-MM-dd");
        }else{
            startDate=startTime;
        }
        if(endTime == null){
            endDate=new Date();
        }else{
            endDate=endTime;
        }

        StatisticManager.getInstance().getSaleCount(accountSetId, DateUtil.toString(startDate,"yyyy-MM-dd"), DateUtil.toString(endDate,"yyyy-MM-dd"), new Action2<String, SaleCountModel>() {
            @Override
            public void run(String error, SaleCountModel model) {
                // On error the headers keep their previous values and nothing is shown to the
                // user.
                if (error == null) {
                    viewProduction.setContentStr(model.saleNum);
                    // The amount goes through the number formatter with a currency-unit pattern,
                    // and the style count gets a unit suffix.
                    viewProductionFund.setContentStr(SytStringFormatUtil.getFormatNumberTexts("{0}元", model.saleMoney));
                    viewStyle.setContentStr(model.typeCount + "款");
                }
            }
        });
    }

    @Override
    @OnClick(R.id.ddv_classify)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ddv_classify:
                // 展开
                showMenuPop(view);
                break;
            default:
                break;
        }
    }

    private AdapterView.OnItemClickListener itemsOnClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The popup closes first, and position then picks the same index in both parallel
            // lists.
            basePopWindow.dismiss();
            // Writes the chosen index into a static field on GoodsManager, where other code can
            // read it.
            GoodsManager.ELECTs = position;
            accountSetId=unitModelList.get(position).id;
            ddvClassify.setText(list.get(position));
            // The adapter and the header both get the new account set, so the list and the totals
            // stay in step.
            figuresAdapter.setAccountSetId(unitModelList.get(position).id);
            getSaleCount(accountSetId, startTimes, endTimes);
        }
    };

    private void showMenuPop(View view) {
        // The popup is built on the first open and reused after that.
        if (basePopWindow == null) {
            basePopWindow = new BasePopWindow(this, list, itemsOnClick);

        }
        float popWidth = basePopWindow.getWidth();
        float popupWidth = basePopWindow.getWidth();
        // Both widths come from the same call, so the margin is always 0 and the popup drops
        // straight below the view.
        int margin = (int) (popupWidth - popWidth) / 2;
        PopupWindowUtils.showAsDropDown(basePopWindow, view, margin, 0);
    }

    // 获取全部分类
    private void getClassifyList() {
        ManageManager.getInstance().getAccountSetList(new Action2<String, List<AccountSetModel>>() {
            @Override
            public void run(String error, List<AccountSetModel> models) {
                if (error == null) {
                    // The "all" entry goes first, so position 0 in the popup selects it; on error
                    // both lists stay empty.
                    unitModelList.add(new AccountSetModel("全部"));
                    unitModelList.addAll(models);
                    for (AccountSetModel model : unitModelList) {
                        list.add(model.name);
                    }
                }
            }
        });
    }
}
