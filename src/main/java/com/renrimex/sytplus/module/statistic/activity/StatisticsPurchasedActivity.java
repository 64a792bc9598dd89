/*
 * Lists purchased-goods statistics for the customer whose id arrives in the "customId" extra, and
 * lets the user sort the list by purchase quantity or by repurchase count using two header cells.
 * onLoad builds the adapter for that customer, opens PurchasesActivity when a row is tapped,
 * refreshes the list and wires the go-to-top control. Tapping a header switches between ascending
 * and descending and passes the adapter a sort key made of a sign and a field name. Two booleans
 * hold each header's next direction, and tapping one header resets the other.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.module.statistic.adapter.StatisticsPurchasedAdapter;
import com.renrimex.sytplus.module.statistic.model.StatisticsPurchasedModel;
import com.renrimex.utils.UIUtil;

public class StatisticsPurchasedActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_purchases)
    TextView tvPurchases;
    @BindView(R.id.ll_purchases)
    LinearLayout llPurchases;
    @BindView(R.id.tv_number_repurchase)
    TextView tvNumberRepurchase;
    @BindView(R.id.ll_number_repurchase)
    LinearLayout llNumberRepurchase;
    @BindView(R.id.lv_statistic)
    GpListView lvStatistic;
    @BindView(R.id.goto_top_view)
    GoToTopView gotoTopView;

    private StatisticsPurchasedAdapter purchasedAdapter;
    /**
     * Replaced in onLoad by the intent extra, which getStringExtra returns as null when it is
     * absent.
     */
    private String customId = "";
    /**
     * While true, the next tap on the purchases header sorts ascending by "+deliveryNum"; while
     * false, it sorts descending.
     */
    private boolean sortBool = true;
    /**
     * Despite its name, this holds the repurchase header's next direction: while true, the next
     * tap sorts by "+buyCount".
     */
    private boolean deliveryNum = true;
    @Override
    protected int getContentView() {
        return R.layout.activity_statistics_purchased;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("已购商品统计");

    }

    @Override
    protected void onLoad() {
        super.onLoad();

        customId = getIntent().getStringExtra("customId");

        purchasedAdapter = new StatisticsPurchasedAdapter(customId);
        purchasedAdapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<StatisticsPurchasedModel>() {
            @Override
            public void onClick(StatisticsPurchasedModel object) {
                // Passes the customer id and the tapped row to PurchasesActivity under the keys
                // "customId" and "data".
                SytActivityManager.startNew(PurchasesActivity.class,"customId",customId,"data",object);
            }

            // Long clicks, commands, refresh and load-end events are ignored.
            @Override
            public void onLongClick(StatisticsPurchasedModel object) {

            }

            @Override
            public void onCmd(int id, StatisticsPurchasedModel object) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean success) {

            }

        });

        lvStatistic.setAdapter(purchasedAdapter);
        // Runs after setAdapter, so the refresh goes through the customer's adapter.
        lvStatistic.refresh();

        //回到顶部
        gotoTopView.setListView(lvStatistic.getListView());
    }

    @OnClick({R.id.ll_purchases, R.id.ll_number_repurchase})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Trace: on the first tap sortBool is true, so it becomes false, the ascending icon
            // shows and "+deliveryNum" is sent; the second tap sends "-deliveryNum". deliveryNum
            // is reset to true and the other header gets the neutral icon, so that header starts
            // from ascending again.
            case R.id.ll_purchases:
                deliveryNum = true;
                UIUtil.setCompoundDrawables(tvNumberRepurchase, null, null, R.mipmap.icon_sort, null);
                if (sortBool) {
                    sortBool = false;
                    UIUtil.setCompoundDrawables(tvPurchases, null, null, R.mipmap.icon_ascending_order, null);
                    purchasedAdapter.setDeliveryNum("+deliveryNum");
                }else {
                    sortBool = true;
                    UIUtil.setCompoundDrawables(tvPurchases, null, null, R.mipmap.icon_descending_order, null);
                    purchasedAdapter.setDeliveryNum("-deliveryNum");
                }
                break;
            // Mirrors the purchases case with "buyCount", and resets sortBool so the purchases
            // header starts from ascending on its next tap.
            case R.id.ll_number_repurchase:
                sortBool = true;
                UIUtil.setCompoundDrawables(tvPurchases, null, null, R.mipmap.icon_sort, null);
                if (deliveryNum) {
                    deliveryNum = false;
                    UIUtil.setCompoundDrawables(tvNumberRepurchase, null, null, R.mipmap.icon_ascending_order, null);
                    purchasedAdapter.setDeliveryNum("+buyCount");
                }else {
                    deliveryNum = true;
                    UIUtil.setCompoundDrawables(tvNumberRepurchase, null, null, R.mipmap.icon_descending_order, null);
                    purchasedAdapter.setDeliveryNum("-buyCount");
                }
                break;
        }
    }
}
