/*
 * Shows the signed-in account's membership tier and the privileges of each tier, and lets the user
 * pick a tier and a price package and pay for it through WeChat or Alipay. initViews fills the
 * privilege grids, reads the account, registers the WeChat API, and then starts two independent
 * requests: one for the current membership's credit balance and one for the price list. When the
 * price list arrives, the package grid is filled for level 4. Tapping a package sets memberMoney
 * and dayCount, which the submit button sends to the payment path chosen by the radio group. A
 * WeChat result is polled from onResume and retried every three seconds. Alipay runs on a worker
 * thread and posts its result back through mHandler.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.renrimex.BaseApplication;
import com.renrimex.actions.Action2;
import com.renrimex.actions.Action3;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.App;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.ItemSelectorView;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.Account;
import com.renrimex.sytplus.module.setting.SettingManage;
import com.renrimex.sytplus.module.setting.adapter.MemberMoneyAdapter;
import com.renrimex.sytplus.module.setting.model.MemberItemModel;
import com.renrimex.sytplus.module.setting.model.MemberMoneyModel;
import com.renrimex.sytplus.module.setting.model.PayResult;
import com.renrimex.sytplus.module.setting.model.WXpayModel;
import com.renrimex.sytplus.module.setting.view.MembershipPrivilegesView;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.sytplus.utils.LogUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.sytplus.utils.WeiChatUtil;
import com.renrimex.ui.control.AutoSizeGridView;
import com.renrimex.ui.control.AutoSizeListViewAdapter;
import com.renrimex.utils.DateUtil;
import com.renrimex.utils.SecurityUtil;
import com.renrimex.utils.StringUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MemberCenterActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_member_time)
    TextView tvMemberTime;
    @BindView(R.id.iv_member)
    TextView ivMember;
    @BindView(R.id.gv_money)
    AutoSizeGridView gvMoney;
    @BindView(R.id.tv_member_moneys)
    TextView tvMemberMoney;
    @BindView(R.id.tv_member_ohter)
    TextView tv_member_ohter;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.rb_member_wechat)
    RadioButton rbMemberWechat;
    @BindView(R.id.rb_member_alipay)
    RadioButton rbMemberAlipay;
    @BindView(R.id.btn_member_submit)
    Button btnMemberSubmit;
    @BindView(R.id.grid_regular_members)
    AutoSizeGridView gridRegularMembers;
    @BindView(R.id.grid_senior_member)
    AutoSizeGridView gridSeniorMember;
    @BindView(R.id.grid_vip_member)
    AutoSizeGridView gridVipMember;
    @BindView(R.id.grid_platinum_member)
    AutoSizeGridView gridPlatinumMember;
    @BindView(R.id.my_header_view)
    ImageView ivHeader;
    @BindView(R.id.tv_member_type)
    TextView tvMemberType;


    /**
     * Order id returned by the WeChat order request; weixinPayOver passes it to checkPay on every
     * poll, so it must be set before the WeChat app is opened.
     */
    private String payId;
    /**
     * Created and registered in initViews and unregistered in onDestroy; both payment requests go
     * through this one instance.
     */
    private IWXAPI msgApi;
    /**
     * Snapshot taken from LoginManager in initParams; its payd value (0 for none, 1 to 4 for the
     * tiers, going by the labels set in initParams) is compared with vipLevel to tell a renewal,
     * an upgrade or a downgrade apart.
     */
    private Account account;
    /**
     * Scratch list that setGridAdapter reassigns before building each tier, so every tier adapter
     * keeps its own list.
     */
    private List<MemberItemModel> itemModelList;
    private MembershipPrivilegesAdapter regularAdapter;
    private MembershipPrivilegesAdapter seniorAdapter;
    private MembershipPrivilegesAdapter vipAdapter;
    private MembershipPrivilegesAdapter platinumAdapter;
    /**
     * Icons matched to the privilege texts by position, so a tier list may be at most as long as
     * this one (nine entries); the platinum list uses all nine.
     */
    private List<Integer> resourceList = new ArrayList<>(Arrays.asList(R.mipmap.icon_privilege_customer,
            R.mipmap.icon_privilege_supplier, R.mipmap.icon_privilege_stock, R.mipmap.icon_privilege_printing,
            R.mipmap.icon_privilege_account, R.mipmap.icon_privilege_shop, R.mipmap.icon_privilege_commodity,
            R.mipmap.icon_privilege_autograph, R.mipmap.icon_privilege_statistics));
    private List<String> regularList = new ArrayList<>(Arrays.asList("客户上限30",
            "供应商上限30", "库存上限30","打印订单"));
    private List<String> seniorList = new ArrayList<>(Arrays.asList("客户上限100",
            "供应商上限100", "库存上限100", "打印订单","子账户上限2"));
    private List<String> vipList = new ArrayList<>(Arrays.asList("客户无上限", "供应商无上限", "库存无上限", "打印订单", "子账户无上限",
            "展厅功能", "展厅商品上限30", "电子签名"));
    private List<String> platinumList = new ArrayList<>(Arrays.asList("客户无上限", "供应商无上限", "库存无上限", "打印订单", "子账户无上限",
            "展厅功能", "展厅商品无上限", "电子签名", "经营统计功能"));

    /**
     * Payment method picked by the radio group: 0 means WeChat and 1 means Alipay; WeChat is used
     * until the user changes the selection.
     */
    private int index = 0;

    /**
     * Price and length of the selected package; initMoney overwrites both whenever a package is
     * selected.
     */
    private double memberMoney = 5976;
    private int dayCount = 365;
    /**
     * Days left on the current membership, set only when renewing the same level and added to the
     * purchased days in the WeChat order.
     */
    private int balanceDayCount = 0;
    /**
     * Credit reported by getLastPayInfo; on an upgrade it is subtracted from the package price.
     */
    private double balance = 0;

    /**
     * Full price list from the server; setAdapter copies the entries for one level into
     * memberMoneyModels, which backs the package grid.
     */
    List<MemberMoneyModel> memberMoneyModelList = new ArrayList<>();

    List<MemberMoneyModel> memberMoneyModels;

    private MemberMoneyAdapter memberMoneyAdapter;

    /**
     * Target level for the purchase; it starts at 4 to match the setAdapter(4) call in
     * getVipMoneyList, and the tier selector changes it to a value from 2 to 4.
     */
    int vipLevel=4;//会员等级

    @Override
    protected int getContentView() {
        return R.layout.activity_member_center;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("会员中心");
        setRightBtn("分享");
        setGridAdapter();
        // Keeps index in step with the checked radio button, and onClick reads index to choose the
        // payment path.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_member_wechat) {
                    index = 0;
                } else if (checkedId == R.id.rb_member_alipay) {
                    index = 1;
                }
            }
        });
        // Must run before any package is selected, because initMoney and onClick read
        // account.payd.
        initParams();
        msgApi = WXAPIFactory.createWXAPI(this, App.WX_APPID);
        msgApi.registerApp(App.WX_APPID);
        // The two requests are independent; the total that initMoney shows uses whatever balance
        // holds when a package is selected.
        getLastPayInfo();
        getVipMoneyList();
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();
        // The shared link identifies the account itself when its type is 0 and uses its pid
        // otherwise, and it is signed with an MD5 of that id plus a fixed suffix.
        String userId="";
        if (LoginManager.getInstance().getAccount().type==0){
            userId = LoginManager.getInstance().getAccount().id+"";
        }else {
            userId = LoginManager.getInstance().getAccount().pid;
        }
        WeiChatUtil.showShare("https://share.example/sytapi/sytApi/share/addNewShare?userId="+userId+"&sig="
                + SecurityUtil.md5(userId + "1001"), null, String.format("%s邀请你使用商一通.", StringUtil.isEmpty(LoginManager.getInstance().getAccount().userName) ? LoginManager.getInstance().getAccount().phone : LoginManager.getInstance().getAccount().userName));

    }

    /**
     * Rebuilds the package grid for one level: it filters the price list, installs a new adapter
     * and click listener, and applies the first package at once. An empty result leaves
     * memberMoney and dayCount as they were.
     */
    private void setAdapter(int leve){
        memberMoneyModels=new ArrayList<>();
        for (int i=0;i<memberMoneyModelList.size();i++){
            if (memberMoneyModelList.get(i).level==leve){
                memberMoneyModels.add(memberMoneyModelList.get(i));
            }
        }
        memberMoneyAdapter = new MemberMoneyAdapter();
        memberMoneyAdapter.setDate(memberMoneyModels);
        gvMoney.setAdapter(memberMoneyAdapter);
        gvMoney.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter gets the tapped position, and then that package's price and day
                // count become current.
                memberMoneyAdapter.setDate(position);
                initMoney(memberMoneyModels.get(position));
            }
        });
        if (memberMoneyModels.size()>0){
            initMoney(memberMoneyModels.get(0));
        }
    }

    /**
     * A package with isReduct set to 1 is priced at its reduction, and any other package at its
     * money. For an upgrade (vipLevel above payd), the shown total subtracts the balance: a 5976
     * package with a balance of 1000 shows a total of 4976.00 and a deduction of 1000.00. A
     * renewal or a lower level shows the full price and hides the deduction line.
     */
    private void initMoney(MemberMoneyModel model) {
        if (model.isReduct==1){
            memberMoney = model.reduction;
        }else {
            memberMoney = model.money;
        }
        dayCount = model.days;
        if (vipLevel>account.payd){
            tvMemberMoney.setText(String.format("总价:%1$.2f元", memberMoney - balance));
            if (balance != 0) {
                tv_member_ohter.setText(String.format("当前会员抵扣:%1$.2f元", balance));
                tv_member_ohter.setVisibility(View.VISIBLE);
            } else {
                tv_member_ohter.setVisibility(View.INVISIBLE);
            }
        }else {
            tv_member_ohter.setVisibility(View.INVISIBLE);
            tvMemberMoney.setText(String.format("总价:%1$.2f元", memberMoney));
        }
    }

    /**
     * Loads the current membership's credit as a numeric string. Any error closes the screen,
     * because the prices cannot be worked out without it.
     */
    private void getLastPayInfo() {
        SettingManage.getInstance().getLastPayInfo(new Action2<String, String>() {
            @Override
            public void run(String error, String s) {
                if (error == null) {
                    balance = Double.valueOf(s);
                } else {
                    ToastUtil.show("获取会员信息失败！");
                    finish();
                }
            }
        });
    }

    /**
     * Loads all packages behind a waiting dialog and shows level 4 first, matching the initial
     * vipLevel. An error closes the screen.
     */
    private void getVipMoneyList(){
        showWaiting(null);
        SettingManage.getInstance().getVipMoneyList(new Action2<String, List<MemberMoneyModel>>() {
            @Override
            public void run(String error, List<MemberMoneyModel> moneyModels) {
                hideWaiting();
                if (error == null) {
                    memberMoneyModelList=moneyModels;
                    setAdapter(4);
                } else {
                    ToastUtil.show("获取会员价格失败！");
                    finish();
                }
            }
        });
    }

    /**
     * Fills in the header from the logged-in account. A null account leaves the views as they are
     * laid out.
     */
    private void initParams() {
        this.account = LoginManager.getInstance().getAccount();
        if (account != null) {
            tvMemberName.setText(StringUtil.isEmpty(account.userName) ? account.phone : account.userName);
            ImageViewUtil.setScaleUrlGlideRoundCircle(ivHeader, account.head_url, 1, -1);
            if (account.payd == 0) {
                tvMemberTime.setText("暂未开通会员");
            } else {
                tvMemberTime.setText(account.payd_end_time);
            }


        // A payd of 0 keeps the default badge background and shows only a title. Values above 4
        // leave the badge unchanged.
        if (account.payd ==0){
                ivMember.setText("会员中心");
            }else if (account.payd==1){
                ivMember.setText("普通会员");
                ivMember.setBackgroundResource(R.mipmap.icon_vip_ordinary);
            } else if (account.payd == 2) {
                ivMember.setText("高级会员");
                ivMember.setBackgroundResource(R.mipmap.icon_vip_senior);
            } else if (account.payd == 3) {
                ivMember.setText("VIP会员");
                ivMember.setBackgroundResource(R.mipmap.icon_vip_vip);
            } else if (account.payd == 4) {
                ivMember.setText("白金会员");
                ivMember.setBackgroundResource(R.mipmap.icon_vip_platinum);
            }
        }
    }


    /**
     * Builds the four privilege grids the same way: each text is paired with the icon at the same
     * position in resourceList.
     */
    private void setGridAdapter() {
        //普通会员设置
        itemModelList = new ArrayList<>();
        for (int i = 0; i < regularList.size(); i++) {
            MemberItemModel model = new MemberItemModel(resourceList.get(i), regularList.get(i));
            itemModelList.add(model);
        }
        regularAdapter = new MembershipPrivilegesAdapter();
        regularAdapter.setData(itemModelList);
        gridRegularMembers.setAdapter(regularAdapter);
        //高级会员设置
        itemModelList = new ArrayList<>();
        for (int i = 0; i < seniorList.size(); i++) {
            MemberItemModel model = new MemberItemModel(resourceList.get(i), seniorList.get(i));
            itemModelList.add(model);
        }
        seniorAdapter = new MembershipPrivilegesAdapter();
        seniorAdapter.setData(itemModelList);
        gridSeniorMember.setAdapter(seniorAdapter);
        //VIP会员设置
        itemModelList = new ArrayList<>();
        for (int i = 0; i < vipList.size(); i++) {
            MemberItemModel model = new MemberItemModel(resourceList.get(i), vipList.get(i));
            itemModelList.add(model);
        }
        vipAdapter = new MembershipPrivilegesAdapter();
        vipAdapter.setData(itemModelList);
        gridVipMember.setAdapter(vipAdapter);
        //白金会员设置
        itemModelList = new ArrayList<>();
        for (int i = 0; i < platinumList.size(); i++) {
            MemberItemModel model = new MemberItemModel(resourceList.get(i), platinumList.get(i));
            itemModelList.add(model);
        }
        platinumAdapter = new MembershipPrivilegesAdapter();
        platinumAdapter.setData(itemModelList);
        gridPlatinumMember.setAdapter(platinumAdapter);
    }

    /**
     * Submit is refused when the target level is below the current one, or when upgrading to a
     * package cheaper than the credit. A renewal of the same level also counts the days left.
     */
    @Override
    @OnClick({R.id.btn_member_submit, R.id.tv_member_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_member_submit:
                if (vipLevel<account.payd){
                    ToastUtil.show("会员到期后才能降级续费");
                    return;
                }else if(vipLevel>account.payd&&memberMoney<balance){
                    ToastUtil.show("抵扣金额超出当前会员充值金额,充值失败！");
                    return;
                }
                if (vipLevel==account.payd){
                    // Days from today to the current end date, both as yyyy-MM-dd. If the end date
                    // is 30 days away, a 365-day package requests 395 days.
                    balanceDayCount = (int) DateUtil.dateDiff(DateUtil.getCurTimeString("yyyy-MM-dd"), account.payd_end_time, "yyyy-MM-dd");
                }
                LogUtil.d("sssssss",memberMoney+"  "+dayCount+"  "+vipLevel);
                if (index==0){
                    getWxPrderInfo();
                }else {
                    appPay();
                }
                break;
            case R.id.tv_member_type:
                List<String> list = new ArrayList<>();
                list.add("高级会员");
                list.add("VIP会员");
                list.add("白金会员");
                // The selector positions 0 to 2 map to vipLevel 2 to 4. A result of -1 keeps the
                // current vipLevel, but packages are still reloaded for it, and the label changes
                // only for a real selection.
                ItemSelectorView.show("", list, new Action3<ItemSelectorView, Integer, String>() {
                    @Override
                    public void run(ItemSelectorView itemSelectorView, Integer index, String data) {
                        if (index != -1) {
                            vipLevel = index + 2;
                        }
                        setAdapter(vipLevel);
                        if (index==0){
                            tvMemberType.setText(data);
                        }else if (index==1){
                            tvMemberType.setText(data);
                        }else if (index==2){
                            tvMemberType.setText(data);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Order arguments depend on the case. A renewal sends the full price, dayCount plus
     * balanceDayCount days, and memberMoney plus balance. Other levels send memberMoney minus
     * balance, dayCount days, and memberMoney. With a 5976 package and a balance of 1000, an
     * upgrade sends 4976, 365 and 5976, and a renewal 30 days before expiry sends 5976, 395 and
     * 6976.
     */
    private void getWxPrderInfo() {
        showWaiting(null);
        SettingManage.getInstance().getReqStr(vipLevel == account.payd ? memberMoney : memberMoney - balance,
                "会员续费",vipLevel == account.payd ? (dayCount + balanceDayCount) + "" : dayCount + "",vipLevel,
                vipLevel == account.payd ? (memberMoney + balance) : memberMoney, new Action2<String, WXpayModel>() {
            @Override
            public void run(String error, WXpayModel s) {
                if (error == null) {
                    try {
                        // Copies the server's signed fields into the SDK request unchanged. The
                        // waiting dialog stays up, and onResume decides whether to poll or hide
                        // it.
                        PayReq req = new PayReq();
                        req.appId = s.appId;
                        req.partnerId = s.partnerid;
                        req.prepayId = s.prepayid;
                        req.nonceStr = s.nonceStr;
                        req.timeStamp = s.timeStamp;
                        req.packageValue = s.packageX;
                        req.sign = s.sign;
                        payId = s.payId;
                        msgApi.sendReq(req);
                    } catch (Exception e) {
                        Log.e("PAY_GET", "异常：" + e.getMessage());
                    }
                } else {
                    hideWaiting();
                    ToastUtil.show("订单创建失败！请重试");
                }
            }
        });
    }
    /**
     * Creates the Alipay order from memberMoney and dayCount as strings with 1 as the fourth
     * argument. Neither balance nor balanceDayCount is applied on this path.
     */
    private void appPay() {
        showWaiting(null);
        SettingManage.getInstance().appPay( memberMoney+"","会员续费",dayCount+"",1, new Action2<String, WXpayModel>() {
            @Override
            public void run(String error, WXpayModel model) {
                if (error == null) {
                    try {
                       // Stored in a field because payV2's worker thread reads it from there.
                       orderInfo= model.orderInfo;
                       payV2();
                    } catch (Exception e) {
                        Log.e("PAY_GET", "异常：" + e.getMessage());
                    }
                } else {
                    hideWaiting();
                }
            }
        });
    }

    /**
     * Asks the server for the WeChat order's state. "1" logs the user out so the new tier is
     * loaded on the next login, "0" schedules another check three seconds later through myHandler,
     * and "2" reports failure. An error or any other value does nothing and leaves the waiting
     * dialog shown.
     */
    private void weixinPayOver() {
        SettingManage.getInstance().checkPay(payId, new Action2<String, String>() {
            @Override
            public void run(String error, String s) {
                if (error == null) {
                    if (s.equals("1")) {
                        hideWaiting();
                        //支付成功退出登录
                        LoginManager.getInstance().logoutRemove("会员开通成功！请重新登录");
                        // Clearing the flag stops onResume from polling again on later resumes.
                        App.getinst().WXPay=false;
                    } else if (s.equals("0")) {
                        //支付中
                        Message message = new Message();
                        message.what = 1;
                        myHandler.sendMessageDelayed(message, 3000);
                    } else if (s.equals("2")) {
                        //支付失败
                        hideWaiting();
                        ToastUtil.show("支付失败！");
                    }
                }
            }

        });
    }

    @Override
    protected void onResume() {
        // The check runs here because returning from the WeChat app resumes this screen; when the
        // flag is not set, any waiting dialog left from a payment attempt is dismissed.
        super.onResume();
        //判断微信是否支付成功
        if (App.getinst().WXPay){
            weixinPayOver();
        }else {
            hideWaiting();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the registration made in initViews.
        msgApi.unregisterApp();
    }

    /**
     * Message 1 repeats the status check, so polling continues every three seconds for as long as
     * the server returns "0".
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    weixinPayOver();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Each cell is a MembershipPrivilegesView created with the application context and filled from
     * its MemberItemModel.
     */
    class MembershipPrivilegesAdapter extends AutoSizeListViewAdapter<MemberItemModel> {
        @Override
        protected View createView(MemberItemModel model) {
            return new MembershipPrivilegesView(BaseApplication.getApp(), null);
        }

        @Override
        protected void bindView(View view, MemberItemModel model) {
            ((MembershipPrivilegesView) view).setData(model);
        }
    }

    //-----------------------支付宝代码------------------------------
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Order string from the server, written by appPay before payV2 starts.
     */
    public String orderInfo="";
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status code is checked; the code shows a toast and does not log out
                    // or refresh the account.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(MemberCenterActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(MemberCenterActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map
     * is posted to mHandler as SDK_PAY_FLAG.
     */
    public void payV2() {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MemberCenterActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
