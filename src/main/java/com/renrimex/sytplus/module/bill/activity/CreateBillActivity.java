/*
 * Drives one screen that either creates a new receipt or refund bill or shows an existing bill
 * read-only. The mode depends on whether a "billData" extra is present. The "billType" extra
 * (10002 receipt, 10003 refund) sets labels and the sign of the submitted amounts; without it the
 * screen closes. In create mode the user picks a client from the embedded list, an account set,
 * amounts, a payment type and an optional photo taken or chosen and then cropped; saving uploads
 * the photo first and then posts the bill. In view mode the right button offers printing through a
 * queued Bluetooth printer task, or a share link; both read the loaded bill plus debt figures
 * fetched during setup.
 */
package com.renrimex.sytplus.module.bill.activity;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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
import com.renrimex.sytplus.module.contact.ContactManager;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.goods.GoodsManager;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.Account;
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
 * 创建账单页面
 */
public class CreateBillActivity extends BaseActivity implements View.OnClickListener, TemplateEditItem.TemplateEditItemListener {

    /**
     * Filled from the "contactModel" extra or from a pick in the client list; checked() refuses to
     * save while it is null, and its friendUserId is sent as relate_user_id.
     */
    private ContactModel contactModel;//选择的客户对象
    /**
     * Non-null means an existing bill is being viewed; null means a new bill is being created.
     * onRightBtnClick, startsAccounts and print all branch on it.
     */
    private HomeStatisticsModel homeStatisticsModel;//账单信息
    /**
     * Starts as the current time and seeds the time picker; submitBill reads the formatted text of
     * tvTime, not this field.
     */
    private Date selectedDate = new Date();//选择的账单的日期
    /**
     * Holds PayTypeItem entries whose values 0 to 3 match the labels that getPayWay returns for
     * the same numbers.
     */
    private List<Object> payTypeItems = new ArrayList<>();
    private List<ITemplateItemView> templateItemViews = new ArrayList<>();
    @BindView(R.id.tv_user)
    TextView tvUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_account_set)
    TextView tv_account_set;
    @BindView(R.id.iv_discard)
    ImageView ivDiscard;
    @BindView(R.id.view_client)
    OrderClientView viewClient;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_time_name)
    TextView tv_time_name;
    @BindView(R.id.tv_pay_type)
    TemplateRadioFourSelectorItem trsPayType;
    @BindView(R.id.et_money)
    EditText etInputMoney;

    @BindView(R.id.et_youhuimoney)
    EditText etYouhui;
    @BindView(R.id.tv_realmoney)
    TextView tvRealMonry;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_fujine)
    TextView tvFukuanName;
    @BindView(R.id.ll_total)
    LinearLayout layoutTotal;
    @BindView(R.id.ll_youhui)
    LinearLayout layoutYouhui;
    @BindView(R.id.tv_yfs)
    TextView tvYfs;
    @BindView(R.id.tv_yf)
    TextView tvYingfuName;

    /**
     * Result codes for the photo flow: the camera or gallery activity returns first, then its
     * result is cropped and comes back under CODE_RESULT_REQUEST.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    private static final int CODE_RESULT_REQUEST = 0xa2;
    /**
     * Matched in onRequestPermissionsResult for the location permission that is requested before
     * printing.
     */
    public static final int MY_PERMISSIONS_REQUEST = 0x01;

    /**
     * Camera and storage request codes, each answered in its own branch of
     * onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03;
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04;

    /**
     * Target of the camera capture and source of the following crop; on Android N and later it is
     * a FileProvider content URI.
     */
    private Uri imageUri;
    /**
     * Where the crop writes its output; onActivityResult decodes the bitmap from here.
     */
    private Uri cropImageUri;
    /**
     * Crop output size in pixels, passed together with a 1:1 aspect ratio to
     * PhotoUtils.cropImageUri.
     */
    private int output_X = 480;
    private int output_Y = 480;
    /**
     * The accepted cropped photo; when it is non-null at save time it is uploaded before the bill
     * is submitted.
     */
    private Bitmap selectedBmp;
    /**
     * First two characters of the connected printer's Bluetooth name, set in DSprint and compared
     * with "DS" to pick the title size commands.
     */
    private String devices;
    double amount;

    private long status = 0;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_createbill)
    LinearLayout llCreatebill;
    @BindView(R.id.lin_qiankuan)
    LinearLayout lin_qiankuan;
    @BindView(R.id.vv_qiankuan)
    View vv_qiankuan;
    @BindView(R.id.line_createbill)
    View lineCreatebill;
    @BindView(R.id.benqi)
    View benqi;
    @BindView(R.id.fk)
    TextView fk;
    @BindView(R.id.yh)
    TextView yh;
    @BindView(R.id.youhuiview)
    View youhuiview;
    /**
     * Payment type sent as pay_way; it starts at 0, the first item, and is updated only by the
     * selector listener.
     */
    private int payType = 0;
    private int billType;//账单类型：10002收款单，10003退款单
    private String newPicUrl;
    /**
     * When true in view mode, the discard marker is shown and no right button is set.
     */
    private boolean isDelete = false;

    /**
     * 右上角按钮点击事件：保存账单或打印分享
     */
    @Override
    protected void onRightBtnClick() {
        // In create mode it validates first and stops on the first problem, then uploads and
        // submits. In view mode it opens the print or share menu.
        super.onRightBtnClick();
        if (homeStatisticsModel == null) {
            if (!checked())
                return;
            submipPics();
        } else {
            shareOrPrint();
        }
    }

    /**
     * 打印或分享弹框
     */
    private void shareOrPrint() {
        // Index 0 prints and index 1 shares, so the order of these entries must match the index
        // checks below.
        List<String> items = new ArrayList<>();
        items.add("打印");
        items.add("分享");
        ItemSelectorView.show("", items, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView selectorView, Integer index, String item) {
                if (index == 0) {
                    // Printing runs directly when the location permission is already granted;
                    // otherwise it runs later from onRequestPermissionsResult.
                    requestPermission();
                } else if (index == 1) {
                    // The user id in the link is the account id when the account type is 0 and pid
                    // otherwise, the same rule submitBill uses. The signature is an MD5 of the
                    // bill id joined with a fixed suffix. The message names the user, or the phone
                    // number when the user name is empty.
                    WeiChatUtil.showShare(
                            String.format("https://api.example/sytapi/sytApi/share/billShare?userId=%s&billId=%s&sig=%s",
                                    LoginManager.getInstance().getAccount().type == 0 ? LoginManager.getInstance().getAccount().id + "" : LoginManager.getInstance().getAccount().pid,
                                    homeStatisticsModel.id, SecurityUtil.md5(homeStatisticsModel.id + "1001")),
                            null, String.format("%s向你发送了账单详情，请查看.",
                                    StringUtil.isEmpty(LoginManager.getInstance().getAccount().userName) ? LoginManager.getInstance().getAccount().phone : LoginManager.getInstance().getAccount().userName));
                }
            }
        });
    }

    /**
     * 判断选择客户，账套，输入金额正确性
     */
    private boolean checked() {
        // Checks run in the order client, account set, amount; the first failure shows a toast and
        // returns false. The discount is optional.
        if (contactModel == null) {
            ToastUtil.show("请选择客户！");
            return false;
        }
        if (accountSetId == null) {
            ToastUtil.show("请选择账套！");
            return false;
        }
        // Only emptiness is tested, so an entry such as "0" passes.
        if (StringUtil.isEmpty(etInputMoney.getText().toString())) {
            ToastUtil.show("请输入实收金额！");
            return false;
        }
        return true;
    }

    /**
     * 显示隐藏客户列表
     */

    private void checkShowClient() {
        // The client list toggles on each tap of the user name.
        if (viewClient.getVisibility() == View.VISIBLE) {
            viewClient.hide();
        } else {
            viewClient.show();
        }
    }

    /**
     * 客户列表显示时返回键先隐藏客户列表
     */

    @Override
    public void onBackPressed() {
        // An open client list takes priority over leaving the screen.
        if (viewClient.getVisibility() == View.VISIBLE) {
            viewClient.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_create_bill;
    }

    @Override
    protected void initViews() {
        super.initViews();
        assistActivity();

        // Both extras are optional. Which one is present decides the mode that the rest of this
        // method sets up.
        contactModel = (ContactModel) getIntent().getSerializableExtra("contactModel");
        homeStatisticsModel = (HomeStatisticsModel) getIntent().getSerializableExtra("billData");
        isDelete = getIntent().getBooleanExtra("isDelete", false);
        if (contactModel != null) {
            tvUserName.setText("" + contactModel.nickName);
            tvPhone.setText("" + contactModel.phone);
            // Loads the client's due amount into tvRealMonry. It runs again after every client or
            // account set change so the figure matches the current pair.
            getFriendDueInfo("" + contactModel.friendUserId, accountSetId);
        }
        if (homeStatisticsModel != null) {
            // For an existing bill the due figure comes from the bill's own related user and
            // account set.
            getFriendDueInfo(homeStatisticsModel.relate_user_id, homeStatisticsModel.accountSet_id);
        }
        // A missing "billType" extra yields -1, which closes the screen and skips all remaining
        // setup. Due requests issued above may still complete.
        billType = getIntent().getIntExtra("billType", -1);
        if (billType == -1) {
            finish();
            return;
        } else if (billType == 10002) {
            setTitle("收款单");
        } else if (billType == 10003) {
            setTitle("退款单");
            tv_time_name.setText("退款时间");
            tvFukuanName.setText("退款金额");
            etInputMoney.setHint("请输入退款金额");
        }


        //金额输入框格式限制
        NumberUtil.setPricePoint(etInputMoney);
        NumberUtil.setPricePoint(etYouhui);

        // The order and values here give the mapping used by both payType and getPayWay, for
        // example 2 maps to the third label.
        payTypeItems.add(new PayTypeItem("汇款", 0));
        payTypeItems.add(new PayTypeItem("现金", 1));
        payTypeItems.add(new PayTypeItem("支付宝", 2));
        payTypeItems.add(new PayTypeItem("微信", 3));
        trsPayType.setData(payTypeItems);
        viewClient.setType(0);

        //获取账套列表

        getAccountSetList();

        // Create mode: editable fields, a save button, live totals and the listeners that build
        // the new bill.
        if (homeStatisticsModel == null) {
            setRightBtn("保存");

            tvTime.setOnClickListener(this);
            //设置当前时间
            tvTime.setText(DateUtil.toString(new Date(), "yyyy-MM-dd HH:mm"));

            //动态监听金额
            etInputMoney.addTextChangedListener(new TextWatcher());
            // Both inputs share one watcher type, so editing either amount recomputes the total.
            etYouhui.addTextChangedListener(new TextWatcher());


            // The selector receives the PayTypeItem objects added above, so each value handed back
            // carries its numeric code.
            trsPayType.setListener(new TemplateRadioFourSelectorItem.RadioSelectorViewListener() {
                @Override
                public void onSelectedChanged(Object value) {
                    payType = ((PayTypeItem) value).value;
                }
            });
            tvUserName.setOnClickListener(this);
            ivPic.setOnClickListener(this);

            // Picking a client hides the list, replaces contactModel, updates the labels and
            // reloads the due amount for the account set currently selected.
            viewClient.setListener(new OrderClientView.OrderClientListener() {
                @Override
                public void onChanged(ContactModel contactModel) {
                    viewClient.hide();
                    CreateBillActivity.this.contactModel = contactModel;
                    //点击客户后获取欠款信息
                    tvUserName.setText("" + contactModel.nickName);
                    tvPhone.setText("" + contactModel.phone);

                    getFriendDueInfo("" + CreateBillActivity.this.contactModel.friendUserId,accountSetId);
                }
            });
        } else {
            // View mode: everything is read-only and the right button opens the print or share
            // menu unless isDelete is set.
            if (!isDelete) {
                setRightBtn(R.mipmap.upper_right_point);
            }

            ivDiscard.setVisibility(isDelete ? View.VISIBLE : View.GONE);
            // The outstanding-debt row is hidden when an existing bill is shown.
            lin_qiankuan.setVisibility(View.GONE);
            vv_qiankuan.setVisibility(View.GONE);

            tvUserName.setText(homeStatisticsModel.nick_name);
            tvPhone.setText(homeStatisticsModel.phone);
            tv_account_set.setText(homeStatisticsModel.accountSetName);
            tvTime.setText(homeStatisticsModel.create_time);
            // The selector is disabled and given the stored pay_way code directly instead of the
            // item list.
            trsPayType.setEnabled(false);
            trsPayType.setData(homeStatisticsModel.pay_way);

            // Concatenating the doubles with an empty string yields text such as "100.0".
            etInputMoney.setText(homeStatisticsModel.real_money + "");
            etYouhui.setText(homeStatisticsModel.discount_money + "");
            etInputMoney.setEnabled(false);
            etYouhui.setEnabled(false);
            if (!StringUtil.isEmpty(homeStatisticsModel.pay_pic)) {
                ImageViewUtil.setScaleUrlGlide(ivPic, homeStatisticsModel.pay_pic);
            }

            etRemark.setEnabled(false);
            etRemark.setText(StringUtil.isEmpty(homeStatisticsModel.remarks) ? " " : homeStatisticsModel.remarks);
            // The total is actual plus discount, for example 80 + 20 gives "100.0元". Create mode
            // shows totals with a "￥" prefix instead.
            tvTotal.setText((homeStatisticsModel.real_money + homeStatisticsModel.discount_money) + "元");

            // 收款单获取期初欠款和应收累计
            if (billType == 10002) {
                showWaiting("");
                ContactManager.getInstance().getFriendInfo(homeStatisticsModel.relate_user_id + "", "0", new Action2<String, ContactModel>() {
                    @Override
                    public void run(String s, ContactModel contactModel) {
                        hideWaiting();
                        if (s == null) {
                            mtvInitialAmount = contactModel.baseDue;
                            mReceivable = contactModel.receivable;

                        }
                    }
                });
            }
        }
        // The account set picker is wired in both modes; in view mode a pick is pushed to the
        // server by setAccountSet_id.
        tv_account_set.setOnClickListener(this);
    }

    /**
     * Print is gated on the coarse location permission; MY_PERMISSIONS_REQUEST routes the answer
     * back to print().
     */
    public void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, MY_PERMISSIONS_REQUEST);
        } else {
            print();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request code has its own grant check, because the camera request asks for two
        // permissions and the others for one.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST:
                // 如果请求被取消，则结果数组为空。
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//同意权限申请
                    print();
                } else {//拒绝权限申请
                    // On denial a dialog either opens this app's system settings page (which == 2)
                    // or closes the screen; dismissing it also closes the screen.
                    DialogUtil.alert("为了更好的体验，请在权限管理中打开“位置信息”权限以便给您更好的服务。", "", "取消", "去打开", new AlertDialogBase.DialogListener() {
                        @Override
                        public boolean onClick(Dialog dialog, int which) {
                            if (which == 2) {
                                Uri packageURI = Uri.parse("package:" + "com.renrimex.sytplus");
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
                break;
            case CAMERA_PERMISSIONS_REQUEST_CODE:
                // Both camera and storage were requested together, so two results must exist and
                // both must be granted.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // 开启相机
                    if (PhotoUtils.hasSdcard()) {

                        // 开启拍照界面requestCode=161
                        imageUri = Uri.fromFile(
                                FileUtils.fileUri);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageUri = FileProvider.getUriForFile(this, "com.renrimex.sytplus.fileprovider", FileUtils.fileUri);
                        }
                        PhotoUtils.takePicture(this, imageUri,
                                CODE_CAMERA_REQUEST);
                    } else {
                        ToastUtil.show("设备没有SD卡！");
                    }
                } else {
                    ToastUtil.show("请允许打开相机！！");
                }
                break;
            case STORAGE_PERMISSIONS_REQUEST_CODE:

                // Read storage access is needed before the gallery picker can be opened.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //打开图片gallery
                    PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);

                } else {
                    ToastUtil.show("请允许操作SDCard！！");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, such as a cancelled camera or crop, are ignored and leave the current
        // photo untouched.
        if (resultCode == RESULT_OK) {
            // A captured photo is sent straight into a 1:1 crop of 480x480 written to
            // cropImageUri.
            if (requestCode == CODE_CAMERA_REQUEST) {
                // 裁剪后图
                cropImageUri = Uri.fromFile(FileUtils.getFileCropUri());

                // 裁剪
                PhotoUtils.cropImageUri(this, imageUri, cropImageUri, 1, 1,
                        output_X, output_Y, CODE_RESULT_REQUEST);

            } else if (requestCode == CODE_GALLERY_REQUEST) {
                // The gallery result is turned into a file path and then, on Android N and later,
                // into a FileProvider URI so the crop activity can read it.
                if (PhotoUtils.hasSdcard()) {
                    // 裁剪后图
                    cropImageUri = Uri.fromFile(FileUtils.getFileCropUri());

                    Uri test = Uri.parse(PhotoUtils.getPath(CreateBillActivity.this, data.getData()));
                    Uri newUri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        newUri = FileProvider.getUriForFile(this, "com.renrimex.sytplus.fileprovider", new File(test.getPath()));

                    } else {
                        newUri = test;
                    }

                    PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1,
                            output_X, output_Y, CODE_RESULT_REQUEST);

                } else {
                    ToastUtil.show("设备没有SD卡！");
                }

            } else if (requestCode == CODE_RESULT_REQUEST) {
                // The cropped image becomes selectedBmp, which submipPics uploads. A null bitmap
                // only shows a toast and keeps any earlier photo.
                Bitmap bitmap = PhotoUtils.getBitmapFromUri(cropImageUri, this);
                if (bitmap != null) {
                    ivPic.setImageBitmap(bitmap);
                    newPicUrl = null;
                    selectedBmp = bitmap;
                } else {
                    ToastUtil.show("图片不可用");
                }
            }
        }
    }

    /**
     * Account set names, kept index-aligned with accountSetList so a selector index maps to the
     * matching model.
     */
    List<String> list = new ArrayList<>();
    List<AccountSetModel> accountSetList = new ArrayList<>();
    /**
     * Saved before each pick so setAccountSet_id can restore the id and label if the server update
     * fails.
     */
    private String prevAccountSetId;//改账套前的账套
    private CharSequence prevAccountSetName;

    /**
     * A selection updates accountSetId and its label. In create mode it then reloads the due
     * amount; in view mode it sends the change at once.
     */
    private void startsAccounts() {
        ItemSelectorView.show("选择账套", list, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView view, Integer index, String item) {
                // A negative index leaves the current account set unchanged.
                if (index < 0)
                    return;
                prevAccountSetId = accountSetId;
                prevAccountSetName = tv_account_set.getText();
                accountSetId = accountSetList.get(index).id;
                tv_account_set.setText(accountSetList.get(index).name);
                // In create mode onClick opens this picker only when contactModel is set, so
                // friendUserId can be read here.
                if (homeStatisticsModel == null) {
                    getFriendDueInfo("" + contactModel.friendUserId, accountSetId);
                } else {
                    setAccountSet_id();
                }
            }
        });
    }

    /**
     * Posts only the bill id and the new account set id through addBill. Success shows a toast;
     * failure restores the previous id and label.
     */
    private void setAccountSet_id() {
        showWaiting("");
        Map<String, Object> map = new HashMap<>();
        map.put("id", homeStatisticsModel.id);
        map.put("accountSet_id", "" + accountSetId);
        BillManager.getInstance().addBill(map, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String message) {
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
     * Null until an account set is picked; checked() blocks saving while it is null.
     */
    String accountSetId;

    /**
     * 获取账套列表
     */
    private void getAccountSetList() {
        // On success the models and their names are appended in the same order. On error both
        // lists stay as they were, so the picker may open empty.
        ManageManager.getInstance().getAccountSetList(new Action2<String, List<AccountSetModel>>() {
            @Override
            public void run(String s, List<AccountSetModel> accountSetModels) {
                if (s == null) {
                    accountSetList.addAll(accountSetModels);
                    for (AccountSetModel item : accountSetList) {
                        list.add(item.name);
                    }
                }
            }
        });
    }

    /*

     * 选择照片，相机

     */

    private void starts() {
        // Creates the nested photo folders under SAVE_PIC_PATH when storage exists; the choice
        // menu is shown either way.
        if (PhotoUtils.hasSdcard()) {
            File file = new File(FileUtils.SAVE_PIC_PATH, "sytlpus");
            if (!file.exists()) {
                file.mkdir();
            }
            File file2 = new File(FileUtils.SAVE_PIC_PATH + "/sytlpus", "photo");
            if (!file2.exists()) {
                file2.mkdir();
            }
        } else {
            ToastUtil.show("设备没有SD卡！");
        }

        // This local list of photo sources shadows the account set name field of the same name.
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("从相册选择");
        ItemSelectorView.show("", list, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView selectorView, Integer pos, String txt) {

                if (pos == 0) {
                    autoObtainCameraPermission();
                } else if (pos == 1) {
                    autoObtainStoragePermission();
                }
            }
        });
    }

    /*

     * 检查摄像权限

     */

    private void autoObtainCameraPermission() {
        // The camera path needs both camera and read storage access; if either is missing, both
        // are requested together.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=

                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,

                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // If camera access was denied before, a toast is shown and the request is still made.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ToastUtil.show("您已经拒绝过一次");
            }

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},

                    CAMERA_PERMISSIONS_REQUEST_CODE);

        } else {
            // 开启相机
            if (PhotoUtils.hasSdcard()) {

                // 开启拍照界面requestCode=161
                imageUri = Uri.fromFile(FileUtils.fileUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    imageUri = FileProvider.getUriForFile(this, "com.renrimex.sytplus.fileprovider", FileUtils.fileUri);
                }
                PhotoUtils.takePicture(this, imageUri, CODE_CAMERA_REQUEST);
            } else {
                ToastUtil.show("设备没有SD卡！");
            }

        }

    }

    /*

     * 检查照片读写权限

     */

    private void autoObtainStoragePermission() {
        // Without read storage access the gallery is opened later from onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=

                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE},
                    STORAGE_PERMISSIONS_REQUEST_CODE);

        } else {
            //打开图片gallery
            PhotoUtils.openPic(this, CODE_GALLERY_REQUEST);
        }

    }

    /**
     * 获取金额
     */

    private double getRealMoney() {
        // Text that is empty or cannot be parsed counts as 0, so the total never fails on partial
        // input.
        return NumberUtil.tryParse(etInputMoney.getText().toString(), 0D);
    }

    private double getDiscountMoney() {
        return NumberUtil.tryParse(etYouhui.getText().toString(), 0D);
    }

    /**
     * Required by TemplateEditItemListener; no template items are edited here, so nothing happens.
     */
    @Override
    public void onTextChanged(TemplateEditItem item, String text) {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_account_set:
                // In create mode the account set can be chosen only after a client; in view mode
                // it is always allowed.
                if (contactModel != null) {
                    startsAccounts();
                } else if (homeStatisticsModel != null) {
                    startsAccounts();
                } else {
                    ToastUtil.show("请选择客户");
                }
                break;
            case R.id.iv_pic:
                starts();
                break;
            case R.id.tv_time:
                // The chosen date is stored and shown as "yyyy-MM-dd HH:mm", and that text is what
                // submitBill sends as pay_time.
                TimeSelector.show(2, selectedDate, new Action1<Date>() {
                    @Override
                    public void run(Date date) {
                        selectedDate = date;
                        updateTime();
                    }
                });
                break;
            // Both the phone and the name labels share the toggle of the client list.
            case R.id.tv_phone:
            case R.id.tv_user:
                checkShowClient();
                break;
        }

    }

    /**
     * 更新时间
     */
    private void updateTime() {
        // A null date from the picker leaves the displayed time unchanged.
        if (selectedDate != null) {
            tvTime.setText(DateUtil.toString(selectedDate, "yyyy-MM-dd HH:mm"));
        }
    }

    /**
     * 账单数据提交
     */
    private void submitBill(String pic) {
        // Builds the form for a new bill. It depends on checked() having passed, since
        // contactModel and accountSetId are read without null checks.
        Map<String, Object> params = new HashMap<>();

        params.put("type", "0");
        params.put("bill_type", "2");
        params.put("status", "0");
        // The user id is the account's own id when type is 0 and its pid otherwise.
        if (LoginManager.getInstance().getAccount().type == 0)
            params.put("user_id", LoginManager.getInstance().getAccount().id + "");
        else
            params.put("user_id", "" + LoginManager.getInstance().getAccount().pid);


        params.put("relate_user_id", contactModel.friendUserId + "");
        // With no photo the caller passes "", so pay_pic is an empty string.
        params.put("pay_pic", pic + "");
        params.put("accountSet_id", accountSetId + "");

        //实收金额和优惠金额，两者相加得出总金额
        if (billType == 10002) {
            params.put("df_type", "0");
            if (!StringUtil.isEmpty(etYouhui.getText().toString()))
                params.put("discount_money", etYouhui.getText().toString() + "");
            else
                params.put("discount_money", "0");
            //   收款的实收金额
            params.put("real_money", etInputMoney.getText().toString() + "");
        } else if (billType == 10003) {
            // Refunds send df_type 1 and prefix both amounts with "-", for example "50" becomes
            // "-50"; an empty discount stays "0".
            params.put("df_type", "1");
            //退款的优惠金额转换成负值
            if (!StringUtil.isEmpty(etYouhui.getText().toString()))
                params.put("discount_money", "-" + etYouhui.getText().toString() + "");
            else
                params.put("discount_money", "0");
            // 退款的实收金额转换成负值
            params.put("real_money", "-" + etInputMoney.getText().toString() + "");
        }


        // The numeric code chosen through the selector, 0 to 3.
        params.put("pay_way", payType + "");
        params.put("remarks", etRemark.getText().toString() + "");
        // pay_time is the shown text, either the time at screen creation or the last time picked.
        params.put("pay_time", tvTime.getText().toString() + "");
        // On success the screen closes; on failure only the waiting indicator is hidden and the
        // form stays for another try.
        BillManager.getInstance().addBill(params, new Action2<Boolean, String>() {
            @Override
            public void run(Boolean success, String message) {
                hideWaiting();
                if (success) {
                    ToastUtil.show("保存成功！");
                    finish();
                }
            }
        });
    }

    /**
     * Applied to both the amount and discount inputs; only afterTextChanged does work.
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
            // For example 80 and 20 show "￥100.0"; an empty field counts as 0.
            tvTotal.setText("￥" + (getRealMoney() + getDiscountMoney()));
        }
    }

    /**
     * Shows the waiting indicator, uploads selectedBmp if there is one, then submits with the
     * returned URL. If the upload fails nothing is submitted.
     */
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
            submitBill("");
        }
    }

    /**
     * Only an existing bill can be printed. The state callback hides the spinner on completed,
     * idle or found states and shows it for all others.
     */
    private void print() {
        if (homeStatisticsModel == null)
            return;

        showWaiting(null);
        // No follow-up runnable is passed; the print job itself is queued inside
        // BillPrinterTask.print.
        BillPrinterTask task = new BillPrinterTask(null);
        PrinterManager.getInstance().setTask(task, new Action1<Integer>() {
            @Override
            public void run(Integer state) {
                if (state == PrinterManager.PrinterStatePrintCompleted ||
                        state == PrinterManager.PrinterStateNone ||
                        state == PrinterManager.PrinterStateFound) {
                    LogUtil.d("PRINT", "BillPrinterTask callback state:" + state);
                    hideWaiting();
                } else {
                    showWaiting(null);
                }
            }
        });
    }

    /**
     * Builds the bill printout as text blocks and queues one printer job that sends them with font
     * commands.
     */
    class BillPrinterTask extends PrinterTask {

        public BillPrinterTask(Runnable runnable) {
            super(runnable);
        }

        @Override
        public void DSprint(BluetoothDevice device) {
            // Records the printer name prefix before print() runs, because the queued job compares
            // it with "DS".
            super.DSprint(device);
            final String name = device.getName();
            devices = name.substring(0, 2);
        }

        @Override
        public void print() {
            // 是否为收款单
            final boolean r = billType == 10002;

            //标题
            String title = r ? "收款单详情" : "退款单详情";
            //付款人/收款人
            String nameLine = String.format(r ? "付款人:%s" : "收款人:%s", homeStatisticsModel.nick_name);
            //联系电话
            String phoneLine = String.format("联系电话：%s", homeStatisticsModel.phone);
            //开单人
            String manName = "";
            Account account = LoginManager.getInstance().getAccount();
            // Accounts of type 1 print mainName as the issuer, all others print userName.
            if (account.type == 1) {
                manName = String.format(r ? "收款人:%s" : "退款人:%s", account.mainName);
            } else {
                manName = String.format(r ? "收款人:%s" : "退款人:%s", account.userName);
            }
            //支付方式；
            String openPaySign = String.format("支付方式：%s", getPayWay(homeStatisticsModel.pay_way));
            //账单时间
            String timeLine = String.format(r ? "收款时间：%s" : "退款时间：%s", homeStatisticsModel.update_time);
            String formatLine = "";
            List<List<PrintTableCell>> info = new ArrayList<>();
            // Amounts are formatted with the "{0}元" template, for example a real_money of 80
            // becomes text ending in "元".
            String payMoney = SytStringFormatUtil.getFormatNumberTexts("{0}元", homeStatisticsModel.real_money);//实收金额
            String yhPayMoney = SytStringFormatUtil.getFormatNumberTexts("{0}元", homeStatisticsModel.discount_money);//优惠金额
            // The label for the receivable row depends on bill type, while the value always comes
            // from mReceivable.
            String dueMoney = r ? "总欠款金额" : "应收累计";
            // mReceivable and mtvInitialAmount are loaded only for receipts in initViews and stay
            // 0 if that call failed or has not returned.
            String allMoney = SytStringFormatUtil.getFormatNumberTexts("{0}元", mReceivable);//应收累计
            //期初欠款
            String CModel = SytStringFormatUtil.getFormatNumberTexts("{0}元", mtvInitialAmount);

            String total = SytStringFormatUtil.getFormatNumberTexts("{0}元", (homeStatisticsModel.real_money + homeStatisticsModel.discount_money));
            // Receipts print a two-column table of six rows including opening debt and receivable;
            // refunds print four rows.
            if (r) {
                info = createTableArray(2,
                        new PrintTableCell("单据编号"), new PrintTableCell(homeStatisticsModel.bill_number != null ? homeStatisticsModel.bill_number : ""),
                        new PrintTableCell(r ? "收款金额" : "退款金额"), new PrintTableCell(payMoney),
                        new PrintTableCell("优惠金额"), new PrintTableCell(yhPayMoney),
                        new PrintTableCell("期初欠款"), new PrintTableCell(CModel),
                        new PrintTableCell(dueMoney), new PrintTableCell(allMoney),
                        new PrintTableCell("合计"), new PrintTableCell(total));
            } else {
                info = createTableArray(2,
                        new PrintTableCell("单据编号"), new PrintTableCell(homeStatisticsModel.bill_number != null ? homeStatisticsModel.bill_number : ""),
                        new PrintTableCell(r ? "收款金额" : "退款金额"), new PrintTableCell(payMoney),
                        new PrintTableCell("优惠金额"), new PrintTableCell(yhPayMoney),
                        new PrintTableCell("合计"), new PrintTableCell(total));
            }

            // The header lines, made of payer, time, issuer, phone and payment method, form a
            // table block printed above the amount table.
            String tableInfo = tableStringWithTable(createArray(nameLine, timeLine, manName, phoneLine, openPaySign, formatLine));
            //表格内容
            String content = createTable(info);
            //备注信息

            String remarks = String.format("账单备注：%s\n", homeStatisticsModel.remarks);
            StringBuilder sb = new StringBuilder();
            StringBuilder builder = new StringBuilder();
            StringBuilder stringBuilder = new StringBuilder();
            // Each bill is printed as a single page, so the page line always reads page 1 of 1.
            int pageTotal = 1;

            sb.append(String.format("第%d页/共%d页                                                                      %s\n\n", 1, pageTotal, "有了商一通·生意更轻松"));
            builder.append(headStrings(LoginManager.getInstance().getAccount().company + " " + title));

            stringBuilder.append(tableInfo);
            stringBuilder.append(content);

            //有备注信息时才打印备注信息
            if (!StringUtil.isEmpty(homeStatisticsModel.remarks)) {
                stringBuilder.append(remarks);
            }

            // The job runs in this order: reset, initialise, pause 800 ms, page line, bold title
            // with DS-specific or default size commands, normal text body, pause 1000 ms, then
            // page feed.
            addTask(new Runnable() {
                @Override
                public void run() {
                    reset();
                    initStringPrinter(true);
                    sleep(800);
                    LogUtil.d("PRINT", "content:" + String.valueOf(stringBuilder));
                    sendContent(sb.toString());
                    titleBold();
                    if (devices.equals("DS")) {
                        titleBig();
                        sendContent(builder.toString());
                        titleSmall();
                    } else {
                        titleApBig();
                        sendContent(builder.toString());
                        titleApSmall();
                    }
                    titleReduction();
                    sendContent(stringBuilder.toString());
                    sleep(1000);
                    nextPage();
                }
            });
            // The parent print runs after the job has been queued.
            super.print();
        }
    }

    /**
     * Maps 0 to 3 onto the payment labels, for example 1 gives "现金". Any other code gives an empty
     * string.
     */
    private String getPayWay(int payWay) {
        return payWay == 0 ? "汇款" :
                payWay == 1 ? "现金" :
                        payWay == 2 ? "支付宝" :
                                payWay == 3 ? "微信" : "";
    }

    /**
     * Both are filled only for receipts in view mode, from getFriendInfo, and are read by the
     * printout.
     */
    private double mReceivable;// 应收累计
    private double mtvInitialAmount;// 期初欠款

    /**
     * Skips the request when the id is null or the text "null", which is what concatenating ""
     * with a null friendUserId produces.
     */
    private void getFriendDueInfo(String relateUserId, String accountSetId) {
        if (relateUserId == null || relateUserId.equals("null")) {
            return;
        }
        showWaiting("");
        BillManager.getInstance().getFriendDueInfo(relateUserId, accountSetId, 0, null, new Action2<Boolean, FriendDueInfoModel>() {
            @Override
            public void run(Boolean success, FriendDueInfoModel dueInfo) {
                hideWaiting();
                if (success) {
                    // On success the due amount is shown in tvRealMonry and the whole result is
                    // kept in sumData. On failure the previous value stays.
                    sumData = dueInfo;
                    tvRealMonry.setText("" + dueInfo.dueMoney);
                }
            }
        });
    }

    private FriendDueInfoModel sumData;

    /**
     * A label paired with its numeric pay_way code; toString returns the label, which is the text
     * the selector shows.
     */
    class PayTypeItem {
        public String name;
        public int value;

        public PayTypeItem(String n, int v) {
            name = n;
            value = v;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
