/*
 * Shows a customer's receivable statement or a supplier's payable statement for a date range. It
 * prints the statement on a Bluetooth printer page by page, or shares it as a link. Intent extras
 * choose the mode and the contact. onLoad then fetches the bill rows with their totals, plus the
 * amounts due per account set, and keeps them in fields. The statement list and the print task
 * both read those fields. The print button first needs coarse location permission. It then gives
 * an OrderPrintTask to PrinterManager, which splits the rows into pages and queues the printer
 * commands for each page.
 */
package com.renrimex.sytplus.module.bill.activity;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action1;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.control.TimeRangeView;
import com.renrimex.sytplus.module.bill.BillManager;
import com.renrimex.sytplus.module.bill.adapter.PrintBillAdapter;
import com.renrimex.sytplus.module.bill.model.FriendDueInfoDueBySetModel;
import com.renrimex.sytplus.module.bill.model.FriendDueInfoModel;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.printer.PrinterManager;
import com.renrimex.sytplus.module.printer.PrinterTask;
import com.renrimex.sytplus.module.statistic.StatisticManager;
import com.renrimex.sytplus.module.statistic.model.BillReceiveStatisticsPrintModel;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsPrintModel;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.LogUtil;
import com.renrimex.sytplus.utils.SytStringFormatUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.sytplus.utils.WeiChatUtil;
import com.renrimex.ui.control.AutoSizeListView;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.StringUtil;
import com.renrimex.utils.UIUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PrintBillActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lv_goods)
    AutoSizeListView lvGoods;
    @BindView(R.id.btn_print)
    Button btnPrint;
    @BindView(R.id.time_range_view)
    TimeRangeView timeRangeView;
    /**
     * Created on the first successful load and reused after that; later loads only replace its
     * data.
     */
    private PrintBillAdapter billAdapter;

    /**
     * Holds the most recent print job; print() replaces it each time.
     */
    private OrderPrintTask billPrintTask;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.jine_name)
    TextView tvMoneyName;
    @BindView(R.id.leiji_name)
    TextView tvTotalName;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_total_account)
    TextView tvTotalAccount;
    @BindView(R.id.jine_names)
    TextView tvMoneyNames;
    @BindView(R.id.leiji_names)
    TextView tvTotalNames;
    @BindView(R.id.tv_total_amounts)
    TextView tvTotalAmounts;
    @BindView(R.id.tv_total_accounts)
    TextView tvTotalAccounts;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    /**
     * Stays null until a statement request succeeds, and then holds only the rows that are not
     * discarded. The on-screen list and OrderPrintTask share this one list, and print() refuses to
     * start while it is null.
     */
    private List<HomeStatisticsPrintModel> statisticsModelList;
    /**
     * Null until updateData fills the defaults or the range view reports a change; both dates go
     * into the requests, the share path and the printed header.
     */
    private Date beginTime;
    private Date endTime;

    private ContactModel contactModel;
    /**
     * Read from the "user_id" extra; it is the contact id for the statement request, the due
     * request and the share path.
     */
    private String customId = "";
    /**
     * True selects the customer (receivable) mode and false the supplier (payable) mode. It picks
     * the titles, labels, request methods, due type and the share link.
     */
    private boolean billType = false;

    /**
     * Only the receivable success callback assigns this field. footerString reads it, together
     * with billPayStatisticsModel, depending on billType.
     */
    private BillReceiveStatisticsPrintModel billReceiveHeadModel;  //应收账单
    private BillReceiveStatisticsPrintModel billPayStatisticsModel;
    /**
     * The first two characters of the printer's Bluetooth name, which DSprint sets. The paging and
     * font commands in OrderPrintTask compare it with "DS", "Bl" and "TP", so it must be set
     * before a page is built.
     */
    private String devices;

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Amounts due per account set. It stays null if that request fails, and then the printed
     * footer leaves its line empty.
     */
    private FriendDueInfoModel sumData;

    @Override
    protected int getContentView() {
        return R.layout.activity_print_payable;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setRightBtn("分享");
        Date now = new Date();
        // Starts the range at 2019-01-01 and ends it at now; updateData falls back to the same
        // dates while the fields are still null.
        timeRangeView.setMode(1);
        timeRangeView.setRange(DateUtil.stringToDate("2019-01-01", "yyyy-MM-dd"), now);
        timeRangeView.setVisibilitys(false, UIUtil.dp2px(8));
        timeRangeView.setBackgroundRec(R.color.white, true);
        timeRangeView.setTextColor(R.color.c6);//设置颜色
        timeRangeView.seView_verticalLine(true);//竖线
        // Each range change stores both dates, rewrites the period label and reloads the
        // statement, so the list and the print data always follow the visible range.
        timeRangeView.setListener(new TimeRangeView.TimeRangeViewListener() {
            @Override
            public void onChanged(Date begin, Date end) {
                beginTime = begin;
                endTime = end;
                tvOrderTime.setText("截止时间:" + DateUtil.date2String(beginTime, "yyyy-MM-dd") + "至" + DateUtil.date2String(endTime, "yyyy-MM-dd"));
                updateData();
            }
        });
        timeRangeView.setCompoundDrawable(R.mipmap.arrow_sort);
        // contactModel and its address are used below without a null check, so the starting intent
        // must carry a "contact" with an address.
        customId = getIntent().getStringExtra("user_id");
        contactModel = (ContactModel) getIntent().getSerializableExtra("contact");
        billType = getIntent().getBooleanExtra("billType", false);
        // In receivable mode the four labels sit above receivable, deliveryMoney, allReceivable
        // and receiveMoney, in that order, as updateData fills them.
        if (billType) {
            setTitle("应收货款");
            tvUserName.setText(String.format("客户:%s", contactModel.nickName));
            tvPhone.setText(String.format("联系电话:%s", contactModel.phone));
            // Only the leading "其他" is removed. The
            // edited address is kept on contactModel, so the share link and the printed header use
            // it too.
            if (contactModel.address.startsWith("其他")) {
                contactModel.address = contactModel.address.substring("其他".length());
            }
            tvAddress.setText(String.format("地址:%s", contactModel.address));
            tvMoneyName.setText("应收货款");
            tvTotalName.setText("已发货款");
            tvMoneyNames.setText("期初欠款");
            tvTotalNames.setText("已收货款");
        } else {
            setTitle("应付货款");
            tvUserName.setText(String.format("供应商:%s", contactModel.nickName));
            tvPhone.setText(String.format("联系电话:%s", contactModel.phone));
            if (contactModel.address.startsWith("其他")) {
                contactModel.address = contactModel.address.substring("其他".length());
            }
            tvAddress.setText(String.format("地址:%s", contactModel.address));
            tvMoneyName.setText("应付账款");
            tvTotalName.setText("收货总额");
            tvMoneyNames.setText("期初待付");
            tvTotalNames.setText("已付账款");
        }
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        // Two independent requests run at once: the statement rows with totals, and the dues per
        // account set for the footer.
        updateData();
        getFriendDueInfo();
    }

    @Override
    protected void onRightBtnClick(View sender) {
        super.onRightBtnClick(sender);
        // An account of type 0 shares its own numeric id; any other type shares its pid, so one
        // link is built under the parent account.
        String id = "";
        if (LoginManager.getInstance().getAccount().type == 0) {
            id = "" + LoginManager.getInstance().getAccount().id;
        } else {
            id = LoginManager.getInstance().getAccount().pid;
        }
        // billType picks between two fixed base links; every other part of the path is the same
        // for both modes.
        String url = !billType ? "http://billshare.example:81/app/#/payable" : "http://billshare.example:81/app/#/receivable";
        // The path segments are the account id, customId, begin date, end date, contact type,
        // name, phone and address, joined by "/" in that order. The invite text uses the user
        // name, or the phone number when the name is empty.
        WeiChatUtil.showShare(
                url + "/" + id + "/" + customId + "/" + DateUtil.date2String(beginTime, "yyyy-MM-dd") +
                        "/" + DateUtil.date2String(endTime, "yyyy-MM-dd") + "/" + contactModel.type + "/" + contactModel.nickName
                        + "/" + contactModel.phone + "/" + contactModel.address, null, String.format("%s邀请你使用云账本.", StringUtil.isEmpty(LoginManager.getInstance().getAccount().userName) ? LoginManager.getInstance().getAccount().phone : LoginManager.getInstance().getAccount().userName));

    }

    private void updateData() {
        showWaiting("");
        // Supplies the default range when the range view has not reported yet, such as on the
        // first load from onLoad.
        if (beginTime == null) {
            beginTime = DateUtil.stringToDate("2019-01-01", "yyyy-MM-dd");
        }
        if (endTime == null) {
            endTime = new Date();
        }
        tvOrderTime.setText("截止时间:" + DateUtil.date2String(beginTime, "yyyy-MM-dd") + "至" + DateUtil.date2String(endTime, "yyyy-MM-dd"));
        // Receivable mode; the callback fills the header views and rebuilds statisticsModelList
        // from the response's list.
        if (billType) {
            StatisticManager.getInstance().getCustomReceivablePrintList(customId, DateUtil.toString(beginTime, "yyyy-MM-dd"),
                    DateUtil.toString(endTime, "yyyy-MM-dd"), new Action2<String, BillReceiveStatisticsPrintModel>() {
                        @Override
                        public void run(String error, BillReceiveStatisticsPrintModel billReceiveStatisticsModel) {
                            hideWaiting();
                            if (error == null) {
                                billReceiveHeadModel = billReceiveStatisticsModel;
                                // Amounts are shown through getFormatNumberTextsc with a "元"
                                // suffix.
                                tvTotalAmount.setText(SytStringFormatUtil.getFormatNumberTextsc(billReceiveHeadModel.receivable) + "元");
                                tvTotalAccount.setText(SytStringFormatUtil.getFormatNumberTextsc(billReceiveHeadModel.deliveryMoney) + "元");
                                tvTotalAmounts.setText(SytStringFormatUtil.getFormatNumberTextsc(billReceiveHeadModel.allReceivable) + "元");
                                tvTotalAccounts.setText(SytStringFormatUtil.getFormatNumberTextsc(billReceiveHeadModel.receiveMoney) + "元");
                                // A new list is built on each success. On an error the previous
                                // list, if any, is kept and a toast is shown.
                                statisticsModelList = new ArrayList<>();
                                for (HomeStatisticsPrintModel itemModel : billReceiveHeadModel.list) {
                                    if (!itemModel.isDiscard()) {  //清零和作废不显示
                                        statisticsModelList.add(itemModel);
                                    }
                                }
                                setAdapter(statisticsModelList);
                            } else {
                                ToastUtil.show("请求失败");
                            }
                        }
                    });

        } else {
            // Payable mode; same flow as above with the supplier request.
            StatisticManager.getInstance().getSupplierDuePrintList(customId, DateUtil.toString(beginTime, "yyyy-MM-dd"),
                    DateUtil.toString(endTime, "yyyy-MM-dd"), new Action2<String, BillReceiveStatisticsPrintModel>() {
                        @Override
                        public void run(String error, BillReceiveStatisticsPrintModel payStatisticsModel) {
                            hideWaiting();
                            if (error == null) {
                                billPayStatisticsModel = payStatisticsModel;
                                // The payable response uses the same field names, but receiveMoney
                                // goes to the second view and deliveryMoney to the fourth,
                                // matching the payable labels set in initViews.
                                tvTotalAmount.setText(SytStringFormatUtil.getFormatNumberTextsc(billPayStatisticsModel.receivable) + "元");
                                tvTotalAccount.setText(SytStringFormatUtil.getFormatNumberTextsc(billPayStatisticsModel.receiveMoney) + "元");
                                tvTotalAmounts.setText(SytStringFormatUtil.getFormatNumberTextsc(billPayStatisticsModel.allReceivable) + "元");
                                tvTotalAccounts.setText(SytStringFormatUtil.getFormatNumberTextsc(billPayStatisticsModel.deliveryMoney) + "元");
                                statisticsModelList = new ArrayList<>();
                                for (HomeStatisticsPrintModel itemModel : billPayStatisticsModel.list) {
                                    if (!itemModel.isDiscard()) {  //清零和作废不显示
                                        statisticsModelList.add(itemModel);
                                    }
                                }
                                setAdapter(statisticsModelList);
                            } else {
                                ToastUtil.show("请求失败");
                            }
                        }
                    });
        }

    }


    private void setAdapter(List<HomeStatisticsPrintModel> list) {
        // The adapter is attached once; later calls only swap its data.
        if (billAdapter == null) {
            billAdapter = new PrintBillAdapter();
            lvGoods.setAdapter(billAdapter);
        }
        billAdapter.setData(list);
    }

    @Override
    @OnClick({R.id.btn_print})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_print:
                requestPermission();
                break;
            default:
                break;
        }
    }

    /**
     * Request code that onRequestPermissionsResult matches to resume printing.
     */
    public static final int MY_PERMISSIONS_REQUEST = 1;

    //权限申请相关
    public void requestPermission() {
        // Printing starts straight away when coarse location is already granted; otherwise the
        // request result decides.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    MY_PERMISSIONS_REQUEST);
        } else {
            print();
        }
    }

    private void getFriendDueInfo() {
        showWaiting("");
        // 0 asks for dues in receivable mode and 1 in payable mode.
        int type = billType ? 0 : 1;
        BillManager.getInstance().getFriendDueInfo("" + customId, null,
                type, null, new Action2<Boolean, FriendDueInfoModel>() {
                    @Override
                    public void run(Boolean isSuccess, FriendDueInfoModel model) {
                        hideWaiting();
                        // A failed request leaves sumData unchanged, so the footer may omit the
                        // per-set line.
                        if (isSuccess) {
                            sumData = model;
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST: {
                // An empty result array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    print();
                } else {
                    DialogUtil.alert("为了更好的体验，请在权限管理中打开“位置信息”权限以便给您更好的服务。", "", "取消", "去打开", new AlertDialogBase.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int where) {
                            // Button 2 opens the system app-details page for a fixed package URI;
                            // any other button, or cancelling, closes this screen.
                            if (where == 2) {
                                Uri packageURI = Uri.parse("package:com.renrimex.sytplus");
                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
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
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    private void print() {
        // statisticsModelList is assigned only in the same success branch that assigns the head
        // model for the current mode. This check therefore also keeps footerString from reading a
        // head model that was never set.
        if (statisticsModelList == null) {
            ToastUtil.show("请求失败");
            return;
        }
        showWaiting(null);
        // A new task is made for each print with no done action; it reads the activity's fields at
        // the time it builds its pages.
        billPrintTask = new OrderPrintTask(null);
        PrinterManager.getInstance().setTask(billPrintTask, new Action1<Integer>() {
            @Override
            public void run(Integer state) {
                // The waiting indicator is hidden only for these three states. Any other state
                // keeps it showing.
                if (state == PrinterManager.PrinterStatePrintCompleted || state == PrinterManager.PrinterStateNone || state == PrinterManager.PrinterStateFound) {
                    hideWaiting();
                } else {
                    showWaiting(null);
                }
            }
        });
    }

    /**
     * Print job for one statement. It labels each row, works out the page count, and queues reset,
     * text and paging commands for each page through the PrinterTask helpers.
     */
    class OrderPrintTask extends PrinterTask {
        /**
         * The first page holds at most 5 rows and each later page at most 8, because only the
         * first page also carries the title and the contact header.
         */
        private static final int PRINT_FIRST_PAGE_SIZE = 5;
        private static final int PRINT_PAGE_SIZE = 8;


        public OrderPrintTask(Runnable doneAction) {
            super(doneAction);
        }

        @Override
        public void DSprint(BluetoothDevice device) {
            super.DSprint(device);
            String name = device.getName();
            devices = name.substring(0, 2);
        }

        @Override
        public void print() {
            int lastPage = 1;
            int pageCount = 0;
            // The inner updateData(int, int) writes typeName on each shared row before paging; the
            // on-screen list holds the same objects, so they carry the name too.
            for (HomeStatisticsPrintModel model : statisticsModelList) {
                model.typeName = updateData(model.billType, model.dfType);
            }
            int size = statisticsModelList.size();

            // With more than 5 rows the count is 1 plus the later pages needed at 8 rows each. For
            // example, 12 rows give 1 + ceil(7 / 8.0) = 2 pages, and 21 rows give 1 + ceil(16 /
            // 8.0) = 3. lastPage takes the same value.
            if (size - PRINT_FIRST_PAGE_SIZE > 0) {
                pageCount = 1 + (int) Math.ceil(((size - PRINT_FIRST_PAGE_SIZE) / (float) PRINT_PAGE_SIZE));
                lastPage = pageCount;
                if (((size - PRINT_FIRST_PAGE_SIZE) % PRINT_PAGE_SIZE) > PRINT_PAGE_SIZE + 1) {
                    pageCount += 1;
                }
            } else {
                // With 5 or fewer rows, including an empty list, the count is 1 page.
                if (size > PRINT_PAGE_SIZE) {
                    pageCount = 2;
                } else {
                    pageCount = 1;
                }
            }
            // Builds page 0; later pages follow through beginWithPageIndex, and then the base
            // print runs.
            beginWithPageIndex(0, pageCount, lastPage);
            super.print();
        }

        /**
         * Finds the slice of rows for one page, hands it to printGoods, then moves to the next
         * page. Page 0 takes rows 0 to 4. Page p takes up to 8 rows from index 5 + (p - 1) * 8;
         * for example, with 12 rows page 1 starts at index 5 and takes min(8, 7) = 7 rows.
         */
        private void beginWithPageIndex(int pageIndex, int pageCount, int lastPage) {
            int itemCount = 0;
            int index;
            if (pageIndex == 0) {
                itemCount = Math.min(PRINT_FIRST_PAGE_SIZE, statisticsModelList.size());
                index = 0;
            } else {
                index = PRINT_FIRST_PAGE_SIZE + (pageIndex - 1) * PRINT_PAGE_SIZE;
                itemCount = Math.min(PRINT_PAGE_SIZE, statisticsModelList.size() - index);
            }

            List<HomeStatisticsPrintModel> models = null;
            // An empty list gives itemCount 0, so models stays null and printGoods builds a page
            // with no row table.
            if (itemCount > 0 && index < statisticsModelList.size()) {
                models = statisticsModelList.subList(index, index + itemCount);
            }
            int s = 0;
            // s ends equal to the row count, or 0 for an empty list; printGoods replaces it
            // whenever it gets rows.
            for (int i = 0; i < statisticsModelList.size(); i++) {
                s = i + 1;
            }
            printGoods(models, pageIndex, pageCount, lastPage, s);//打印详情

            // Pages follow one another by recursion until the last page, pageCount - 1, is
            // reached.
            if (pageIndex != pageCount - 1) {
                // 设备名以 Bl 或 TP 开头时不连续打印后续页
                if (!devices.equals("Bl") && !devices.equals("TP")) {
                    beginWithPageIndex(pageIndex + 1, pageCount, lastPage);
                }
            }
        }

        // 打印表头信息
        private String headerString() {
            // Four cells: the name with a customer or supplier label, phone, date range and
            // address. Only page 0 prints this header.
            String tableString;
            if (billType) {
                tableString = tableStringWithTable(createArray(String.format("客户名称: %s", contactModel.nickName), String.format("联系电话：%s", contactModel.phone), String.format("时间：%s", DateUtil.date2String(beginTime, "yyyy-MM-dd") + "至" + DateUtil.date2String(endTime, "yyyy-MM-dd")), String.format("地址: %s", contactModel.address)));
            } else {
                tableString = tableStringWithTable(createArray(String.format("供应商名称: %s", contactModel.nickName), String.format("联系电话：%s", contactModel.phone), String.format("时间：%s", DateUtil.date2String(beginTime, "yyyy-MM-dd") + "至" + DateUtil.date2String(endTime, "yyyy-MM-dd")), String.format("地址: %s", contactModel.address)));
            }
            return tableString;
        }

        /**
         * Maps a row's billType and dfType to a type name. dfType 0 gives the forward name for
         * types 0 to 3 (ship, purchase, receipt, payment), and any other dfType gives a return or
         * refund. Other bill types give an empty string.
         */
        private String updateData(int billType, int dfType) {  //获取应收账单的类型名称
            String typeName = "";
            switch (billType) {
                case 0:
                    if (dfType == 0) {
                        typeName = "发货";
                    } else {
                        typeName = "退货";
                    }
                    break;
                case 1:
                    if (dfType == 0) {
                        typeName = "进货";
                    } else {
                        typeName = "退货";
                    }
                    break;
                case 2:
                    if (dfType == 0) {
                        typeName = "收款";
                    } else {
                        typeName = "退款";
                    }
                    break;
                case 3:
                    if (dfType == 0) {
                        typeName = "付款";
                    } else {
                        typeName = "退款";
                    }
                    break;
                default:
                    break;
            }
            return typeName;
        }

        /**
         * Goods bills (types 0 and 1) use allPrice. Money bills (types 2 and 3) add realMoney and
         * discountMoney, for example 95 + 5 = 100. Any other type gives 0.
         */
        private double updateMoney(HomeStatisticsPrintModel model) {  //获取账单金额
            double goodMoney = 0;
            switch (model.billType) {
                case 0:
                case 1:
                    goodMoney = model.allPrice;
                    break;
                case 2:
                case 3:
                    goodMoney = model.realMoney + model.discountMoney;
                    break;
            }
            return goodMoney;
        }

        /**
         * Builds the totals table and the disclaimer. Only the last page uses it, so it reads the
         * head model for the current mode.
         */
        private String footerString() {
            String totalAmount = "";
            String totalAmounts = "";
            String totalAccount = "";
            String totalAccounts = "";
            if (billType) {
                // Payable mode pairs receiveMoney with received goods and deliveryMoney with paid,
                // the same pairing the on-screen payable labels use.
                totalAmount = SytStringFormatUtil.getFormatNumberTexts("应收货款: {0}元", billReceiveHeadModel.receivable);
                totalAmounts = SytStringFormatUtil.getFormatNumberTexts("已发货款: {0}元", billReceiveHeadModel.deliveryMoney);
                totalAccount = SytStringFormatUtil.getFormatNumberTexts("已收货款: {0}元", billReceiveHeadModel.receiveMoney);
                totalAccounts = SytStringFormatUtil.getFormatNumberTexts("期初欠款: {0}元", billReceiveHeadModel.allReceivable);
            } else {
                totalAmount = SytStringFormatUtil.getFormatNumberTexts("应付货款: {0}元", billPayStatisticsModel.receivable);
                totalAmounts = SytStringFormatUtil.getFormatNumberTexts("收货总额: {0}元", billPayStatisticsModel.receiveMoney);
                totalAccount = SytStringFormatUtil.getFormatNumberTexts("已付货款: {0}元", billPayStatisticsModel.deliveryMoney);
                totalAccounts = SytStringFormatUtil.getFormatNumberTexts("期初待付: {0}元", billPayStatisticsModel.allReceivable);
            }
            String string = "";
            // Each account set adds "name账套:amount元" followed by two spaces, all on one line; with
            // no due data the cell is empty.
            if (sumData != null) {
                for (FriendDueInfoDueBySetModel model : sumData.dueBySet) {
                    string += model.accountSetName + "账套:" + model.dueMoney + "元  ";
                }
            }
            // The sixth cell is left empty on purpose.
            String tableString = tableStringWithTable(createArray(totalAmount, totalAmounts, totalAccount, totalAccounts, string, ""));
            return tableString + String.format("\n%s\n", "免责声明:收到货物后请及时查看核对数量，出现问题，请在收货后七天内提出，否则视为收货方无异议");
        }


        /**
         * 打印商品详情
         */
        private void printGoods(List<HomeStatisticsPrintModel> printList, int i, int pages, int lastPage, int size) {
            // Builds the rows as lists of table cells. The header row and the data rows have eight
            // columns in the same order, and only a non-null slice produces a table.
            List<List<PrintTableCell>> tableRow = new ArrayList<>();
            if (printList != null) {
                // Most header cells are given a span, a width and an alignment. The name column
                // uses the one-argument form, which leaves these to PrintTableCell.
                List<PrintTableCell> headRow = new ArrayList<>();
                headRow.add(new PrintTableCell("序号", 1, 2, PRINT_ALIGNMENT_CENTER));
                headRow.add(new PrintTableCell("时间", 1, 5, PRINT_ALIGNMENT_CENTER));
                headRow.add(new PrintTableCell("类别", 1, 2, PRINT_ALIGNMENT_CENTER));
                headRow.add(new PrintTableCell("商品货号", 1, 6, PRINT_ALIGNMENT_LEFT));
                headRow.add(new PrintTableCell("商品名称"));
                headRow.add(new PrintTableCell("数量", 1, 6, PRINT_ALIGNMENT_CENTER));
                headRow.add(new PrintTableCell("单价", 1, 4, PRINT_ALIGNMENT_CENTER));
                headRow.add(new PrintTableCell("金额", 1, 6, PRINT_ALIGNMENT_CENTER));
                tableRow.add(headRow);
                // On later pages, numbering continues after the rows of the earlier pages. For
                // example, with 12 rows and 7 on page 1, that page is numbered 6 to 12.
                if (i > 0) {
                    size = PRINT_FIRST_PAGE_SIZE + (i - 1) * PRINT_PAGE_SIZE + 1;
                } else {
                    size = 1;
                }

                for (HomeStatisticsPrintModel model : printList) {
                    List<PrintTableCell> cell = new ArrayList<>();
                    int index = size++;
                    cell.add(new PrintTableCell(index + ""));
                    // Empty text fields are replaced with "" on the model itself, so the shared
                    // row objects change too.
                    if (StringUtil.isEmpty(model.updateTime)) {
                        model.updateTime = "";
                    }
                    cell.add(new PrintTableCell(model.updateTime, true));
                    if (StringUtil.isEmpty(model.typeName)) {
                        model.typeName = "";
                    }
                    cell.add(new PrintTableCell(model.typeName));
                    if (StringUtil.isEmpty(model.goodsNumber)) {
                        model.goodsNumber = "";
                    }
                    cell.add(new PrintTableCell(model.goodsNumber, true));
                    if (StringUtil.isEmpty(model.goodsName)) {
                        model.goodsName = "";
                    }
                    cell.add(new PrintTableCell(model.goodsName, true));

                    if (StringUtil.isEmpty(model.realNumber)) {
                        model.realNumber = "";
                    }
                    String string1 = model.realNumber;
                    String string2 = model.firstUnit;
                    String goodNumer = "";
                    String goodPrice;
                    // Quantity (the number followed by firstUnit) and unit price are filled only
                    // for goods bills; money bills leave both blank.
                    if (model.billType == 0 || model.billType == 1) {
                        if (StringUtil.isEmpty(model.realNumber)) {
                            goodNumer = "";
                        } else {
                            goodNumer = string1 + string2;
                        }
                        // A unit price of exactly 0 is printed as a blank cell rather than as 0元.
                        if (model.singlePrice != 0) {
                            goodPrice = SytStringFormatUtil.getFormatNumberTexts("{0}元", model.singlePrice);
                        } else {
                            goodPrice = "";
                        }
                    } else {
                        goodNumer = "";
                        goodPrice = "";
                    }
                    cell.add(new PrintTableCell(goodNumer, true));
                    cell.add(new PrintTableCell(goodPrice, true));
                    // The amount comes from updateMoney for every row type.
                    cell.add(new PrintTableCell(SytStringFormatUtil.getFormatNumberTexts("{0}元", updateMoney(model)), true));
                    tableRow.add(cell);
                }
            }

            final StringBuilder contentBuilder = new StringBuilder();

            final StringBuilder pageBuilder = new StringBuilder();
            final StringBuilder titleBuilder = new StringBuilder();
            // footerBuilder is the same object as pageBuilder after the append. It holds the "page
            // n of m" line, which is sent first on every page.
            final StringBuilder footerBuilder = pageBuilder.append(String.format("第%d页/共%d页                                                                      %s\n\n", i + 1, pages, "有了云账本·生意更轻松"));
            String string = "";
            if (billType) {
                string = "应收账单汇总";
            } else {
                string = "应付账单汇总";
            }

            // Only page 0 gets the title and the contact header; on later pages titleBuilder stays
            // empty and an empty title is still sent.
            if (i == 0) {
                String headerString = headStrings(string);
                titleBuilder.append(headerString);
                contentBuilder.append(headerString());
            }
            if (printList != null) {
                contentBuilder.append(createTable(tableRow));
            }
            // Only the last page gets the totals footer. When there is a single page, page 0
            // carries both the header and the footer.
            if (i == pages - 1) {
                contentBuilder.append(footerString());
            }
            // When this queued runnable runs, it queues two more: one resets the printer and one
            // sends the text. The builders above are final so that these runnables can capture
            // them.
            addTask(new Runnable() {
                @Override
                public void run() {
                    addTask(new Runnable() {
                        @Override
                        public void run() {
                            // Resets and sets up the printer for plain text, then waits 600 ms.
                            reset();
                            initStringPrinter(false);//初始化
                            sleep(600);
                        }
                    });
                    addTask(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.d("PRINT", "content:" + contentBuilder);
                            // Order on paper: page line, then the title in bold and large, then
                            // the header, rows and footer in normal weight.
                            sendContent(footerBuilder.toString());//打印数据
                            titleBold();//加粗
                            // A name beginning with "DS" uses the titleBig and titleSmall size
                            // commands; any other printer uses the titleApBig and titleApSmall
                            // pair.
                            if (devices.equals("DS")) {
                                titleBig();//放大标题
                                sendContent(titleBuilder.toString());//打印标题
                                titleSmall();//字体重置
                            } else {
                                titleApBig();//放大标题
                                sendContent(titleBuilder.toString());
                                titleApSmall();
                            }
                            titleReduction();//取消加粗
                            sendContent(contentBuilder.toString());
                            // Waits 6 seconds after sending the page, then calls nextPage.
                            sleep(6000);
                            nextPage();
                        }
                    });
                }
            });
        }

    }
}
