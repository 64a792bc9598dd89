/*
 * Records a supplier bill that carries only an amount, either a purchase or a supplier return
 * depending on the billType extra, or shows an existing bill read-only. In create mode, choosing a
 * supplier or an account set fetches the current due amount, and every edit of the amount
 * recomputes the total and the projected due. Saving first uploads the optional cropped photo,
 * then posts the bill fields. The photo path runs through a permission request, the camera or
 * gallery, then a crop, and leaves the bitmap in selectedBmp. Account sets load asynchronously
 * into two parallel lists that the picker indexes together.
 */
package com.renrimex.sytplus.module.bill.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.control.TimeSelector;
import com.renrimex.sytplus.module.bill.BillManager;
import com.renrimex.sytplus.module.bill.model.FriendDueInfoModel;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.manage.model.AccountSetModel;
import com.renrimex.sytplus.module.order.view.OrderClientView;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsModel;
import com.renrimex.sytplus.utils.FileUtils;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.sytplus.utils.NumberUtil;
import com.renrimex.sytplus.utils.PhotoUtils;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进货单（billType 10002）/ 供应商退货单（10003）：按金额记一笔供应商账，不带商品。
 * 新建时选供应商、账套、时间，输入金额、备注和凭证后保存（addBill，bill_type 1，退货金额为负数）；
 * 带 "billData" 打开时只读查看，可改账套。
 */
public class CreateSupplierBillActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_user)
    TextView tvUserName;//供应商
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;//电话
    @BindView(R.id.tv_realmoney)
    TextView tvRealMonry;//欠款金额
    @BindView(R.id.et_money)
    EditText etInputMoney;//进货金额（退货金额）
    @BindView(R.id.tv_yf)
    TextView tvYingfuName;//应付金额
    @BindView(R.id.tv_fujine)
    TextView tvFukuanName;//金额名称
    @BindView(R.id.ll_createbill)
    LinearLayout llCreatebill;
    @BindView(R.id.lin_qiankuan)
    LinearLayout lin_qiankuan;//欠款金额
    @BindView(R.id.vv_qiankuan)
    View vv_qiankuan;//欠款金额下面线
    @BindView(R.id.iv_pic)
    ImageView ivPic;//凭证
    @BindView(R.id.tv_time)
    TextView tvTime;//时间
    @BindView(R.id.et_remark)
    EditText etRemark;//备注
    @BindView(R.id.ll_youhui)
    LinearLayout layoutYouhui;//优惠（本单没有）
    @BindView(R.id.ll_total)
    LinearLayout layoutTotal;
    @BindView(R.id.youhuiview)
    View youhuiview;
    @BindView(R.id.benqi)
    View benqi;
    @BindView(R.id.tv_account_set)
    TextView tv_account_set;//账套名
    @BindView(R.id.tv_time_name)
    TextView tv_time_name;
    @BindView(R.id.tv_total)
    TextView tvTotal;//总计
    @BindView(R.id.tv_yfs)
    TextView tvYfs;//本单后的应付金额
    @BindView(R.id.fk)
    TextView fk;
    @BindView(R.id.yh)
    TextView yh;
    @BindView(R.id.view_client)
    OrderClientView viewClient;//供应商列表
    @BindView(R.id.iv_discard)
    ImageView ivDiscard;//作废

    /**
     * Request codes that tell the three activity results and the two permission results apart;
     * they must stay distinct within each kind.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;//拍照
    private static final int CODE_GALLERY_REQUEST = 0xa0;//相册
    private static final int CODE_RESULT_REQUEST = 0xa2;//裁剪
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;//相机
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;//读写内存
    /**
     * The crop output is 480 by 480 pixels, at a 1:1 aspect ratio.
     */
    private static final int OUTPUT_SIZE = 480;

    private int billType;//10002 进货单，10003 供应商退货单
    /**
     * In view mode, true shows the discard icon.
     */
    private boolean isDelete = false;
    /**
     * Starts at the current time. Its formatted text in tvTime, not this Date, is what gets sent
     * as pay_time.
     */
    private Date selectedDate = new Date();
    private ContactModel contactModel;
    /**
     * Non-null means view mode: the screen shows this bill, and saving is disabled.
     */
    private HomeStatisticsModel homeStatisticsModel;
    /**
     * Due info for the chosen supplier and account set. It stays null until a fetch succeeds, and
     * until then the projected due is left blank.
     */
    private FriendDueInfoModel sumData;
    /**
     * Null until an account set is picked; checked() refuses to save without one.
     */
    private String accountSetId;
    private String prevAccountSetId;//改账套前的账套
    private CharSequence prevAccountSetName;
    /**
     * Names shown in the account-set picker; entry i belongs to accountSetList entry i.
     */
    private List<String> list = new ArrayList<>();
    private List<AccountSetModel> accountSetList = new ArrayList<>();

    /**
     * The file the camera writes to; the crop step reads from it.
     */
    private Uri imageUri;
    /**
     * The crop output file, read back when the crop result arrives.
     */
    private Uri cropImageUri;
    /**
     * The cropped photo to upload. When it is null, the bill is saved with an empty pay_pic.
     */
    private Bitmap selectedBmp;

    @Override
    protected int getContentView() {
        return R.layout.activity_create_supplier_bill;
    }

    @Override
    protected void initViews() {
        super.initViews();
        assistActivity();
        billType = getIntent().getIntExtra("billType", -1);
        homeStatisticsModel = (HomeStatisticsModel) getIntent().getSerializableExtra("billData");
        contactModel = (ContactModel) getIntent().getSerializableExtra("contactModel");
        isDelete = getIntent().getBooleanExtra("isDelete", false);
        // Without a billType the screen closes at once. Any other value that is not 10002 or 10003
        // keeps the layout's default labels.
        if (billType == -1) {
            finish();
            return;
        }
        if (billType == 10002) {
            setTitle("进货单");
            tvFukuanName.setText("进货金额");
            etInputMoney.setHint("请输入进货金额");
            tv_time_name.setText("进货时间");
        } else if (billType == 10003) {
            setTitle("供应商退货单");
            tvFukuanName.setText("退货金额");
            etInputMoney.setHint("请输入退货金额");
            tv_time_name.setText("退货时间");
        }
        // 本单只有金额，没有优惠
        layoutYouhui.setVisibility(View.GONE);
        youhuiview.setVisibility(View.GONE);
        NumberUtil.setPricePoint(etInputMoney);

        // 先取账套：ManageManager 要先建好，供应商列表的请求也挂在它上面
        getAccountSetList();
        viewClient.setType(1);
        // Create mode: the inputs become interactive and the time defaults to now.
        if (homeStatisticsModel == null) {
            setRightBtn("保存");
            tvTime.setText(DateUtil.toString(selectedDate, "yyyy-MM-dd HH:mm"));
            tvTime.setOnClickListener(this);
            tvUserName.setOnClickListener(this);
            ivPic.setOnClickListener(this);
            etInputMoney.addTextChangedListener(new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Recomputes the total and the projected due on every change to the amount.
                    updateTotal();
                }
            });
            viewClient.setListener(new OrderClientView.OrderClientListener() {
                @Override
                public void onChanged(ContactModel model) {
                    // Picking a supplier closes the list, shows the supplier and fetches its due
                    // amount.
                    viewClient.hide();
                    contactModel = model;
                    showContact();
                }
            });
            // A contact passed in the intent preselects the supplier. Its due is fetched while
            // accountSetId is still null.
            if (contactModel != null) {
                showContact();
            }
        } else {
            // View mode: hides the due and projected-due rows, fills the fields from the bill and
            // locks the inputs.
            ivDiscard.setVisibility(isDelete ? View.VISIBLE : View.GONE);
            lin_qiankuan.setVisibility(View.GONE);
            vv_qiankuan.setVisibility(View.GONE);
            ((View) tvYfs.getParent()).setVisibility(View.GONE);
            tvUserName.setText(homeStatisticsModel.nick_name);
            tvPhone.setText(homeStatisticsModel.phone);
            tv_account_set.setText(homeStatisticsModel.accountSetName);
            // Falls back to create_time when the bill has no pay_time.
            tvTime.setText(StringUtil.isEmpty(homeStatisticsModel.pay_time) ? homeStatisticsModel.create_time : homeStatisticsModel.pay_time);
            // 进货/退货账单的金额在 need_money（退货为负数）
            double money = Math.abs(homeStatisticsModel.need_money);
            // The absolute value shows returns as positive: a need_money of -35.5 displays as
            // 35.5.
            etInputMoney.setText(String.valueOf(money));
            etInputMoney.setEnabled(false);
            etRemark.setEnabled(false);
            etRemark.setText(StringUtil.isEmpty(homeStatisticsModel.remarks) ? " " : homeStatisticsModel.remarks);
            if (!StringUtil.isEmpty(homeStatisticsModel.pay_pic)) {
                ImageViewUtil.setScaleUrlGlide(ivPic, homeStatisticsModel.pay_pic);
            }
            // Formatted to two decimals: 35.5 becomes "35.50元".
            tvTotal.setText(String.format("%1$.2f元", money));
        }
        // The account set stays changeable in both modes.
        tv_account_set.setOnClickListener(this);
    }

    /**
     * Shows the chosen supplier, then refreshes its due amount for whatever account set is
     * currently selected.
     */
    private void showContact() {
        tvUserName.setText(contactModel.nickName + "");
        tvPhone.setText(contactModel.phone + "");
        getFriendDueInfo();
    }

    private double getMoney() {
        // Empty or unparseable text counts as 0.0, the fallback passed to NumberUtil.tryParse.
        return NumberUtil.tryParse(etInputMoney.getText().toString(), 0.0);
    }

    /**
     * 总计 = 本单金额；应付金额 = 欠款 + 进货金额（退货为减）。
     */
    private void updateTotal() {
        double money = getMoney();
        tvTotal.setText(String.format("%1$.2f元", money));
        // The projected due needs sumData; until the due fetch succeeds, only the total updates.
        if (sumData != null) {
            // Returns subtract: with a due of 100 and an amount of 30, a purchase shows 130.00元
            // and a return shows 70.00元.
            double due = sumData.dueMoney + (billType == 10003 ? -money : money);
            tvYfs.setText(String.format("%1$.2f元", due));
        }
    }

    private void checkShowClient() {
        if (viewClient.getVisibility() == View.VISIBLE) {
            viewClient.hide();
        } else {
            viewClient.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open supplier list first, and leaves the screen only when the list is
        // hidden.
        if (viewClient.getVisibility() == View.VISIBLE) {
            viewClient.hide();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user:
                checkShowClient();
                break;
            case R.id.tv_account_set:
                // In create mode a supplier must be chosen before an account set; in view mode the
                // picker always opens.
                if (contactModel != null || homeStatisticsModel != null) {
                    startsAccounts();
                } else {
                    ToastUtil.show("请选择供应商");
                }
                break;
            case R.id.tv_time:
                TimeSelector.show(TimeSelector.MODE_YMDHM, selectedDate, new Action1<Date>() {
                    @Override
                    public void run(Date date) {
                        // A null date leaves the previously selected time in place.
                        if (date != null) {
                            selectedDate = date;
                            tvTime.setText(DateUtil.toString(selectedDate, "yyyy-MM-dd HH:mm"));
                        }
                    }
                });
                break;
            case R.id.iv_pic:
                starts();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // Saving happens only in create mode, and only after validation passes.
        if (homeStatisticsModel == null && checked()) {
            submitPics();
        }
    }

    /**
     * Checks supplier, account set, then amount, in that order, and toasts the first one that
     * fails. The amount is checked only for emptiness, so "0" passes.
     */
    private boolean checked() {
        if (contactModel == null) {
            ToastUtil.show("请选择供应商！");
            return false;
        }
        if (accountSetId == null) {
            ToastUtil.show("请选择账套！");
            return false;
        }
        if (StringUtil.isEmpty(etInputMoney.getText().toString())) {
            ToastUtil.show(billType == 10003 ? "请输入退货金额！" : "请输入进货金额！");
            return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- 账套

    private void getAccountSetList() {
        // Results are appended to both lists in the same order. On error both lists stay empty, so
        // the picker has nothing to offer.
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

    private void startsAccounts() {
        ItemSelectorView.show("选择账套", list, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView view, Integer position, String text) {
                // A negative position is ignored. The current id and name are saved before
                // switching, so a failed update in view mode can restore them.
                if (position >= 0) {
                    prevAccountSetId = accountSetId;
                    prevAccountSetName = tv_account_set.getText();
                    accountSetId = accountSetList.get(position).id;
                    tv_account_set.setText(accountSetList.get(position).name);
                    // Create mode refetches the due for the new account set; view mode posts the
                    // change straight away.
                    if (homeStatisticsModel == null) {
                        getFriendDueInfo();
                    } else {
                        setAccountSetId();
                    }
                }
            }
        });
    }

    /**
     * 已有单据改账套
     */
    private void setAccountSetId() {
        // Sends only the bill id and the new accountSet_id through addBill.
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
                    // On failure the previous account set is shown again, with no message.
                    accountSetId = prevAccountSetId;
                    tv_account_set.setText(prevAccountSetName);
                }
            }
        });
    }

    /**
     * 供应商欠款（type 1 应付），按所选账套
     */
    private void getFriendDueInfo() {
        // With no supplier chosen there is nothing to fetch.
        if (contactModel == null) return;
        BillManager.getInstance().getFriendDueInfo(contactModel.friendUserId + "", accountSetId, 1, null, new Action2<Boolean, FriendDueInfoModel>() {
            @Override
            public void run(Boolean success, FriendDueInfoModel model) {
                // A failed fetch leaves the previous sumData and due text unchanged.
                if (success && model != null) {
                    sumData = model;
                    tvRealMonry.setText(model.dueMoney + "");
                    updateTotal();
                }
            }
        });
    }

    // ---------------------------------------------------------------- 保存

    private void submitPics() {
        // The waiting dialog stays up until the upload fails or the bill call returns.
        showWaiting("");
        if (selectedBmp != null) {
            GoodsManager.getInstance().submitPic(selectedBmp, new Action2<Boolean, String>() {
                @Override
                public void run(Boolean success, String picUrl) {
                    if (success) {
                        // The uploaded picture URL becomes pay_pic. If the upload fails, the
                        // dialog closes and no bill is posted.
                        submitBill(picUrl);
                    } else {
                        hideWaiting();
                    }
                }
            });
        } else {
            // With no photo chosen, the bill is posted straight away with an empty pay_pic.
            submitBill("");
        }
    }

    /**
     * 进货/退货账单：bill_type 1，供应商为 user_id，本账号为 relate_user_id；
     * 金额记在 need_money，退货（df_type 1）为负数。
     */
    private void submitBill(String picUrl) {
        // Trimmed text is sent as it is, or with a minus sign for returns: "35.5" becomes "-35.5".
        String money = etInputMoney.getText().toString().trim();
        Map<String, Object> fields = new HashMap<>();
        fields.put("type", "0");
        fields.put("bill_type", "1");
        fields.put("status", "0");
        fields.put("user_id", contactModel.friendUserId + "");
        // An account of type 0 sends its own id as relate_user_id; any other type sends its pid.
        if (LoginManager.getInstance().getAccount().type == 0) {
            fields.put("relate_user_id", LoginManager.getInstance().getAccount().id + "");
        } else {
            fields.put("relate_user_id", LoginManager.getInstance().getAccount().pid + "");
        }
        fields.put("pay_pic", picUrl + "");
        fields.put("accountSet_id", accountSetId + "");
        if (billType == 10003) {//供应商退货
            fields.put("df_type", "1");
            fields.put("need_money", "-" + money);
        } else {//进货
            fields.put("df_type", "0");
            fields.put("need_money", money);
        }
        fields.put("remarks", etRemark.getText().toString() + "");
        // pay_time is the displayed text, so it is sent in the yyyy-MM-dd HH:mm format.
        fields.put("pay_time", tvTime.getText().toString() + "");

        BillManager.getInstance().addBill(fields, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String result) {
                hideWaiting();
                // On failure the screen stays open and the inputs are kept, so the user can try
                // again.
                if (success) {
                    ToastUtil.show("保存成功！");
                    finish();
                }
            }
        });
    }

    // ---------------------------------------------------------------- 凭证

    private void starts() {
        List<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("从相册选择");
        ItemSelectorView.show("", items, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView view, Integer position, String text) {
                // Any other position, such as a dismissal, does nothing.
                if (position == 0) {
                    autoObtainCameraPermission();
                } else if (position == 1) {
                    autoObtainStoragePermission();
                }
            }
        });
    }

    private void autoObtainCameraPermission() {
        // The camera path needs both camera and storage-read permission; if either is missing,
        // both are requested together.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            takePicture();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        }
    }

    private void autoObtainStoragePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }
    }

    private void takePicture() {
        if (PhotoUtils.hasSdcard()) {
            imageUri = Uri.fromFile(FileUtils.fileUri);
            if (Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(this, "com.renrimex.sytplus.fileprovider", FileUtils.fileUri);
            }
            PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
        } else {
            ToastUtil.show("设备没有SD卡！");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission counts as granted only if there is at least one result and every result is
        // granted; an empty array counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted = granted && result == PackageManager.PERMISSION_GRANTED;
        }
        if (requestCode == CAMERA_PERMISSIONS_REQUEST_CODE) {
            if (granted) {
                takePicture();
            } else {
                ToastUtil.show("请允许打开相机！！");
            }
        } else if (requestCode == STORAGE_PERMISSIONS_REQUEST_CODE) {
            if (granted) {
                PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
            } else {
                ToastUtil.show("请允许操作SDCard！！");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored at every step, which ends the photo flow.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == CODE_CAMERA_REQUEST) {//拍照后裁剪
            // The camera photo in imageUri is cropped to a square and written to cropImageUri.
            cropImageUri = Uri.fromFile(FileUtils.getFileCropUri());
            PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1, OUTPUT_SIZE, OUTPUT_SIZE, CODE_RESULT_REQUEST);
        } else if (requestCode == CODE_GALLERY_REQUEST) {//相册选图后裁剪
            if (PhotoUtils.hasSdcard() && data != null) {
                cropImageUri = Uri.fromFile(FileUtils.getFileCropUri());
                // The gallery URI is resolved to a file path, then wrapped as a FileProvider URI
                // on API 24 and above before cropping.
                Uri pickedUri = Uri.parse(PhotoUtils.getPath(this, data.getData()));
                if (Build.VERSION.SDK_INT >= 24) {
                    pickedUri = FileProvider.getUriForFile(this, "com.renrimex.sytplus.fileprovider", new File(pickedUri.getPath()));
                }
                PhotoUtils.cropImageUri(this, pickedUri, cropImageUri, 1, 1, OUTPUT_SIZE, OUTPUT_SIZE, CODE_RESULT_REQUEST);
            } else {
                ToastUtil.show("设备没有SD卡！");
            }
        } else if (requestCode == CODE_RESULT_REQUEST) {
            // The cropped file is decoded, and the bitmap is kept for upload only if decoding
            // succeeds.
            Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
            if (bitmap != null) {
                ivPic.setImageBitmap(bitmap);
                selectedBmp = bitmap;
            } else {
                ToastUtil.show("图片不可用");
            }
        }
    }
}
