/*
 * Shows what is owed to one supplier contact. It lists that contact's bills within a chosen date
 * range and account set, under a summary header, and lets the user settle the period, discard a
 * bill, open a bill's detail screen, or print a paged statement over Bluetooth. initViews reads
 * the intent extras, closes the screen when no user_id is given, and loads the account sets for
 * the filter. onLoad builds the list adapter and triggers the first load. Each finished load
 * caches the summary model and the non-discarded rows, and that cached state drives the settle
 * button, the print menu and OrderPrintTask. beginTime, endTime and accountSet_id are shared by
 * the filters, the reload calls and the settlement request.
 */
package com.renrimex.sytplus.module.statistic.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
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
import com.renrimex.sytplus.module.statistic.adapter.DueBillListAdapter;
import com.renrimex.sytplus.module.statistic.model.BillPayHeadModel;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsModel;
import com.renrimex.sytplus.module.statistic.view.BillPaySummaryHeaderView;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.LogUtil;
import com.renrimex.sytplus.utils.SytStringFormatUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen for one supplier's payable bills; whether it acts as a settlement screen or a plain
 * ledger depends on the isJiezhang extra.
 */
public class BillPayDetailActivity extends BaseActivity {
    @BindView(R.id.time_range_view)
    TimeRangeView timeRangeView;

    @BindView(R.id.ddv_account_set)
    DropDownView ddvAccountSet;
    @BindView(R.id.lv_all_bill)
    GpListView lvAllBill;
    private BillPaySummaryHeaderView headerView;
    private DueBillListAdapter adapter;
    @BindView(R.id.goto_top_view)
    GoToTopView goToTopView;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.lin_bottom)
    LinearLayout lin_bottom;

    /**
     * Current filter range. initViews fills it with defaults when it is unset, and the time range
     * listener replaces it on every change.
     */
    Date beginTime;
    Date endTime;
    /**
     * Selected account set id, passed with every reload and with the settlement request; an empty
     * string until the user picks an entry.
     */
    String accountSet_id = "";
    String customId = "";

    /**
     * When true, the title and right button switch to the settlement wording and the history
     * action, and the bottom submit bar stays visible.
     */
    boolean isJiezhang = false;
    private Dialog downloadDialog;
    /**
     * First two characters of the connected Bluetooth device name; only DSprint assigns it, and
     * the print code compares it against fixed prefixes.
     */
    private String devices;
    private OrderPrintTask billPrintTask;

    RadioGroup radioGroup;
    /**
     * Radio choice kept in a field, so it persists between openings of the settlement dialog and
     * starts at 0 when the radio group is never touched.
     */
    int jiesuan_type;
    /**
     * Set only in onLoadEnd: true when the last load returned at least one row. It gates the
     * submit button.
     */
    private boolean canClick = false;

    /**
     * Display names for the account set selector; kept index-aligned with unitModelList so a
     * selected index maps straight to its model.
     */
    List<String> data1 = new ArrayList<>();
    List<AccountSetModel> unitModelList = new ArrayList<>();
    /**
     * Rows from the last load with discarded bills left out; null until the first load finishes.
     * Printing and the print menu check both use it.
     */
    private List<HomeStatisticsModel> statisticsModelList;
    private ContactModel contactModel;
    private int contactType;//客户类型
    /**
     * Summary totals from the last load, shown in the header, the settlement dialog and the
     * printed footer.
     */
    BillPayHeadModel billPayHeadModel;

    @Override
    protected int getContentView() {
        return R.layout.activity_bill_pay_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        assistActivity();
        Date date = new Date();
        timeRangeView.setMode(1);
        // Both ends are fixed here: the same fixed start date that initViews uses as the default
        // beginTime, and the current moment.
        timeRangeView.setRange(DateUtil.stringToDate("2019-01-01", "yyyy-MM-dd"), date);
        timeRangeView.setVisibilitys(false, UIUtil.dp2px(8.0F));
        timeRangeView.setBackgroundRec(R.color.white, true);
        timeRangeView.setTextColor(R.color.c6);
        timeRangeView.seView_verticalLine(true);
        timeRangeView.setListener(new TimeRangeView.TimeRangeViewListener() {
            @Override
            public void onChanged(Date begin, Date end) {
                beginTime = begin;
                endTime = end;
                // Any range change reloads the list with the current account set, so both filters
                // always apply together.
                update(accountSet_id,beginTime,endTime);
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
        // The user_id extra identifies the supplier contact; adapter, history, print and
        // settlement calls all use it.
        isJiezhang = getIntent().getBooleanExtra("isJiezhang", false);
        customId = getIntent().getStringExtra("user_id");
        contactModel = (ContactModel) getIntent().getSerializableExtra("contact");

        if (beginTime == null) {
            beginTime = DateUtil.stringToDate("2019-01-01", "yyyy-MM-dd");
        }
        if (endTime == null) {
            endTime = new Date();
        }

        // Without a contact id the screen closes and account sets are never fetched.
        if (StringUtil.isEmpty(customId)) {
            finish();
        }else {
            if (isJiezhang) {
                setTitle("应付结账单");
                setRightBtn("历史");
            } else {
                setTitle("应付货款");
                setRightBtn(R.mipmap.upper_right_point);
                lin_bottom.setVisibility(View.GONE);
            }
            getAccountSetList();
        }
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        if (isJiezhang) {
            // In settlement mode the right button goes straight to history; otherwise it opens the
            // print/history menu.
            SytActivityManager.startNew(BillPayHistoryActivity.class, "customId", customId);
        } else {
            shareOrPrint();
        }

    }

    private void shareOrPrint() {
        List<String> cells = new ArrayList<>();
        cells.add("打印");
        cells.add("历史账单数据");
        ItemSelectorView.show("", cells, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView view, Integer index, String text) {
                // Index 0 is the print entry. It is refused while no non-discarded rows are
                // cached, which also covers the null list before the first load ends.
                if (index == 0) {
                    if (statisticsModelList == null || statisticsModelList.size() == 0) {
                        ToastUtil.show("没有可打印数据!");
                    } else {
                        // The print screen gets the contact and billType false; the same call on
                        // the receivable side presumably differs only in that flag.
                        SytActivityManager.startNew(PrintBillActivity.class, "user_id", customId,
                                "contact", contactModel
                                , "billType", false);
                    }
                } else if (index == 1) {
                    SytActivityManager.startNew(BillPayHistoryActivity.class, "customId", customId);
                }
            }
        });
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.jiesuan_dialog, null); //自定义的xml
        TextView tvmoney = dialogView.findViewById(R.id.tvMoney);
        TextView billType = dialogView.findViewById(R.id.tv_bill_type);
        billType.setText("本账期应付货款金额");
        // billPayHeadModel is always assigned by the time this runs, because the dialog only opens
        // after onLoadEnd has set canClick.
        tvmoney.setText("" + SytStringFormatUtil.getFormatNumberTexts("{0}元", billPayHeadModel.receivable));
        Button okBtn = dialogView.findViewById(R.id.btn_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWaiting(null);
                // Inverts the radio value: jiesuan_type 1 sends type 0, and anything else (0,
                // including the untouched default) sends type 1.
                int type = jiesuan_type == 1 ? 0 : 1;
                // Sends the summary's receivable amount as a string, the account set and the
                // current range formatted as yyyy-MM-dd. A successful settlement reloads the list,
                // which recomputes the summary.
                StatisticManager.getInstance().addSupplierBalance(customId, accountSet_id, billPayHeadModel.receivable + "", DateUtil.toString(beginTime,"yyyy-MM-dd"), DateUtil.toString(endTime,"yyyy-MM-dd"), type, new Action2<Boolean, String>() {
                    @Override
                    public void run(Boolean success, String message) {
                        if (success) {
                            ToastUtil.show("结算成功！");
                            lvAllBill.refresh();
                        } else {
                            ToastUtil.show(message);
                        }
                        hideWaiting();
                    }
                });
                // The dialog closes as soon as the request is sent; the result only appears later
                // as a toast.
                downloadDialog.dismiss();
            }
        });
        Button canBtn = dialogView.findViewById(R.id.btn_cancel);
        canBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadDialog.dismiss();
            }
        });
        // The checked-change listener only records the choice; nothing is sent until OK is
        // pressed.
        radioGroup = dialogView.findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                jiesuan_type = i == R.id.radioMale ? 0 : 1; //男对应0，女对应1
            }
        });
        builder.setView(dialogView);
        builder.setCancelable(true);
        downloadDialog = builder.create();
        downloadDialog.show();
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // The header is built before the adapter so that onLoadEnd can fill it on the first load.
        headerView = new BillPaySummaryHeaderView(BillPayDetailActivity.this, null);
        lvAllBill.setHeaderView(headerView);
        // The adapter is scoped to this contact; later reloads go through update with the account
        // set and dates.
        adapter = new DueBillListAdapter(customId);
        adapter.setListener(new GpMiscListViewAdapter.GpMiscListViewAdapterListener<HomeStatisticsModel>() {
            @Override
            public void onClick(HomeStatisticsModel model) {
                // Chooses the screen by bill_type, then dfType: dfType 0 opens in mode 10002 and
                // dfType 1 in mode 10003. Types 0 and 1 with model.type "1" open the order view by
                // relateOrderId, which must parse as a decimal integer. Bill types outside 0 to 3
                // do nothing.
                switch (model.bill_type) {
                    case 0:
                        switch (model.dfType) {
                            case 0:
                                SytActivityManager.startNew(
                                        ShowOrderActivity.class, "orderId", Integer.parseInt(model.relateOrderId), "isDelete", model.isDiscard());
                                break;
                            case 1:
                                SytActivityManager.startNew(
                                        ShowOrderActivity.class, "orderId", Integer.parseInt(model.relateOrderId), "isDelete", model.isDiscard());
                                break;
                        }
                        break;
                    case 1:
                        switch (model.dfType) {
                            case 0:
                                // For supplier bills only type "1" has a linked order; other types
                                // open the supplier bill editor with the model itself.
                                if (model.type.equals("1")) {
                                    SytActivityManager.startNew(
                                            ShowOrderActivity.class, "orderId", Integer.parseInt(model.relateOrderId), "isDelete", model.isDiscard());
                                } else {
                                    SytActivityManager.startNew(CreateSupplierBillActivity.class, "billData", model, "billType",
                                            10002, "isDelete", model.isDiscard());
                                }
                                break;
                            case 1:
                                SytActivityManager.startNew(CreateSupplierBillActivity.class, "billData", model, "billType",
                                        10003, "isDelete", model.isDiscard());
                                break;
                        }
                        break;
                    case 2:
                        switch (model.dfType) {
                            case 0:
                                SytActivityManager.startNew(CreateBillActivity.class, "billData", model, "billType", 10002, "isDelete", model.isDiscard());
                                break;
                            case 1:
                                SytActivityManager.startNew(CreateBillActivity.class, "billData", model, "billType", 10003, "isDelete", model.isDiscard());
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
            public void onRefresh() {

            }

            @Override
            public void onLongClick(HomeStatisticsModel obj) {

            }

            @Override
            public void onCmd(int cmd, HomeStatisticsModel model) {


                // Every command from the adapter, whatever its cmd value, is treated as a discard
                // request.
                discardBill(model);
            }

            @Override
            public void onLoadEnd(boolean isSuccess) {
                // Runs after each load, whether or not it succeeded, and rebuilds the cached
                // summary and printable rows from whatever the adapter now holds.
                billPayHeadModel = adapter.getBillPayHeadModel();
                statisticsModelList = new ArrayList<>();
                for (HomeStatisticsModel model : adapter.getData()) {
                    if(!model.isDiscard()){
                        statisticsModelList.add(model);
                    }
                }
                headerView.setViewData(billPayHeadModel);
                // The count includes discarded rows, so settlement can stay enabled even when
                // every row is discarded. The button colour follows the same flag.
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
        // First load; its onLoadEnd sets canClick, so the submit button does nothing until data
        // has arrived.
        lvAllBill.refresh();
        lvAllBill.setEmptyViewProperty("暂无数据", "", new EmptyView.EmptyViewListener() {
            @Override
            public void onClick(EmptyView emptyView) {

            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canClick) {
                    showDialog();
                }
            }
        });

    }

    /**
     * adapter is only assigned in onLoad, so filter changes reach it only after onLoad has run.
     */
    private void update(String accountSet_id, Date startTime, Date endTime) {
        adapter.update(accountSet_id, startTime, endTime);
    }

    /**
     * Shows a blank waiting message and calls the delete endpoint with the bill id. On success the
     * list reloads, and onLoadEnd then drops the bill from the printable rows; on failure the
     * indicator is only hidden.
     */
    private void discardBill(HomeStatisticsModel obj) {
        showWaiting("");
        OrderManager.getInstance().deleteReceivableCount(obj.id, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String message) {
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

    /**
     * Request code shared by the location permission request and the settings screen launched when
     * it is denied.
     */
    public static final int MY_PERMISSIONS_REQUEST = 1;

    //先判断有没有权限
    public void requestPermission() {
        // Printing starts immediately when coarse location is already granted; otherwise it waits
        // for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    MY_PERMISSIONS_REQUEST);
        } else {
            print();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                print();
            } else {
                DialogUtil.alert("为了更好的体验，请在权限管理中打开“位置信息”权限以便给您更好的服务。", "", "取消", "去打开", new AlertDialogBase.DialogListener() {
                    @Override
                    public boolean onClick(Dialog dialog, int button) {

                        // Button 2 is the second label ("去打开") and opens this package's app
                        // details settings. The other button or cancelling the dialog closes the
                        // whole screen.
                        if (button == 2) {

                            //直接跳转到应用权限页面
                            Uri uri = Uri.parse("package:" + "com.renrimex.sytplus");
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                            startActivityForResult(intent, MY_PERMISSIONS_REQUEST);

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

    private void print() {
        showWaiting(null);
        // A task with no completion callback; PrinterManager reports progress through the state
        // listener below.
        billPrintTask = new OrderPrintTask(null);
        PrinterManager.getInstance().setTask(billPrintTask, new Action1<Integer>() {
            @Override
            public void run(Integer state) {
                // These three states hide the waiting indicator. Any other state shows it
                // again.
                if (state == PrinterManager.PrinterStatePrintCompleted || state == PrinterManager.PrinterStateNone || state == PrinterManager.PrinterStateFound) {
                    hideWaiting();
                } else {
                    showWaiting(null);
                }
            }
        });
    }

    /**
     * Splits the cached rows into printer pages: a first page carrying the title and contact
     * header, later pages of plain rows, and a final summary footer, which can sit on a page of
     * its own.
     */
    class OrderPrintTask extends PrinterTask {
        /**
         * The first page holds 10 rows because it also carries the title and contact header; later
         * pages hold 13.
         */
        private static final int PRINT_FIRST_PAGE_SIZE = 10;
        private static final int PRINT_PAGE_SIZE = 13;

        public OrderPrintTask(Runnable completion) {
            super(completion);
        }


        @Override
        public void DSprint(BluetoothDevice bluetoothDevice) {
            super.DSprint(bluetoothDevice);
            String deviceName = bluetoothDevice.getName();
            // substring(0, 2) needs a device name of at least two characters; the prefix picks the
            // title sizing commands and decides whether more than one page is sent.
            devices = deviceName.substring(0, 2);
        }

        @Override
        public void print() {
            // Fills typeName before paging, because printGoods prints that field in the category
            // column.
            for (HomeStatisticsModel model : statisticsModelList) {
                model.typeName = updateData(model.bill_type, model.dfType);
            }
            int size = statisticsModelList.size();
            // pageCount may include an extra page for the footer; totalPages is what the page label shows
            int pageCount = 1;
            int totalPages = 1;
            // Worked example: 33 rows leave 23 after the 10-row first page, so totalPages = 1 +
            // ceil(23 / 13) = 3. The last page holds 23 % 13 = 10 rows, and since 10 > 9 the
            // footer is pushed onto a 4th page. A remainder of 0 means the last page is exactly
            // full, so the footer gets an extra page too.
            if (size - PRINT_FIRST_PAGE_SIZE > 0) {
                totalPages += (int) (Math.ceil((size - PRINT_FIRST_PAGE_SIZE) / (float) PRINT_PAGE_SIZE));
                pageCount = totalPages;
                if ((size - PRINT_FIRST_PAGE_SIZE) % PRINT_PAGE_SIZE == 0 || (size - PRINT_FIRST_PAGE_SIZE) % PRINT_PAGE_SIZE > PRINT_PAGE_SIZE - 4) {
                    pageCount++;
                }
            } else if (size > PRINT_FIRST_PAGE_SIZE - 2) {
                pageCount++;
            }
            // Every page's output is queued first; super.print then runs with the queued work.
            beginWithPageIndex(0, pageCount, totalPages);
            super.print();
        }

        private void beginWithPageIndex(int pageIndex, int pageCount, int totalPages) {
            int startIndex;
            int subCount;
            if (pageIndex == 0) {
                startIndex = 0;
                // Page 0 takes up to 10 rows; with 4 rows, subCount is 4.
                subCount = Math.min(PRINT_FIRST_PAGE_SIZE, statisticsModelList.size());
            } else {
                // Later pages start after the first 10 rows; page index 2 starts at 10 + 13 = 23,
                // and with 33 rows it takes min(13, 10) = 10 rows.
                startIndex = PRINT_FIRST_PAGE_SIZE + (pageIndex - 1) * PRINT_PAGE_SIZE;
                subCount = Math.min(PRINT_PAGE_SIZE, statisticsModelList.size() - startIndex);
            }

            List<HomeStatisticsModel> subGoods = null;
            // A page past the last row, such as the footer-only page, gets null rows and prints
            // only the page label and footer.
            if (startIndex < statisticsModelList.size()) {
                subGoods = statisticsModelList.subList(startIndex, startIndex + subCount);
            }

            printGoods(subGoods, pageIndex, pageCount, totalPages);
            // Pages are prepared recursively up to pageCount - 1. For devices whose prefix is "Bl"
            // or "TP", only page 0 is prepared here.
            if (pageIndex != pageCount - 1 && !devices.equals("Bl") && !devices.equals("TP")) {
                beginWithPageIndex(pageIndex + 1, pageCount, totalPages);
            }
        }

        private String headerString() {

            // Contact name, phone and address, plus an empty fourth cell, laid out as one table
            // block under the page 0 title.
            String str = tableStringWithTable(createArray(
                    String.format("客户名称: %s", contactModel.nickName),
                    String.format("联系电话：%s", contactModel.phone),
                    String.format("地址: %s", contactModel.address)
                    , ""
            ));
            return str;
        }

        /**
         * dfType 0 gives the first label of each pair and any other dfType the second; bill types
         * outside 0 to 3 give an empty string.
         */
        private String updateData(int bill_type, int dfType) {
            String bill = "";
            if (bill_type == 0) {
                bill = dfType == 0 ? "发货" : "退货";
            } else if (bill_type == 1) {
                bill = dfType == 0 ? "进货" : "退货";
            } else if (bill_type == 2) {
                bill = dfType == 0 ? "收款" : "退款";
            } else if (bill_type == 3) {
                bill = dfType == 0 ? "付款" : "退款";
            }
            return bill;
        }

        /**
         * Goods bills (types 0 and 1) print their total price; money bills (types 2 and 3) print
         * received plus discount, so 90 received with 10 discount prints 100. Other types print 0.
         */
        private double updateMoney(HomeStatisticsModel model) {
            double money = 0.0;
            if (model.bill_type == 0 || model.bill_type == 1) {
                money = model.allPrice;
            } else if (model.bill_type == 2 || model.bill_type == 3) {
                money = model.real_money + model.discount_money;
            }
            return money;
        }

        private String footerString() {
            // Four totals from the cached summary, in the same order as the header view fields
            // they mirror.
            String str = tableStringWithTable(createArray(
                    SytStringFormatUtil.getFormatNumberTexts("应付货款: {0}元", billPayHeadModel.receivable),
                    SytStringFormatUtil.getFormatNumberTexts("收货总额: {0}元", billPayHeadModel.deliveryMoney),
                    SytStringFormatUtil.getFormatNumberTexts("期初待付: {0}元", billPayHeadModel.baseDue),
                    SytStringFormatUtil.getFormatNumberTexts("已付货款: {0}元", billPayHeadModel.receiveMoney)
            ));

            // The disclaimer line follows the totals and appears only on the last page, together
            // with them.
            str += String.format("\n%s\n", "免责声明:收到货物后请及时查看核对数量，出现问题，请在收货后七天内提出，否则视为收货方无异议");
            return str;
        }

        private void printGoods(List<HomeStatisticsModel> goods, int pageIndex, int pageCount, int totalPages) {
            List<List<PrintTableCell>> list = new ArrayList<>();
            final StringBuilder content = new StringBuilder();
            final StringBuilder footer1;
            final StringBuilder title = new StringBuilder();

            int page = pageIndex + 1;

            // The page label is numbered from 1 and always uses totalPages, not pageCount.
            footer1 = new StringBuilder(String.format("第%d页/共%d页                                                                      %s\n\n",
                    page, totalPages, "有了商一通·生意更轻松"));

            // The column header row is built only when the page has rows; a footer-only page gets
            // no table.
            if (goods != null) {
                List<PrintTableCell> rowList = new ArrayList<>();
                rowList.add(new PrintTableCell("时间"));
                rowList.add(new PrintTableCell("类别",15));
                rowList.add(new PrintTableCell("金额",15));
                list.add(rowList);
                for (HomeStatisticsModel model : goods) {
                    rowList = new ArrayList<>();
                    rowList.add(new PrintTableCell(model.update_time));
                    rowList.add(new PrintTableCell(model.typeName));
                    rowList.add(new PrintTableCell(SytStringFormatUtil.getFormatNumberTexts("{0}元", updateMoney(model))));
                    list.add(rowList);
                }
            }
            // Title and contact header appear only on page 0.
            if (pageIndex == 0) {
                title.append(headStrings("应付账单汇总"));
                content.append(headerString());
            }

            if (goods != null) {
                content.append(createTable(list));
            }

            // The footer goes on the page whose index is pageCount - 1, which is the extra page
            // when the paging math added one.
            if (pageIndex == pageCount - 1) {
                content.append(footerString());
            }

            // The outer runnable hands two more runnables to addTask: the first resets and
            // initialises the printer and pauses 600 ms, the second sends this page's text. Each
            // page's setup therefore comes before its output.
            addTask(new Runnable() {
                @Override
                public void run() {
                    OrderPrintTask.this.addTask(new Runnable() {
                        @Override
                        public void run() {
                            OrderPrintTask.this.reset();

                            OrderPrintTask.this.initStringPrinter((false));

                            OrderPrintTask.this.sleep(600);
                        }
                    });
                    OrderPrintTask.this.addTask(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d("PRINT", "content:" + content);
                            // The page label line goes out before the title and body on every
                            // page.
                            OrderPrintTask.this.sendContent(footer1.toString());

                            OrderPrintTask.this.titleBold();
                            // A "DS" prefix uses one pair of title size commands and every other
                            // device uses the Ap pair; titleReduction then resets formatting for
                            // the body.
                            if (devices.equals("DS")) {
                                OrderPrintTask.this.titleBig();
                                OrderPrintTask.this.sendContent(title.toString());
                                OrderPrintTask.this.titleSmall();
                            } else {
                                OrderPrintTask.this.titleApBig();
                                OrderPrintTask.this.sendContent(title.toString());
                                OrderPrintTask.this.titleApSmall();
                            }
                            OrderPrintTask.this.titleReduction();


                            OrderPrintTask.this.sendContent(content.toString());
                            // Pauses 6000 ms after the body before nextPage.
                            OrderPrintTask.this.sleep(6000);
                            OrderPrintTask.this.nextPage();
                        }
                    });
                }
            });
        }
    }

    /**
     * The selector lists data1, which stays empty until getAccountSetList succeeds, so nothing can
     * be picked before then.
     */
    private void startsBillSetting() {
        ItemSelectorView.show("选择账套", data1, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView view, Integer index, String text) {
                // A chosen index maps straight into unitModelList because both lists are built in
                // the same order; choosing index 0 selects the "全部" entry's id.
                if (index >= 0) {
                    ddvAccountSet.setText(unitModelList.get(index).name);
                    accountSet_id = unitModelList.get(index).id;
                    update(accountSet_id,beginTime,endTime);
                }
            }
        });
    }

    /**
     * On success both lists are rebuilt with the "全部" entry first, then the server entries; on
     * error they are left as they were.
     */
    private void getAccountSetList() {
        ManageManager.getInstance().getAccountSetList(new Action2<String, List<AccountSetModel>>() {
            @Override
            public void run(String errStr, List<AccountSetModel> accountSetModels) {
                if (errStr == null) {
                    unitModelList.clear();
                    data1.clear();
                    unitModelList.add(new AccountSetModel("全部"));
                    unitModelList.addAll(accountSetModels);
                    for (AccountSetModel model : unitModelList) {
                        data1.add(model.name);
                    }

                }
            }
        });
    }
}
