/*
 * Shows and edits one contact, as a customer when the intent's "type" is 0 and with supplier
 * wording otherwise, and opens the order, bill and statement screens for it. initViews reads the
 * intent through initParams and wires the gender group and the opening-balance dialog. onLoad then
 * starts two requests whose callbacks fill the form and replace dataModel with the server copy.
 * The right "保存" (save) button copies the fields, validates them with check and posts them through
 * ContactManager. Camera, gallery, crop and city-picker results come back through
 * onActivityResult, keyed by the request-code constants, and camera or gallery access first goes
 * through the runtime permission request. When "personal" is set, the form is made read-only and
 * no save button is added.
 */
package com.renrimex.sytplus.module.contact.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrimex.actions.Action2;
import com.renrimex.actions.Action3;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.control.UserHeaderView;
import com.renrimex.sytplus.module.addressselection.bean.City;
import com.renrimex.sytplus.module.bill.activity.CreateBillActivity;
import com.renrimex.sytplus.module.bill.activity.CreateReturnActivity;
import com.renrimex.sytplus.module.bill.activity.CreateSupplierBillActivity;
import com.renrimex.sytplus.module.contact.ContactManager;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.contact.model.PriceTypeModel;
import com.renrimex.sytplus.module.contact.view.AccountingCheckDialog;
import com.renrimex.sytplus.module.home.view.HomeHeaderItemView;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.order.activity.CommodityWarehouseActivity;
import com.renrimex.sytplus.module.setting.activity.CitySelectorActivity;
import com.renrimex.sytplus.module.setting.activity.PersonalCenterActivity;
import com.renrimex.sytplus.module.statistic.activity.BillPayDetailActivity;
import com.renrimex.sytplus.module.statistic.activity.BillReceiveDetailActivity;
import com.renrimex.sytplus.module.statistic.activity.StatisticsPurchasedActivity;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.FileUtils;
import com.renrimex.sytplus.utils.PhotoUtils;
import com.renrimex.sytplus.utils.SytStringFormatUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.StringUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.edt_remark_name)
    EditText edtRemarkName;
    @BindView(R.id.rb_gender_box)
    RadioButton rbGenderBox;
    @BindView(R.id.rb_gender_gir)
    RadioButton rbGenderGir;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;

    @BindView(R.id.edt_user_name)
    TextView edtUserName;
    @BindView(R.id.edt_user_phone)
    TextView edtUserPhone;
    @BindView(R.id.edt_company_name)
    EditText edtCompanyName;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.edt_user_address)
    EditText edtUserAddress;

    @BindView(R.id.view_receivable_amount_container)
    LinearLayout viewReceivableAmountContainer;
    @BindView(R.id.btn_update_initial_amount)
    Button btnUpdateInitialAmount;
    @BindView(R.id.tv_commodity_statistics)
    TextView tvCommodityStatistics;
    @BindView(R.id.view_collection_money)
    HomeHeaderItemView viewCollectionMoney;
    @BindView(R.id.view_return_money)
    HomeHeaderItemView viewReturnMoney;
    @BindView(R.id.user_btn_clearing)
    Button userBtnClearing;
    @BindView(R.id.tv_user_type)
    TextView tv_user_type;
    /**
     * Holds "0" for the first gender radio button and "1" for the second; it is replaced by the
     * server value in getFriendInfo and sent as the "gender" parameter on save.
     */
    private String gender = "0";
    /**
     * Comes from the intent extra "contact" and is replaced by the server copy once getFriendInfo
     * succeeds; initParams dereferences it at once, so the extra must be present.
     */
    private ContactModel dataModel;

    /**
     * 0 selects customer labels and layout; any other value gets supplier labels, but the action
     * tiles are relabelled only when it is exactly 1.
     */
    private int type = 0;
    /**
     * Read from the "personal" extra; when true the form is locked and cannot be saved.
     */
    private boolean personal = false;

    @BindView(R.id.lin_type)
    LinearLayout lin_type;
    @BindView(R.id.tv_received_amount)
    TextView tvReceivedAmount;

    /**
     * remarkName, userPhone, company and userDetailedAddress are copied from the form on each
     * save; beginningBalance is set by getFriendInfo and by the balance dialog and is sent as
     * base_due.
     */
    private String remarkName, userPhone, userDetailedAddress, company, beginningBalance, headUrl;
    private Bitmap headBmp;

    @BindView(R.id.ll_statistics)
    LinearLayout llStatistics;
    @BindView(R.id.tv_receivable_amount)
    TextView tvReceivableAmount;
    @BindView(R.id.tv_shoufu)
    TextView tvShoufu;
    @BindView(R.id.tv_order_amount)
    TextView tvOrderAmount;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_received)
    TextView tvReceived;
    @BindView(R.id.tv_initial_amount)
    TextView tvInitialAmount;
    @BindView(R.id.tv_qichus)
    TextView tvQichus;
    @BindView(R.id.view_return_goods)
    HomeHeaderItemView viewReturnGoods;
    @BindView(R.id.view_order)
    HomeHeaderItemView viewOrder;
    @BindView(R.id.tv_yifa)
    LinearLayout tvYifa;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;

    @BindView(R.id.user_head_view)
    UserHeaderView userHeadView;
    /**
     * Set from the server copy and later from the city picker; both values are sent twice on save,
     * as city and as location.
     */
    private Long locationId;
    private String locationName;

    /**
     * Dialog for entering the opening balance; its listener writes the text back into
     * beginningBalance and the label.
     */
    private AccountingCheckDialog loginDialog;

    /**
     * Distinct codes let onActivityResult tell the gallery, camera, crop and city-picker results
     * apart.
     */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    private static final int CODE_SELECTDOR_CITY = 0xa3;

    /*打开相机的请求码*/
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;

    /*读写权限*/
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;

    /**
     * imageUri is where the camera writes its photo, and the camera case of onActivityResult crops
     * from it; cropImageUri is the crop output that the crop-result case decodes.
     */
    private Uri imageUri;
    private Uri cropImageUri;
    /**
     * Static and shared: initParams points it at the same list object that
     * AddContactActivity.listCity holds.
     */
    public static List<City> listCity = new ArrayList<>();
    private ContactModel getFriendInfoModel;

    @Override
    protected int getContentView() {
        return R.layout.activity_contact_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        assistActivity();
        // Must run before the personal check below and before the dialog setup, because it is what
        // reads "personal" and "type" from the intent.
        initParams();

        // A read-only view gets no save button, so onRightBtnClick cannot be reached from it.
        if (!personal)
            setRightBtn("保存");

        // Keeps gender in step with the radio buttons; any other checked id leaves gender
        // unchanged.
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_gender_box) {
                    gender = "0";
                } else if (checkedId == R.id.rb_gender_gir) {
                    gender = "1";
                }
            }
        });
        loginDialog = new AccountingCheckDialog(SytActivityManager.lastOrDefault());
        // The dialog is prefilled with whatever beginningBalance holds now; the button handler
        // calls setEditStr with the current value before each show.
        loginDialog.setContent("初始账务数据请仔细核对输入","",beginningBalance,"请输入初始欠款");
        loginDialog.setListener(new AccountingCheckDialog.AccountingCheckListener() {
            @Override
            public void onCheckStr(String str) {
                // The entered text is stored unchanged and shown with a "元" (yuan) suffix; this
                // string is what save sends as base_due.
                beginningBalance = str;
                tvInitialAmount.setText(str + "元");
            }
        });


        // Read-only mode: touch focus is removed from the text fields, the city label and balance
        // button stop taking clicks, the button is greyed, and the gender group is disabled by a
        // helper from PersonalCenterActivity.
        if (personal) {
            edtRemarkName.setFocusableInTouchMode(false);
            edtCompanyName.setFocusableInTouchMode(false);
            edtUserPhone.setFocusableInTouchMode(false);

            tvUserAddress.setClickable(false);
            edtUserAddress.setFocusableInTouchMode(false);
            btnUpdateInitialAmount.setClickable(false);
            btnUpdateInitialAmount.setBackgroundResource(R.drawable.gray_button_bg);

            PersonalCenterActivity.disableRadioGroup(rgGender, false);
        }

    }

    /**
     * Reads the "contact", "type" and "personal" extras and sets every label that differs between
     * the two kinds of contact. For example, type 0 gives "应收货款" (receivables), while any other
     * type gives "应付货款" (payables).
     */
    private void initParams() {
        listCity = AddContactActivity.listCity;
        dataModel = (ContactModel) getIntent().getSerializableExtra("contact");
        type = getIntent().getIntExtra("type", 0);
        personal = getIntent().getBooleanExtra("personal", false);
        setTitle(type == 0 ? "客户信息" : "供应商信息");
        tvAccountName.setText(type == 0 ? "客户姓名" : "供应商姓名");
        tvShoufu.setText(type == 0 ? "应收货款" : "应付货款");
        tvOrder.setText(type == 0 ? "已发货款" : "已收货款");
        tvReceived.setText(type == 0 ? "已收货款" : "已付货款");
        tvQichus.setText(type == 0 ? "期初欠款" : "期初待付");
        // Shows the price type name carried by the intent until getPriceTypeList replaces it with
        // the name matched from the server list.
        tv_user_type.setText(dataModel.priceTypeName);
        // The statistics block and the price-type row are shown only for customers; suppliers have
        // no price category in the save parameters either.
        llStatistics.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        lin_type.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        if (type == 1) {
            viewOrder.setImgAndText(R.mipmap.icon_enterabilloflading, "进货单");
            viewCollectionMoney.setImgAndText(R.mipmap.icon_paymentorder, "付款单");
            viewReturnGoods.setImgAndText(R.mipmap.icon_supplier_return_bill, "退货单");
            viewReturnMoney.setImgAndText(R.mipmap.icon_supplierrefundreceipt, "退款单");
        }
    }

    @Override
    protected void onLoad() {
        super.onLoad();
        getFriendInfo();
        getPriceTypeList();
    }

    /**
     * Asks the server for the contact by friendUserId and type, both sent as strings; on an error
     * or a null model it only hides the waiting indicator and leaves the form unchanged.
     */
    private void getFriendInfo() {
        showWaiting("");
        ContactManager.getInstance().getFriendInfo(String.valueOf(dataModel.friendUserId), String.valueOf(type), new Action2<String, ContactModel>() {
            @Override
            public void run(String err, ContactModel model) {
                hideWaiting();
                if (err != null || model == null) {
                    return;
                }

                // Customers show receivable, delivery and received; suppliers show payable, due
                // and paid. The third uses two fixed decimals, so a value of 12.5 shows as
                // "12.50元".
                tvReceivableAmount.setText(SytStringFormatUtil.getFormatNumberTexts("{0}元", type == 0 ? model.receivable : model.payable));
                tvOrderAmount.setText(SytStringFormatUtil.getFormatNumberTexts("{0}元", type == 0 ? model.delivery : model.due));
                tvReceivedAmount.setText(String.format("%1$.2f元", type == 0 ? model.received : model.paid));

                edtUserName.setText(model.userName);

                // From here on, save and every navigation action use the server's ids and names
                // instead of the intent's copy.
                dataModel = model;
                edtRemarkName.setText(model.nickName);
                edtUserName.setText(model.userName);
                edtUserPhone.setText(model.phone);
                userHeadView.setProperty(model.headUrl, model.nickName, model.gender);
                // model.gender must be non-null, since equals is called on it below.
                gender = model.gender;
                locationId = model.locationId;
                locationName = model.locationName;
                beginningBalance = "0";
                // The radio buttons are flipped only when the gender is not "0"; for "0" the
                // layout's own checked state is kept.
                if (!model.gender.equals("0")) {
                    rbGenderBox.setChecked(false);
                    rbGenderGir.setChecked(true);
                }
                edtCompanyName.setText(model.company);

                tvInitialAmount.setText(String.format("%1$.2f元", model.baseDue));
                //转化BigDecimal正常显示小数
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(model.baseDue));
                // For a double balance of ten million, String.valueOf gives "1.0E7", and
                // toPlainString turns that into "10000000", so the dialog and base_due get plain
                // digits instead of an exponent.
                beginningBalance = bigDecimal.toPlainString();
                edtUserAddress.setText(model.address);
                tvUserAddress.setText(model.locationName);
            }
        });


    }

    /**
     * Holds the server's price types with a "批发价" (wholesale) entry with id "0" at index 0; its
     * positions match the names in list, so a selector index maps straight back to a model.
     */
    List<PriceTypeModel> priceTypeModels = new ArrayList<>();

    /**
     * Inserts the wholesale entry at the front, keeps the list, then walks it once to match
     * dataModel.priceTypeId and to collect the names for the selector. If the contact has no price
     * type id, priceTypeId keeps "0", which is the wholesale entry. On an error nothing changes
     * and the selector list stays empty.
     */
    private void getPriceTypeList() {
        showWaiting("");
        ContactManager.getInstance().getPriceTypeList(new Action2<String, List<PriceTypeModel>>() {
            @Override
            public void run(String err, List<PriceTypeModel> priceTypeModels) {
                hideWaiting();
                if (err == null) {
                    priceTypeModels.add(0, new PriceTypeModel("批发价", "0"));
                    // The callback parameter shadows the field of the same name, so the qualified
                    // this is what stores the list on the activity.
                    ContactDetailActivity.this.priceTypeModels = priceTypeModels;
                    for (PriceTypeModel priceTypeModel : priceTypeModels) {
                        if (!StringUtil.isEmpty(dataModel.priceTypeId))
                            if (priceTypeModel.price_type_id.equals(dataModel.priceTypeId)) {
                                priceTypeId = priceTypeModel.price_type_id;
                                tv_user_type.setText(priceTypeModel.name);
                            }
                        list.add(priceTypeModel.name);
                    }
                }
            }
        });
    }

    /**
     * Names shown by startsAccounts, in the same order as priceTypeModels.
     */
    List<String> list = new ArrayList<>();
    /**
     * Defaults to "0", the id given to the wholesale entry; it is sent as price_type_id only for
     * customers.
     */
    String priceTypeId = "0";

    /**
     * Opens the "选择客户价格分类" (choose customer price category) selector; a negative index is treated
     * as no choice. The chosen index is looked up in priceTypeModels, so the two lists must stay
     * aligned.
     */
    private void startsAccounts() {
        ItemSelectorView.show("选择客户价格分类", list, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView itemSelectorView, Integer integer, String s) {
                if (integer >= 0) {
                    priceTypeId = priceTypeModels.get(integer).price_type_id;
                    tv_user_type.setText(priceTypeModels.get(integer).name);
                }
            }
        });
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        remarkName = edtRemarkName.getText().toString().trim();
        userPhone = edtUserPhone.getText().toString().trim();
        userAddress = tvUserAddress.getText().toString().trim();
        company = edtCompanyName.getText().toString().trim();
        userDetailedAddress = edtUserAddress.getText().toString().trim();
        if (check()) {
            showWaiting("");

            Map<String, String> params = new HashMap<>();
            // The ids come from dataModel, which is the server copy once getFriendInfo has
            // succeeded.
            params.put("id", String.valueOf(dataModel.id));
            params.put("friend_user_id", String.valueOf(dataModel.friendUserId));
            params.put("user_id", String.valueOf(dataModel.userId));
            params.put("phone", userPhone);
            params.put("nick_name", remarkName);
            if (type == 0)
                params.put("price_type_id", priceTypeId);
            params.put("company", company);
            params.put("gender", gender);
            params.put("address", userDetailedAddress);
            params.put("city_id", String.valueOf(locationId));
            params.put("city_name", locationName);
            params.put("location_id", String.valueOf(locationId));
            params.put("location_name", locationName);
            params.put("base_due", beginningBalance);
            params.put("type", String.valueOf(type));
            ContactManager.getInstance().setAddFriend(params, new Action2<String, String>() {
                @Override
                public void run(String err, String phones) {
                    hideWaiting();
                    // On success it shows "修改成功" (modified successfully) and closes the screen.
                    if (err == null) {
                        ToastUtil.show("修改成功!");
                        finish();
                    } else if (err.equals("111")) {
                        DialogUtil.alert("该手机号为" + phones + "的子账号，是否变更为“" + phones + "”", "", "取消", "确定", new AlertDialogBase.DialogListener() {
                            @Override
                            public void onDialogCancel() {

                            }

                            @Override
                            public boolean onClick(Dialog dialog, int cmdId) {
                                switch (cmdId) {
                                    case 2:
                                        edtUserPhone.setText(phones + "");
                                        onRightBtnClick();
                                        break;
                                }
                                return true;

                            }

                        });
                    } else
                        ToastUtil.show(err);
                }
            });
        }
    }

    /**
     * Tests the fields in order and toasts only the first failure. For example, an empty name
     * shows "请输入姓名" even if the phone number is also invalid; true is returned only when every
     * test passes.
     */
    private boolean check() {
        if (StringUtil.isEmpty(remarkName))
            ToastUtil.show("请输入姓名");
        else if (!StringUtil.isPhone(userPhone))
            ToastUtil.show("请输入正确的手机号码");
        else if (StringUtil.isEmpty(userDetailedAddress))
            ToastUtil.show("请输入详细地址");
        else if (StringUtil.isEmpty(beginningBalance))
            ToastUtil.show("请输入期初欠款");
        else
            return true;

        return false;
    }

    private String userName, userAddress;

    /**
     * Wired through ButterKnife bindings. Each bill or order tile first checks a numbered
     * permission through LoginManager and shows "无操作权限" (no permission) if it is missing;
     * customers and suppliers use different target screens, bill types and permission numbers.
     */
    @OnClick({R.id.edt_remark_name, R.id.tv_user_address, R.id.btn_update_initial_amount, R.id.view_order
            , R.id.tv_commodity_statistics, R.id.view_collection_money, R.id.view_return_money, R.id.user_btn_clearing,
            R.id.view_return_goods, R.id.tv_receivable_amount, R.id.tv_user_type})
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicking the remark name field does nothing beyond normal editing.
            case R.id.edt_remark_name:
                break;
            // The chosen city returns through onActivityResult under CODE_SELECTDOR_CITY.
            case R.id.tv_user_address:
                SytActivityManager.startForResult(this, CitySelectorActivity.class, CODE_SELECTDOR_CITY);

                break;
            // Refreshes the dialog with the current balance, which may have been loaded from the
            // server after the dialog was built.
            case R.id.btn_update_initial_amount:
                loginDialog.setEditStr(beginningBalance);
                loginDialog.show();

                break;
            // Customers go to the commodity warehouse with orderType 1001; suppliers go to a
            // supplier bill with billType 10002.
            case R.id.view_order:

                if (type == 0) {
                    if (LoginManager.getInstance().checkPermission(9))
                        SytActivityManager.startNew(CommodityWarehouseActivity.class, "contact", dataModel, "orderType", 1001);
                    else
                        ToastUtil.show("无操作权限");
                } else {
                    if (LoginManager.getInstance().checkPermission(13))
                        SytActivityManager.startNew(CreateSupplierBillActivity.class, "billType", 10002, "contactModel", dataModel);
                    else
                        ToastUtil.show("无操作权限");
                }
                break;
            // Opens purchase statistics for this contact with no permission check.
            case R.id.tv_commodity_statistics:
                SytActivityManager.startNew(StatisticsPurchasedActivity.class, "customId", String.valueOf(dataModel.friendUserId));
                break;
            // Customers open a bill with billType 10002; suppliers open a return screen with the
            // same bill type.
            case R.id.view_collection_money:

                if (type == 0) {
                    if (LoginManager.getInstance().checkPermission(10))
                        SytActivityManager.startNew(CreateBillActivity.class, "billType", 10002, "contactModel", dataModel);
                    else
                        ToastUtil.show("无操作权限");
                } else {
                    if (LoginManager.getInstance().checkPermission(14))
                        SytActivityManager.startNew(CreateReturnActivity.class, "billType", 10002, "contactModel", dataModel);
                    else
                        ToastUtil.show("无操作权限");
                }
                break;
            // Same targets as the collection tile, but with billType 10003 and different
            // permission numbers.
            case R.id.view_return_money:


                if (type == 0) {
                    if (LoginManager.getInstance().checkPermission(12))
                        SytActivityManager.startNew(CreateBillActivity.class, "billType", 10003, "contactModel", dataModel);
                    else
                        ToastUtil.show("无操作权限");
                } else {
                    if (LoginManager.getInstance().checkPermission(16))
                        SytActivityManager.startNew(CreateReturnActivity.class, "billType", 10003, "contactModel", dataModel);
                    else
                        ToastUtil.show("无操作权限");
                }
                break;
            // Customers go to the warehouse with orderType 1003; suppliers go to a supplier bill
            // with billType 10003.
            case R.id.view_return_goods:
                if (type == 0) {
                    if (LoginManager.getInstance().checkPermission(11))
                        SytActivityManager.startNew(CommodityWarehouseActivity.class, "contact", dataModel, "orderType", 1003);
                    else
                        ToastUtil.show("无操作权限");
                } else {
                    if (LoginManager.getInstance().checkPermission(15))
                    SytActivityManager.startNew(CreateSupplierBillActivity.class, "billType", 10003, "contactModel", dataModel);
                    else
                        ToastUtil.show("无操作权限");
                }
                break;
            // Opens the receive or pay statement with isJiezhang true, without a permission check.
            case R.id.user_btn_clearing:
                if (type == 0)
                    SytActivityManager.startNew(BillReceiveDetailActivity.class, "user_id", dataModel.friendUserId+"", "user_name", dataModel.userName, "isJiezhang", true);
                else
                    SytActivityManager.startNew(BillPayDetailActivity.class, "user_id", dataModel.friendUserId+"", "user_name", dataModel.userName, "isJiezhang", true);
                break;
            // Builds a fresh summary model for the statement screen. The address joins city and
            // street with no separator, so "Hangzhou" and "12 Main St" become "Hangzhou12 Main
            // St"; customers pass the nickname as user_name and suppliers the user name.
            case R.id.tv_receivable_amount:
                ContactModel model = new ContactModel();
                model.billFriendUserId =  String.valueOf(dataModel.friendUserId);
                model.userName = dataModel.nickName;
                model.nickName= dataModel.nickName;
                model.address = dataModel.locationName + dataModel.address;
                model.locationName = dataModel.locationName;
                model.phone = dataModel.phone;
                if (type == 0) {
                    if (LoginManager.getInstance().checkPermission(18))
                        SytActivityManager.startNew(BillReceiveDetailActivity.class, "user_id", dataModel.friendUserId + "", "user_name", dataModel.nickName, "isJiezhang", false, "contact", model);
                    else
                        ToastUtil.show("无操作权限");
                } else {
                    if (LoginManager.getInstance().checkPermission(19))
                        SytActivityManager.startNew(BillPayDetailActivity.class, "user_id", dataModel.friendUserId + "", "user_name", dataModel.userName, "isJiezhang", false, "contact", model);
                    else
                        ToastUtil.show("无操作权限");
                }
                break;
            case R.id.tv_user_type:
                startsAccounts();
                break;

        }

    }

    /**
     * Crop output width and height; together with the 1, 1 aspect arguments below, the crop yields
     * a 480 by 480 image.
     */
    private int output_X = 480;

    private int output_Y = 480;

    private void starts() {
        if (hasSdcard()) {
            File file = new File(FileUtils.SAVE_PIC_PATH, "shang1tong");
            if (!file.exists()) {
                file.mkdir();
            }
            File filePath = new File(FileUtils.SAVE_PIC_PATH + "/shang1tong", "photo");
            if (!filePath.exists()) {
                filePath.mkdir();
            }
        } else {
            ToastUtil.show("设备没有SD卡！");
        }
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("从相册选择");
        ItemSelectorView.show("", list, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView view, Integer index, String item) {
                if (index == 0) {
                    autoObtainCameraPermission();
                } else if (index == 1) {
                    autoObtainStoragePermission();
                }
            }
        });

    }


    /**
     * Needs both CAMERA and READ_EXTERNAL_STORAGE. If either is missing, it requests both and
     * onRequestPermissionsResult continues; a true rationale means the user refused before, so a
     * toast says so first.
     */
    private void autoObtainCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {   //拒绝过了
                ToastUtil.show("您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        } else { //有权限直接启动相机
            if (!hasSdcard()) {
                ToastUtil.show("设备没有SD卡！");
            } else {
                imageUri = Uri.fromFile(FileUtils.fileUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //通过FileProvider创建一个content类型的Uri
                    imageUri = FileProvider.getUriForFile(this, "com.renrimex.sytplus.fileprovider", FileUtils.fileUri);
                }
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera branch checks both entries, which come back in the order requested (camera,
        // then storage), and then repeats the launch steps of autoObtainCameraPermission.
        switch (requestCode) {
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {//允许权限，有调用相机拍照
                    if (!hasSdcard()) {
                        ToastUtil.show("设备没有SD卡！");
                    } else {
                        imageUri = Uri.fromFile(FileUtils.fileUri);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //通过FileProvider创建一个content类型的Uri
                            imageUri = FileProvider.getUriForFile(this, "com.renrimex.sytplus.fileprovider", FileUtils.fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                    }
                } else {   //拒绝权限
                    ToastUtil.show("请允许打开相机！！");
                }

                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE: //调用相册
                // The gallery needs only the single storage permission that was requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//允许权限，打开相册
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
                } else {   //拒绝权限
                    ToastUtil.show("请允许操作SDCard！！");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // Only OK results are handled, so cancelling the camera, gallery, crop or city picker
        // leaves everything unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CODE_GALLERY_REQUEST: //读取手机相册方式
                    if (!hasSdcard()) {
                        ToastUtil.show("设备没有SD卡！");
                    } else {
                        cropImageUri = Uri.fromFile(FileUtils.getFileCropUri());
                        Uri newUri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The picked content Uri is turned into a file path. From Android 7 it
                            // is wrapped again in a FileProvider Uri so the crop app can read it.
                            newUri = Uri.parse(PhotoUtils.getPath(this, i.getData()));
                            newUri = FileProvider.getUriForFile(this, "com.renrimex.sytplus.fileprovider", new File(newUri.getPath()));
                        } else {
                            newUri = Uri.parse(PhotoUtils.getPath(this, i.getData()));
                        }
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    }
                    break;
                case CODE_CAMERA_REQUEST: //照相方式 拍照后裁切图片
                    // The camera wrote its photo to imageUri, so the result intent is not read
                    // here.
                    cropImageUri = Uri.fromFile(FileUtils.getFileCropUri());
                    PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                    break;
                case CODE_RESULT_REQUEST: //裁切完成，显示到头像
                    // Decodes the cropped file and, if it succeeds, shows it as the avatar, keeps
                    // the bitmap and clears headUrl so the new image replaces the old address.
                    Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                    if (bitmap != null) {
                        userHeadView.setBitmap(bitmap);
                        headBmp = bitmap;
                        headUrl = null;
                    } else {
                        ToastUtil.show("图片不可用");
                    }
                    break;
                case CODE_SELECTDOR_CITY:
                    if (i != null) {
                        // A missing "cityCode" extra gives 0; the name is shown in the city label
                        // and sent on save.
                        locationId = i.getLongExtra("cityCode", 0);
                        locationName = i.getStringExtra("cityName");
                        tvUserAddress.setText(locationName);
                    }
            }
        }
    }


    /**
     * Opens the gallery at once if storage read access is granted; otherwise it requests it, and
     * the gallery opens from onRequestPermissionsResult.
     */
    private void autoObtainStoragePermission() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }
    }

    /**
     * True only for the MEDIA_MOUNTED state; a read-only mount or missing storage returns false.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


}
