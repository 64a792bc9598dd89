/*
 * Profit statistics screen, built like the production screen but filtered by account set instead
 * of category. A time range and an account-set drop-down feed ProfitStatisticsAdapter, and its
 * profit model fills three summary cards plus four text fields. Tapping a row opens
 * SingleSalesActivity in its profit mode. Account sets are fetched in onLoad, after the adapter
 * exists, into index-aligned `list` (names) and `unitModelList` (models), with a name-only entry
 * at index 0, so a popup position picks both the label and the account-set id.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.renrimex.sytplus.module.statistic.adapter.ProfitStatisticsAdapter;
import com.renrimex.sytplus.module.statistic.model.ProfitStatisticsModel;
import com.renrimex.sytplus.module.statistic.view.ProductionView;
import com.renrimex.sytplus.utils.PopupWindowUtils;
import com.renrimex.sytplus.utils.SytStringFormatUtil;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProfitStatisticsActivity extends BaseActivity implements View.OnClickListener
{

    @BindView(R.id.time_range_view)
    TimeRangeView timeRangeView;
    @BindView(R.id.ddv_classify)
    DropDownView ddvClassify;
    /**
     * The three ProductionView cards here show money values from the profit model, not production
     * figures.
     */
    @BindView(R.id.view_production)
    ProductionView viewProduction;
    @BindView(R.id.view_production_fund)
    ProductionView viewProductionFund;
    @BindView(R.id.view_style)
    ProductionView viewStyle;
    @BindView(R.id.lv_statistic)
    GpListView lvStatistic;
    @BindView(R.id.tv_production)
    TextView tvProduction;
    @BindView(R.id.tv_sales_num)
    TextView tvSalesNum;
    @BindView(R.id.tv_inventory)
    TextView tvInventory;
    @BindView(R.id.tv_gross_profit_rate)
    TextView tvGrossProfitRate;
    @BindView(R.id.goto_top_view)
    GoToTopView gotoTopView;
    private PopupWindow popWindow;
    private ProfitStatisticsAdapter statisticsAdapter;
    /**
     * Popup labels, built in the same loop and order as unitModelList so the indexes match.
     */
    List<String> list = new ArrayList<>();
    private BasePopWindow basePopWindow;
    /**
     * Holds AccountSetModel entries despite its name. Index 0 is the name-only entry added before
     * the fetched sets.
     */
    List<AccountSetModel> unitModelList = new ArrayList<>();
    private final int REQUEST_CODE = 10;

    @Override
    protected int getContentView()
    {
        return R.layout.activity_profit_statistics;
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        setTitle("利润统计");
        Date now;
        now = new Date();
        timeRangeView.setMode(1);
        // Same fixed start of 2019-01-01, running to the moment the screen is built.
        timeRangeView.setRange(DateUtil.stringToDate("2019-01-01", "yyyy-MM-dd"), now);
        timeRangeView.setVisibilitys(false, UIUtil.dp2px(8));
        timeRangeView.setBackgroundRec(R.drawable.drop_down_operating_view_bg, true);
        timeRangeView.setTextColor(R.color.white);
        timeRangeView.setCompoundDrawable(R.mipmap.icon_statistics_time);
        timeRangeView.setListener(new TimeRangeView.TimeRangeViewListener() {
            @Override
            public void onChanged(Date start, Date end) {
                // Only the adapter keeps the chosen dates; the activity stores no copy.
                statisticsAdapter.update(start, end);
            }
        });

        ddvClassify.setBackgroundRec(R.drawable.drop_down_operating_view_bg, true);
        ddvClassify.setCompoundDrawable(R.mipmap.icon_white_drop_down);
        // Placeholder text until the load callback writes the formatted amount.
        viewProduction.setContentStr("0");
        ddvClassify.setText("全部");
        ddvClassify.setTextColor(R.color.white);
    }

    @Override
    protected void onLoad()
    {
        super.onLoad();
        statisticsAdapter = new ProfitStatisticsAdapter();
        statisticsAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<GoodsModel>() {
            @Override
            public void onClick(GoodsModel x)
            {
                // Passes the goods under "goodsModel" and the constant
                // SingleSalesActivity.ProfitType under "type", so the sales screen opens in its
                // profit mode.
                SytActivityManager.startNew(SingleSalesActivity.class, "goodsModel", x, "type", SingleSalesActivity.ProfitType);
            }

            @Override
            public void onLongClick(GoodsModel x) {

            }

            @Override
            public void onCmd(int cmd, GoodsModel item) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean success) {
                if (!success){
                    ProfitStatisticsModel profitStatisticsModel = statisticsAdapter.getProfitStatisticsModel();
                    // Each money amount is placed into the {0} slot of the "{0}元" pattern; saleNum
                    // is shown as a bare number, and profitRate gets a "%" suffix, so 12.5 becomes
                    // "12.5%".
                    viewProduction.setContentStr(SytStringFormatUtil.getFormatNumberTexts("{0}元", profitStatisticsModel.moneyNum));
                    viewProductionFund.setContentStr(SytStringFormatUtil.getFormatNumberTexts("{0}元", profitStatisticsModel.factProfit));
                    viewStyle.setContentStr(SytStringFormatUtil.getFormatNumberTexts("{0}元", profitStatisticsModel.payNum));

                    tvProduction.setText(SytStringFormatUtil.getFormatNumberTexts("{0}元", profitStatisticsModel.saleMoney));
                    tvSalesNum.setText(profitStatisticsModel.saleNum+"");
                    tvInventory.setText(SytStringFormatUtil.getFormatNumberTexts("{0}元", profitStatisticsModel.profit));
                    tvGrossProfitRate.setText(profitStatisticsModel.profitRate+"%");
                }
            }
        });
        lvStatistic.setAdapter(statisticsAdapter);
        lvStatistic.refresh();
        gotoTopView.setListView(lvStatistic.getListView());
        // Runs after the adapter is created, unlike the production screen, which fetches its
        // categories in initViews.
        getAccountSetList();
    }

    @OnClick({R.id.ddv_classify})
    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.ddv_classify:
                showMenuPop(view);
                break;
        }
    }

    /**
     * Example: account sets [X, Y] give unitModelList [entry0, X, Y], so position 1 shows X's name
     * and sends X.id to the adapter.
     */
    private AdapterView.OnItemClickListener itemsOnClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            basePopWindow.dismiss();
            // Writes the same static GoodsManager field as the production screen, so the last
            // selection made on either screen is what it holds.
            GoodsManager.ELECTs = i;
            ddvClassify.setText(list.get(i));
            statisticsAdapter.setAccountSetId(unitModelList.get(i).id);
        }
    };

    private void showMenuPop(View view) {
        if (basePopWindow == null) {
            // Built once on first open and reused afterwards, holding the same `list` reference.
            basePopWindow = new BasePopWindow(this, list, itemsOnClick);
        }
        //计算弹窗的左右偏移量
        int widthPopup = basePopWindow.getWidth();
        int widthAnchor = basePopWindow.getWidth();
        int offset = (widthAnchor - widthPopup) / 2;
        PopupWindowUtils.showAsDropDown(basePopWindow, view, offset, 0);
    }

    private void getAccountSetList()
    {
        ManageManager.getInstance().getAccountSetList(new Action2<String, List<AccountSetModel>>() {
            @Override
            public void run(String error, List<AccountSetModel> unitModels) {
                // On error neither list grows, so the drop-down opens empty.
                if (error == null) {
                    unitModelList.add(new AccountSetModel("全部"));
                    unitModelList.addAll(unitModels);
                    for (AccountSetModel unitModel : unitModelList) {
                        list.add(unitModel.name);
                    }
                }
            }
        });
    }
}
