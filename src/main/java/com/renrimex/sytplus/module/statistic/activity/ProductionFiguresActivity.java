/*
 * Production statistics screen. A time range and a category drop-down filter a paged list that
 * ProductionFiguresAdapter loads. The adapter's statistics model fills the three summary cards,
 * and tapping a row opens ProductionGoodsDetailsActivity for that goods. Categories are fetched
 * once, asynchronously, into two parallel lists: `list` holds the names shown in the popup and
 * `unitModelList` holds the models, matched by index. A popup selection uses that one index on
 * both lists to set the label and the category id sent to the adapter.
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
import com.renrimex.sytplus.module.manage.model.UnitModel;
import com.renrimex.sytplus.module.statistic.adapter.ProductionFiguresAdapter;
import com.renrimex.sytplus.module.statistic.model.ProductionStatisticsModel;
import com.renrimex.sytplus.module.statistic.view.ProductionView;
import com.renrimex.sytplus.utils.PopupWindowUtils;
import com.renrimex.sytplus.utils.SytStringFormatUtil;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProductionFiguresActivity extends BaseActivity implements View.OnClickListener
{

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
    private PopupWindow popWindow;
    /**
     * Popup labels, kept index-aligned with unitModelList because getClassifyList builds both from
     * one loop in the same order.
     */
    List<String> list = new ArrayList<>();
    private BasePopWindow basePopWindow;
    /**
     * Category models, with a name-only entry at index 0 ahead of the fetched ones, so popup
     * position i maps directly to unitModelList.get(i).
     */
    List<UnitModel> unitModelList = new ArrayList<>();
    private ProductionFiguresAdapter figuresAdapter;
    private final int REQUEST_CODE = 10;

    @Override
    protected int getContentView()
    {
        return R.layout.activity_production_figures;
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        setTitle("生产统计");
        Date now;
        now = new Date();
        timeRangeView.setMode(1);
        // The selectable range runs from a fixed start of 2019-01-01 to the moment the screen is
        // built.
        timeRangeView.setRange(DateUtil.stringToDate("2019-01-01", "yyyy-MM-dd"), now);
        timeRangeView.setVisibilitys(false, UIUtil.dp2px(8));
        timeRangeView.setBackgroundRec(R.drawable.drop_down_operating_view_bg, true);
        timeRangeView.setTextColor(R.color.white);
        timeRangeView.setListener(new TimeRangeView.TimeRangeViewListener() {
            @Override
            public void onChanged(Date start, Date end) {
                // The new range goes straight into the adapter, and the activity keeps no copy of
                // the dates, so the adapter alone holds the current filter.
                figuresAdapter.update(start, end);
            }
        });
        timeRangeView.setCompoundDrawable(R.mipmap.icon_statistics_time);
        ddvClassify.setBackgroundRec(R.drawable.drop_down_operating_view_bg, true);
        ddvClassify.setCompoundDrawable(R.mipmap.icon_white_drop_down);
        ddvClassify.setText("全部");
        ddvClassify.setTextColor(R.color.white);
        // Fills list and unitModelList in the background, so the popup has entries only after this
        // callback succeeds.
        getClassifyList();
    }

    @Override
    protected void onLoad()
    {
        super.onLoad();
        figuresAdapter = new ProductionFiguresAdapter();
        figuresAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<GoodsModel>() {
            @Override
            public void onClick(GoodsModel x) {
                // The extra key "goodsMode" must match the key ProductionGoodsDetailsActivity
                // reads in initParams, or the details screen gets no goods.
                SytActivityManager.startNew(ProductionGoodsDetailsActivity.class, "goodsMode", x);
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
                    ProductionStatisticsModel productionStatisticsModel = figuresAdapter.getProductionStatisticsModel();
                    viewProduction.setContentStr(productionStatisticsModel.yield);
                    viewProductionFund.setContentStr(SytStringFormatUtil.getFormatNumberTexts("{0}元", productionStatisticsModel.moneySum));
                    viewStyle.setContentStr(productionStatisticsModel.typeCount+"款");
                }
            }
        });
        // The adapter is attached before refresh() so the first load has somewhere to deliver
        // rows.
        lvStatistic.setAdapter(figuresAdapter);
        lvStatistic.refresh();
        // Hands the inner list view to the go-to-top control so it can scroll that list.
        gotoTopView.setListView(lvStatistic.getListView());
    }

    /**
     * Reached through the click listener the view binding installs on the drop-down.
     */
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
     * Position i indexes both parallel lists. Example: fetched categories [A, B] give
     * unitModelList [entry0, A, B], so tapping position 2 shows B's name and sends B.id to the
     * adapter.
     */
    private AdapterView.OnItemClickListener itemsOnClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            basePopWindow.dismiss();
            // Stores the chosen position in a static on GoodsManager that ProfitStatisticsActivity
            // also writes, so the value is shared between screens.
            GoodsManager.ELECTs = i;
            ddvClassify.setText(list.get(i));
            figuresAdapter.setClassfy(unitModelList.get(i).id);
        }
    };

    private void showMenuPop(View view) {
        if (basePopWindow == null) {
            // The popup is built once, on first open, and keeps the same `list` reference and
            // listener on every later open.
            basePopWindow = new BasePopWindow(this, list, itemsOnClick);
        }
        //计算弹窗的左右偏移量
        int widthPopup = basePopWindow.getWidth();
        int widthAnchor = basePopWindow.getWidth();
        int offset = (widthAnchor - widthPopup) / 2;
        PopupWindowUtils.showAsDropDown(basePopWindow, view, offset, 0);
    }

    private void getClassifyList()
    {
        ManageManager.getInstance().getClassifyList(new Action2<String, List<UnitModel>>() {
            @Override
            public void run(String error, List<UnitModel> unitModels) {
                // On error nothing is added, so both lists stay empty and the popup has no rows.
                if (error == null) {
                    // The name-only entry goes first so it sits at position 0, ahead of the
                    // fetched categories.
                    unitModelList.add(new UnitModel("全部商品"));
                    unitModelList.addAll(unitModels);
                    for (UnitModel unitModel : unitModelList) {
                        list.add(unitModel.name);
                    }
                }
            }
        });
    }
}
