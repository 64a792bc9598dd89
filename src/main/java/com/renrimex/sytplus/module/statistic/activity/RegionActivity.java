/*
 * Lists the customers behind one city's sales figure for one item; the city row and the item
 * arrive in the launching intent, and RegionAdapter loads the customers. The type extra chooses
 * whether the header shows the sales total or the profit, and it is also passed to the adapter.
 * Tapping a customer opens CustomSalesDetailsActivity with that customer row and the same item.
 * initViews must run before onLoad, because the adapter is built from the extras that initViews
 * reads.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.statistic.adapter.RegionAdapter;
import com.renrimex.sytplus.module.statistic.model.SingleSalesByCityModel;
import com.renrimex.sytplus.module.statistic.model.SingleSalesByCustomerModel;

public class RegionActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_top_title)
    TextView tvTitle;
    @BindView(R.id.lv_region)
    GpListView lvRegion;
    @BindView(R.id.goto_top_view)
    GoToTopView gotoTopView;

    SingleSalesByCityModel singleSalesByCityModel;
    private RegionAdapter regionAdapter;
    private GoodsModel goodsMode;
    private int type;

    @Override
    protected int getContentView() {
        return R.layout.activity_region;
    }

    @Override
    protected void initViews() {
        super.initViews();
        singleSalesByCityModel = (SingleSalesByCityModel) getIntent().getSerializableExtra("singleSalesByCityModel");
        goodsMode = (GoodsModel) getIntent().getSerializableExtra("goodsMode");
        // A missing type reads as 0, and any value other than SingleSalesActivity.SalesType falls
        // through to the profit branch.
        type = getIntent().getIntExtra("type", 0);

        if (type == SingleSalesActivity.SalesType) {
            tvTitle.setText("合计销售金额");
            tvMoney.setText(singleSalesByCityModel.moneySum + "元");
        } else {
            tvTitle.setText("合计利润");
            tvMoney.setText(singleSalesByCityModel.profit + "元");
        }
        // Concatenating with "" turns position_name into a String for setTitle, so a null name
        // shows as "null".
        setTitle("" + singleSalesByCityModel.position_name);
    }

    @Override
    protected void onLoad() {
        super.onLoad();

        // goodsMode.id is dereferenced here to filter by item, so the intent must carry
        // "goodsMode".
        regionAdapter = new RegionAdapter(goodsMode.id, singleSalesByCityModel, type);
        regionAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<SingleSalesByCustomerModel>() {
            @Override
            public void onClick(SingleSalesByCustomerModel data) {
                SytActivityManager.startNew(CustomSalesDetailsActivity.class, "singleSalesByCustomerModel", data, "goodsMode", goodsMode);
            }

            @Override
            public void onLongClick(SingleSalesByCustomerModel data) {

            }

            @Override
            public void onCmd(int cmd, SingleSalesByCustomerModel data) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean canLoadMore) {

            }
        });

        lvRegion.setAdapter(regionAdapter);
        // refresh starts the first load, and gotoTopView is then attached to the list view inside
        // lvRegion.
        lvRegion.refresh();
        gotoTopView.setListView(lvRegion.getListView());
    }
}
