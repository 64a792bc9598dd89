/*
 * Shows a filterable list of bills and payments under a summary header, and lets the user narrow
 * it by time range and account set, open an entry or void it. initViews sets up the time range and
 * account set controls, builds the header and the adapter, and starts fetching account sets.
 * onLoad then pushes the current filters to the adapter, attaches it and refreshes the list. Every
 * filter change goes through update, which hands accountSet_id, beginTime and endTime to the
 * adapter. The adapter's callbacks drive navigation on tap, voiding on command and the header
 * summary after each load.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.actions.Action3;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.DropDownView;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.control.TimeRangeView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.module.bill.activity.CreateBillActivity;
import com.renrimex.sytplus.module.bill.activity.CreateReturnActivity;
import com.renrimex.sytplus.module.bill.activity.CreateSupplierBillActivity;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.model.AccountSetModel;
import com.renrimex.sytplus.module.order.OrderManager;
import com.renrimex.sytplus.module.order.activity.ShowOrderActivity;
import com.renrimex.sytplus.module.statistic.adapter.AllBillPayAdapter;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsModel;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AllBillPayListView extends BaseView {

    @BindView(R.id.time_range_view)
    TimeRangeView timeRangeView;
    /**
     * Filter bounds come from the time range view's listener. They stay null until it reports a
     * change, so any earlier update passes null dates.
     */
    Date beginTime;
    Date endTime;

    @BindView(R.id.ddv_account_set)
    DropDownView ddvAccountSet;
    /**
     * Account set id sent with every update; it is replaced only when a set is picked in
     * startsBillSetting.
     */
    String accountSet_id = "";
    /**
     * Names shown in the selector, built in step with unitModelList so an index chosen in one
     * points at the same entry in the other.
     */
    List<String> data1 = new ArrayList<>();
    List<AccountSetModel> unitModelList = new ArrayList<>();

    @BindView(R.id.lv_all_bill)
    public GpListView lvAllBill;

    private AllBillPayAdapter adapter;
    private BillPaySummaryHeaderView headerView;

    @Override
    protected int getContentView() {
        return R.layout.view_pay_bill_list;
    }

    public AllBillPayListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        Date dateTime = new Date();
        timeRangeView.setMode(1);
        // The selectable range runs from 2019-01-01 up to the moment initViews runs.
        timeRangeView.setRange(DateUtil.stringToDate("2019-01-01", "yyyy-MM-dd"), dateTime);
        timeRangeView.setVisibilitys(false, UIUtil.dp2px(8));
        timeRangeView.setBackgroundRec(R.color.white, true);
        timeRangeView.setTextColor(R.color.c6);
        timeRangeView.seView_verticalLine(true);
        // The listener is registered after setRange, so only later changes reach it; each one
        // stores the new bounds and reloads with the current account set.
        timeRangeView.setListener(new TimeRangeView.TimeRangeViewListener() {
            @Override
            public void onChanged(Date begin, Date end) {
                beginTime = begin;
                endTime = end;
                update(accountSet_id,beginTime,endTime);
            }
        });
        timeRangeView.setCompoundDrawable(R.mipmap.arrow_sort);
        ddvAccountSet.setBackgroundRec(R.color.white, true);
        ddvAccountSet.setCompoundDrawable(R.mipmap.arrow_sort);
        // The label starts as 全部 (all), matching the entry that getAccountSetList puts at the head
        // of the list.
        ddvAccountSet.setText("全部");
        ddvAccountSet.setTextColor(R.color.c6);
        ddvAccountSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startsBillSetting();
            }
        });

        headerView = new BillPaySummaryHeaderView(getContext(), null);
        lvAllBill.setHeaderView(headerView);
        adapter = new AllBillPayAdapter();

        // bill_type picks the screen and dfType picks the mode; on the create screens dfType 0
        // passes billType 10002 and dfType 1 passes 10003. Any other bill_type or dfType opens
        // nothing.
        adapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<HomeStatisticsModel>() {
            @Override
            public void onClick(HomeStatisticsModel model) {

                switch (model.bill_type) {
                    case 0:
                        switch (model.dfType) {
                            case 0:
                                // For bill_type 0 both dfType values open the same order view.
                                // relateOrderId must parse as an int, or parseInt throws
                                // NumberFormatException.
                                SytActivityManager.startNew(ShowOrderActivity.class, "orderId",
                                        Integer.parseInt(model.relateOrderId), "isDelete", model.isDiscard());
                                break;
                            case 1:
                                SytActivityManager.startNew(ShowOrderActivity.class, "orderId",
                                        Integer.parseInt(model.relateOrderId), "isDelete", model.isDiscard());
                                break;
                        }
                        break;
                    case 1:
                        switch (model.dfType) {
                            case 0:

                                // For bill_type 1 with dfType 0, type "1" opens the related order
                                // and any other type opens the supplier bill screen. type must be
                                // non-null here.
                                if (model.type.equals("1")) {
                                    SytActivityManager.startNew(ShowOrderActivity.class, "orderId",
                                            Integer.parseInt(model.relateOrderId), "isDelete", model.isDiscard());
                                } else {
                                    SytActivityManager.startNew(CreateSupplierBillActivity.class, "billData", model,
                                            "billType", 10002, "isDelete", model.isDiscard());
                                }
                                break;
                            case 1:
                                SytActivityManager.startNew(CreateSupplierBillActivity.class, "billData", model,
                                        "billType", 10003, "isDelete", model.isDiscard());
                                break;
                        }
                        break;
                    case 2:
                        switch (model.dfType) {
                            case 0:
                                SytActivityManager.startNew(CreateBillActivity.class, "billData", model,
                                        "billType", 10002, "isDelete", model.isDiscard());
                                break;
                            case 1:
                                SytActivityManager.startNew(CreateBillActivity.class, "billData", model,
                                        "billType", 10003, "isDelete", model.isDiscard());
                                break;
                        }
                        break;
                    case 3:
                        switch (model.dfType) {
                            case 0:
                                SytActivityManager.startNew(CreateReturnActivity.class, "billData", model,
                                        "billType", 10002, "isDelete", model.isDiscard());
                                break;
                            case 1:
                                SytActivityManager.startNew(CreateReturnActivity.class, "billData", model,
                                        "billType", 10003, "isDelete", model.isDiscard());
                                break;
                        }
                        break;

                }
            }

            @Override
            public void onLongClick(HomeStatisticsModel model) {

            }

            // Every command code voids the bill; cmd itself is never checked.
            @Override
            public void onCmd(int cmd, HomeStatisticsModel model) {
                discardBill(model);
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean bFirst) {
                // After each load, including the first, the header is redrawn from the summary the
                // adapter holds.
                headerView.setViewData(adapter.getBillPayHeadModel());
            }
        });
        // Fetched only once, here; until the callback succeeds the selector has no entries.
        getAccountSetList();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The filters reach the adapter before it is attached and refreshed, so the first load
        // already carries them.
        update(accountSet_id,beginTime,endTime);
        lvAllBill.setAdapter(adapter);
        lvAllBill.refresh();
    }

    public void refsh(){
        // Public hook that reloads with the current filters without attaching the adapter again.
        update(accountSet_id,beginTime,endTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void update(String account_set_id,Date beginTime,Date endTime) {
        adapter.update(account_set_id,beginTime,endTime);
    }

    //删除
    private void discardBill(HomeStatisticsModel homeStatisticsModel) {
        // On success the list reloads and a toast reports that the bill was voided. On failure
        // errorStr is ignored and nothing is shown.
        OrderManager.getInstance().deleteReceivableCount(homeStatisticsModel.id, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean result, String errorStr) {
                if (result) {
                    lvAllBill.refresh();
                    ToastUtil.show("作废成功!");
                }
            }
        });
    }

    //账套
    private void startsBillSetting() {

        // index is used directly on unitModelList because data1 was built from it in the same
        // order; a negative index leaves the filter unchanged. Example: with sets A and B loaded,
        // data1 is [全部, A, B], so index 2 selects B's name and id.
        ItemSelectorView.show("选择账套", data1, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView view, Integer index, String value) {
                if (index >= 0) {
                    ddvAccountSet.setText(unitModelList.get(index).name);
                    accountSet_id = unitModelList.get(index).id;
                    update(accountSet_id,beginTime,endTime);
                }
            }
        });

    }

    //获取账套
    private void getAccountSetList() {
        ManageManager.getInstance().getAccountSetList(new Action2<String, List<AccountSetModel>>() {
            @Override
            public void run(String errorStr, List<AccountSetModel> list) {
                // Only a null errorStr rebuilds the lists; on error both keep their previous
                // contents. Clearing first keeps entries from piling up if this callback runs more
                // than once.
                if (errorStr == null) {
                    unitModelList.clear();
                    data1.clear();
                    // Each successful rebuild puts a 全部 entry at index 0, ahead of the fetched
                    // sets.
                    unitModelList.add(new AccountSetModel("全部"));
                    unitModelList.addAll(list);
                    for (AccountSetModel setModel : unitModelList) {
                        data1.add(setModel.name);
                    }
                }
            }
        });
    }


}
