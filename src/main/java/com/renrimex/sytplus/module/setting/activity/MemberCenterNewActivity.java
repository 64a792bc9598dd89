/*
 * Shows the signed-in member's name, avatar and expiry, loads the yearly membership price, and
 * lets the user pay for a renewal through WeChat Pay, then polls the server until the payment
 * settles. initViews fills the header from the logged-in account, registers the WeChat API and
 * requests the price list; a second request then picks the renewal or first-time price as
 * memberMoney. Tapping submit asks the server for a prepay order for memberMoney, stores its payId
 * and hands the request to WeChat. When the activity resumes with the app-wide WXPay flag set,
 * weixinPayOver checks payId and reschedules itself through myHandler while the payment is
 * pending.
 */
package com.renrimex.sytplus.module.setting.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.renrimex.actions.Action2;
import com.renrimex.sytplus.R;
import com.renrimex.sytplus.common.App;
import com.renrimex.sytplus.common.BaseActivity;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.Account;
import com.renrimex.sytplus.module.setting.SettingManage;
import com.renrimex.sytplus.module.setting.model.MemberMoneyModel;
import com.renrimex.sytplus.module.setting.model.PayResult;
import com.renrimex.sytplus.module.setting.model.WXpayModel;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.ImageViewUtil;
import com.renrimex.sytplus.utils.ToastUtil;
import com.renrimex.sytplus.utils.WeiChatUtil;
import com.renrimex.utils.SecurityUtil;
import com.renrimex.utils.StringUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

public class MemberCenterNewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message code posted by payV2 and matched in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.my_header_view)
    ImageView ivHeader;
    @BindView(R.id.tv_member_name)
    TextView tvMemberName;
    @BindView(R.id.tv_member_time)
    TextView tvMemberTime;
    @BindView(R.id.tv_member_moneys)
    TextView tv_member_moneys;

    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;


    private Account account;
    private IWXAPI msgApi;
    private String payId;
    /**
     * Stays 0 until getVipPriceStatus answers without error, so an order placed before then is
     * requested with amount 0.
     */
    private double memberMoney = 0;
    /**
     * Level and duration are sent unchanged with every order request.
     */
    private int vipLevel = 4;
    private String dayCount = "365";
    /**
     * Drives result polling: a message with what 1 re-runs weixinPayOver on the main thread, and
     * weixinPayOver posts such a message with a 3000 ms delay while the payment is still pending.
     */
    Handler myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    weixinPayOver();
                    break;

                default:
                    break;
            }
            super.handleMessage(msg);

        }

    };
    /**
     * First-time yearly price and renewal price, both taken from the list entry of type 3; both
     * stay 0 if no such entry arrives.
     */
    private double allMoney,countMoney;

    @Override
    protected int getContentView() {
        return R.layout.activity_member_center_new;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("会员中心");
        setRightBtn("分享");
        initParams();
        // The API is registered once here and unregistered in onDestroy; getWxPrderInfo sends its
        // requests through it.
        msgApi = WXAPIFactory.createWXAPI(MemberCenterNewActivity.this, App.WX_APPID);
        msgApi.registerApp(App.WX_APPID);

        getVipMoneyList();
    }

    @Override
    protected void onRightBtnClick() {
        super.onRightBtnClick();

        String id = "";
        // Accounts of type 0 share their own id; any other type shares its pid instead.
        if (LoginManager.getInstance().getAccount().type == 0) {
            id = LoginManager.getInstance().getAccount().id + "";
        } else {
            id = LoginManager.getInstance().getAccount().pid;
        }

        // The sig parameter is an MD5 of the same id string with a fixed suffix appended, so it
        // must be computed from exactly the id that is sent.
        String url = "https://share.example/sytapi/sytApi/share/addNewShare?userId="+id+"&sig="+ SecurityUtil.md5(id+"1001");
        // The invitation text uses the user name, or the phone number when the name is empty.
        String signature = String.format("%s邀请你使用示例应用.", StringUtil.isEmpty(LoginManager.getInstance().getAccount().userName) ? LoginManager.getInstance().getAccount().phone : LoginManager.getInstance().getAccount().userName);

        WeiChatUtil.showShare(url, null, signature);
    }

    /**
     * Loads the prices and shows both price lines, then makes a second request to learn whether
     * the renewal price applies. An error or an empty list shows a toast and closes the screen.
     */
    private void getVipMoneyList() {
        showWaiting(null);
        SettingManage.getInstance().getVipMoneyList(new Action2<String, List<MemberMoneyModel>>() {
            @Override
            public void run(String errorMsg, List<MemberMoneyModel> data) {
                hideWaiting();
                if (null == errorMsg&&data.size()>0) {
                    for (MemberMoneyModel model:data) {
                        // If several entries have type 3, the last one wins; entries of other
                        // types are ignored.
                        if (model.type==3){
                            allMoney = model.money;
                            countMoney = model.reduction;
                        }
                    }
                    tv_text1.setText("首次充值会员每年"+allMoney+"元");
                    // The discount is formatted to two decimal places. With allMoney 365 and
                    // countMoney 298 this line shows 67.00, while the prices themselves are joined
                    // as doubles and print as 365.0 and 298.0.
                    tv_text2.setText("续费会员立减"+String.format("%1$.2f",allMoney-countMoney)+"元只需"+countMoney+"元");
                    SettingManage.getInstance().getVipPriceStatus(new Action2<String, Boolean>() {
                        @Override
                        public void run(String errorMsg, Boolean isCountPrice) {
                            if (null == errorMsg) {
                                // true selects the renewal price and false the first-time price;
                                // on error, memberMoney keeps its previous value.
                                memberMoney =
                                        isCountPrice ? countMoney
                                                : allMoney;
                                tv_member_moneys.setText("总价："+memberMoney+"元/年");

                            }
                        }
                    });

                } else {
                    ToastUtil.show("获取会员价格失败！");
                    finish();
                }
            }
        });
    }


    /**
     * 初始化传递到页面的数据
     */
    private void initParams() {
        // With no logged-in account, the header views keep their layout defaults.
        account = LoginManager.getInstance().getAccount();
        if (null != account) {
            tvMemberName.setText(StringUtil.isEmpty(account.userName) ? account.phone : account.userName);
            ImageViewUtil.setScaleUrlGlideRoundCircle(ivHeader, account.head_url, 1, -1);
            // payd 0 shows the not-yet-a-member text; any other value shows the stored end time
            // followed by the expiry suffix.
            if (account.payd == 0) {
                tvMemberTime.setText("暂未开通会员");
            } else {
                tvMemberTime.setText(account.payd_end_time + "到期");
            }
        }

    }


    /**
     * 控件点击
     */
    @Override
    @OnClick({R.id.btn_member_submit})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_member_submit:
                //微信支付
                getWxPrderInfo();
                break;

            default:
                break;
        }
    }

    /**
     * 微信支付
     */
    private void getWxPrderInfo() {
        // On a successful send the waiting indicator stays up; it is cleared later by onResume or
        // by the payment check.
        showWaiting(null);

        // memberMoney is passed both as the order amount and as the last argument; dayCount and
        // vipLevel describe what is being bought.
        SettingManage.getInstance().getReqStr(memberMoney, "会员续费", dayCount, vipLevel, memberMoney, new Action2<String, WXpayModel>() {
            @Override
            public void run(String errorMsg, WXpayModel wXpayModel) {

                if (errorMsg == null) {
                    try {
                        PayReq req = new PayReq();
                        req.appId = wXpayModel.appId;
                        req.partnerId = wXpayModel.partnerid;
                        req.prepayId = wXpayModel.prepayid;
                        req.nonceStr = wXpayModel.nonceStr;
                        req.timeStamp = wXpayModel.timeStamp;
                        req.packageValue = wXpayModel.packageX;
                        req.sign = wXpayModel.sign;
                        // payId is kept for weixinPayOver, which queries the order status by it
                        // after WeChat returns.
                        payId = wXpayModel.payId;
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

    public String orderInfo = "";

    /**
     * 支付宝支付
     */
    private void aliPay() {
        showWaiting(null);

        SettingManage.getInstance().appPay(memberMoney + "", "会员续费", dayCount, vipLevel, new Action2<String, WXpayModel>() {
            @Override
            public void run(String errorMsg, WXpayModel wXpayModel) {
                if (null == errorMsg) {
                    try {
                        orderInfo = wXpayModel.orderInfo;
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
     * 查询微信支付结果
     */
    private void weixinPayOver() {

        // Status strings: "1" means paid, "0" still pending and "2" failed; any other value
        // changes nothing on screen.
        SettingManage.getInstance().checkPay(payId, new Action2<String, String>() {
            @Override
            public void run(String errorMsg, String str) {

                if (errorMsg == null) {
                    if (str.equals("1")) {
                        hideWaiting();
                        // On success the user is logged out with a prompt to sign in again. The
                        // WXPay flag is then cleared so later resumes no longer trigger checks.
                        LoginManager.getInstance().logoutRemove("您已成功续费一年会员，请重新登录");
                        App.getinst().WXPay = false;
                    } else if (str.equals("0")) {
                        Message message = new Message();
                        message.what = 1;
                        // A pending status schedules another check 3 seconds later via myHandler,
                        // and this repeats until the server answers "1" or "2".
                        myHandler.sendMessageDelayed(message, 3000);
                    } else if (str.equals("2")) {
                        hideWaiting();
                        DialogUtil.alert("续费失败", "请重新发起充值", "下次再说", "重新充值", new AlertDialogBase.DialogListener() {
                            @Override
                            public void onDialogCancel() {

                            }

                            @Override
                            public boolean onClick(Dialog dialog, int which) {
                                // Only which 2 starts a new order, which replaces payId; the old
                                // order is not checked again.
                                if (which == 2) {
                                    getWxPrderInfo();
                                }
                                return true;
                            }
                        });
                    }

                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning with the app-wide WXPay flag set starts the result check; otherwise any
        // waiting indicator left over from getWxPrderInfo is hidden.
        if (App.getinst().WXPay) {
            weixinPayOver();
        } else {
            hideWaiting();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        msgApi.unregisterApp();
    }

    /**
     * Receives Alipay results on the main thread, because payV2 obtains them on a worker thread.
     * Only resultStatus 9000 is shown as success.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj must be the map returned by PayTask.payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(MemberCenterNewActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(MemberCenterNewActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * 支付宝支付业务
     */
    public void payV2() {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands
        // its result map to mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MemberCenterNewActivity.this);
                // orderInfo must be set before this runs; aliPay stores it from the server
                // response just before calling payV2.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
