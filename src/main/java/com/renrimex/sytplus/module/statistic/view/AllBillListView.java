/*
 * Shows a filterable list of bill entries with a summary header, and opens the matching screen
 * when an entry is tapped. initViews wires a collapsible date-range panel, an account-set dropdown
 * and a refund/return type dropdown. Each change stores its value in a field and passes all
 * current filters (account set id, type code, begin and end date) to AllBillAdapter.update. onLoad
 * attaches the adapter and refreshes the list, and after each load the header is redrawn from the
 * adapter's totals. The account-set choices come from an asynchronous fetch started in initViews,
 * so that dropdown's options stay empty until the fetch succeeds.
 */
package com.renrimex.sytplus.module.statistic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renrimex.actions.Action2;
import com.renrimex.actions.Action3;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseView;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.CustomerTimeRangeView;
import com.renrimex.sytplus.control.DropDownView;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.module.bill.activity.CreateBillActivity;
import com.renrimex.sytplus.module.bill.activity.CreateReturnActivity;
import com.renrimex.sytplus.module.bill.activity.CreateSupplierBillActivity;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.model.AccountSetModel;
import com.renrimex.sytplus.module.order.OrderManager;
import com.renrimex.sytplus.module.order.activity.ShowOrderActivity;
import com.renrimex.sytplus.module.statistic.adapter.AllBillAdapter;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsModel;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 账目
 */
public class AllBillListView extends BaseView {

    @BindView(R.id.time_range_view)
    CustomerTimeRangeView timeRangeView;
    @BindView(R.id.lin_show_time)
    LinearLayout lin_show_time;
    @BindView(R.id.lin_time)
    LinearLayout lin_time;
    @BindView(R.id.img_arrow)
    ImageView img_arrow;
    @BindView(R.id.ddv_account_set)
    DropDownView ddvAccountSet;
    @BindView(R.id.ddv_type)
    DropDownView ddv_type;
    @BindView(R.id.lv_all_bill)
    public GpListView lvAllBill;
    private BillSummaryHeaderView headerView;
    private AllBillAdapter adapter;

    /**
     * Tracks whether lin_time is expanded; the header row click toggles it together with the arrow
     * icon.
     */
    private boolean isShow = false;
    /**
     * Both stay null until the time range listener fires, so onLoad first sends null dates to the
     * adapter.
     */
    Date beginTime;
    Date endTime;
    /**
     * Empty means no account set has been chosen yet; it is replaced by the id of the picked
     * AccountSetModel.
     */
    String accountSet_id = "";
    /**
     * Display names parallel to unitModelList: selector index i names unitModelList.get(i), so
     * both lists must be rebuilt together.
     */
    List<String> data1 = new ArrayList<>();
    List<AccountSetModel> unitModelList = new ArrayList<>();
    List<String> billTypeData = new ArrayList<>();
    /**
     * Bill type filter: null for all, "1" for 退款 and "0" for 退货, as set in startsBillTypeSetting.
     */
    String reType = null;
    /**
     * Passed to the summary header when it is built in initViews.
     */
    private int contactType;

    @Override
    protected int getContentView() {
        return R.layout.view_all_bill_list;
    }

    public AllBillListView(Context context, AttributeSet attrs, int contactType) {
        super(context, attrs);
        this.contactType = contactType;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Captured once, so the selectable range ends at the moment the view was initialised, not
        // when the picker is opened.
        Date date = new Date();
        lin_show_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click flips isShow and shows or hides the date panel, swapping the arrow
                // icon to match.
                if (isShow) {
                    isShow = false;
                    lin_time.setVisibility(View.GONE);
                    img_arrow.setImageResource(R.mipmap.arrow_sort);
                } else {
                    isShow = true;
                    lin_time.setVisibility(View.VISIBLE);
                    img_arrow.setImageResource(R.mipmap.icon_journal_upper);
                }
            }
        });
        timeRangeView.setMode(1);
        // Limits the picker to the span from a fixed start date up to now.
        timeRangeView.setRange(DateUtil.stringToDate("2019-01-01", "yyyy-MM-dd"), date);
        timeRangeView.setBackgroundRec(R.color.white, true);
        timeRangeView.setTextColor(R.color.c6);
        timeRangeView.setListener(new CustomerTimeRangeView.TimeRangeViewListener() {
            // Stores the new range, then reloads with the other current filters, so the account
            // set and type choices survive a date change.
            @Override
            public void onChanged(Date begin, Date end) {

                beginTime = begin;
                endTime = end;
                update(accountSet_id, reType, beginTime, endTime);
            }
        });
        timeRangeView.setCompoundDrawable(R.mipmap.arrow_sort);
        ddvAccountSet.setBackgroundRec(R.color.white, true);
        ddvAccountSet.setCompoundDrawable(R.mipmap.arrow_sort);
        ddvAccountSet.setText("全部");
        ddvAccountSet.setTextColor(R.color.c6);
        // Opens the account-set selector, whose choices are data1 as filled by getAccountSetList.
        ddvAccountSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startsBillSetting();
            }
        });

        ddv_type.setBackgroundRec(R.color.white, true);
        ddv_type.setCompoundDrawable(R.mipmap.arrow_sort);
        ddv_type.setText("全部");
        ddv_type.setTextColor(R.color.c6);
        ddv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startsBillTypeSetting();
            }
        });
        // The header gets contactType and 0; its figures are set later in onLoadEnd.
        headerView = new BillSummaryHeaderView(getContext(), null, contactType, 0);
        lvAllBill.setHeaderView(headerView);
        adapter = new AllBillAdapter();
        adapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<HomeStatisticsModel>() {
            @Override
            public void onClick(HomeStatisticsModel model) {
                // Routes by bill_type (0 to 3) and then by dfType (0 or 1); for the bill-creation
                // screens, dfType 0 passes billType 10002 and dfType 1 passes 10003, and any other
                // combination does nothing. Each screen that opens also gets isDelete from
                // model.isDiscard().
                switch (model.bill_type) {
                    case 0:
                        switch (model.dfType) {
                            case 0:
                                // relateOrderId is parsed with Integer.parseInt, so it must hold a
                                // decimal int; for example "42" opens order 42, while an empty or
                                // non-numeric value throws NumberFormatException.
                                SytActivityManager.startNew(ShowOrderActivity.class, "orderId", Integer.parseInt(model.relateOrderId), "isDelete", model.isDiscard());
                                break;
                            case 1:
                                SytActivityManager.startNew(ShowOrderActivity.class, "orderId", Integer.parseInt(model.relateOrderId), "isDelete", model.isDiscard());
                                break;
                        }
                        break;
                    case 1:
                        switch (model.dfType) {
                            case 0:
                                // Calls equals on type, so type must not be null here; "1" opens
                                // the order view and anything else opens the supplier bill screen.
                                if (model.type.equals("1")) {
                                    SytActivityManager.startNew(ShowOrderActivity.class, "orderId", Integer.parseInt(model.relateOrderId), "isDelete", model.isDiscard());
                                } else {
                                    SytActivityManager.startNew(CreateSupplierBillActivity.class, "billData",  model, "billType", 10002, "isDelete", model.isDiscard());
                                }
                                break;
                            case 1:
                                SytActivityManager.startNew(CreateSupplierBillActivity.class, "billData",  model, "billType", 10003, "isDelete", model.isDiscard());
                                break;
                        }
                        break;
                    case 2:
                        switch (model.dfType) {
                            case 0:
                                SytActivityManager.startNew(CreateBillActivity.class, "billData",  model, "billType", 10002, "isDelete", model.isDiscard());
                                break;
                            case 1:
                                SytActivityManager.startNew(CreateBillActivity.class, "billData",  model, "billType", 10003, "isDelete", model.isDiscard());
                                break;
                        }
                        break;
                    case 3:
                        switch (model.dfType) {
                            case 0:
                                SytActivityManager.startNew(CreateReturnActivity.class, "billData",  model, "billType", 10002, "isDelete", model.isDiscard());
                                break;
                            case 1:
                                SytActivityManager.startNew(CreateReturnActivity.class, "billData",  model, "billType", 10003, "isDelete", model.isDiscard());
                                break;
                        }
                        break;
                }
            }

            @Override
            public void onLongClick(HomeStatisticsModel model) {

            }

            // Every command, whatever cmd is, discards the tapped bill.
            @Override
            public void onCmd(int cmd, HomeStatisticsModel model) {
                discardBill(model);
            }

            @Override
            public void onRefresh() {

            }

            // Runs after each page load whether or not more pages remain, redrawing the header
            // from the adapter's receive totals with 1 as the second argument.
            @Override
            public void onLoadEnd(boolean hasMore) {
                /**
                 * 收到的
                 */
                headerView.setViewData(adapter.getBillReceiveHeadModel(), 1);
            }
        });
        getAccountSetList();
    }

    /**
     * Sets the current filters on the adapter, then attaches it to the list and refreshes; on the
     * first load the dates are still null.
     */
    @Override
    public void onLoad() {
        super.onLoad();
        update(accountSet_id, reType, beginTime, endTime);
        lvAllBill.setAdapter(adapter);
        lvAllBill.refresh();
    }

    /**
     * Public entry point that reloads with the filters as they stand.
     */
    public void refsh() {
        update(accountSet_id, reType, beginTime, endTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The parameters shadow the fields of the same names; every caller passes those fields, so the
     * adapter always receives the current filter state.
     */
    private void update(String accountSet_id, String reType, Date beginDate, Date endDate) {
        adapter.update(accountSet_id, reType, beginDate, endDate);
    }

    /**
     * Asks OrderManager to void the bill by its id; on success the list reloads and a toast
     * confirms it, while a failure shows nothing.
     */
    private void discardBill(HomeStatisticsModel model) {
        OrderManager.getInstance().deleteReceivableCount(model.id, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String result) {
                if (success) {
                    lvAllBill.refresh();
                    ToastUtil.show("作废成功!");
                }
            }
        });
    }

    /**
     * Shows data1 as the choices; the chosen index looks up the same position in unitModelList for
     * the label and id, then the list reloads.
     */
    private void startsBillSetting() {
        ItemSelectorView.show("选择账套", data1, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView itemSelectorView, Integer index, String chose) {
                // A negative index is ignored, leaving the current filter in place.
                if (index >= 0) {
                    ddvAccountSet.setText(unitModelList.get(index).name);
                    accountSet_id = unitModelList.get(index).id;
                    update(accountSet_id, reType, beginTime, endTime);
                }
            }
        });
    }

    /**
     * Fetches account sets asynchronously; on success both lists are cleared and rebuilt with a
     * "全部" entry at index 0 followed by the results, which keeps them parallel. On error the
     * previous lists stay.
     */
    private void getAccountSetList() {
        ManageManager.getInstance().getAccountSetList( new Action2<String, List<AccountSetModel>>() {
            @Override
            public void run(String error, List<AccountSetModel> result) {
                if (error == null) {
                    unitModelList.clear();
                    data1.clear();
                    // Index 0 of the selector is this "全部" entry; picking it sets accountSet_id to
                    // this model's id.
                    AccountSetModel one = new AccountSetModel("全部");
                    unitModelList.add(one);
                    unitModelList.addAll(result);
                    for (AccountSetModel unit : unitModelList) {
                        data1.add(unit.name);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the three fixed options each time the selector opens; clearing first keeps them
     * from piling up across repeated taps.
     */
    private void startsBillTypeSetting() {
        billTypeData.clear();
        billTypeData.add("全部");
        billTypeData.add("退款");
        billTypeData.add("退货");

        ItemSelectorView.show("", billTypeData, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView itemSelectorView, Integer index, String s) {
                // The index maps to reType: 0 gives null (all), 1 gives "1" and 2 gives "0". For
                // example, choosing 退货 at index 2 sends "0" to the adapter, and -1 is ignored.
                if (index != -1) {
                    if (index == 0) {
                        reType = null;
                    } else if (index == 1) {
                        reType = "1";
                    } else if (index == 2) {
                        reType = "0";
                    }
                    ddv_type.setText(billTypeData.get(index));
                    update(accountSet_id, reType, beginTime, endTime);
                }
            }
        });
    }
}
