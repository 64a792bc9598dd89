/*
 * Shows one order, passed in through the launching Intent, as a printable sheet and drives a
 * Bluetooth print of it. initParams fills the on-screen header, goods list and totals, with the
 * labels chosen by orderType. onLoad then fetches the counterparty's due amounts into sumData and
 * the owner's bank accounts into backList. Pressing print checks the coarse-location permission
 * and hands an OrderPrintTask to PrinterManager. The task saves the printer remark, estimates how
 * many printed rows each goods line needs, and works out the page count from that. It then builds
 * each page in turn and queues printer runnables; the footer reads whatever sumData and backList
 * hold when it is built.
 */
package com.renrimex.sytplus.module.order.activity;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renrimex.BaseApplication;
import com.renrimex.actions.Action1;
import com.renrimex.actions.Action2;
import com.renrimex.data.ObjectCache;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.App;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.module.bill.BillManager;
import com.renrimex.sytplus.module.bill.model.FriendDueInfoDueBySetModel;
import com.renrimex.sytplus.module.bill.model.FriendDueInfoModel;
import com.renrimex.sytplus.module.contact.ContactManager;
import com.renrimex.sytplus.module.contact.model.AccountBackListModel;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.goods.utils.GoodsUtils;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.Account;
import com.renrimex.sytplus.module.manage.model.AccountSetModel;
import com.renrimex.sytplus.module.order.OrderManager;
import com.renrimex.sytplus.module.order.model.OrderReqModel;
import com.renrimex.sytplus.module.order.model.ShowOrderListModel;
import com.renrimex.sytplus.module.order.model.ShowOrderModel;
import com.renrimex.sytplus.module.order.view.PrintGoodsItemView;
import com.renrimex.sytplus.module.printer.PrinterManager;
import com.renrimex.sytplus.module.printer.PrinterTask;
import com.renrimex.sytplus.utils.BeanCloneUtil;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.sytplus.utils.LogUtil;
import com.renrimex.sytplus.utils.QRCode;
import com.renrimex.sytplus.utils.SytStringFormatUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.ui.control.AutoSizeListView;
import com.renrimex.ui.control.AutoSizeListViewAdapter;
import com.renrimex.utils.SecurityUtil;
import com.renrimex.utils.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every label and total depends on orderType. Types 0, 2, 3 and 5 name the other party as a
 * customer, and types 1, 4, 6 and 7 name it as a supplier. Types 3 and 7 are labelled as returns.
 */
public class PrintOrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;

    @BindView(R.id.lv_goods)
    AutoSizeListView lvGoods;

    @BindView(R.id.tv_total_piece)
    TextView tvTotalPiece;

    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;

    @BindView(R.id.tv_touser_name)
    TextView tvTouserName;

    @BindView(R.id.tv_to_phone)
    TextView tvToPhone;

    @BindView(R.id.tv_to_address)
    TextView tvToAddress;

    @BindView(R.id.tv_to_order_time)
    TextView tvToOrderTime;

    @BindView(R.id.tv_receivable_amount)
    TextView tvReceivableAmount;

    @BindView(R.id.btn_open_single)
    Button btnOpenSingle;

    @BindView(R.id.btn_print)
    Button btnPrint;

    @BindView(R.id.cb_color)
    CheckBox cbColor;

    /**
     * Its trimmed text is printed on its own line just below the footer table, on the last page
     * only.
     */
    @BindView(R.id.edt_mianzhe)
    TextView edtMianzhe;

    @BindView(R.id.edt_remark)
    EditText edtRemark;

    @BindView(R.id.img_receipt)
    ImageView img_receipt;

    @BindView(R.id.lin_receipt)
    LinearLayout lin_receipt;

    @BindView(R.id.view_top)
    View viewTop;

    /**
     * Holds the first two characters of the connected printer's name and is set only in
     * OrderPrintTask.DSprint. The print runnable compares it with "DS" to choose between two sets
     * of font-size commands, so it must be set before that runnable runs.
     */
    private String devices;

    @BindView(R.id.ll_mianzhe)
    LinearLayout llMianzhe;

    @BindView(R.id.tv_bank)
    TextView tvBank;

    @BindView(R.id.lv_bank)
    AutoSizeListView lvBank;
    /**
     * Holds the owner's bank accounts and stays null until getUserBankList succeeds. If it is null
     * or empty when the footer is built, the footer prints a blank four-cell table in its place.
     */
    private List<AccountBackListModel> backList;

    @BindView(R.id.tv_receivable_amount_title)
    TextView tvReceivableAmountTitle;
    @BindView(R.id.ll_receivable_amount)
    LinearLayout llReceivableAmount;
    /**
     * Deserialized from the "order" extra. Nearly every method dereferences it without a check, so
     * the launching Intent must supply it.
     */
    private ShowOrderModel orderModel;
    private int orderType;
    /**
     * This is true when the order's toUserId equals the owner id (pid for account type 1,
     * otherwise the account's own id). getHeadTitle reads it only for orderType 6.
     */
    boolean userType;
    private Account account;
    private Adapter adapter;

    /**
     * Kept as a field so it outlives the callback in print() that creates it.
     */
    private OrderPrintTask printTask;

    @Override
    protected int getContentView() {
        return R.layout.activity_print_order;
    }

    @Override
    protected void initViews() {
        super.initViews();
        assistActivity();
        // Caches the logged-in account in the field; the footer, the bank-list request and the
        // on-screen "to" block all read it later.
        account = LoginManager.getInstance().getAccount();
        initParams();
    }

    private void initParams() {
        orderModel = (ShowOrderModel) getIntent().getSerializableExtra("order");
        // Defaults to 0 when the extra is missing, so a missing type is treated as type 0.
        orderType = getIntent().getIntExtra("orderType", 0);
        copy = getIntent().getBooleanExtra("copy", false);
        // For order types 0, 2, 4 and 6, the right title button reads "复制订单" (copy order) only
        // when the "copy" extra is true, and is set to empty text otherwise.
        if (orderType == 0 || orderType == 2 || orderType == 4 || orderType == 6) {
            if (copy){
                setRightBtn("复制订单");
            }else {
                setRightBtn("");
            }
        }
        Account account = LoginManager.getInstance().getAccount();
        // Sub-accounts (type 1) compare their parent id, and all others compare their own id. Both
        // sides are turned into strings because pid is already a String while toUserId is numeric.
        userType = (account.type == 1 ? account.pid : String.valueOf(account.id)).equals(String.valueOf(orderModel.toUserId));
        setTitle("打印" + getHeadTitle());
        // An order whose type is 1 hides the open-single button. onLeftBtnClick uses the same type
        // to decide whether to keep App.copyOrder.
        if (orderModel.type == 1) {
            btnOpenSingle.setVisibility(View.GONE);
        }
        if (orderModel != null) {
            String timeStr = "";
            String addressStr = "";
            if (orderType == 0 || orderType == 2 || orderType == 3 || orderType == 5) {
                tvUserName.setText(String.format("客户:%s", orderModel.name));
            } else if (orderType == 1 || orderType == 4 || orderType == 6 || orderType == 7) {
                tvUserName.setText(String.format("供应商:%s", orderModel.name));
            }
            tvPhone.setText(String.format("联系电话:%s", orderModel.phone));
            if (orderType == 0 || orderType == 2 || orderType == 5) {
                timeStr = "订货时间:%s";
                addressStr = "收货地址:%s";
            } else if (orderType == 3 || orderType == 7) {
                timeStr = "退货时间:%s";
                addressStr = "发货地址:%s";
            } else if (orderType == 1 || orderType == 4 || orderType == 6) {
                timeStr = "进货时间:%s";
                addressStr = "发货地址:%s";
            }


            tvOrderTime.setText(String.format(timeStr, orderModel.createTime));
            // The location name is left out when it equals "其他" (other). For example, locationName
            // "其他" and address "A路1号" give "收货地址:A路1号" for a type-0 order.
            tvAddress.setText(String.format(addressStr, (orderModel.locationName.equals("其他") ? "" : orderModel.locationName) + orderModel.address));

            if (!StringUtil.isEmpty(orderModel.printerRemark)) {
                edtRemark.setText(orderModel.printerRemark);
            }
            // The receipt row stays hidden unless a receipt URL exists. The same URL is fetched
            // again as a bitmap for the last printed page.
            if (!StringUtil.isEmpty(orderModel.receiptUrl)) {
                lin_receipt.setVisibility(View.VISIBLE);
                ImageViewUtil.setScaleUrlGlide1(img_receipt, orderModel.receiptUrl);
            }


            adapter = new Adapter();
            lvGoods.setAdapter(adapter);

            adapter.setData(orderModel.updateList);

            int priceNum = 0;
            float sumNum = 0;


            for (ShowOrderListModel model : orderModel.updateList) {
                for (ShowOrderListModel model1 : model.goodsItems) {
                    priceNum += model1.realNumber;
                    sumNum += (model1.realNumber * model1.thisPrice);
                }

            }


            // The displayed piece count and amount are sums over every colour/size line of every
            // goods entry. Each line's realNumber is multiplied by its parent goods entry's
            // thisPrice; for example, lines of 3 and 2 at 12.5 give a count of 5 and an amount of
            // "62.50元".
            int count = 0;
            double number = 0;
            for (ShowOrderListModel model : orderModel.updateList) {
                int unitNum = model.unitNum;

                for (ShowOrderListModel model1 : model.goodsItems) {

                    count += model1.realNumber;

                    number += (double) (model1.realNumber * model.thisPrice);

                }
            }

            tvTotalPiece.setText(String.valueOf(count));

            tvTotalAmount.setText(String.format("%.2f元", number));
            String timeFormat = "";
            String addressFormat = "";
            String personFormat = "";
            // These labels describe the logged-in owner's side of the order: the shipper for
            // orders 0, 2 and 5, and the receiver for the other types.
            if (orderType == 0 || orderType == 5 || orderType == 2) {
                timeFormat = "发货时间:%s";
                addressFormat = "发货地址:%s";
                personFormat = "发货人:%s";
            } else if (orderType == 4 || orderType == 1 || orderType == 6) {
                timeFormat = "收货时间:%s";
                addressFormat = "收货地址:%s";
                personFormat = "收货人:%s";
            } else if (orderType == 3 || orderType == 7) {
                timeFormat = "收货时间:%s";
                addressFormat = "收货地址:%s";
                personFormat = "收货人:%s";
            }


            tvTouserName.setText(String.format(personFormat, StringUtil.isEmpty(account.mainName) ? "" : account.mainName));
            tvToPhone.setText(String.format("联系电话:%s", account.mainPhone));
            // The location prefix is used only when the account has an address, and is dropped
            // when it equals "其他". An empty address therefore shows just the label.
            tvToAddress.setText(String.format(addressFormat, (StringUtil.isEmpty(account.address) ? "" : (account.location_name.equals("其他") ? "" : account.location_name)) + account.address));
            // Type 0 hides this second time line. The others show deliverTime for types 5 and 2,
            // and receiveTime otherwise; an empty time prints as just the label.
            tvToOrderTime.setVisibility(orderType == 0 ? View.GONE : View.VISIBLE);
            tvToOrderTime.setText(String.format(timeFormat, StringUtil.isEmpty(orderType == 0 || orderType == 5 || orderType == 2 ? orderModel.deliverTime :orderModel.receiveTime) ?
                    "" : (orderType == 0 || orderType == 5 || orderType == 2 ?
                    orderModel.deliverTime :orderModel.receiveTime)));
        }
    }


    /**
     * ButterKnife routes both buttons here. The open-single button needs permission 11 for return
     * orders (type 3) and permission 9 for the rest, while printing first goes through the
     * location-permission check.
     */
    @OnClick({R.id.btn_open_single, R.id.btn_print})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_open_single:
                if (orderType == 3) {
                    if (LoginManager.getInstance().checkPermission(11)) {
                        // Clearing copyOrder and setting createAgain before finish() hands the
                        // choice back through the App statics instead of through an activity
                        // result.
                        App.copyOrder = false;
                        App.createAgain = true;
                        finish();
                    } else {
                        ToastUtil.show("无操作权限");
                    }
                } else {
                    if (LoginManager.getInstance().checkPermission(9)) {
                        App.copyOrder = false;
                        App.createAgain = true;
                        finish();
                    } else {
                        ToastUtil.show("无操作权限");
                    }
                }
                break;
            case R.id.btn_print:
                requestPermission();
                break;
        }
    }

    @Override
    protected void onLeftBtnClick() {
        // Returns RESULT_OK with an empty Intent. App.copyOrder is kept only for orders whose type
        // is 1 and cleared for every other order.
        Intent intent = new Intent();
        setResult(RESULT_OK,intent);
        if (orderModel.type != 1) {
            App.copyOrder = false;
        }
        super.onLeftBtnClick();
    }

    private boolean copy = false;

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // Setting the static flag before finishing is how the copy request leaves this screen; no
        // extras are returned.
        App.copyOrder = true;
        finish();
    }

    /**
     * Rebuilds a contact, an account set and a goods list from the shown order, marking each goods
     * entry as selectOrder, and opens OrderActivity with orderType 1001. Long.parseLong throws
     * NumberFormatException if a goods id is not numeric.
     */
    private void duplicateOrder() {
        ContactModel contact = new ContactModel();
        contact.nickName = orderModel.name;
        contact.phone = orderModel.phone;
        contact.address = orderModel.address;
        contact.userId = orderModel.userId;
        contact.friendUserId = orderModel.toUserId;
        contact.locationName = orderModel.locationName;
        contact.locationId = orderModel.locationId;
        contact.headUrl = orderModel.headUrl;
        contact.gender = orderModel.gender;
        AccountSetModel accountSet = new AccountSetModel();
        accountSet.id = orderModel.accountSetId;
        String moneyRemarks = orderModel.moneyRemarks;
        List<GoodsModel> goodsList = new ArrayList<>();
        for (ShowOrderListModel model : orderModel.updateList) {
            GoodsModel goods = new GoodsModel();
            goods.firstUnit = model.firstUnit;
            goods.id = model.id;
            goods.cost_price = model.costPrice;
            goods.thisPrice = model.thisPrice;
            goods.price = model.price;
            goods.classify_id = String.valueOf(model.classifyId);
            goods.description = model.description;
            goods.first_unit_id = String.valueOf(model.firstUnitId);
            goods.create_time = model.createTime;
            goods.inventor_base_id = String.valueOf(model.inventorBaseId);
            goods.last_deliver_time = model.lastDeliverTime;
            goods.name = model.name;
            goods.number = model.number;
            goods.pic_urls = model.picUrls;
            goods.qrcode_url = model.qrcodeUrl;
            goods.quantity = model.quantity;
            goods.sales_quantity = model.salesQuantity;
            goods.second_unit_id = model.secondUnitId;
            goods.secondUnit = model.secondUnit;
            goods.sort_num = model.sortNum;
            goods.status = String.valueOf(model.status);
            goods.unit_num = model.unitNum;
            goods.update_time = model.updateTime;
            goods.user_id = String.valueOf(model.userId);
            goods.vip_price = model.vipPrice;
            goods.wholesale_price = model.wholesalePrice;
            goods.csList = new ArrayList<>();
            for (ShowOrderListModel item : model.goodsItems) {
                GoodsColorAndSizeModel colorAndSize = new GoodsColorAndSizeModel();
                colorAndSize.sales_quantity = String.valueOf(item.salesQuantity);
                colorAndSize.size_name = item.sizeName;
                colorAndSize.color_id = item.colorId;
                colorAndSize.color_id = item.colorName;
                colorAndSize.quantity = item.quantity;
                colorAndSize.inventory_id = Long.parseLong(model.id);
                colorAndSize.size_id = item.size_id;
                colorAndSize.id = item.inventoryItemId;
                colorAndSize.singleAddCount = item.needNumber;
                colorAndSize.color_name = item.colorName;
                colorAndSize.status = String.valueOf(item.status);
                goods.csList.add(colorAndSize);
            }
            goods.selectOrder = true;
            goodsList.add(goods);
        }
        SytActivityManager.startNew(OrderActivity.class, "order", goodsList, "contact", contact, "accountSetModel", accountSet,
                "remark", moneyRemarks, "orderType", 1001);
    }

    /**
     * Builds a new order request from this order, always with type, order_type, df_type and
     * payStatus set to 0. Totals are accumulated as floats across all colour/size lines and then
     * sent as strings.
     */
    private void setAddOrder() {
        showWaiting("");
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", String.valueOf(LoginManager.getInstance().getAccount().id));
        params.put("to_user_id", String.valueOf(orderModel.toUserId));
        params.put("name", orderModel.name);
        params.put("phone", orderModel.phone);
        params.put("address", orderModel.address);
        params.put("money_remarks", orderModel.moneyRemarks);
        params.put("goods_count", String.valueOf(orderModel.goodsCount));
        params.put("type", 0);
        params.put("order_type", String.valueOf(0));
        params.put("df_type", String.valueOf(0));
        params.put("status", orderModel.status);
        params.put("payStatus", String.valueOf(0));
        params.put("accountSet_id", orderModel.accountSetId);
        List<OrderReqModel> reqList = new ArrayList<>();
        float totalCost = 0;
        float totalPrice = 0;
        int totalNumber = 0;
        for (ShowOrderListModel model : orderModel.updateList) {
            for (ShowOrderListModel item : model.goodsItems) {
                OrderReqModel req = new OrderReqModel();
                totalNumber += item.realNumber;
                totalPrice += item.realNumber * item.thisPrice;
                totalCost += item.realNumber * item.costPrice;
                req.inventoryItemId = item.inventoryItemId;
                req.needNumber = item.realNumber;
                // For orderType 0 only the needed quantity is sent, with real number, price and
                // cost all zero. Every other type sends realNumber together with price and cost
                // multiplied by that quantity.
                if (orderType == 0) {
                    req.realNumber = 0;
                    req.realPrice = 0.0F;
                    req.costPrice = 0.0F;
                } else {
                    req.realNumber = item.realNumber;
                    req.realPrice = item.realNumber * item.thisPrice;
                    req.costPrice = item.realNumber * item.costPrice;
                }
                req.inventoryId = item.id;
                reqList.add(req);
            }
        }
        params.put("goods_number", String.valueOf(totalNumber));
        params.put("total_price", String.valueOf(totalPrice));
        params.put("total_cost_price", String.valueOf(totalCost));
        // The per-line requests go to the server as one serialized string under "jsonStr".
        params.put("jsonStr", ObjectCache.serialization(reqList));
        OrderManager.getInstance().setAddOrder(params, new Action2<String, ShowOrderModel>() {
            @Override
            public void run(String msg, ShowOrderModel data) {
                hideWaiting();
                // A null message means success, so the screen shows a toast and closes. Any other
                // message is shown as the error text.
                if (msg == null) {
                    ToastUtil.show("保存成功");
                    finish();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }


    /**
     * Each goods entry gets a fresh PrintGoodsItemView and binds to it through setData.
     */
    class Adapter extends AutoSizeListViewAdapter<ShowOrderListModel> {

        @Override
        protected View createView(ShowOrderListModel showOrderListModel) {
            return new PrintGoodsItemView(PrintOrderActivity.this, null);
        }

        @Override
        protected void bindView(View view, ShowOrderListModel item) {
            ((PrintGoodsItemView) view).setData(item);
        }
    }

    /**
     * Request code 1 here matches MY_PERMISSIONS_REQUEST, so the answer lands in the first case of
     * onRequestPermissionsResult.
     */
    public void requestPermission() {
        //判断一个授权的权限是否已经授予
        int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            //如果没有授予该权限，就去提示用户请求
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            print();
        }
    }


    private void print() {
        // A non-positive toUserId stops printing with a "missing customer" toast, except for the
        // value -999, which passes through.
        if (orderModel.toUserId <= 0 && orderModel.toUserId != -999) {
            ToastUtil.show("缺少客户信息");
            return;
        }
        Action1<FriendDueInfoModel> callback = new Action1<FriendDueInfoModel>() {
            @Override
            public void run(FriendDueInfoModel sumData) {

                // The task is built with no wait runnable. Its pages are laid out only when
                // PrinterManager calls its print().
                printTask = new OrderPrintTask(null);


                PrinterManager.getInstance().setTask(printTask, new Action1<Integer>() {
                    @Override
                    public void run(Integer state) {
                        // The waiting spinner hides when printing completes, when there is no
                        // printer, or when a printer is found. Every other state shows it.
                        if (state == PrinterManager.PrinterStatePrintCompleted || state == PrinterManager.PrinterStateNone || state == PrinterManager.PrinterStateFound) {
                            hideWaiting();
                        } else {
                            showWaiting(null);
                        }
                    }
                });

            }
        };

        showWaiting(null);
        // Types 4 to 7 print without due information. Types 0 to 3 pass the current sumData, which
        // stays null until getFriendDueInfo's callback succeeds.
        if (!this.needShowAmount()) {
            callback.run(null);
            return;
        }
        callback.run(sumData);

    }


    /**
     * Only types 0 to 3 show the receivable row on screen and get the due-amount line in the
     * printed footer.
     */
    private boolean needShowAmount() {
        return orderType == 0 || orderType == 1 || orderType == 2 || orderType == 3;
    }

    /**
     * Closes the screen if there is no order. Otherwise it asks BillManager for the counterparty's
     * due amounts as of the order's settle date.
     */
    private void getFriendDueInfo() {
        if (orderModel == null) {
            ToastUtil.show("该订单有误，请重新选择!");
            finish();
            return;
        }
        showWaiting("");
        String friendId = "";
        int userType = 0;
        // Types 0, 2, 3 and 5 look up the order's toUserId as userType 0. Types 1, 4, 6 and 7 look
        // up its userId as userType 1; any other type sends an empty id with userType 0.
        if (orderType == 0 || orderType == 5 || orderType == 2 || orderType == 3) {
            friendId = String.valueOf(orderModel.toUserId);
            userType = 0;
        } else if (orderType == 4 || orderType == 1 || orderType == 6 || orderType == 7) {
            friendId = String.valueOf(orderModel.userId);
            userType = 1;
        }

        // The settle date falls back to the creation time when the order has no delivery time.
        String settleDate = orderModel.deliverTime == null ? orderModel.createTime : orderModel.deliverTime;
        BillManager.getInstance().getFriendDueInfo(friendId, null, userType, settleDate, new Action2<Boolean, FriendDueInfoModel>() {
            @Override
            public void run(Boolean ok, FriendDueInfoModel friendDueInfoModel) {
                hideWaiting();
                // sumData changes only on success, so a failed call leaves the previous value, or
                // null, for the footer.
                if (ok) {
                    sumData = friendDueInfoModel;
                    tvReceivableAmount.setText(String.format("%.2f元", sumData.dueMoney));
                }
            }
        });
    }

    /**
     * Written by getFriendDueInfo's callback and read by print() and footerString. The footer's
     * due and per-set lines appear only when it is non-null.
     */
    private FriendDueInfoModel sumData;

    @Override
    protected void onLoad() {
        super.onLoad();
        // The due-info request runs for every type, but its row is visible only for types 0 to 3.
        getFriendDueInfo();
        llReceivableAmount.setVisibility(needShowAmount() ? View.VISIBLE : View.GONE);
        getUserBankList();
    }

    private void getUserBankList() {
        showWaiting("");
        // The owner id is the account id for type 0 accounts and pid otherwise. The request asks
        // for page 1 with the sort key "-create_time".
        ContactManager.getInstance().getUserBankList(String.valueOf(account.type == 0 ? account.id : account.pid), 1, "-create_time", new Action2<String, List<AccountBackListModel>>() {
            @Override
            public void run(String msg, List<AccountBackListModel> accountBackListModels) {
                hideWaiting();
                if (msg == null) {
                    backList = accountBackListModels;
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST:
                // An empty grantResults, which Android delivers when the request is interrupted,
                // is handled as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    print();
                } else {

                    DialogUtil.alert("为了更好的体验，请在权限管理中打开“位置信息”权限以便给您更好的服务。", "", "取消", "去打开", new AlertDialogBase.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int btnId) {
                            // Button 2 is the "去打开" (open) choice and opens this app's details
                            // page in system settings. Any other button, or cancelling the dialog,
                            // closes the screen.
                            if (btnId == 2) {
                                Uri uri = Uri.parse("package:com.renrimex.sytplus");
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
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
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Must equal the request code passed to requestPermissions in requestPermission.
     */
    public static final int MY_PERMISSIONS_REQUEST = 1;

    /**
     * PrinterManager drives the task. DSprint records the device prefix, and print() lays out
     * every page with the paging methods below before calling super.print().
     */
    class OrderPrintTask extends PrinterTask {
        /**
         * These are row budgets for the first page and for later pages, not item counts. print()
         * resets them to 9 and 11 in colour mode and to 8 and 11 otherwise before any page is
         * built.
         */
        private int PRINT_FIRST_PAGE_SIZE = 9;
        private int PRINT_PAGE_SIZE = 11;

        public OrderPrintTask(Runnable waitRunnable) {
            super(waitRunnable);
        }

        /**
         * Records the first two characters of the device name in devices. A name shorter than two
         * characters makes substring throw StringIndexOutOfBoundsException.
         */
        @Override
        public void DSprint(BluetoothDevice device) {
            super.DSprint(device);
            String name = device.getName();
            devices = name.substring(0, 2);
        }

        /**
         * First saves the typed printer remark against the order id, sending it through
         * setAddOrder and ignoring the reply. It then estimates the row count, derives pages (the
         * pages that hold goods) and totalPage, and queues every page starting at index 0.
         */
        @Override
        public void print() {


            Map<String, Object> params = new HashMap<>();
            params.put("id", String.valueOf(orderModel.id));
            params.put("printer_remark", edtRemark.getText().toString());
            printRemark(params);

            int totalPage = 0;
            int pages = 1;
            if (cbColor.isChecked()) {
                PRINT_FIRST_PAGE_SIZE = 9;
                PRINT_PAGE_SIZE = 11;

                int toall1 = 0;
                for (int i = 0; i < orderModel.updateList.size(); i++) {
                    float namgLength = namgLength(orderModel.updateList.get(i).name);
                    float colorRows = colorNum(orderModel.updateList.get(i).goodsItems);
                    // Float division means nameRows is fractional, and the later int cast floors
                    // it, so each entry adds ceil(width/8) rows. For example, a width of 10 gives
                    // 1.25 + 1 = 2.25, which adds 2. An empty name gives 0 and is forced to 1.
                    float nameRows = namgLength / 8;
                    if (nameRows == 0) nameRows = 1;

                    if (nameRows != 0 && namgLength % 8 > 0) {
                        nameRows += 1;
                    }
                    // In colour mode an entry needs as many rows as the taller of its name and its
                    // colour summary. The colour summary wraps every 11 width units, compared with
                    // 8 for the name.
                    if (nameRows > colorRows) {
                        toall1 = (int) (toall1 + nameRows);
                    } else if (colorRows >= nameRows) {
                        toall1 = (int) (toall1 + colorRows);
                    }


                }


                // Everything fits on page one. More than 6 rows still adds a second, goods-free
                // page, so the footer gets its own page.
                if (toall1 - PRINT_FIRST_PAGE_SIZE <= 0) {
                    pages = 1;

                    if (toall1 > 6) {
                        totalPage = 2;
                    } else {
                        totalPage = 1;
                    }
                } else {
                    // The rows beyond the first page are split into 11-row pages. For example, 27
                    // rows leave 18: ceil(18/11) = 2 gives pages = 3, and 18 % 11 = 7 > 6 gives
                    // totalPage = 4. With 25 rows, 16 % 11 = 5, so totalPage stays 3.
                    pages = 1 + (int) Math.ceil((float) (toall1 - PRINT_FIRST_PAGE_SIZE) / (float) PRINT_PAGE_SIZE);

                    if ((toall1 - PRINT_FIRST_PAGE_SIZE) % PRINT_PAGE_SIZE > 6) {
                        totalPage = pages + 1;
                    } else {
                        totalPage = pages;
                    }
                }
            } else {
                // Without colour details the first page budget drops to 8 rows, and each entry
                // counts only its name rows.
                PRINT_FIRST_PAGE_SIZE = 8;
                PRINT_PAGE_SIZE = 11;
                int toall1 = 0;
                for (int i = 0; i < orderModel.updateList.size(); i++) {
                    float namgLength = namgLength(orderModel.updateList.get(i).name);
                    float nameRows = namgLength / 8;
                    float remainder = namgLength % 8;
                    if (nameRows == 0) nameRows = 1;

                    if (nameRows != 0 && remainder > 0) {
                        nameRows += 1;
                    }
                    toall1 = (int) (toall1 + nameRows);

                }


                if (toall1 - PRINT_FIRST_PAGE_SIZE <= 0) {
                    pages = 1;
                    if (toall1 > 6) {
                        totalPage = 2;
                    } else {
                        totalPage = 1;
                    }
                } else {
                    pages = 1 + (int) Math.ceil((float) (toall1 - PRINT_FIRST_PAGE_SIZE) / (float) PRINT_PAGE_SIZE);

                    if ((toall1 - PRINT_FIRST_PAGE_SIZE) % PRINT_PAGE_SIZE > 6) {
                        totalPage = pages + 1;
                    } else {
                        totalPage = pages;
                    }
                }
            }


            // The page chain is queued fully before super.print() runs. beginWithPageIndex
            // recurses until the last index.
            beginWithPageIndex(0, totalPage, pages);

            super.print();
        }

        /**
         * Picks the goods for one page and passes them to printGoods, then recurses to the next
         * index until totalPage - 1. Every page therefore queues its runnables in order.
         */
        private void beginWithPageIndex(int pageIndex, int totalPage, int pages) {
            List<ShowOrderListModel> lists = null;
            int startIndex = 0, length = 0;
            if (pageIndex == 0) {
                startIndex = 0;
                // This first slice treats the budgets as item counts. It is kept only when the row
                // walk below never overflows the first page.
                length = Math.min(PRINT_FIRST_PAGE_SIZE, orderModel.updateList.size());
            } else {
                startIndex = PRINT_FIRST_PAGE_SIZE + (pageIndex - 1) * PRINT_PAGE_SIZE;
                length = Math.min(PRINT_PAGE_SIZE, orderModel.updateList.size() - startIndex);
            }
            if (startIndex >= orderModel.updateList.size()) lists = null;
            else lists = orderModel.updateList.subList(startIndex, length + startIndex);

            // Walk the goods row by row; stop as soon as the requested page is full
            List<ShowOrderListModel> pageList = new ArrayList<>();
            // The walk restarts from the first goods entry for every page. currentIndex counts the
            // pages closed so far, and rows is the budget of the page being filled.
            boolean pageComplete = false;
            int currentIndex = -1;
            int rows = PRINT_FIRST_PAGE_SIZE;
            int toall1 = 0;
            int j;
            if (cbColor.isChecked()) {
                for (j = 0; j < orderModel.updateList.size(); j++) {
                    ShowOrderListModel model = orderModel.updateList.get(j);
                    float namgLength = namgLength(orderModel.updateList.get(j).name);
                    float colorRows = colorNum(model.goodsItems);

                    float nameRows = namgLength / 8;
                    if (nameRows == 0) nameRows = 1;

                    if (nameRows != 0 && namgLength % 8 > 0) {
                        nameRows += 1;
                    }
                    if (nameRows > colorRows) {
                        toall1 = (int) (toall1 + nameRows);
                    } else {
                        toall1 = (int) (toall1 + colorRows);
                    }


                    // The entry that pushes the total past the budget closes the current page. If
                    // that page is the one requested, the entries collected before it form the
                    // page and j points at the overflowing entry.
                    if (toall1 > rows) {
                        currentIndex++;
                        rows = PRINT_PAGE_SIZE;
                        if (currentIndex == pageIndex) {
                            pageComplete = true;
                            break;
                        }
                        pageList.clear();
                        // Otherwise the overflowing entry opens the next page, and the running
                        // total restarts with its own row count.
                        toall1 = nameRows > colorRows ? (int) nameRows : (int) colorRows;
                        pageList.add(model);
                        // From here on, lists refers to the same pageList that keeps growing. If
                        // the walk ends without completing the page, lists holds the trailing
                        // entries, which belong on the last goods page.
                        lists = pageList;
                    } else {
                        pageList.add(model);
                    }
                }
            } else {
                for (j = 0; j < orderModel.updateList.size(); j++) {
                    ShowOrderListModel model = orderModel.updateList.get(j);
                    float namgLength = namgLength(orderModel.updateList.get(j).name);
                    float nameRows = namgLength / 8;
                    float remainder = namgLength % 8;
                    if (nameRows == 0) nameRows = 1;

                    if (nameRows != 0 && remainder > 0) {
                        nameRows += 1;
                    }
                    toall1 = (int) (toall1 + nameRows);

                    if (toall1 > rows) {
                        currentIndex++;
                        rows = PRINT_PAGE_SIZE;
                        if (currentIndex == pageIndex) {
                            pageComplete = true;
                            break;
                        }
                        pageList.clear();
                        pageList.add(model);
                        toall1 = (int) nameRows;
                        lists = pageList;
                    } else {
                        pageList.add(model);
                    }
                }
            }


            // For a page past the last goods page, the trailing entries come back again, and
            // printGoods turns that repeat into null. j is passed so printGoods can number the
            // rows.
            printGoods(pageComplete ? pageList : lists, pageIndex, totalPage, pages, j);
            if (pageIndex != totalPage - 1) {
                beginWithPageIndex(pageIndex + 1, totalPage, pages);
            }

        }

        /**
         * Measures a name's print width. Each character in the range U+4E00 to U+9FA5 counts 1 and
         * any other character 0.5, so "男装A1" measures 2 + 0.5 + 0.5 = 3.0. A null name throws
         * NullPointerException.
         */
        private float namgLength(String name) {
            float num = 0;
            double num1 = 0;
            for (int i = 0; i < name.length(); i++) {
                String substring = name.substring(i, i + 1);
                if (substring.matches("[\u4E00-\u9FA5]")) {
                    num += 1;
                } else {
                    num1 +=0.5;
                }

            }
            return num + (float) num1;
        }

        /**
         * Works on a clone of the lines, so GoodsUtils.getColorNum cannot change the order's own
         * items. Each colour with a non-zero colorNumber is written as its name followed by its
         * count.
         */
        private String colorStr(List<ShowOrderListModel> list) {
            String str = "";
            final List colorNum = GoodsUtils.getColorNum(BeanCloneUtil.cloneTo(list));
            for (int i = 0; i < colorNum.size(); i++) {
                if (((ShowOrderListModel) colorNum.get(i)).colorNumber != 0) {
                    // A comma goes after every written entry except the one at the final position.
                    // If that final entry has a zero count, the text ends with a comma.
                    if (i == colorNum.size() - 1) {
                        str += ((ShowOrderListModel) colorNum.get(i)).colorName + ((ShowOrderListModel) colorNum.get(i)).colorNumber;
                    } else {
                        str += ((ShowOrderListModel) colorNum.get(i)).colorName + ((ShowOrderListModel) colorNum.get(i)).colorNumber + ",";
                    }
                }

            }
            return str;
        }

        /**
         * Gives the rows the colour summary needs, wrapping every 11 width units. For example, a
         * summary of width 15 gives 15/11 ≈ 1.36, plus 1 for the remainder, about 2.36, which the
         * caller floors to 2. An empty summary counts as 1 row.
         */
        private float colorNum(List<ShowOrderListModel> list) {
            String str = colorStr(list);
            float namgLength = namgLength(str);
            float rows = namgLength / 11;
            if (rows == 0) rows = 1;
            if (rows != 0 && namgLength % 11 > 0) {
                rows += 1;
            }

            return rows;
        }

        /**
         * The goods list printed for the previous page. printGoods compares against it so the same
         * entries never print twice.
         */
        List<ShowOrderListModel> lists = null;

        /**
         * Compares by size and by the elements' equals. Order is ignored, so two lists holding the
         * same models count as equal.
         */
        public boolean equalList(List list1, List list2) {
            if (list1.size() != list2.size()) return false;
            if (!list1.containsAll(list2)) return false;
            return true;


        }

        /**
         * Builds one page's text and queues two runnables for it: a printer reset, then the actual
         * output. Goods rows appear only when lists is non-null after the duplicate check.
         */
        private void printGoods(List<ShowOrderListModel> lists, int pageIndex, int totalPage, int pages, int endIndex) {

            // If this page repeats the last printed list, it becomes null, and the page prints
            // only the header line, the footer and the images.
            if (this.lists == null || lists == null) {
                this.lists = lists;
            } else {
                if (equalList(this.lists, lists)) lists = null;
                else this.lists = lists;
            }


            List<List<PrintTableCell>> cellList = new ArrayList<>();
            if (lists != null) {
                List<PrintTableCell> row = new ArrayList<>();
                row.add(new PrintTableCell("序号", 1, 2, PRINT_ALIGNMENT_CENTER));
                row.add(new PrintTableCell("货号", 1, 4, PRINT_ALIGNMENT_LEFT));
                row.add(new PrintTableCell("款名", 1, 8, PRINT_ALIGNMENT_LEFT));
                row.add(new PrintTableCell("单位数量", 1, 3, PRINT_ALIGNMENT_LEFT));
                row.add(new PrintTableCell("单位", 1, 4, PRINT_ALIGNMENT_LEFT));
                row.add(new PrintTableCell("商品数量", 1, 3, PRINT_ALIGNMENT_LEFT));
                row.add(new PrintTableCell("单价(元)", 1, 4, PRINT_ALIGNMENT_LEFT));
                row.add(new PrintTableCell("金额(元)", 1, 5, PRINT_ALIGNMENT_LEFT));
                row.add(new PrintTableCell("单位数量明细"));

                cellList.add(row);

                // Serial numbers continue across pages. For example, endIndex 12 with 4 entries
                // numbers the rows 9 to 12, because those entries sit at zero-based positions 8 to
                // 11.
                int index = pageIndex > 0 ? endIndex - lists.size() + 1 : 1;

                for (ShowOrderListModel model : lists) {
                    row = new ArrayList<>();
                    String s = colorStr(model.goodsItems);
                    float uncount = 0;
                    int count = 0;
                    for (ShowOrderListModel model1 : model.goodsItems) {
                        int unitNum = model1.unitNum;
                        count += model1.realNumber;
                        // The unit-quantity column converts pieces into units per colour/size
                        // line. For example, 24 pieces at 12 per unit gives 2, and a line with no
                        // unitNum counts its pieces as they are.
                        uncount = (float) ((unitNum > 0 ? model1.realNumber * 1.0 / unitNum : model1.realNumber) + uncount);
                    }
                    String _index = String.valueOf(index++);
                    String realNumberStr = String.valueOf(count);
                    String priceNum = SytStringFormatUtil.getFormatNumberTexts("{0}", model.thisPrice);

                    row.add(new PrintTableCell(_index));
                    row.add(new PrintTableCell(model.number, true));
                    String name = model.name;
                    row.add(new PrintTableCell(name, true));
                    row.add(new PrintTableCell(psy(uncount), true));
                    String unitstr = "";
                    // With no second unit, the unit column is just the first unit. With both units
                    // it reads like "12件/箱", and when only the second unit exists it stays empty.
                    if (StringUtil.isEmpty(model.secondUnit)) {
                        unitstr = model.firstUnit;
                    } else {
                        if (StringUtil.isEmpty(model.firstUnit)) {
                            unitstr = "";
                        } else {
                            unitstr = model.unitNum + model.firstUnit + "/" + model.secondUnit;
                        }

                    }
                    row.add(new PrintTableCell(unitstr, true));

                    row.add(new PrintTableCell(realNumberStr, true));

                    String realPriceStr = SytStringFormatUtil.getFormatNumberTexts("{0}", model.thisPrice * count);
                    row.add(new PrintTableCell(priceNum, true));
                    row.add(new PrintTableCell(realPriceStr, true));


                    // The detail column holds the colour summary only when the colour checkbox is
                    // ticked, which matches the row budgets chosen in print().
                    if (cbColor.isChecked()) {
                        row.add(new PrintTableCell(s, true));
                    } else {
                        row.add(new PrintTableCell(""));
                    }
                    cellList.add(row);
                }

                // The totals row follows the goods on the last goods page (pages - 1). It sums
                // every goods entry in the order, not just this page's entries.
                if (pageIndex == pages - 1) {

                    int totalCount = 0;
                    float price = 0;
                    double total = 0;


                    for (ShowOrderListModel model : orderModel.updateList) {
                        int unitNum = model.unitNum;
                        int realNumber = 0;
                        for (ShowOrderListModel model1 : model.goodsItems) {
                            realNumber += model1.realNumber;
                        }

                        totalCount += realNumber;
                        price = (float) ((unitNum > 0 ? realNumber * 1.0 / unitNum : realNumber) + price);
                        total += model.thisPrice * realNumber;
                    }

                    List<PrintTableCell> row3 = new ArrayList<>();
                    row3.add(new PrintTableCell("合计"));
                    row3.add(new PrintTableCell(""));
                    row3.add(new PrintTableCell(""));
                    row3.add(new PrintTableCell(""));
                    row3.add(new PrintTableCell(""));
                    row3.add(new PrintTableCell(psy(totalCount), true));
                    row3.add(new PrintTableCell(""));
                    String totalStr = SytStringFormatUtil.getFormatNumberTexts("{0}", total);
                    row3.add(new PrintTableCell(totalStr, true));
                    row3.add(new PrintTableCell(""));
                    cellList.add(row3);
                }
            }

            StringBuilder content = new StringBuilder();
            StringBuilder headerString = new StringBuilder();
            StringBuilder bodyString = new StringBuilder();
            StringBuilder contentRemark = new StringBuilder();

            String format = String.format("单据编号: %s", orderModel.orderNumber == null ? "" : orderModel.orderNumber);
            // Every page starts with a "page X of Y" line, a slogan and the order number; a
            // missing order number prints empty.
            content.append(String.format("第%d页/共%d页        %s                               %s\n", pageIndex + 1, totalPage, "有了商一通·生意更轻松", format));

            // The company title, the salesman line and the party table appear only on the first
            // page.
            if (pageIndex == 0) {
                headerString.append(headString());
                bodyString.append(String.format("                                                                                             销售员:%s\n", orderModel.saleMan));

                bodyString.append(headerString());
            }
            if (lists != null) {
                bodyString.append(createTable(cellList));
            }
            // The footer, the text of edtMianzhe and the typed remark are added only on the final
            // page, which may hold no goods.
            if (pageIndex == totalPage - 1) {
                bodyString.append(footerString());
                bodyString.append(String.format("%s\n", edtMianzhe.getText().toString().trim()));

                String remark = edtRemark.getText().toString();
                if (!StringUtil.isEmpty(remark)) {
                    contentRemark.append(String.format("备注:%s\n", remark));
                }
            }

            // The reset runnable is queued before the content runnable for the same page, so each
            // page starts from a freshly initialised printer.
            addTask(new Runnable() {
                @Override
                public void run() {
                    reset();
                    initStringPrinter(false);
                    sleep(600);
                }
            });


            // The receipt is held in a one-element array so the anonymous runnable below can read
            // it, and replace it with a copy, after this method returns. A failed download leaves
            // it null, and then only the QR code prints.
            final Bitmap[] bitmap = new Bitmap[1];
            if (StringUtil.isEmpty(orderModel.receiptUrl)) {
                bitmap[0] = null;
            } else {
                // 打印在子线程里进行，这里同步取图（Glide 的 into() 只能在主线程调用）
                try {
                    bitmap[0] = Glide.with(BaseApplication.getApp())
                        .asBitmap()
                        .load(orderModel.receiptUrl)
                        .submit().get();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            String id = "";
            if (LoginManager.getInstance().getAccount().type == 0) {
                id = LoginManager.getInstance().getAccount().id + "";
            } else {
                id = LoginManager.getInstance().getAccount().pid + "";
            }
            // The QR code encodes a share address that carries the owner id (id for type 0
            // accounts, pid otherwise) and the MD5 of that id followed by "1001". It is 200
            // pixels, with the app logo in it.
            String sig = SecurityUtil.md5(id + "1001");
            final Bitmap qrCode = QRCode.createQRCodeWithLogo("https://shop.example/share/showGoodsList?userId=" + id + "&sig=" + sig, 200,
                    BitmapFactory.decodeResource(PrintOrderActivity.this.getResources(), R.mipmap.icon_logo));
            addTask(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("PRINT", "content:" + content + headerString + bodyString + contentRemark);

                    sendContent(content.toString());
                    titleBold();
                    // The header goes out bold and enlarged. Printers whose name starts with "DS"
                    // use titleBig and titleSmall, and all others use the Ap variants.
                    if (devices.equals("DS")) {
                        titleBig();
                        sendContent(headerString.toString());
                        titleSmall();
                    } else {
                        titleApBig();
                        sendContent(headerString.toString());
                        titleApSmall();
                    }


                    titleReduction();

                    sendContent(bodyString.toString());
                    titleBold();
                    sendContent(contentRemark.toString());
                    titleReduction();


                    // Pictures print only on the final page. The receipt goes first when there is
                    // one, and the QR code's position value depends on whether the receipt came
                    // before it.
                    if (pageIndex == totalPage - 1) {
                        if (bitmap[0] != null || qrCode != null) {
                            if (bitmap[0] != null) {
                                //创建一个和原图一样大小的图片
                                Bitmap newBitmap = bitmap[0].copy(Bitmap.Config.ARGB_8888, true);
                                //创建一个画布，将创建的图片作为画布
                                Canvas canvas = new Canvas(newBitmap);

                                // Filling the mutable copy with white before drawing the receipt
                                // turns transparent pixels white rather than leaving them
                                // transparent.
                                canvas.drawColor(Color.WHITE);

                                canvas.drawBitmap(bitmap[0], 0, 0, null);
                                bitmap[0] = newBitmap;

                                DSReversePosition(1.3);
                                pic2print(bitmap[0], 5, 0);


                            }
                            if (qrCode != null) {

                                if (bitmap[0] == null) {
                                    DSReversePosition(1.28);
                                } else {
                                    DSReversePosition(1.2);
                                }
                                pic2print(qrCode, 7, 0);

                            }


                        }


                    }


                    // The long pause before nextPage gives the printer time to finish the page,
                    // images included, before the next queued page starts.
                    sleep(6000);


                    nextPage();
                }
            });
        }

        /**
         * Gives the company name, or an empty string, followed by the same title as the screen,
         * run through titleStringWithStrings and followed by two line breaks.
         */
        private String headString() {
            String company = account.company;
            company = (StringUtil.isEmpty(company) ? "" : company) + " " + getHeadTitle();

            return String.format("%s\n\n%s", titleStringWithStrings(company), "");
        }


        /**
         * Mirrors the labels in initParams for the order's party. Types 2, 3, 6 and 7 get a
         * six-cell table that includes the deliver/receive time, and types 0, 1, 4 and 5 get four
         * cells without it.
         */
        private String headerString() {
            String format = "";
            String timeFormat = "";
            String addressFormat = "";
            String orderTimeFormat = "";
            if (orderType == 0 || orderType == 5 || orderType == 2 || orderType == 3) {
                format = "客户:%s";
            } else if (orderType == 4 || orderType == 1 || orderType == 6 || orderType == 7) {
                format = "供应商:%s";
            }
            String userName = String.format(format, orderModel.name);
            String userPhone = String.format("联系电话：%s", orderModel.phone);
            String userAddress = "";
            if (orderType == 0 || orderType == 2 || orderType == 5) {
                orderTimeFormat = "订货时间:%s";
                addressFormat = "收货地址:%s";
            } else if (orderType == 3 || orderType == 7) {
                orderTimeFormat = "退货时间:%s";
                addressFormat = "发货地址:%s";
            } else if (orderType == 4 || orderType == 6 || orderType == 1) {
                addressFormat = "发货地址:%s";
                orderTimeFormat = "进货时间:%s";
            }

            if (orderType == 0 || orderType == 1 || orderType == 2 || orderType == 5) {
                timeFormat = "发货时间:%s";
            } else if (orderType == 4 || orderType == 6) {
                timeFormat = "收货时间:%s";
            } else if (orderType == 3 || orderType == 7) {
                timeFormat = "收货时间:%s";
            }
            // Types 0, 5 and 2 print deliverTime and the rest print receiveTime; an empty value
            // prints as just the label.
            String oTime = String.format(timeFormat, StringUtil.isEmpty(orderType == 0 || orderType == 5 || orderType == 2 ? orderModel.deliverTime : orderModel.receiveTime) ?
                    "" : (orderType == 0 || orderType == 5 || orderType == 2 ?
                    orderModel.deliverTime : orderModel.receiveTime));
            String oTime2 = String.format(orderTimeFormat, orderModel.createTime);
            userAddress = String.format(addressFormat, (orderModel.locationName.equals("其他") ? "" : orderModel.locationName) + orderModel.address);
            if (orderType != 0 && orderType != 1 && orderType != 4 && orderType != 5) {
                return tableStringWithTable(createArray(userName, userPhone, userAddress, oTime, oTime2, ""));
            } else {
                return tableStringWithTable(createArray(userName, userPhone, userAddress, oTime2));
            }
        }

        /**
         * Builds the closing table: the order amount, the due line, the owner's contact cells, the
         * per-account-set dues and the bank table.
         */
        private String footerString() {


            float price = 0;
            for (ShowOrderListModel model : orderModel.updateList) {
                int count = 0;
                for (ShowOrderListModel model1 : model.goodsItems) {
                    count += model1.realNumber;
                }


                int unitNum = model.unitNum;
                price += model.thisPrice * count;

            }


            String addressFormat = "";
            String personFormat = "";
            // The location prefix is added only when the account has an address, and "其他" is
            // dropped.
            String address = (StringUtil.isEmpty(account.address) ? "" :
                    (account.location_name.equals("其他") ? "" : account.location_name) + account.address);

            if (orderType == 0 || orderType == 5 || orderType == 2) {
                addressFormat = "发货地址:%s";
                personFormat = "发货人:%s";
            } else if (orderType == 4 || orderType == 1 || orderType == 6) {
                addressFormat = "收货地址:%s";
                personFormat = "收货人:%s";
            } else if (orderType == 3 || orderType == 7) {
                addressFormat = "收货地址:%s";
                personFormat = "收货人:%s";
            }
            address = String.format(addressFormat, address);
            String user = String.format(personFormat, account.mainName);
            String phone1 = String.format("联系电话: %s", account.mainPhone);
            String phone2 = String.format("其他电话: %s", account.phoneNum);

            String amount = String.format("本单金额: %.2f元", price);

            String dueMoneyStr = "";
            // Within this block orderType is 0 to 3, so types 0, 1 and 2 take the first branch and
            // type 3 the second.
            if (needShowAmount() && sumData != null) {
                if (orderType == 0 || orderType == 1 || orderType == 2
                        || orderType == 4 || orderType == 5 || orderType == 6) {
                    // The previous balance is dueMoney as it is for types 0 and 4. For the others,
                    // this order is backed out: dueMoney 500, amount 200 and payment 50 give 500 -
                    // 200 + 50 = 350. The value is rounded to two decimals by formatting and
                    // parsing it back.
                    float calculatedDebt = Float.valueOf(String.format("%.2f",
                            orderType != 0 && orderType != 4 ? sumData.dueMoney - price + orderModel.payMoney : sumData.dueMoney));

                    // The ternary turns a -0.0 result into 0, so the line prints "0.00" instead of
                    // "-0.00".
                    String previousDue = String.format("上期累欠: %.2f元", calculatedDebt == 0 ? 0 : calculatedDebt);

                    String currentPayment = String.format("本次来款: %.2f元", orderModel.payMoney);
                    String totalDue = String.format("合计累欠: %.2f元", sumData.dueMoney) ;
                    dueMoneyStr = previousDue + "     " + currentPayment + "     " + totalDue;
                } else if (orderType == 3 || orderType == 7) {
                    float totalDue = Float.valueOf(String.format("%.2f", sumData.dueMoney - price + orderModel.payMoney));

                    String previousDue = String.format("上期累欠: %.2f元", totalDue == 0 ? 0 : totalDue);

                    String currentPayment = String.format("本次来款: %.2f元", orderModel.payMoney);
                    dueMoneyStr = previousDue + "     " + currentPayment;
                } else {
                    dueMoneyStr = "";

                }
            } else {
                dueMoneyStr = "";
            }
            String bankStr = "";
            if (sumData != null) {
                // Each account set adds its name, "账套:" and its due amount with two decimals,
                // followed by two spaces.
                for (FriendDueInfoDueBySetModel model : sumData.dueBySet) {
                    bankStr += model.accountSetName + "账套:" + String.format("%1$.2f元  ", model.dueMoney);
                }
            }

            String contentPre = bankStr + "\n";
            // Once the newline is appended, bankStr is non-empty. Only account.phoneNum then
            // decides whether the sixth cell is the other-phone line or blank.
            bankStr += "\n";
            List<List<String>> cellList = StringUtil.isEmpty(bankStr) ?
                    (StringUtil.isEmpty(account.phoneNum) ?
                            createArray(amount, dueMoneyStr, user, address, phone1, "") :
                            createArray(amount, dueMoneyStr, user, address, phone1, phone2)) :
                    (StringUtil.isEmpty(account.phoneNum) ?
                            createArray(amount, dueMoneyStr, user, address, phone1, "") :
                            createArray(amount, dueMoneyStr, user, address, phone1, phone2));


            // An empty or missing bank list still prints a table of four blank cells.
            List<List<String>> bankCellList = backList != null && backList.size() > 0 ? createBackArrays(backList) : createArray("", "", "", "");

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(tableStringWithTable(cellList));
            stringBuilder.append(contentPre);
            if (bankCellList != null) {
                stringBuilder.append(tableStringWithTable(bankCellList));
            }
            return stringBuilder.toString();
        }
    }

    // Rounds to two decimals and drops the fraction when it is zero
    public String psy(double number) {
        // new BigDecimal(double) starts from the exact binary value before HALF_UP rounding. For
        // example, 2.5 gives "2.5", 3.0 gives "3" and 1.335 gives "1.33" or "1.34", depending on
        // how the double stores it.
        BigDecimal bigDecimal = new BigDecimal(number);
        number = bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
        // The hundredths left after rounding decide the format: 50 for 2.50 keeps the decimal
        // form, and 0 for 3.00 prints the integer part.
        int num = (int) (number * 100 % 100);

        return num == 0 ? String.valueOf((int) (number * 100 / 100)) : String.valueOf(number * 100 / 100);
    }

    /**
     * Sends params through setAddOrder with an empty callback, so neither success nor failure of
     * saving the remark affects printing.
     */
    private void printRemark(Map<String, Object> params) {
        OrderManager.getInstance().setAddOrder(params, new Action2<String, ShowOrderModel>() {
            @Override
            public void run(String msg, ShowOrderModel data) {
            }
        });
    }

    /**
     * Picks the title from orderType. For types 0, 2, 4 and 6 it also depends on payStatus, where
     * 0 means unpaid, and type 6 uses userType to choose between "进货单" and "买家已收货单" when payStatus
     * is 0. An unknown type gives an empty title.
     */
    private String getHeadTitle() {
        String title = "";
        if (orderType == 0) {
            title = orderModel.payStatus == 0 ? "待发货单" : "已收款待发货单";
        } else if (orderType == 1) {
            title = "待收货单";
        } else if (orderType == 2) {
            title = orderModel.payStatus == 0 ? "发货单" : "发货并收款单";
        } else if (orderType == 3) {
            title = "退货单";
        } else if (orderType == 4) {
            title = orderModel.payStatus == 0 ? "待发货单" : "已收款待发货单";
        } else if (orderType == 5) {
            title = "待买家收货单";
        } else if (orderType == 6) {
            title = orderModel.payStatus == 0 ? (userType ? "进货单" : "买家已收货单") : "发货并收款单";
        } else if (orderType == 7) {
            title = "退货单";
        }
        return title;
    }
}
