/*
 * Shows one customer's receivable bills for a date range and account set, and lets the user open,
 * void, settle or print them. initViews reads the intent extras, sets up the time-range and
 * account-set pickers and starts loading the account sets. onLoad builds the list adapter, whose
 * onLoadEnd caches the header totals and the non-voided rows that settlement and printing read
 * later. Both pickers route filter changes through update, using the shared fields accountSet_id,
 * beginTime and endTime. Settlement posts receivable minus baseDue for the current range, and
 * local printing runs through the inner OrderPrintTask, which splits the cached rows into pages
 * and queues one print job per page.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action1;
import com.renrimex.actions.Action2;
import com.renrimex.actions.Action3;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.control.DropDownView;
import com.renrimex.sytplus.control.EmptyView;
import com.renrimex.sytplus.control.GoToTopView;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.control.TimeRangeView;
import com.renrimex.sytplus.control.list.GpListView;
import com.renrimex.sytplus.control.list.GpMiscListViewAdapter;
import com.renrimex.sytplus.module.bill.activity.CreateBillActivity;
import com.renrimex.sytplus.module.bill.activity.CreateReturnActivity;
import com.renrimex.sytplus.module.bill.activity.CreateSupplierBillActivity;
import com.renrimex.sytplus.module.bill.activity.PrintBillActivity;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.model.AccountSetModel;
import com.renrimex.sytplus.module.order.OrderManager;
import com.renrimex.sytplus.module.order.activity.ShowOrderActivity;
import com.renrimex.sytplus.module.printer.PrinterManager;
import com.renrimex.sytplus.module.printer.PrinterTask;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.adapter.CustomBillListAdapter;
import com.renrimex.sytplus.module.statistic.model.BillReceiveHeadModel;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsModel;
import com.renrimex.sytplus.module.statistic.view.BillSummaryHeaderView;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.LogUtil;
import com.renrimex.sytplus.utils.SytStringFormatUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Runs in two modes chosen by the isJiezhang extra: settlement mode shows the submit bar and a
 * history button, and plain mode hides the bar and puts a print/history menu behind the right
 * button.
 */
public class BillReceiveDetailActivity extends BaseActivity {

    @BindView(R.id.time_range_view)
    TimeRangeView timeRangeView;
    @BindView(R.id.ddv_account_set)
    DropDownView ddvAccountSet;
    @BindView(R.id.lv_all_bill)
    GpListView lvAllBill;
    @BindView(R.id.goto_top_view)
    GoToTopView goToTopView;
    @BindView(R.id.lin_bottom)
    LinearLayout lin_bottom;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Kept index-aligned with accountSetNames so a picker index selects the matching model; entry
     * 0 is always the synthetic "全部" entry added in getAccountSetList.
     */
    List<AccountSetModel> unitModelList = new ArrayList<>();
    List<String> accountSetNames = new ArrayList<>();
    RadioGroup radioGroup;
    /**
     * Starts empty and is replaced by the id of whichever account set the user picks; it is sent
     * with every reload and with settlement.
     */
    String accountSet_id = "";
    String customId = "";
    /**
     * beginTime and endTime are written by the time-range listener and defaulted in initViews, so
     * settlement and reloads never see null dates.
     */
    Date beginTime;
    Date endTime;
    boolean isJiezhang = false;

    private CustomBillListAdapter adapter;
    private BillSummaryHeaderView headerView;
    /**
     * Gates the submit button; it is recomputed after every load from whether the adapter holds
     * any rows.
     */
    private boolean canClick = true;

    private ContactModel contactModel;
    private int contactType;
    /**
     * Null until the first load finishes; the submit handler checks it before opening the
     * settlement dialog.
     */
    BillReceiveHeadModel billReceiveHeadModel;
    /**
     * Rebuilt on every load end from the adapter's rows minus discarded ones; the print menu and
     * OrderPrintTask read only this list.
     */
    private List<HomeStatisticsModel> statisticsModelList;
    /**
     * The first two characters of the connected printer's name, set in DSprint; it decides whether
     * pages chain on and which title font commands are sent.
     */
    private String devices;

    @Override
    protected int getContentView() {
        return R.layout.activity_bill_receive_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        assistActivity();
        // The caller supplies the mode flag, the customer id used for every query, and the contact
        // shown in the printed header.
        isJiezhang = getIntent().getBooleanExtra("isJiezhang", false);
        customId = getIntent().getStringExtra("user_id");
        contactModel = (ContactModel) getIntent().getSerializableExtra("contact");
        Date date = new Date();
        timeRangeView.setMode(1);
        // The picker spans from a fixed start date up to now, the same start date used as the
        // default for beginTime below.
        timeRangeView.setRange(DateUtil.stringToDate("2019-01-01", "yyyy-MM-dd"), date);
        timeRangeView.setVisibilitys(false, UIUtil.dp2px(8.0f));
        timeRangeView.setBackgroundRec(R.color.white, true);
        timeRangeView.setTextColor(R.color.c6);
        timeRangeView.seView_verticalLine(true);
        // Stores the new range in the shared fields first, because settlement and the account-set
        // picker read them later, and then reloads.
        timeRangeView.setListener(new TimeRangeView.TimeRangeViewListener() {
            @Override
            public void onChanged(Date begin, Date end) {
                beginTime = begin;
                endTime = end;
                update(accountSet_id, beginTime, endTime);
            }
        });
        timeRangeView.setCompoundDrawable(R.mipmap.arrow_sort);
        ddvAccountSet.setBackgroundRec(R.color.white, true);
        ddvAccountSet.setCompoundDrawable(R.mipmap.arrow_sort);
        ddvAccountSet.setText("全部");
        ddvAccountSet.setTextColor(R.color.c6);
        ddvAccountSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startsBillSetting();
            }
        });

        // Fills the range before the user touches the picker, so update and settlement get dates
        // from the very first load.
        if (beginTime == null) {
            beginTime = DateUtil.stringToDate("2019-01-01", "yyyy-MM-dd");
        }

        if (endTime == null) {
            endTime = new Date();
        }

        if (isJiezhang) {
            setTitle("应收结账单");
            setRightBtn("历史");
        } else {
            setTitle("应收货款");
            setRightBtn(R.mipmap.upper_right_point);
            lin_bottom.setVisibility(View.GONE);
        }
        // Loads the account sets asynchronously; until the reply arrives, the account-set picker
        // has an empty list.
        getAccountSetList();
    }

    @Override
    protected void onLoad() {
        super.onLoad();


        // The header shows the summary totals that onLoadEnd pushes after each load.
        headerView = new BillSummaryHeaderView(this, null, contactType, 0);
        lvAllBill.setHeaderView(headerView);
        // The adapter is built for this customer's id and re-queried through update whenever a
        // filter changes.
        adapter = new CustomBillListAdapter(customId);
        adapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<HomeStatisticsModel>() {
            @Override
            public void onClick(HomeStatisticsModel data) {
                // Routes by bill_type first and dfType second; for example, bill_type 2 with
                // dfType 1 opens CreateBillActivity with billType 10003, and unmatched
                // combinations do nothing.
                switch (data.bill_type) {
                    case 0:
                        switch (data.dfType) {
                            case 0://销售单 订单
                                // relateOrderId has to be numeric text, because Integer.parseInt
                                // throws NumberFormatException on anything else.
                                SytActivityManager.startNew(ShowOrderActivity.class, "orderId", Integer.parseInt(data.relateOrderId), "isDelete", data.isDiscard());
                                break;
                            case 1://销售退货
                                SytActivityManager.startNew(ShowOrderActivity.class, "orderId", Integer.parseInt(data.relateOrderId), "isDelete", data.isDiscard());
                                break;
                        }
                        break;
                    case 1:
                        switch (data.dfType) {
                            case 0:
                                // For purchase bills, type "1" opens the linked order, and any
                                // other type opens the supplier bill editor with the row itself.
                                if (data.type.equals("1")) {
                                    SytActivityManager.startNew(ShowOrderActivity.class, "orderId", Integer.parseInt(data.relateOrderId), "isDelete", data.isDiscard());
                                } else {
                                    SytActivityManager.startNew(CreateSupplierBillActivity.class, "billData", data, "billType", 10002, "isDelete", data.isDiscard());
                                }
                                break;
                            case 1:
                                SytActivityManager.startNew(ShowOrderActivity.class, "orderId", Integer.parseInt(data.relateOrderId), "isDelete", data.isDiscard());
                                break;
                        }
                        break;
                    case 2:
                        switch (data.dfType) {
                            case 0://收款单
                                SytActivityManager.startNew(CreateBillActivity.class, "billData", data, "billType", 10002, "isDelete", data.isDiscard());
                                break;
                            case 1://退款
                                SytActivityManager.startNew(CreateBillActivity.class, "billData", data, "billType", 10003, "isDelete", data.isDiscard());
                                break;
                        }
                        break;
                    case 3:
                        switch (data.dfType) {
                            case 0:
                                SytActivityManager.startNew(CreateReturnActivity.class, "billData", data, "billType", 10002, "isDelete", data.isDiscard());
                                break;
                            case 1:
                                SytActivityManager.startNew(CreateReturnActivity.class, "billData", data, "billType", 10003, "isDelete", data.isDiscard());
                                break;
                        }
                        break;
                }
            }

            @Override
            public void onLongClick(HomeStatisticsModel data) {

            }

            @Override
            public void onCmd(int cmd, HomeStatisticsModel data) {
                // Every command from the adapter voids the row, whatever the value of cmd.
                discardBill(data);
            }


            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadEnd(boolean hasData) {

                // Runs after each load and caches the totals and the non-voided rows, so
                // settlement and printing use the latest query rather than re-querying.
                billReceiveHeadModel = adapter.getBillReceiveHeadModel();

                statisticsModelList = new ArrayList<>();
                for (HomeStatisticsModel statisticsModel : adapter.getData()) {
                    if (!statisticsModel.isDiscard()) {
                        statisticsModelList.add(statisticsModel);
                    }
                }

                headerView.setViewData(billReceiveHeadModel, 1);
                // This test uses the adapter's full count, discarded rows included, while printing
                // checks the filtered list.
                if (adapter.getCount() > 0) {
                    canClick = true;
                    btn_submit.setBackgroundResource(R.drawable.red_button_bg);
                } else {
                    canClick = false;
                    btn_submit.setBackgroundResource(R.drawable.gray_button_bg);
                }
            }
        });
        lvAllBill.setAdapter(adapter);
        // Triggers the first load; onLoadEnd then fills the header, the cached rows and the button
        // state.
        lvAllBill.refresh();
        lvAllBill.setEmptyViewProperty("暂无数据", "", new EmptyView.EmptyViewListener() {
            @Override
            public void onClick(EmptyView view) {

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks are needed: canClick reflects whether rows exist, and the head model
                // is null before the first load completes.
                if (canClick && billReceiveHeadModel != null) {
                    showDialog();
                }
            }
        });
    }

    /**
     * The single reload path for both pickers, which hands the account set and date range to the
     * adapter.
     */
    private void update(String id, Date bg, Date end) {
        adapter.update(id, bg, end);
    }


    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        if (isJiezhang) {
            SytActivityManager.startNew(BillReceiveHistoryActivity.class, "customId", customId);
        } else {
            shareOrPrint();
        }
    }

    /**
     * Printing from this menu needs at least one non-voided row and then hands off to
     * PrintBillActivity with the customer and contact; it does not use the local OrderPrintTask.
     */
    private void shareOrPrint() {
        List<String> strings = new ArrayList<>();
        strings.add("打印");
        strings.add("历史账单数据");
        ItemSelectorView.show("", strings, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView sender, Integer index, String s) {
                if (index == 0) {//打印
                    if (statisticsModelList == null || statisticsModelList.size() == 0) {
                        ToastUtil.show("没有可打印数据!");
                    } else {
                        SytActivityManager.startNew(PrintBillActivity.class, "user_id", customId, "contact", contactModel, "billType", true);
                    }
                } else if (index == 1) {//历史账单数据
                    SytActivityManager.startNew(BillReceiveHistoryActivity.class, "customId", customId);
                }
            }
        });
    }

    /**
     * Shows the amount this period settles, receivable minus baseDue; for example, receivable 500
     * and baseDue 120 display and post 380.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = LayoutInflater.from(this).inflate(R.layout.jiesuan_dialog, null);
        TextView tvMoney = view.findViewById(R.id.tvMoney);
        TextView tv_bill_type = view.findViewById(R.id.tv_bill_type);
        tv_bill_type.setText("本账期应收货款金额");
        tvMoney.setText(SytStringFormatUtil.getFormatNumberTexts("{0}元", billReceiveHeadModel.receivable - billReceiveHeadModel.baseDue) + "");
        Button btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWaiting(null);
                // Flips the radio value: radioMale sets jiesuan_type to 0, which posts type 1, and
                // the other option posts type 0. jiesuan_type is a field, so it keeps the last
                // choice across dialogs and starts at 0, which posts type 1, if no radio is
                // touched.
                int type = jiesuan_type == 1 ? 0 : 1;
                // The dates go out as yyyy-MM-dd, and on success the list is refreshed so that
                // onLoadEnd recomputes the totals.
                StatisticManager.getInstance().addCustomBalance(customId, accountSet_id, (billReceiveHeadModel.receivable - billReceiveHeadModel.baseDue) + "", DateUtil.toString(beginTime, "yyyy-MM-dd"), DateUtil.toString(endTime, "yyyy-MM-dd"), type, new Action2<Boolean, String>() {
                    @Override
                    public void run(Boolean success, String error) {
                        if (success) {
                            ToastUtil.show("结算成功！");
                            lvAllBill.refresh();
                        } else {
                            ToastUtil.show(error);
                        }
                        hideWaiting();
                    }
                });
                // The dialog closes at once; the outcome is reported only through the callback's
                // toast.
                downloadDialog.dismiss();
            }
        });
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadDialog.dismiss();
            }
        });
        radioGroup = view.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                jiesuan_type = checkedId == R.id.radioMale ? 0 : 1;
            }
        });
        builder.setView(view);
        builder.setCancelable(true);
        // Kept in a field because the OK and Cancel listeners are created before the dialog exists
        // and dismiss it later.
        downloadDialog = builder.create();
        downloadDialog.show();
    }

    int jiesuan_type;
    private Dialog downloadDialog;


    /**
     * On success the list reloads so the voided row drops out of the cached print list; on failure
     * only the waiting indicator is hidden, with no message.
     */
    private void discardBill(HomeStatisticsModel billData) {
        showWaiting("");
        OrderManager.getInstance().deleteReceivableCount(billData.id, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String errorMessage) {
                hideWaiting();

                if (success) {
                    lvAllBill.refresh();

                    ToastUtil.show("作废成功!");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        LogUtil.d("FRAGMENT", "应收账单onResume");
        super.onResume();
    }

//===============打印=================================================

    private OrderPrintTask billPrintTask;

    /**
     * The request code that onRequestPermissionsResult matches to tell this request apart from
     * others.
     */
    public final static int MY_PERMISSIONS_REQUEST = 1;

    /**
     * Coarse location is checked before local printing; print runs directly when it is already
     * granted and otherwise waits for the permission result.
     */
    public void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST);
        } else {
            print();
        }
    }

    /**
     * A denial brings up an explanation dialog: button 2 opens this app's system details page, and
     * any other button or a cancel finishes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                print();
            } else {
                DialogUtil.alert("为了更好的体验，请在权限管理中打开“位置信息”权限以便给您更好的服务。",
                        "", "取消", "去打开", new AlertDialogBase.DialogListener() {
                            @Override
                            public boolean onClick(Dialog dialog, int button) {
                                if (button == 2) {
                                    Uri packageURI = Uri.parse("package:com.renrimex.sytplus");
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivityForResult(intent, 1);
                                } else {
                                    finish();
                                }
                                return true;
                            }

                            @Override
                            public void onDialogCancel() {
                                finish();
                            }
                        });
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Registers a new print task with PrinterManager; the state callback keeps the waiting
     * indicator up until the printer reports completed, none or found.
     */
    private void print() {
        showWaiting(null);
        billPrintTask = new OrderPrintTask(null);
        PrinterManager.getInstance().setTask(billPrintTask, new Action1<Integer>() {
            @Override
            public void run(Integer stateCode) {

                // These three states hide the waiting indicator. Any other state keeps it
                // shown.
                if (stateCode == PrinterManager.PrinterStatePrintCompleted || stateCode == PrinterManager.PrinterStateNone || stateCode == PrinterManager.PrinterStateFound) {
                    hideWaiting();
                } else {
                    showWaiting(null);
                }
            }
        });
    }

    /**
     * Splits the cached rows into pages of 10 on the first page and 13 on each later page, and
     * queues one print job per page.
     */
    class OrderPrintTask extends PrinterTask {

        private final static int PRINT_FIRST_PAGE_SIZE = 10;
        private final static int PRINT_PAGE_SIZE = 13;

        public OrderPrintTask(Runnable callback) {
            super(callback);
        }

        @Override
        public void DSprint(BluetoothDevice device) {
            super.DSprint(device);
            String deviceName = device.getName();
            devices = deviceName.substring(0, 2);
        }

        @Override
        public void print() {

            // Fills in each row's type label before paging, because printGoods prints typeName
            // directly.
            for (HomeStatisticsModel statisticsModel : statisticsModelList) {
                statisticsModel.typeName = updateData(statisticsModel.bill_type, statisticsModel.dfType);
            }

            //判断页数<page_total>
            int count = statisticsModelList.size();
            int page_total = 1;
            int tableSpan = 1;
            // Worked examples: 30 rows leave 20, and ceil(20/13) is 2, giving 3 pages with
            // remainder 7 and no extra page. 33 rows leave 23 with remainder 10, which is over 9,
            // so a fourth page is added. 23 rows leave 13 with remainder 0, giving 3 pages. 9 or
            // 10 rows give 2 pages, and 8 or fewer give 1.
            if (count - PRINT_FIRST_PAGE_SIZE > 0) {
                float remainCount = (float) (count - PRINT_FIRST_PAGE_SIZE); // 剩余行数
                page_total = (int) (page_total + Math.ceil(remainCount / PRINT_PAGE_SIZE));
                tableSpan = page_total;

                if ((count - PRINT_FIRST_PAGE_SIZE) % PRINT_PAGE_SIZE == 0 || (count - PRINT_FIRST_PAGE_SIZE) % PRINT_PAGE_SIZE > PRINT_PAGE_SIZE - 4) {
                    page_total += 1;
                }
            } else if (count > 8) {
                page_total = 2;
            }

            // Building starts at page 0; beginWithPageIndex builds the rest itself unless the
            // device prefix stops it.
            beginWithPageIndex(0, page_total, tableSpan);

            super.print();
        }

        /**
         * Page n from 1 on starts at (n-1)*13+10, so page 2 starts at row 23. When that start is
         * past the last row, null is passed and the page carries no table, which is how
         * footer-only pages come out.
         */
        private void beginWithPageIndex(final int pageIndex, final int pageCount, int tableSpan) {

            int from = 0;
            int count = 0;

            if (pageIndex == 0) {
                from = 0;
                count = Math.min(PRINT_FIRST_PAGE_SIZE, statisticsModelList.size());
            } else {
                from = (pageIndex - 1) * PRINT_PAGE_SIZE + PRINT_FIRST_PAGE_SIZE;
                count = Math.min(PRINT_PAGE_SIZE, statisticsModelList.size() - from);
            }

            printGoods(from >= statisticsModelList.size() ? null : statisticsModelList.subList(from, from + count), pageIndex, pageCount, tableSpan);

            if (pageIndex != pageCount - 1) {
                // For device prefixes "Bl" and "TP" only page 0 is built here; for all other
                // devices the recursion goes on to the last page.
                if (!devices.equals("Bl") && !devices.equals("TP")) {
                    beginWithPageIndex(pageIndex + 1, pageCount, tableSpan);
                }
            }
        }

        /**
         * The contact comes from the intent extra, and the trailing empty string adds a blank line
         * under the address.
         */
        private String headerString() {

            List<List<String>> strings = createArray(
                    String.format("客户名称: %s", contactModel.nickName),
                    String.format("联系电话：%s", contactModel.phone),
                    String.format("地址: %s", contactModel.address),
                    "");
            return tableStringWithTable(strings);
        }


        /**
         * bill_type 0 to 3 each map to a pair of labels chosen by whether dfType is 0; any other
         * bill_type gives an empty label.
         */
        private String updateData(int bill_type, int dfType) {
            String typeName = "";
            if (bill_type == 0) {//货单
                typeName = dfType == 0 ? "发货" : "退货";
            } else if (bill_type == 1) {//进货
                typeName = dfType == 0 ? "进货" : "退货";
            } else if (bill_type == 2) {//收款
                typeName = dfType == 0 ? "收款" : "退款";
            } else if (bill_type == 3) {//付款
                typeName = dfType == 0 ? "付款" : "退款";
            }
            return typeName;
        }

        /**
         * Order-type bills (0 and 1) print need_money, and payment-type bills (2 and 3) print real
         * plus discount, so real 90 and discount 10 print 100; other types print 0.
         */
        private double updateMoney(HomeStatisticsModel data) {
            double money = 0;
            if (data.bill_type == 0 || data.bill_type == 1) {
                money = data.need_money;
            } else if (data.bill_type == 2 || data.bill_type == 3) {
                money = (data.real_money) + (data.discount_money);
            }
            return money;
        }

        /**
         * Prints the four totals from the head model cached at the last load, followed by a fixed
         * disclaimer paragraph.
         */
        private String footerString() {

            List<List<String>> strings = createArray(
                    SytStringFormatUtil.getFormatNumberTexts("应收货款: {0}元", billReceiveHeadModel.receivable),
                    SytStringFormatUtil.getFormatNumberTexts("已发货款: {0}元", billReceiveHeadModel.deliveryMoney),
                    SytStringFormatUtil.getFormatNumberTexts("期初欠款: {0}元", billReceiveHeadModel.baseDue),
                    SytStringFormatUtil.getFormatNumberTexts("已收货款: {0}元", billReceiveHeadModel.receiveMoney));
            return tableStringWithTable(strings) + String.format("\n%s\n", "免责声明:收到货物后请及时查看核对数量，出现问题，请在收货后七天内提出，否则视为收货方无异议");
        }

        /**
         * The first header column uses the default width and the amount and type columns are given
         * 15; each row then gets its time, type label and formatted amount.
         */
        private void printGoods(List<HomeStatisticsModel> list, final int pageIndex, final int pageCount, int tableSpan) {

            List<List<PrintTableCell>> tableCells = new ArrayList<>();
            if (list != null) {
                List<PrintTableCell> cells = new ArrayList<>();
                cells.add(new PrintTableCell("时间"));
                cells.add(new PrintTableCell("类别", 15));
                cells.add(new PrintTableCell("金额", 15));
                tableCells.add(cells);

                if (pageIndex > 0) {
                    int count = tableSpan - list.size() + 1;
                }

                for (HomeStatisticsModel data : list) {
                    cells = new ArrayList<>();
                    cells.add(new PrintTableCell(data.update_time));
                    cells.add(new PrintTableCell(data.typeName));
                    cells.add(new PrintTableCell(SytStringFormatUtil.getFormatNumberTexts("{0}元", updateMoney(data))));
                    tableCells.add(cells);
                }

            }

            final StringBuilder builder = new StringBuilder();
            final StringBuilder pageInfo = new StringBuilder();
            final StringBuilder title = new StringBuilder();
            // The page label counts from 1, so pageIndex 0 of 3 prints as page 1 of 3.
            pageInfo.append(String.format("第%d页/共%d页                                                                      %s\n\n",
                    pageIndex + 1, pageCount, "有了商一通·生意更轻松"));

            // Only the first page gets the title and the customer block, and only the last page
            // gets the totals footer.
            if (pageIndex == 0) {

                title.append(headStrings("应收账单汇总"));
                builder.append(headerString());

            }
            if (list != null) {
                builder.append(createTable(tableCells));
            }
            if (pageIndex == pageCount - 1) {
                builder.append(footerString());
            }
            // The builders are filled now but sent later: the outer job queues a reset-and-init
            // step with a 600 ms pause, then a send step that prints the page, waits 6000 ms and
            // moves to the next page.
            addTask(new Runnable() {
                @Override
                public void run() {
                    addTask(new Runnable() {
                        @Override
                        public void run() {
                            reset();
                            initStringPrinter(false);
                            sleep(600);
                        }
                    });
                    addTask(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d("PRINT", "content:" + builder);
                            sendContent(pageInfo.toString());
                            titleBold();
                            // DS devices take the titleBig/titleSmall commands around the title,
                            // and all other devices take the titleAp variants.
                            if (devices.equals("DS")) {
                                titleBig();
                                sendContent(title.toString());
                                titleSmall();
                            } else {
                                titleApBig();
                                sendContent(title.toString());
                                titleApSmall();
                            }
                            titleReduction();
                            sendContent(builder.toString());
                            sleep(6000);
                            nextPage();
                        }
                    });
                }
            });
        }

    }

    /**
     * Indexes into unitModelList by the picked position, which is why the two lists must stay
     * aligned; a negative index means nothing was picked and changes nothing.
     */
    private void startsBillSetting() {
        ItemSelectorView.show("选择账套", accountSetNames, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView sender, Integer integer, String s) {
                if (integer >= 0) {
                    ddvAccountSet.setText(unitModelList.get(integer).name);
                    accountSet_id = unitModelList.get(integer).id;
                    update(accountSet_id, beginTime, endTime);
                }
            }
        });

    }

    /**
     * A null message means success. The lists are then rebuilt with the synthetic entry first, and
     * on error they are left as they were.
     */
    private void getAccountSetList() {
        ManageManager.getInstance().getAccountSetList(new Action2<String, List<AccountSetModel>>() {
            @Override
            public void run(String string, List<AccountSetModel> list) {
                if (string == null) {
                    unitModelList.clear();
                    accountSetNames.clear();
                    unitModelList.add(new AccountSetModel("全部"));
                    unitModelList.addAll(list);
                    for (AccountSetModel model : unitModelList) {
                        accountSetNames.add(model.name);
                    }
                }
            }
        });
    }
}
