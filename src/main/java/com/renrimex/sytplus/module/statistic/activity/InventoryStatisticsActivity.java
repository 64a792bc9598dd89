/*
 * Shows stock statistics: summary tiles and counts above a goods list. The list can be filtered by
 * name through the search box and by category through a drop-down. onLoad creates the list
 * adapter, starts the load and fetches the category list. Category names and models are kept in
 * two parallel lists, so a drop-down position picks the matching category id. The summary views
 * are filled from the adapter's statistics model in the load-end callback, and tapping a goods
 * item opens its production details.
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
import com.renrimex.sytplus.control.SearchTextView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.goods.view.BasePopWindow;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.model.UnitModel;
import com.renrimex.sytplus.module.statistic.adapter.InventoryStatisticsAdapter;
import com.renrimex.sytplus.module.statistic.model.InventoryStatisticsModel;
import com.renrimex.sytplus.module.statistic.view.ProductionView;
import com.renrimex.sytplus.utils.PopupWindowUtils;
import com.renrimex.sytplus.utils.SytStringFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class InventoryStatisticsActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.view_production)
    ProductionView viewProduction;
    @BindView(R.id.view_production_fund)
    ProductionView viewProductionFund;
    @BindView(R.id.view_style)
    ProductionView viewStyle;
    @BindView(R.id.ddv_classify)
    DropDownView ddvClassify;
    @BindView(R.id.search_text_view)
    SearchTextView searchTextView;
    @BindView(R.id.tv_production)
    TextView tvProduction;
    @BindView(R.id.tv_sales_num)
    TextView tvSalesNum;
    @BindView(R.id.tv_inventory)
    TextView tvInventory;
    @BindView(R.id.lv_statistic)
    GpListView lvStatistic;
    @BindView(R.id.goto_top_view)
    GoToTopView gotoTopView;

    private InventoryStatisticsAdapter statisticsAdapter;
    private BasePopWindow basePopWindow;
    private PopupWindow popWindow;
    /**
     * list holds the drop-down labels and unitModelList holds the matching models, index for
     * index, with "全部" at 0. Both are filled in getClassifyList and stay empty if that request
     * fails.
     */
    List<String> list = new ArrayList<>();
    List<UnitModel> unitModelList = new ArrayList<>();
    private final int REQUEST_CODE = 10;

    @Override
    protected int getContentView() {
        return R.layout.activity_inventory_statistics;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("库存统计");
        ddvClassify.setBackgroundRec(R.drawable.drop_down_operating_view_bg, true);
        ddvClassify.setCompoundDrawable(R.mipmap.icon_white_drop_down);

         // The stock tile starts at "0" and the category drop-down starts at "全部" until real data
         // arrives.
         viewProduction.setContentStr("0");
         ddvClassify.setText("全部");
         ddvClassify.setTextColor(R.color.white);

        searchTextView.setBackgroundRec(R.drawable.drop_down_operating_view_bg, true);
        searchTextView.setHintColor(R.color.white);
        searchTextView.setTextSize(12);
        searchTextView.setHint("搜索");
        // Each text change goes straight to the adapter's name filter. The adapter is created in
        // onLoad, so this listener expects onLoad to have run before any typing.
        searchTextView.setListener(new SearchTextView.SearchTextViewListener() {
            @Override
            public void onTextChanged(String text) {
                statisticsAdapter.setName(text);
            }
        });
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        statisticsAdapter = new InventoryStatisticsAdapter();
        statisticsAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<GoodsModel>() {
            @Override
            public void onClick(GoodsModel data) {
                // The details screen receives intentType 2 and the tapped GoodsModel under the key
                // "goodsMode".
                SytActivityManager.startNew(ProductionDetailsActivity.class, "intentType", 2, "goodsMode", data);
            }

            @Override
            public void onLongClick(GoodsModel data) {

            }

            @Override
            public void onCmd(int cmd, GoodsModel item) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean sucess) {
                if (!sucess) {
                    InventoryStatisticsModel model =  statisticsAdapter.getInventoryStatisticsModel();
                    viewProduction.setContentStr(model.stockNum);
                    // Stock money is placed into the "{0}元" pattern, so the formatted number comes
                    // before the yuan character.
                    viewProductionFund.setContentStr(SytStringFormatUtil.getFormatNumberTexts("{0}元", model.stockMoney));
                    viewStyle.setContentStr(model.typeNum + "款");

                    tvProduction.setText(""+model.yield);
                    tvSalesNum.setText(""+model.saleNum);
                    tvInventory.setText(""+model.stockNum);
                }
            }
        });
        lvStatistic.setAdapter(statisticsAdapter);
        lvStatistic.refresh();
        gotoTopView.setListView(lvStatistic.getListView());
        // The category fetch runs after the adapter exists, since picks in the drop-down are
        // forwarded to it.
        getClassifyList();
    }

    @Override
    @OnClick({R.id.ddv_classify})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ddv_classify:
                showMenuPop(view);
                break;
            default:
                break;
        }
    }

    private void showMenuPop(View v) {
        // The popup is built on first use and then reused, always with the same label list object.
        if (basePopWindow == null) {
            basePopWindow = new BasePopWindow(this, list, itemsOnClick);
        }

        // Both reads return the popup's width, so the horizontal offset is (w - w) / 2 = 0.
        int width = basePopWindow.getWidth();
        int i = basePopWindow.getWidth();
        int ii = (i - width) / 2;
        PopupWindowUtils.showAsDropDown(basePopWindow, v, ii, 0);
    }


    //下拉列表
    private AdapterView.OnItemClickListener itemsOnClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
            // position indexes both list and unitModelList, with position 0 being "全部". The
            // position is also stored in the static GoodsManager.ELECTs, which is shared beyond
            // this screen.
            basePopWindow.dismiss();
            GoodsManager.ELECTs = position;
            ddvClassify.setText(list.get(position));
            statisticsAdapter.setClassfy(unitModelList.get(position).id);
        }
    };

    private void getClassifyList() {
        ManageManager.getInstance().getClassifyList(new Action2<String, List<UnitModel>>() {
            @Override
            public void run(String s, List<UnitModel> unitModels) {
                // On success, the "全部" model goes first, followed by each server category. The
                // names are copied in the same order, which keeps both lists aligned. A repeat
                // call would append duplicates to both.
                if (s == null) {
                    unitModelList.add(new UnitModel("全部"));
                    unitModelList.addAll(unitModels);
                    for (UnitModel model : unitModelList) {
                        list.add(model.name);
                    }
                }
            }
        });

    }

}
