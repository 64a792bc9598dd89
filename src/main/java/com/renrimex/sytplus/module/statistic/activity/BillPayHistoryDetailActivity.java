/*
 * Shows one settlement period of a history record. initViews reads the serialized BillHistory from
 * the intent, fills in the period, status label and amount, and builds a BillHistoryDetailAdapter
 * for that record's id with a click handler; onLoad then attaches the adapter and refreshes the
 * list. Each row click is routed by bill_type and dfType to an order view or to one of three bill
 * editors. The adapter is created in initViews and used in onLoad, so initViews must run first.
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
import com.renrimex.sytplus.module.statistic.model.BillHistory;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsModel;
import com.renrimex.sytplus.utils.SytStringFormatUtil;

/**
 * 结算历史详情
 */
public class BillPayHistoryDetailActivity extends BaseActivity {
    @BindView(R.id.lv_bill_list)
    GpListView lvBillList;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * Created in initViews and attached in onLoad.
     */
    private BillHistoryDetailAdapter adapter;
    private long userId;
    /**
     * Must be present in the intent, because its fields are read without a null check.
     */
    private BillHistory billHistory;
    /**
     * Defaults to 1 when the extra is missing.
     */
    private int intentType;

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

        userId = getIntent().getLongExtra("user_id", 0L);
        // A missing extra leaves null here, and the next line then throws NullPointerException.
        billHistory = (BillHistory) getIntent().getSerializableExtra("billHistory");
        // The title is built from the period's end_time.
        setTitle(billHistory.end_time + "账期");
        tv_time.setText("周期：" + billHistory.begin_time + "-" + billHistory.end_time);
        // status is boxed, so null is checked before the comparison to avoid unboxing it. Status 1
        // and any other value, null included, get the first label; only 0 gets the second label.
        if (billHistory.status != null && billHistory.status == 1) {
            tv_type.setText("应收账款结清：");
        } else if (billHistory.status != null && billHistory.status == 0) {
            tv_type.setText("应收账款转期初余额：");
        } else {
            tv_type.setText("应收账款结清：");
        }
        // Prefixing "" turns the formatted number into a String for setText.
        tv_num.setText("" + SytStringFormatUtil.getFormatNumberTextsc(billHistory.bill_num));

        //初始化
        adapter = new BillHistoryDetailAdapter(billHistory.id);
        adapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<HomeStatisticsModel>() {
            @Override
            public void onClick(HomeStatisticsModel data) {
                // bill_type 0 opens ShowOrderActivity; 1, 2 and 3 open CreateSupplierBillActivity,
                // CreateBillActivity and CreateReturnActivity, with billType 10002 for dfType 0
                // and 10003 for dfType 1. Any other bill_type or dfType does nothing. Every branch
                // passes isDiscard() as isDelete.
                switch (data.bill_type) {
                    case 0: {
                        switch (data.dfType) {
                            case 0: {
                                // relateOrderId must be a decimal integer string; otherwise
                                // Integer.parseInt throws and no screen opens.
                                SytActivityManager.startNew(ShowOrderActivity.class,
                                        "orderId", Integer.parseInt(data.relateOrderId),
                                        "isDelete", data.isDiscard());
                            }
                            // Both dfType values open the same order view here.
                            break;
                            case 1: {
                                SytActivityManager.startNew(ShowOrderActivity.class,
                                        "orderId", Integer.parseInt(data.relateOrderId),
                                        "isDelete", data.isDiscard());

                            }
                            break;
                        }
                    }
                    break;
                    case 1: {
                        switch (data.dfType) {
                            case 0: {
                                // For bill_type 1 with dfType 0, a type of "1" opens the order
                                // view instead of the editor; data.type must be non-null or equals
                                // throws.
                                if (data.type.equals("1")) {
                                    SytActivityManager.startNew(ShowOrderActivity.class,
                                            "orderId", Integer.parseInt(data.relateOrderId),
                                            "isDelete", data.isDiscard());

                                } else {
                                    // Any other type, for example "2", opens the supplier bill
                                    // editor with billType 10002.
                                    SytActivityManager.startNew(CreateSupplierBillActivity.class,
                                            "billData", data,
                                            "billType", 10002,
                                            "isDelete", data.isDiscard());
                                }
                            }
                            break;
                            case 1: {
                                // dfType 1 skips the type check and always uses billType 10003.
                                SytActivityManager.startNew(CreateSupplierBillActivity.class,
                                        "billData", data,
                                        "billType", 10003,
                                        "isDelete", data.isDiscard());

                            }
                            break;
                        }
                    }
                    break;
                    case 2: {
                        switch (data.dfType) {
                            case 0: {
                                // The same 10002/10003 split by dfType as above, here for
                                // CreateBillActivity.
                                SytActivityManager.startNew(CreateBillActivity.class,
                                        "billData", data,
                                        "billType", 10002,
                                        "isDelete", data.isDiscard());

                            }
                            break;
                            case 1: {
                                SytActivityManager.startNew(CreateBillActivity.class,
                                        "billData", data,
                                        "billType", 10003,
                                        "isDelete", data.isDiscard());
                            }
                            break;
                        }
                    }
                    break;
                    case 3: {
                        switch (data.dfType) {
                            case 0: {
                                // The return editor, again with 10002 for dfType 0 and 10003 for
                                // dfType 1.
                                SytActivityManager.startNew(CreateReturnActivity.class,
                                        "billData", data,
                                        "billType", 10002,
                                        "isDelete", data.isDiscard());

                            }
                            break;
                            case 1: {
                                SytActivityManager.startNew(CreateReturnActivity.class,
                                        "billData", data,
                                        "billType", 10003,
                                        "isDelete", data.isDiscard());

                            }
                            break;
                        }
                    }
                    break;
                }
            }

            @Override
            public void onLongClick(HomeStatisticsModel data) {

            }

            @Override
            public void onCmd(int cmdId, HomeStatisticsModel data) {

            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadEnd(boolean succeed) {
                // Clears the waiting indicator after each list load, whether or not it succeeded.
                hideWaiting();
            }
        });

    }

    private void initParams() {
        userId = getIntent().getLongExtra("user_id", 0L);
        intentType = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        update();
        // The adapter is attached before refresh, so the refresh goes through this adapter.
        lvBillList.setAdapter(adapter);
        lvBillList.refresh();
    }

    private void update() {

    }
}
