/*
 * Shows one goods record with prices masked by permission, and prints a label for it over
 * Bluetooth. initViews takes goodsModel and canEdit from the intent, getGoodsInfo swaps in a fresh
 * copy fetched by id, and initGoodsData fills every view from it; results from the edit and
 * inventory screens replace the model and refresh the views. Printing runs printBluetooth
 * (receivers, adapter on), then printNum (copy count), doDiscovery (scan plus ten-second timer),
 * mReceiver (matching devices), starts (user picks one), and a worker thread that hands the
 * address to c.m or SmartPrint before onPrint builds the label. The data list, count, btopenflag
 * and toothAddress are shared across these steps, and worker code closes the waiting dialog by
 * posting to mHandler.
 */
package com.renrimex.sytplus.module.goods.activity;

import HPRTAndroidSDKTSPL.c;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendario.print.DeviceListActivity;
import com.fendario.print.SmartPrint;
import com.renrimex.actions.Action2;
import com.renrimex.actions.Action3;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.module.goods.adapter.AddGoodsPicsAdapter;
import com.renrimex.sytplus.module.goods.adapter.GoodsColorAndSizeItemAdapter;
import com.renrimex.sytplus.module.goods.model.ColorAndSizeListModel;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.goods.model.GoodsPicsModel;
import com.renrimex.sytplus.module.goods.utils.GoodsUtils;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.Account;
import com.renrimex.sytplus.module.manage.view.AccountSetEditDialog;
import com.renrimex.sytplus.module.order.OrderManager;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.sytplus.utils.LogUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.ui.control.AutoSizeGridView;
import com.renrimex.ui.control.HorizontalListView;
import com.renrimex.utils.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：商品信息
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_goods_article)
    TextView tvGoodsArticle;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_inventory)
    TextView tvInventory;
    @BindView(R.id.btn_adjust_inventory)
    Button btnAdjustInventory;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.view_imgs)
    HorizontalListView viewImgs;
    /**
     * An ImageView despite its name; initGoodsData loads goodsModel.qrcode_url into it through
     * ImageViewUtil.
     */
    @BindView(R.id.tv_qrcode_url)
    ImageView tvQrcodeUrl;
    @BindView(R.id.tv_cost_price)
    TextView tvCostPrice;
    @BindView(R.id.tv_retail_price)
    TextView tvRetailPrice;
    @BindView(R.id.tv_trade_price)
    TextView tvTradePrice;
    @BindView(R.id.tv_member_price)
    TextView tvMemberPrice;
    @BindView(R.id.tv_measurement_show)
    TextView tv_measurement_show;
    /**
     * Hidden by initGoodsData when the goods has no picture links, shown otherwise.
     */
    @BindView(R.id.lin_img)
    LinearLayout lin_img;
    @BindView(R.id.grid_add_color)
    AutoSizeGridView gridAddColor;
    /**
     * Becomes visible only when canEdit is true, which exposes the inventory adjust and print
     * buttons.
     */
    @BindView(R.id.lin_bottom)
    LinearLayout lin_bottom;
    @BindView(R.id.btn_print)
    Button btnPrint;

    private AddGoodsPicsAdapter picsAdapter;  //图片列表
    /**
     * Rebuilt from scratch on every initGoodsData call by splitting goodsModel.pic_urls on commas.
     */
    private List<GoodsPicsModel> picsLists = new ArrayList<>();
    /**
     * Built from goodsModel.csList in initGoodsData, sent to AdjustInventoryActivity, and replaced
     * by the list that screen returns.
     */
    private List<ColorAndSizeListModel> colorAndSizeListModels = new ArrayList<>();
    private String goodsName;
    /**
     * Starts as the intent's copy, then is replaced by the server copy in getGoodsInfo and by the
     * edited copy from AddGoodsActivity.
     */
    private GoodsModel goodsModel;
    private GoodsColorAndSizeItemAdapter colorAndSizeItemAdapter;

    private Account account;
    /**
     * Devices found in the current scan, cleared in printNum before each discovery; indexes match
     * the item list built in starts, so a selector position maps straight to a device.
     */
    private List<BluetoothDevice> data = new ArrayList<>();
    /**
     * Created in printBluetooth; doDiscovery calls start on it, so a scan can only follow a
     * printBluetooth call.
     */
    private TimeCountBlutooth timeCount;
    /**
     * Set only when a device whose name contains DL is chosen; onDestroy closes it when btopenflag
     * is true.
     */
    private SmartPrint mSmartPrint = null;

    private String myCompanyInfo = "示例公司提供技术支持";
    private String company_name = "";

    private boolean canEdit = false;  //是否有编辑权限
    /**
     * Set from EnableBluetooth in printBluetooth; once true, the print button goes straight to
     * printNum and skips receiver registration.
     */
    private boolean enableBluetooth = false;
    /**
     * Copy count typed into the dialog, passed as is to c.d in onPrint; stays "1" until the dialog
     * is confirmed.
     */
    private String count = "1";
    private Context thisCon = null;
    /**
     * Set true when mHandler gets STATE_CONNECTED; while true, printNum skips discovery.
     */
    private boolean btopenflag = false;

    private Thread thread;
    private boolean isPrintFlag = true;
    /**
     * Built on the main thread with the default constructor, so its messages run there even when
     * sent from the print thread.
     */
    private final NotLeakHandler mHandler = new NotLeakHandler(this);

    private static final String ACTION_USB_PERMISSION = "com.HPRTSDKSample";
    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int PRIENT = 4;
    /**
     * Static, so it is shared by every instance; holds the chosen device's address for the worker
     * thread in starts.
     */
    public static String toothAddress = null;
    private BluetoothAdapter mBluetoothAdapter;
    // Constants that indicate the current connection state
    public static final int STATE_NONE = 0;
    /**
     * STATE_CONNECTING has no case in the handler's switch, so such a message changes nothing.
     */
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;


    @Override
    protected int getContentView() {
        // Layout whose ids fill the @BindView fields above.
        return R.layout.activity_goods_detail;
    }

    /**
     * Turns connection messages into UI state on the main thread: STATE_CONNECTED marks the
     * printer open and closes the waiting dialog, STATE_NONE and STATE_LISTEN only close it, and
     * PRIENT does nothing.
     */
    private class NotLeakHandler extends Handler {
        private WeakReference<GoodsDetailActivity> mWeakReference;

        public NotLeakHandler(GoodsDetailActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped.
            GoodsDetailActivity mActivity = mWeakReference.get();
            if (mActivity != null) {

                switch (msg.what) {
                    case MESSAGE_STATE_CHANGE:

                        switch (msg.arg1) {
                            case STATE_CONNECTED:
                                if (isPrintFlag) {
                                    isPrintFlag = false;
                                }
                                // Lets the next printNum confirmation skip scanning.
                                btopenflag = true;
                                hideWaiting();
                                break;
                            case STATE_NONE:
                            case STATE_LISTEN:
                                hideWaiting();
                                break;
                        }

                        break;
                    case PRIENT:
                        break;


                }
            }


        }
    }

    /**
     * 在此处初始化view
     */

    @Override
    protected void initViews() {
        super.initViews();
        assistActivity();
        // Without a goods model the activity finishes at once; getGoodsInfo below needs
        // goodsModel.id, so the else branch is required.
        goodsModel = (GoodsModel) getIntent().getSerializableExtra("goodsModel");  //商品信息
        canEdit = getIntent().getBooleanExtra("canEdit", false);   //是否可以编辑商品信息
        if (goodsModel == null) {
            finish();
        } else {
            setTitle("商品信息");
            // The edit button and bottom bar appear only when the caller passed canEdit true.
            if (canEdit) {
                setRightBtn(R.mipmap.icon_edit);  //添加编辑按钮
                lin_bottom.setVisibility(View.VISIBLE);  //如果有编辑权限，则可以进行盘点功能
            }
            getGoodsInfo(); //初始化数据
        }
    }


    private void printBluetooth() {
        // Reads the logged-in account; company_name is copied from it here.
        account = LoginManager.getInstance().getAccount();
        // Ten seconds in total with one-second ticks; onFinish reports that no printer was found
        // unless a matching device cancels it first.
        timeCount = new TimeCountBlutooth(10000, 1000);
        company_name = account.company;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);  //蓝牙配对改变的广播
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);     //请求配对的广播
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);   //蓝牙扫描模式改变的广播
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED); //蓝牙适配状态改变的广播
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // These actions reach mReceiver, which handles only ACTION_FOUND out of this set.
        registerReceiver(mReceiver, filter);


        try {
            thisCon = getApplicationContext();
            IntentFilter filter1 = new IntentFilter(ACTION_USB_PERMISSION);
            filter1.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            IntentFilter filter2 = new IntentFilter();
            filter2.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            // The same receiver is registered a second time with the ACL disconnect filter, so
            // onReceive also sees disconnects.
            registerReceiver(mReceiver, filter2);

            // May block this thread for 500 ms while the adapter turns on.
            enableBluetooth = EnableBluetooth();//打开蓝牙

            // If Bluetooth cannot be turned on, no dialog appears and the next print press runs
            // printBluetooth again.
            if (enableBluetooth) {
                printNum();
            }


        } catch (Exception e) {
            Log.e("HPRTSDKSample", "Activity_Main --> onCreate " + e.getMessage());
        }

    }


    /**
     * qrcoderotation, QRCodeModel and QRCodeLevel are passed only as arguments to one c.a call in
     * onPrint.
     */
    private int qrcoderotation = 0;
    private String QRCodeModel = "A";
    private String QRCodeLevel = "M";

    //初始化商品数据
    private void initGoodsData() {
        picsLists.clear();//商品图片列表
        // Constructed with false; each call makes a new adapter for the freshly rebuilt picture
        // list.
        picsAdapter = new AddGoodsPicsAdapter(false);
        // For pic_urls "a.jpg,b.jpg" two picture models are added; String.split keeps inner empty
        // entries, so "a,,b" adds an empty link in the middle.
        if (!StringUtil.isEmpty(goodsModel.pic_urls)) {
            String[] picsLinks = goodsModel.pic_urls.split(",");  //商品图片链接
            for (int i = 0; i < picsLinks.length; i++) {
                GoodsPicsModel picsModel = new GoodsPicsModel();
                picsModel.imgUrl = picsLinks[i];
                picsLists.add(picsModel);
            }
        }

        if (picsLists.size() == 0) {

            lin_img.setVisibility(View.GONE);

        } else {

            lin_img.setVisibility(View.VISIBLE);
        }

        picsAdapter.setData(picsLists);
        viewImgs.setAdapter(picsAdapter);

        colorAndSizeItemAdapter = new GoodsColorAndSizeItemAdapter();//初始化颜色和尺码列表
        gridAddColor.setAdapter(colorAndSizeItemAdapter); //初始化颜色和尺码列表


        tvGoodsName.setText(goodsModel.name);  //商品名称
        tvGoodsArticle.setText(goodsModel.number);  //商品货号

        // Each price shows "*****" unless checkPermission passes for its own code (23 to 26);
        // allowed prices are formatted to two decimals, so 12.5 shows as "12.50".
        if (!LoginManager.getInstance().checkPermission(23)) {
            tvCostPrice.setText("*****");
        } else {
            tvCostPrice.setText(String.format("%1$.2f", (goodsModel.cost_price)));
        }

        if (!LoginManager.getInstance().checkPermission(24)) {
            tvRetailPrice.setText("*****");
        } else {
            tvRetailPrice.setText(String.format("%1$.2f", (goodsModel.price)));
        }

        if (!LoginManager.getInstance().checkPermission(25)) {
            tvTradePrice.setText("*****");
        } else {
            // The trade price field is filled from goodsModel.price, the same value used for the
            // retail price above.
            tvTradePrice.setText(String.format("%1$.2f", (goodsModel.price)));
        }

        if (!LoginManager.getInstance().checkPermission(26)) {
            tvMemberPrice.setText("*****");
        } else {
            tvMemberPrice.setText(String.format("%1$.2f", (goodsModel.vip_price)));
        }
        // The inventory text is set here and set again below from the same value.
        tvInventory.setText("" + goodsModel.quantity);  //商品当前库存


        // With a second unit the measurement reads count, first unit, slash, second unit: unit_num
        // 12, "pcs", "box" gives "12pcs/box"; otherwise only the first unit shows.
        if (!StringUtil.isEmpty(goodsModel.secondUnit)) {
            tv_measurement_show.setText(goodsModel.unit_num + goodsModel.firstUnit + "/" + goodsModel.secondUnit);
        } else {
            tv_measurement_show.setText(goodsModel.firstUnit);
        }

        tvClassify.setText(goodsModel.classifyName);
        tvInventory.setText(goodsModel.quantity + "");
        ImageViewUtil.setScaleUrlGlide(tvQrcodeUrl, goodsModel.qrcode_url);

        // GoodsUtils builds the color and size list from csList and the unit fields; unit_num goes
        // through Integer.valueOf first, and the result feeds both the grid and the inventory
        // screen.
        colorAndSizeListModels = GoodsUtils.getColorAndSize(goodsModel.csList, goodsModel.firstUnit, goodsModel.secondUnit, Integer.valueOf(goodsModel.unit_num));
        colorAndSizeItemAdapter = new GoodsColorAndSizeItemAdapter(); //初始化颜色、尺码列表
        colorAndSizeItemAdapter.setDate(colorAndSizeListModels);
        gridAddColor.setAdapter(colorAndSizeItemAdapter); // 初始化颜色和尺码列表


    }

    @Override
    protected void onRightBtnClick() {
        // Opens AddGoodsActivity with request code 10001; the edited model comes back in
        // onActivityResult.
        super.onRightBtnClick();
        //进入编辑商品信息页面
        SytActivityManager.startForResult(this, AddGoodsActivity.class, 10001, "goodsModel", goodsModel);
    }

    @Override
    @OnClick({R.id.btn_adjust_inventory, R.id.btn_print})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_adjust_inventory: //调整库存
                // Request code 10000; the current color and size lists and model go along, and
                // onActivityResult reads the changed lists back.
                SytActivityManager.startForResult(this, AdjustInventoryActivity.class, 10000,
                        "colorAndSizeListModels", colorAndSizeListModels, "goodsModel", goodsModel);
                break;

            case R.id.btn_print: // 打印
                // The first press always goes through printBluetooth, because enableBluetooth
                // starts false.
                if (enableBluetooth) {
                    printNum();
                } else {
                    printBluetooth();
                }
                break;

        }
    }

    private void printNum() {

        // A new dialog is made on each call, attached to the activity that SytActivityManager
        // reports as last.
        loginDialog = new AccountSetEditDialog(SytActivityManager.lastOrDefault());
        loginDialog.setListener(new AccountSetEditDialog.AccountingCheckListener() {
            @Override
            public void onCheckStr(String num) {
                count = num;
                // With a printer already marked open, confirming only shows the waiting dialog and
                // posts STATE_CONNECTED to mHandler, with no scan.
                if (btopenflag) {
                    //打印
                    showWaiting("");
                    isPrintFlag = true;
                    Message message = Message.obtain(mHandler);
                    message.what = MESSAGE_STATE_CHANGE;
                    message.arg1 = STATE_CONNECTED;
                    mHandler.sendMessage(message);

                } else {

                    // Clears the previous scan so the selector lists only devices found this time.
                    data.clear();

                    // On API 23 and above, discovery needs coarse location; if it is not granted,
                    // the request is made with code 100 and this round ends without a scan, so the
                    // user has to press print again.
                    if (Build.VERSION.SDK_INT >= 23) {

                        int checkCallPhonePermission = ContextCompat.checkSelfPermission(GoodsDetailActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
                        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(GoodsDetailActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);

                        } else {
                            showWaiting("搜索中...");
                            doDiscovery();


                        }

                    } else {

                        showWaiting("搜索中...");
                        doDiscovery();

                    }

                }

            }
        });
        // Numeric input with "1" prefilled; onCheckStr receives the text as typed.
        loginDialog.setContent("打印张数", "请输入打印张数", "1", "输入打印张数", InputType.TYPE_CLASS_NUMBER);
        loginDialog.show();
    }


    AccountSetEditDialog loginDialog;

    /**
     * 搜索蓝牙打印机
     */
    public void doDiscovery() {
        timeCount.start();
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }

        // The call sits in the loop condition, so after five failures a sixth attempt runs before
        // i reaches 5; worst case is six calls and 500 ms of sleep on the calling thread.
        for (int i = 0; !mBluetoothAdapter.startDiscovery() && i < 5; i++) {
            LogUtil.e("BlueTooth", "扫描尝试失败");
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are routed by request code: 10000 from the inventory screen,
        // 10001 from the edit screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10000) {
                // Sums every returned size quantity: sizes holding 3, 5 and 2 give an inventory of
                // 10.
                int total = 0;
                colorAndSizeListModels = (List<ColorAndSizeListModel>) data.getSerializableExtra("colorAndSizeListModels");
                List<GoodsColorAndSizeModel> arrays = new ArrayList<>();
                for (ColorAndSizeListModel colorAndSizeListModel :
                        colorAndSizeListModels) {
                    for (GoodsColorAndSizeModel model : colorAndSizeListModel.goodsColorAndSizeModelList) {
                        total += model.quantity;
                        arrays.add(model);
                    }
                }


                tvInventory.setText("" + total);
                // Flattens the returned lists back into csList so the model matches the new stock
                // for the next edit or print.
                goodsModel.csList = arrays;
                colorAndSizeItemAdapter.setDate(colorAndSizeListModels);

            } else if (requestCode == 10001) {    //编辑商品
                // The edited model replaces the current one, and initGoodsData rebuilds every view
                // and adapter from it.
                goodsModel = (GoodsModel) data.getSerializableExtra("goodsModel");
                initGoodsData();  //初始化商品信息
            }

        } else if (resultCode == 3) {

            Bundle b = data.getExtras();
            String con_dev = b.getString("is_connected");  //获取打印机状态
            if (con_dev.equals("NO")) {


            }
        } else if (resultCode == 2) {

            Bundle b = data.getExtras();
            String filepath = b.getString("FilePath"); //获取打印文件
            // Result code 2 passes the returned "FilePath" to c.n, and any exception is only
            // logged.
            try {
                c.n(filepath);
            } catch (Exception e) {
                Log.e("HPRTSDKSample", "Activity_Main --> onActivityResult " + e.getMessage());
            }
        }
    }

    /**
     * 打开蓝牙
     *
     * @return boolean
     */
    private boolean EnableBluetooth() {
        boolean Open_Flag = false;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isEnabled()) {
                Open_Flag = true;
            } else {
                // enable() returns before the radio is on, so the state is checked again after the
                // sleep.
                mBluetoothAdapter.enable();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (mBluetoothAdapter.isEnabled()) {
                    LogUtil.d("PRTLIB", "BTO_EnableBluetooth --> " + "Open OK");
                    Open_Flag = true;
                } else {
                    Open_Flag = false;
                }
            }
        } else {
            LogUtil.d("HPRTSDKSample", "Activity_Main --> " + "EnableBluetooth " + "Bluetooth Adapter is null.");
        }

        return Open_Flag;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // c.i and unregisterReceiver share one try block; an exception is printed.
        try {
            c.i();
            if (mReceiver != null) {
                unregisterReceiver(mReceiver);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closes the SmartPrint link when the handler marked the printer open, then clears the
        // flag.
        if (btopenflag) {
            mSmartPrint.DSCloseBT();
        }

        btopenflag = false;
    }

    /**
     * Handles disconnects by calling c.i, and collects printers found during discovery into data.
     */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                try {
                    c.i();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Keeps only named devices whose name contains D31S, DL or HY and whose major
                // class is IMAGING.
                if (!TextUtils.isEmpty(device.getName())) {
                    if (device.getName().contains("D31S") || device.getName().contains("DL") || device.getName().contains("HY")) {
                        if (device.getBluetoothClass().getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING) { // 根据设备类型过滤设备
                            LogUtil.d("NETWORKURL", device.getAddress() + "");

                            // BluetoothDevice equality compares addresses, so a device reported
                            // twice in one scan is added once.
                            if (!data.contains(device)) {//判断是否已经存储了
                                data.add(device);


                                // Each new match closes the waiting dialog, stops the "not found"
                                // timer and opens or refreshes the selector.
                                hideWaiting();
                                timeCount.cancel();
                                starts();
                            }
                        }
                    }
                }

            }

        }
    };

    /**
     * 蓝牙列表选择器
     */
    private void starts() {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getName() != null && !data.get(i).getName().equals("")) {
                items.add(data.get(i).getName());
            } else {
                items.add("UNKNOW");
            }
        }
        // While the selector is open, only its items are replaced, so later finds in the same scan
        // join the open list instead of opening a second one.
        if (ItemSelectorView.isshow()){
            ItemSelectorView selectorView = ItemSelectorView.getInstance();
            selectorView.setItems(items);
            return;
        }
        ItemSelectorView.show("选择打印机", items, new Action3<ItemSelectorView, Integer, String>() {
            @Override
            public void run(ItemSelectorView view, Integer position, final String item) {
                // A negative position is handled as a cancel and only stops discovery.
                if (position >= 0) {
                    try {
                        // Discovery is stopped before connecting, and the address is stored before
                        // the worker thread reads it.
                        if (mBluetoothAdapter.isDiscovering()) {
                            mBluetoothAdapter.cancelDiscovery();
                        }
                        showWaiting("");
                        toothAddress = data.get(position).getAddress();

                        // Connecting and printing run off the main thread; the thread reports back
                        // through hide and mHandler.
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The name is checked in order, so "HY-DL01" takes the c.m
                                    // branch, not SmartPrint; onPrint runs on this thread only
                                    // when c.m returns 0.
                                    if (item.contains("D31S") || item.contains("HY")) {

                                        if (c.m("Bluetooth" + "," + toothAddress) == 0) {

                                            onPrint();

                                        } else {
                                            ToastUtil.show("配对失败");
                                            hide();
                                        }
                                    } else if (item.contains("DL")) {

                                        // SmartPrint gets mHandler, so its connection state
                                        // arrives as MESSAGE_STATE_CHANGE messages.
                                        DeviceListActivity.address = toothAddress;
                                        mSmartPrint = new SmartPrint(GoodsDetailActivity.this, mHandler, 1);
                                        mSmartPrint.DSLinkBT();
                                    }
                                } catch (Exception e) {
                                    // Any failure closes the waiting dialog by posting STATE_NONE.
                                    hide();
                                    e.printStackTrace();
                                }
                            }

                        });
                        thread.start();


                    } catch (Exception e) {
                        hide();
                        e.printStackTrace();
                    }
                } else {
                    if (mBluetoothAdapter.isDiscovering()) {
                        mBluetoothAdapter.cancelDiscovery();
                    }
                }
            }
        });


    }

    /**
     * 打印方法
     */
    public void onPrint() {


        try {
            // Each print runs on a new thread from starts, so this is the thread's first prepare;
            // a second call on the same thread would throw.
            Looper.prepare();

            // A -1 return ends printing with the 80*60 paper message and closes the waiting dialog.
            if (c.a("80", "60") == -1) {
                ToastUtil.show("请使用80*60的纸张!!!");
                hide();
            } else {


                c.b();
                // The QR payload is a fixed prefix followed by goodsModel.id.
                c.a("400", "130", QRCodeLevel, "9", QRCodeModel, qrcoderotation + "", "hanzhaokeji:" + goodsModel.id);
                // Header text is the account's company, or an empty string when it is empty.
                c.a("30", "10", "1", "0", 2, StringUtil.isEmpty(LoginManager.getInstance().getAccount().company) ? "" : LoginManager.getInstance().getAccount().company);
                c.b(0);

                goodsName = goodsModel.name;
                // Names longer than 8 characters go on two rows: an 11-character name prints
                // characters 0 to 7, then 8 to 10, with labels shifted to fit.
                if (goodsName.length() > 8) {//判断是否更改格式
                    c.a("30", "120", "2", "0", 1, "商品名称");
                    c.a("30", "200", "2", "0", 1, "商品货号");
                    c.a("30", "260", "2", "0", 1, "商品分类");
                    c.a("30", "320", "2", "0", 1, "批发价");


                    c.a("140", "110", "1", "0", 2, goodsName.substring(0, 8));
                    c.a("140", "150", "1", "0", 2, goodsName.substring(8, goodsName.length()));
                    c.a("150", "200", "1", "0", 2, goodsModel.number);
                    c.a("150", "260", "1", "0", 2, goodsModel.classifyName);
                    // The price label reads wholesale, but the value printed is goodsModel.price
                    // with the yuan sign appended.
                    c.a("150", "320", "1", "0", 2, goodsModel.price + "元");


                } else {
                    c.a("30", "130", "2", "0", 1, "商品名称");
                    c.a("30", "200", "2", "0", 1, "商品货号");
                    c.a("30", "260", "2", "0", 1, "商品分类");
                    c.a("30", "320", "2", "0", 1, "批发价");

                    c.a("150", "120", "1", "0", 2, goodsName);

                    c.a("150", "190", "1", "0", 2, goodsModel.number);
                    c.a("150", "250", "1", "0", 2, goodsModel.classifyName);
                    c.a("150", "310", "1", "0", 2, goodsModel.price + "元");
                }


                c.a("220", "450", "1", "0", 1, myCompanyInfo);

                // Copy count comes from the printNum dialog.
                c.d(count, "1");
                // Posts STATE_NONE, so the waiting dialog closes on the main thread.
                hide();
                ToastUtil.show("打印完成！");
            }

        } catch (Exception e) {
            hide();
            ToastUtil.show("打印失败");
            LogUtil.d("HPRTSDKSample", "Activity_QRCode --> onClickPrint " + e.getMessage());
        }
    }

    /**
     * Only posts a message, so worker threads can call it; the handler then calls hideWaiting on
     * the main thread.
     */
    private void hide() {
        Message message = Message.obtain(mHandler);
        message.what = MESSAGE_STATE_CHANGE;
        message.arg1 = STATE_NONE;
        mHandler.sendMessage(message);
    }

    /**
     * A null msg means success: the fetched model replaces the intent's copy and the views are
     * filled; otherwise the message is toasted and the views stay unfilled.
     */
    private void getGoodsInfo() {
        showWaiting("");
        OrderManager.getInstance().getGoodsInfo(goodsModel.id, new Action2<String, GoodsModel>() {
            @Override
            public void run(String msg, GoodsModel model) {
                hideWaiting();
                if (msg == null) {
                    goodsModel = model;
                    initGoodsData();  //初始化商品信息
                } else {
                    ToastUtil.show(msg);
                }

            }
        });

    }

    /**
     * Ten-second scan limit: cancelled by the receiver on the first match, or on finish reports
     * that no printer was found and closes the waiting dialog.
     */
    public class TimeCountBlutooth extends CountDownTimer {
        public TimeCountBlutooth(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            ToastUtil.show("未搜到打印机");
            hideWaiting();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }
}
