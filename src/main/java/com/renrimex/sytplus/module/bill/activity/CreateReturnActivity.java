/*
 * Screen for creating a payment bill (billType 10002) or a refund bill (10003) against a contact,
 * or for viewing an existing one. Whether the intent carries a "billData" model decides the mode:
 * without it the form is editable and the right button saves; with it the fields are read-only and
 * the right button opens a share menu. In create mode the flow is: pick a contact, which fetches
 * its due amount; pick an account set; enter amounts; optionally attach a cropped voucher photo
 * from the camera or gallery. Saving then runs checked(), uploads the bitmap if one is held, and
 * posts the bill fields. Printing goes requestPermission, then print, then BillPrinterTask, which
 * formats the viewed bill and queues the output for a Bluetooth printer.
 */
package com.renrimex.sytplus.module.bill.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renrimex.actions.Action1;
import com.renrimex.actions.Action2;
import com.renrimex.actions.Action3;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.control.ITemplateItemView;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.control.TemplateEditItem;
import com.renrimex.sytplus.control.TemplateRadioFourSelectorItem;
import com.renrimex.sytplus.control.TimeSelector;
import com.renrimex.sytplus.module.bill.BillManager;
import com.renrimex.sytplus.module.bill.model.FriendDueInfoModel;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.model.AccountSetModel;
import com.renrimex.sytplus.module.order.view.OrderClientView;
import com.renrimex.sytplus.module.printer.PrinterManager;
import com.renrimex.sytplus.module.printer.PrinterTask;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsModel;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.FileUtils;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.sytplus.utils.LogUtil;
import com.renrimex.sytplus.utils.NumberUtil;
import com.renrimex.sytplus.utils.PhotoUtils;
import com.renrimex.sytplus.utils.SytStringFormatUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.sytplus.utils.WeiChatUtil;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.SecurityUtil;
import com.renrimex.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles its own view clicks through onClick. The TemplateEditItem listener callback is
 * implemented with an empty body.
 */
public class CreateReturnActivity extends BaseActivity implements View.OnClickListener, TemplateEditItem.TemplateEditItemListener {
    @BindView(R.id.ll_createbill)
    LinearLayout llCreatebill;//创建金额和调价
    @BindView(R.id.line_createbill)
    View lineCreatebill;
    @BindView(R.id.benqi)
    View benqi;//总计上面线

    @BindView(R.id.tv_pay_type)
    TemplateRadioFourSelectorItem trsPayType;//支付方式
    @BindView(R.id.tv_name)
    TextView tvName;//姓名
    @BindView(R.id.tv_phone)
    TextView tvPhone;//电话
    @BindView(R.id.tv_user)
    TextView tvUserName;//代收款人（代付款人）
    @BindView(R.id.tv_time)
    TextView tvTime;//时间
    @BindView(R.id.lin_qiankuan)
    LinearLayout lin_qiankuan;//欠款金额
    @BindView(R.id.vv_qiankuan)
    View vv_qiankuan;//欠款金额下面线
    @BindView(R.id.tv_yfs)
    TextView tvYfs;//应付金额（应收金额）
    @BindView(R.id.yh)
    TextView yh;//优惠（优惠金额）
    @BindView(R.id.fk)
    TextView fk;//总计（付款金额）
    @BindView(R.id.tv_total)
    TextView tvTotal;//总计
    @BindView(R.id.ll_total)
    LinearLayout layoutTotal;
    @BindView(R.id.et_money)
    EditText etInputMoney;//输入金额 (实付款)
    @BindView(R.id.tv_realmoney)
    TextView tvRealMonry;

    @BindView(R.id.youhuiview)
    View youhuiview;//优惠下面的线
    @BindView(R.id.ll_youhui)
    LinearLayout layoutYouhui;//优惠输入框
    @BindView(R.id.et_youhuimoney)
    EditText etYouhui;//输入优惠（优惠金额）
    @BindView(R.id.et_remark)
    EditText etRemark;//账单备注
    @BindView(R.id.iv_pic)
    ImageView ivPic;//凭证
    @BindView(R.id.iv_discard)
    ImageView ivDiscard;
    @BindView(R.id.view_client)
    OrderClientView viewClient;//客户
    @BindView(R.id.tv_fujine)
    TextView tvFukuanName;//实际付款金额(实际收款金额)
    @BindView(R.id.tv_yf)
    TextView tvYingfuName;//应付金额(应收款)
    @BindView(R.id.tv_account_set)
    TextView tv_account_set;//账套名
    @BindView(R.id.tv_time_name)
    TextView tv_time_name;//付款时间

    /**
     * Read from the "billType" extra, where -1 means the extra was missing. 10002 and 10003 choose
     * the titles, the sign of the submitted amounts and the printed labels.
     */
    private int billType;//单据类型
    /**
     * Starts at the moment the screen opens and is replaced by the TimeSelector pick. Saving sends
     * the text of tvTime rather than this Date, so updateTime must run after each change.
     */
    private Date selectedDate = new Date();//账单时间
    private List<Object> payTypeItems = new ArrayList<>();//支付方式
    private List<ITemplateItemView> templateItemViews = new ArrayList<>();//模板
    /**
     * Holds the value of the chosen PayTypeItem (0 to 3), sent as pay_way. It stays 0 if the user
     * never touches the selector.
     */
    private int payType = 0;//支付方式 默认汇款业务
    private long status = 0;//单据状态
    /**
     * Only used in view mode, where true shows the discard marker and suppresses the right-hand
     * menu button.
     */
    private boolean isDelete = false;
    /**
     * Destination file of the crop step. It is set before the crop is launched and read back when
     * CODE_RESULT_REQUEST returns, so it must survive between the two activity results.
     */
    private Uri cropImageUri;
    /**
     * Request code for the location permission asked before printing. It is distinct from the
     * photo codes, so onRequestPermissionsResult can route on it.
     */
    public static final int MY_PERMISSIONS_REQUEST = 1;
    private long billId;

    /**
     * These three request codes are compared in onActivityResult to tell camera, gallery and crop
     * results apart.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;//拍照
    private static final int CODE_GALLERY_REQUEST = 0xa0;//相册
    private static final int CODE_RESULT_REQUEST = 0xa2;//裁剪
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;//相机
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;//读写内存
    /**
     * Crop output size in pixels, used together with a 1:1 aspect ratio for both the camera and
     * gallery crops.
     */
    private int output_X = 480;
    private int output_Y = 480;
    /**
     * Where the camera writes its photo. It is later passed to the crop as the source image.
     */
    private Uri imageUri;
    /**
     * Cropped voucher waiting to be uploaded. When it is non-null, submipPics uploads it before
     * the bill is posted.
     */
    private Bitmap selectedBmp;
    private String newPicUrl;
    /**
     * The existing bill passed as "billData". A null value is the single switch for create mode
     * across initViews, onRightBtnClick, startsAccounts and print.
     */
    private HomeStatisticsModel homeStatisticsModel;

    private ContactModel contactModel;
    /**
     * First two characters of the connected printer's Bluetooth name, set in DSprint and compared
     * with "DS" when choosing header size commands.
     */
    private String devices;
    /**
     * Latest due-amount result for the selected contact and account set. The print layout reads
     * dueMoney from it.
     */
    private FriendDueInfoModel sumData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Toggles the contact picker overlay, opened from both the name and the phone views.
     */
    private void checkShowClient() {
        if (viewClient.getVisibility() == View.VISIBLE) {
            viewClient.hide();
        } else {
            viewClient.show();
        }
    }

    /**
     * While the contact picker is showing, Back only closes it. The screen closes only on a second
     * Back.
     */
    @Override
    public void onBackPressed() {
        if (viewClient.getVisibility() == View.VISIBLE) {
            viewClient.hide();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_create_return;
    }

    //获取优惠金额
    private double getDiscountMoney() {
        // Unparseable or empty text falls back to 0.0, so a blank discount field adds nothing to
        // the total.
        return NumberUtil.tryParse(etYouhui.getText().toString(), 0.0);
    }

    //获取实付金额
    private double getRealMoney() {
        // Uses the same 0.0 fallback as the discount, e.g. "" gives 0.0 and "12.5" gives 12.5.
        return NumberUtil.tryParse(etInputMoney.getText().toString(), 0.0);
    }

    /**
     * Reads all extras, then lays out the screen for create or view mode. Due-amount requests are
     * fired before the billType check, so they are already in flight even when the activity
     * finishes immediately.
     */
    @Override
    protected void initViews() {
        super.initViews();
        assistActivity();
        billType = getIntent().getIntExtra("billType", -1);
        homeStatisticsModel = (HomeStatisticsModel) getIntent().getSerializableExtra("billData");
        contactModel = (ContactModel) getIntent().getSerializableExtra("contactModel");
        isDelete = getIntent().getBooleanExtra("isDelete", false);
        // A contact passed in from outside pre-fills the payer fields and requests its due amount,
        // as if it had been picked in the overlay.
        if (contactModel != null) {
            tvUserName.setText(contactModel.nickName + "");
            tvPhone.setText(contactModel.phone + "");
            getFriendDueInfo(contactModel.friendUserId + "", accountSetId);
        }
        if (homeStatisticsModel != null) {
            getFriendDueInfo(homeStatisticsModel.user_id, homeStatisticsModel.accountSet_id);
        }
        // A missing billType closes the screen before any view wiring happens.
        if (billType == -1) {
            finish();
            return;
        }
        // Only the two known types change the labels; any other value keeps the layout defaults.
        if (billType == 10002) {
            setTitle("付款单");
            tv_time_name.setText("付款时间");
        } else if (billType == 10003) {
            setTitle("退款单");
            tvFukuanName.setText("退款金额");
            etInputMoney.setHint("请输入退款金额");
        }

        // The numeric values here must match getPayWay, which turns a stored pay_way back into
        // these same labels.
        payTypeItems.add(new PayTypeItem("汇款", 0));
        payTypeItems.add(new PayTypeItem("现金", 1));
        payTypeItems.add(new PayTypeItem("支付宝", 2));
        payTypeItems.add(new PayTypeItem("微信", 3));

        trsPayType.setData(payTypeItems);           //支付方式
        NumberUtil.setPricePoint(etInputMoney);

        // Loaded in both modes, because view mode also allows moving the bill to another account
        // set.
        viewClient.setType(1);
        getAccountSetList();
        // Create mode: the form stays editable and the right button saves.
        if (homeStatisticsModel == null) {
            setRightBtn("保存");
            tvTime.setOnClickListener(this);
            // Pre-fills the current time in the same pattern updateTime uses, so saving works even
            // if the time is never picked.
            tvTime.setText(DateUtil.toString(new Date(), "yyyy-MM-dd HH:mm"));

            // Each field gets its own watcher instance, but both recompute the total from the two
            // fields together.
            etInputMoney.addTextChangedListener(new TextWatcher());
            etYouhui.addTextChangedListener(new TextWatcher());//优惠金额

            //修改支付方式
            trsPayType.setListener(new TemplateRadioFourSelectorItem.RadioSelectorViewListener() {
                @Override
                public void onSelectedChanged(Object item) {
                    payType = ((PayTypeItem) item).value;
                }
            });

            tvUserName.setOnClickListener(this);
            ivPic.setOnClickListener(this);

            // Picking a contact closes the overlay, stores the model and refreshes the due amount
            // for the currently selected account set.
            viewClient.setListener(new OrderClientView.OrderClientListener() {
                @Override
                public void onChanged(ContactModel model) {
                    viewClient.hide();
                    contactModel = model;
                    tvUserName.setText(model.nickName + "");
                    tvPhone.setText(model.phone + "");
                    getFriendDueInfo(contactModel.friendUserId + "", accountSetId);
                }
            });
        } else {
            if (!isDelete) {
                setRightBtn(R.mipmap.upper_right_point);
            }
            ivDiscard.setVisibility(isDelete ? View.VISIBLE : View.GONE);
            lin_qiankuan.setVisibility(View.GONE);
            vv_qiankuan.setVisibility(View.GONE);
            tvUserName.setText(homeStatisticsModel.nick_name);
            tvPhone.setText(homeStatisticsModel.phone);
            tv_account_set.setText(homeStatisticsModel.accountSetName);
            tvTime.setText(homeStatisticsModel.create_time);

            trsPayType.setEnabled(false);
            // Replaces the four option items set above with the stored pay_way value, and the
            // selector is disabled.
            trsPayType.setData(homeStatisticsModel.pay_way);
            etInputMoney.setText(homeStatisticsModel.real_money + "");
            etYouhui.setText(homeStatisticsModel.discount_money + "");
            etInputMoney.setEnabled(false);
            etYouhui.setEnabled(false);
            if (!StringUtil.isEmpty(homeStatisticsModel.pay_pic)) {
                ImageViewUtil.setScaleUrlGlide(ivPic, homeStatisticsModel.pay_pic);
            }
            // Blank remarks are shown as a single space instead of the hint.
            etRemark.setText(StringUtil.isEmpty(homeStatisticsModel.remarks) ? " " : homeStatisticsModel.remarks);

            // The plus between the two model amounts runs before the string join, so with amounts
            // 100 and 5 the total reads 105元.
            tvTotal.setText(homeStatisticsModel.real_money + homeStatisticsModel.discount_money + "元");
        }
        // Wired in both modes; onClick decides whether the picker may open.
        tv_account_set.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CODE_CAMERA_REQUEST) {//拍照
                // A camera result feeds straight into the crop, with imageUri as source and a
                // fresh crop file as destination.
                cropImageUri = Uri.fromFile(FileUtils.getFileCropUri());
                PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
            } else if (requestCode == CODE_GALLERY_REQUEST) {//相册
                if (PhotoUtils.hasSdcard()) {
                    cropImageUri = Uri.fromFile(FileUtils.getFileCropUri());
                    String path = PhotoUtils.getPath(this, data.getData());
                    Uri pickedUri = Uri.parse(path);
                    if (Build.VERSION.SDK_INT >= 24) {
                        pickedUri = FileProvider.getUriForFile(this, "com.renrimex.sytplus.fileprovider", new File(pickedUri.getPath()));
                    }
                    PhotoUtils.cropImageUri(this, pickedUri, cropImageUri, 1, 1, output_X, output_Y, CODE_RESULT_REQUEST);
                } else {
                    ToastUtil.show("设备没有SD卡！");
                }
            } else if (requestCode == CODE_RESULT_REQUEST) {
                // Decodes the cropped file; a null bitmap keeps the old selection and only shows a
                // toast.
                Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                if (bitmap != null) {
                    ivPic.setImageBitmap(bitmap);
                    // A fresh crop replaces any earlier choice, and selectedBmp becomes the image
                    // the next save uploads.
                    newPicUrl = null;
                    selectedBmp = bitmap;
                } else {
                    ToastUtil.show("图片不可用");
                }
            }
        }
    }

    //选择账套
    List<String> list = new ArrayList<>();
    List<AccountSetModel> accountSetList = new ArrayList<>();
    /**
     * Saved just before a change, so a failed server update in view mode can restore the previous
     * id and name.
     */
    private String prevAccountSetId;//改账套前的账套
    private CharSequence prevAccountSetName;

    /**
     * Only a non-negative position applies a choice. In create mode the due amount is refetched
     * for the new set; in view mode the change is pushed to the server at once.
     */
    private void startsAccounts() {
        ItemSelectorView.show("选择账套", list, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView view, Integer position, String text) {
                if (position >= 0) {
                    prevAccountSetId = accountSetId;
                    prevAccountSetName = tv_account_set.getText();
                    accountSetId = accountSetList.get(position).id;
                    tv_account_set.setText(accountSetList.get(position).name);
                    if (homeStatisticsModel == null) {
                        getFriendDueInfo(contactModel.friendUserId + "", accountSetId);
                    } else {
                        setAccountSet_id();
                    }
                }
            }
        });
    }

    /**
     * Sends only the bill id and the new account set through addBill. On failure the id and label
     * go back to the values saved in startsAccounts, so screen and server stay in step.
     */
    private void setAccountSet_id() {
        showWaiting("");
        Map<String, Object> fields = new HashMap<>();
        fields.put("id", homeStatisticsModel.id);
        fields.put("accountSet_id", accountSetId + "");
        BillManager.getInstance().addBill(fields, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String result) {
                hideWaiting();
                if (success) {
                    ToastUtil.show("修改成功！");
                } else {
                    accountSetId = prevAccountSetId;
                    tv_account_set.setText(prevAccountSetName);
                }
            }
        });
    }

    /**
     * Null until an account set is picked. checked() refuses to save while it is null, and the
     * value is sent as accountSet_id.
     */
    String accountSetId;

    /**
     * Appends the names on success and leaves both lists empty on error. Until the callback
     * arrives the account set selector shows no entries.
     */
    private void getAccountSetList() {
        ManageManager.getInstance().getAccountSetList(new Action2<String, List<AccountSetModel>>() {
            @Override
            public void run(String error, List<AccountSetModel> models) {
                if (error == null) {
                    accountSetList.addAll(models);
                    for (AccountSetModel p : accountSetList) {
                        list.add(p.name);
                    }
                }
            }
        });
    }

    private void getFriendDueInfo(String revics_id, String accountSetId) {
        // The caller builds the id with friendUserId + "", so a null friendUserId arrives as the
        // text "null" and is skipped here like a real null.
        if (revics_id == null || revics_id.equals("null")) return;
        BillManager.getInstance().getFriendDueInfo(revics_id, accountSetId, 1, null, new Action2<Boolean, FriendDueInfoModel>() {
            @Override
            public void run(Boolean success, FriendDueInfoModel model) {
                // On success the model is kept for printing and its dueMoney is shown. A failed
                // request leaves the previous value on screen.
                if (success) {
                    sumData = model;
                    tvRealMonry.setText(model.dueMoney + "");
                }
            }
        });
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        if (homeStatisticsModel == null) {
            if (checked()) {
                submipPics();
            }
        } else {
            shareOrPrint();
        }
    }

    /**
     * Offers a single "分享" (share) entry. The share link carries the bill id, the owning user id
     * (the account's own id when its type is 0, otherwise its pid) and an md5 signature of the
     * bill id with a fixed suffix. The message uses the account's user name, or its phone when the
     * name is empty.
     */
    private void shareOrPrint() {
        List<String> list = new ArrayList<>();
        list.add("分享");
        ItemSelectorView.show("", list, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView view, Integer position, String text) {
                if (position == 0) {
                    WeiChatUtil.showShare("https://bills.example/sytapi/sytApi/share/billShare?userId=" + (LoginManager.getInstance().getAccount().type == 0 ? LoginManager.getInstance().getAccount().id + "" : LoginManager.getInstance().getAccount().pid) + "&billId=" + homeStatisticsModel.id + "&sig=" + SecurityUtil.md5(homeStatisticsModel.id + "1001"), null, String.format("%s向你发送了账单详情，请查看.", StringUtil.isEmpty(LoginManager.getInstance().getAccount().userName) ? LoginManager.getInstance().getAccount().phone : LoginManager.getInstance().getAccount().userName));
                }
            }
        });
    }

    //校验
    private boolean checked() {
        boolean ret = false;
        if (contactModel == null) {
            ToastUtil.show("请选择客户！");
        } else if (accountSetId == null) {
            ToastUtil.show("请选择账套！");
        } else if (StringUtil.isEmpty(etInputMoney.getText().toString())) {
            ToastUtil.show("请输入实付金额！");
        } else {
            ret = true;
        }
        return ret;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone:
                checkShowClient();
                break;
            case R.id.tv_account_set:
                // In create mode an account set can only be chosen after a contact, because the
                // due-amount refetch reads contactModel. View mode always allows it.
                if (contactModel != null) {
                    startsAccounts();
                } else if (homeStatisticsModel != null) {
                    startsAccounts();
                } else {
                    ToastUtil.show("请选择供应商");
                }
                break;
            case R.id.tv_time://时间
                // The picked date is stored first and then formatted into tvTime, which is the
                // text that saving actually sends.
                TimeSelector.show(2, selectedDate, new Action1<Date>() {
                    @Override
                    public void run(Date date) {
                        selectedDate = date;
                        updateTime();
                    }
                });
                break;
            case R.id.tv_user://客户
                checkShowClient();
                break;
            case R.id.iv_pic:
                starts();
                break;
            default:
                break;
        }
    }

    /**
     * A null date leaves the previous text in place.
     */
    private void updateTime() {
        if (selectedDate != null) {
            tvTime.setText(DateUtil.toString(selectedDate, "yyyy-MM-dd HH:mm"));
        }
    }

    /**
     * Inner class named after the framework interface it implements. Only afterTextChanged does
     * work.
     */
    private class TextWatcher implements android.text.TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Recomputes from both fields on every edit, so "100" and "5.5" show ￥105.5. This is
            // display only; submitBill reads the raw field texts.
            double total = getRealMoney() + getDiscountMoney();
            tvTotal.setText("￥" + (getRealMoney() + getDiscountMoney()));
        }
    }

    //提交之前判断是否上传图片
    private void submipPics() {
        showWaiting("");
        if (selectedBmp != null) {
            GoodsManager.getInstance().submitPic(selectedBmp, new Action2<Boolean, String>() {
                @Override
                public void run(Boolean success, String picUrl) {
                    hideWaiting();
                    if (success) {
                        submitBill(picUrl);
                    }
                }
            });
        } else {
            // Without a voucher the bill is posted directly with an empty pay_pic.
            submitBill("");
        }
    }

    /**
     * 提交单据
     *
     * @param picUrl 已上传的凭证图片地址，没有凭证时为空
     */
    private void submitBill(String picUrl) {
        // Every field is sent as a string. type, bill_type and status are fixed values for this
        // screen.
        Map<String, Object> fields = new HashMap<>();
        fields.put("type", 0 + "");
        fields.put("bill_type", 3 + "");
        fields.put("status", 0 + "");
        fields.put("user_id", contactModel.friendUserId + "");
        // Accounts of type 0 relate the bill to their own id; any other account type relates it to
        // its pid.
        if (LoginManager.getInstance().getAccount().type == 0) {
            fields.put("relate_user_id", LoginManager.getInstance().getAccount().id + "");
        } else {
            fields.put("relate_user_id", LoginManager.getInstance().getAccount().pid + "");
        }
        fields.put("pay_pic", picUrl + "");
        fields.put("accountSet_id", accountSetId + "");
        // Payment bills send the amounts as typed, and an empty discount becomes "0".
        if (billType == 10002) {//付款单
            fields.put("df_type", "0");
            if (!StringUtil.isEmpty(etYouhui.getText().toString())) {
                fields.put("discount_money", etYouhui.getText().toString() + "");
            } else {
                fields.put("discount_money", "0");
            }
            fields.put("real_money", etInputMoney.getText().toString() + "");
        } else if (billType == 10003) {//退款单
            fields.put("df_type", "1");
            if (!StringUtil.isEmpty(etYouhui.getText().toString())) {
                fields.put("discount_money", "-" + etYouhui.getText().toString());
            } else {
                fields.put("discount_money", "0");
            }
            fields.put("real_money", "-" + etInputMoney.getText().toString() + "");
        }
        fields.put("pay_way", payType + "");
        fields.put("remarks", etRemark.getText().toString() + "");
        // pay_time comes from the displayed text in yyyy-MM-dd HH:mm form.
        fields.put("pay_time", tvTime.getText().toString() + "");

        BillManager.getInstance().addBill(fields, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String result) {
                hideWaiting();
                // On success the screen closes. On failure only the waiting dialog is hidden, so
                // the user can save again.
                if (success) {
                    ToastUtil.show("保存成功！");
                    finish();
                }
            }
        });
    }

    /**
     * toString returns the label, so anything rendering an item as text shows its name, while
     * value carries the pay_way code.
     */
    class PayTypeItem {
        public PayTypeItem(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String name;
        public int value;

        @Override
        public String toString() {
            return name;
        }
    }

    //获取照片
    private void starts() {
        if (PhotoUtils.hasSdcard()) {
            File dir = new File(FileUtils.SAVE_PIC_PATH, "sytlpus");
            if (!dir.exists()) {
                dir.mkdir();
            }
            File dirPhoto = new File(FileUtils.SAVE_PIC_PATH + "/sytlpus", "photo");
            if (!dirPhoto.exists()) {
                dirPhoto.mkdir();
            }
        } else {
            ToastUtil.show("设备没有SD卡！");
        }
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("从相册选择");
        ItemSelectorView.show("", list, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView view, Integer position, String text) {
                // Position 0 takes a photo and position 1 picks from the gallery. Each path goes
                // through its own permission check first.
                if (position == 0) {
                    autoObtainCameraPermission();
                } else if (position == 1) {
                    autoObtainStoragePermission();
                }
            }
        });
    }

    /**
     * The camera path needs both CAMERA and READ_EXTERNAL_STORAGE. If either is missing, both are
     * requested and onRequestPermissionsResult repeats the launch steps once they are granted.
     */
    private void autoObtainCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (PhotoUtils.hasSdcard()) {
                imageUri = Uri.fromFile(FileUtils.fileUri);
                //通过FileProvider创建一个content类型的Uri
                if (Build.VERSION.SDK_INT >= 24) {
                    // Same FileProvider rewrap as the gallery path, so the camera app can write to
                    // the file on API 24 and above.
                    imageUri = FileProvider.getUriForFile(this, "com.renrimex.sytplus.fileprovider", FileUtils.fileUri);
                }
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                ToastUtil.show("设备没有SD卡！");
            }
        } else {
            // The rationale toast only appears after an earlier refusal; the request itself is
            // always repeated.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ToastUtil.show("您已经拒绝过一次");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);//自定义的code
        }
    }

    //有定位权限时直接打印，否则先申请
    public void requestPermission() {
        // Bluetooth device discovery on Android needs location permission, so printing waits for
        // it and the grant callback calls print.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST);
        } else {
            print();
        }
    }

    //请求权限后回调的方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Denying location offers a settings shortcut, and both choices in that dialog end by
            // closing this screen.
            case MY_PERMISSIONS_REQUEST: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    print();
                } else {
                    DialogUtil.alert("为了更好的体验，请在权限管理中打开“位置信息”权限以便给您更好的服务。", "", "取消", "去打开", new AlertDialogBase.DialogListener() {
                        @Override
                        public void onDialogCancel() {
                            finish();
                        }

                        @Override
                        public boolean onClick(Dialog dialog, int which) {
                            // Only which == 2 opens this app's details page in system settings;
                            // any other button finishes the activity.
                            if (which == 2) {
                                Uri packageURI = Uri.parse("package:com.renrimex.sytplus");
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                startActivityForResult(intent, 1);
                            } else {
                                finish();
                            }
                            return true;
                        }
                    });
                }
                return;
            }
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // Both requested results must be granted, hence the length check above 1 before
                // reading index 1.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {//用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
                    if (PhotoUtils.hasSdcard()) {
                        imageUri = Uri.fromFile(FileUtils.fileUri);
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, "com.renrimex.sytplus.fileprovider", FileUtils.fileUri);//通过FileProvider创建一个content类型的Uri
                        }
                        PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
                    } else {
                        ToastUtil.show("设备没有SD卡！");
                    }
                } else {
                    ToastUtil.show("请允许打开相机！！");
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE://调用系统相册申请Sdcard权限回调
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Granting storage opens the gallery straight away, continuing the pick the
                    // user started.
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
                } else {
                    ToastUtil.show("请允许操作SDCard！！");
                }
                break;
            default:
        }
    }

    /**
     * Opens the gallery at once when read access is already granted; otherwise the grant callback
     * opens it.
     */
    private void autoObtainStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }
    }

    @Override
    public void onTextChanged(TemplateEditItem item, String s) {

    }

    private void print() {
        // Printing needs a stored bill, so in create mode nothing happens.
        if (homeStatisticsModel != null) {
            showWaiting(null);

            BillPrinterTask task = new BillPrinterTask(null);
            PrinterManager.getInstance().setTask(task, new Action1<Integer>() {
                @Override
                public void run(Integer code) {
                    // Completed, none and found states close the waiting dialog. Every other state
                    // reopens it, so it stays visible while the printer is busy.
                    if (code == PrinterManager.PrinterStatePrintCompleted || code == PrinterManager.PrinterStateNone || code == PrinterManager.PrinterStateFound) {
                        LogUtil.d("PRINT", "BillPrinterTask callback state:" + code);
                        hideWaiting();
                    } else {
                        showWaiting(null);
                    }

                }
            });
        }
    }

    /**
     * Builds the printed layout of the viewed bill and queues the write commands on the printer
     * connection.
     */
    class BillPrinterTask extends PrinterTask {
        public BillPrinterTask(Runnable runnable) {
            super(runnable);
        }

        @Override
        public void DSprint(BluetoothDevice device) {
            super.DSprint(device);
            String name = device.getName();
            // Keeps the first two characters of the device name. print later compares them with
            // "DS" to pick the header size commands.
            devices = name.substring(0, 2);
        }

        @Override
        public void print() {
            // Only billType 10002 uses the payment labels; every other type prints the refund
            // labels.
            final boolean isBack;
            if (billType == 10002) isBack = true;
            else if (billType == 10003) isBack = false;
            else isBack = false;
            final String billTitle;
            if (isBack) {
                billTitle = "付款单详情";
            } else {
                billTitle = "退款单详情";
            }

            String userText = "收款人:%s";
            String timeText;
            if (isBack) {
                timeText = "付款时间：%s";
            } else {
                timeText = "退款时间：%s";
            }
            String userText1;
            if (isBack) {
                userText1 = "付款人:%s";
            } else {
                userText1 = "退款人:%s";
            }
            String phoneText = "联系电话：%s";
            String payText = "支付方式：%s";
            String demoText = "";
            // Key-value lines for the upper block. The empty demoText fills the last slot.
            List<List<String>> keyTexts = createArray(String.format(userText, homeStatisticsModel.nick_name),
                    String.format(timeText, homeStatisticsModel.update_time),
                    String.format(userText1, LoginManager.getInstance().getAccount().getShowName()),
                    String.format(phoneText, homeStatisticsModel.phone),
                    String.format(payText, getPayWay(homeStatisticsModel.pay_way)),
                    demoText);
            String tableText = isBack ? "付款金额" : "退款金额";
            String realText = SytStringFormatUtil.getFormatNumberTexts("{0}元", homeStatisticsModel.real_money);
            String youhuiMoneyText = SytStringFormatUtil.getFormatNumberTexts("{0}元", homeStatisticsModel.discount_money);
            // The printed total is the real amount plus the discount, matching the total shown on
            // screen.
            String moneyText = SytStringFormatUtil.getFormatNumberTexts("{0}元", (homeStatisticsModel.real_money + homeStatisticsModel.discount_money));
            String qiankuanText = SytStringFormatUtil.getFormatNumberTexts("{0}元", sumData.dueMoney);
            // A two-column table: each pair of cells is one label and its value, four rows in all.
            List<List<PrintTableCell>> moneyTexts = createTableArray(2,
                    new PrintTableCell("单据编号"), new PrintTableCell(homeStatisticsModel.bill_number != null ? homeStatisticsModel.bill_number : ""),
                    new PrintTableCell(tableText), new PrintTableCell(realText),
                    new PrintTableCell("优惠金额"), new PrintTableCell(youhuiMoneyText),
                    new PrintTableCell("合计"), new PrintTableCell(moneyText));

            String remarksTitle = "账单备注：%s\n";

            StringBuilder contentBuffer = new StringBuilder();
            StringBuilder qualityBuffer = new StringBuilder();
            StringBuilder headBuffer = new StringBuilder();

            final StringBuilder content = contentBuffer.append(tableStringWithTable(keyTexts));
            content.append(createTable(moneyTexts));//单据编号 客户余额

            final StringBuilder head = headBuffer.append(headStrings(LoginManager.getInstance().getAccount().company + " " + billTitle));

            final String remarksContent = String.format(remarksTitle, homeStatisticsModel.remarks);

            // The remarks line is appended only when remarks are present.
            if (!StringUtil.isEmpty(homeStatisticsModel.remarks)) {
                content.append(remarksContent);
            }
            // The footer always says page 1 of 1 and is sent before the header.
            final StringBuilder quality = qualityBuffer.append(String.format("第%d页/共%d页                                                                      %s\n\n", 1, 1, "有了易账本·生意更轻松"));//页码和标语
            // The queued job resets and initialises the printer, waits 800 ms, then sends footer,
            // bold header, reset style and content, and finally waits 1 s before feeding to the
            // next page.
            addTask(new Runnable() {
                @Override
                public void run() {
                    reset();

                    initStringPrinter(true);

                    sleep(800);

                    LogUtil.d("PRINT", "content:" + String.valueOf(content));
                    sendContent(quality.toString());
                    titleBold();

                    // Names starting with "DS" use titleBig and titleSmall; every other printer
                    // uses the titleAp variants around the header.
                    if (devices.equals("DS")) {
                        titleBig();
                        sendContent(head.toString());
                        titleSmall();
                    } else {
                        titleApBig();
                        sendContent(head.toString());
                        titleApSmall();
                    }
                    titleReduction();

                    sendContent(content.toString());

                    sleep(1000);
                    nextPage();
                }
            });

            // The base print is called only after addTask, so the job above is already queued when
            // it runs.
            super.print();
        }
    }

    private String getPayWay(int pay_way) {
        // Reverses the codes given to PayTypeItem; any value outside 0 to 3 prints as an empty
        // string.
        return pay_way == 0 ? "汇款" : pay_way == 1 ? "现金" : pay_way == 2 ? "支付宝" : pay_way == 3 ? "微信" : "";
    }
}
