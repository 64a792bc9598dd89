/*
 * Shows one settlement period from the history list: a header built from the BillHistoryListItem
 * passed in the intent, and below it a list of that period's bills, loaded by an adapter keyed on
 * the period id. initViews reads the intent, fills the header and creates the adapter with its
 * listener. onLoad then attaches that adapter and triggers a refresh, so initViews has to run
 * first. Tapping a bill opens a screen picked from its bill_type and dfType, passing either the
 * parsed order id or the whole item.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.module.bill.activity.CreateBillActivity;
import com.renrimex.sytplus.module.bill.activity.CreateReturnActivity;
import com.renrimex.sytplus.module.bill.activity.CreateSupplierBillActivity;
import com.renrimex.sytplus.module.order.activity.ShowOrderActivity;
import com.renrimex.sytplus.module.statistic.adapter.BillHistoryDetailAdapter;
import com.renrimex.sytplus.module.statistic.model.BillHistoryListItem;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsModel;
import com.renrimex.sytplus.utils.SytStringFormatUtil;

public class BillReceiveHistoryDetailActivity extends BaseActivity {

    @BindView(R.id.lv_bill_list)
    GpListView lvBillList;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_num)
    TextView tv_num;

    private BillHistoryDetailAdapter adapter;
    private int intentType;
    private long userId;
    /**
     * Read from the intent with no null check, so the header code dereferences it directly.
     */
    private BillHistoryListItem billHistory;


    @Override
    protected int getContentView() {

        return R.layout.activity_bill_history_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {

        super.initViews();
        initParams();
        // userId is read again after initParams has already set it, using the same key and a
        // default of 0.
        userId = getIntent().getLongExtra("user_id", 0);
        billHistory = (BillHistoryListItem) getIntent().getSerializableExtra("billHistory");
        setTitle("查看账期");
        // The period label is end_time with a fixed suffix appended.
        tv_time.setText(billHistory.end_time + "账期");

        // Status 1 and status 0 each choose a label; any other value leaves tv_type with whatever
        // text the layout gives it.
        if (billHistory.status == 1) {
            tv_type.setText("应收账款结清：");
        } else if (billHistory.status == 0) {
            tv_type.setText("应收账款转期初余额：");
        }
        // The formatted amount is joined to an empty string so that setText receives a String.
        tv_num.setText(SytStringFormatUtil.getFormatNumberTextsc(billHistory.bill_num)+"");

        // The adapter is keyed on the period id, so it loads only that period's bills.
        adapter = new BillHistoryDetailAdapter(billHistory.id);
        adapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<HomeStatisticsModel>() {
            @Override
            public void onClick(HomeStatisticsModel item) {

                // bill_type selects the screen, dfType the buy (0) or sell (1) side
                switch (item.bill_type) {
                    // For bill_type 0, both dfType values open the order screen. relateOrderId
                    // must parse as an int, or Integer.parseInt throws NumberFormatException.
                    case 0:
                        switch (item.dfType) {
                            case 0:
                                SytActivityManager.startNew(ShowOrderActivity.class,"orderId",Integer.parseInt(item.relateOrderId),"isDelete",item.isDiscard());
                                break;
                            case 1:
                                SytActivityManager.startNew(ShowOrderActivity.class,"orderId",Integer.parseInt(item.relateOrderId),"isDelete",item.isDiscard());
                                break;
                        }
                        break;
                    case 1:
                        switch (item.dfType) {
                            case 0:
                                // With dfType 0, a type of "1" opens the order screen by the
                                // parsed order id. Any other type opens the supplier bill screen
                                // with the item and billType 10002.
                                if(item.type.equals("1")){
                                    SytActivityManager.startNew(ShowOrderActivity.class, "orderId", Integer.parseInt(item.relateOrderId), "isDelete", item.isDiscard());
                                }else {
                                    SytActivityManager.startNew(CreateSupplierBillActivity.class, "billData", item, "billType", 10002, "isDelete", item.isDiscard());
                                }
                                break;
                            case 1:
                                SytActivityManager.startNew(CreateSupplierBillActivity.class, "billData", item, "billType", 10003, "isDelete", item.isDiscard());
                                break;
                        }
                        break;
                    // bill_type 2 opens CreateBillActivity and bill_type 3 opens
                    // CreateReturnActivity, each with billType 10002 for dfType 0 and 10003 for
                    // dfType 1. Any bill_type or dfType not listed in this switch does nothing.
                    case 2:
                        switch (item.dfType) {
                            case 0:
                                SytActivityManager.startNew(CreateBillActivity.class,"billData",item,"billType", 10002,"isDelete",item.isDiscard());
                                break;
                            case 1:
                                SytActivityManager.startNew(CreateBillActivity.class,"billData",item,"billType", 10003,"isDelete",item.isDiscard());
                                break;
                        }
                        break;
                    case 3:
                        switch (item.dfType) {
                            case 0:
                                SytActivityManager.startNew(CreateReturnActivity.class,"billData",item,"billType",10002,"isDelete",item.isDiscard());
                                break;
                            case 1:
                                SytActivityManager.startNew(CreateReturnActivity.class,"billData",item,"billType",10003,"isDelete",item.isDiscard());
                                break;
                        }
                        break;
                }
            }

            @Override
            public void onLongClick(HomeStatisticsModel item) {

            }

            @Override
            public void onCmd(int cmd, HomeStatisticsModel item) {

            }

            @Override
            public void onRefresh() {
                // Paired with hideWaiting in onLoadEnd, which hides the indicator whether or not
                // loading failed.
                showWaiting(null);

            }

            @Override
            public void onLoadEnd(boolean error) {

                hideWaiting();
            }
        });

    }
    /**
     * Reads user_id (default 0) and type (default 1) from the intent.
     */
    private void initParams() {

        userId = getIntent().getLongExtra("user_id", 0l);

        intentType = getIntent().getIntExtra("type", 1);


    }
    @Override
    protected void onLoad() {

        super.onLoad();

        update();

        // The adapter is attached only here, after initViews has built it; refresh then starts
        // loading the list.
        lvBillList.setAdapter(adapter);
        lvBillList.refresh();
    }
    private void update() {
    }
}
