/*
 * Wraps one RetrofitService endpoint per public request method and reports each result through an
 * Action2 callback. Every request method follows the same chain: it creates the service from
 * RetrofitHelper, calls the endpoint, composes DefaultTransformer and subscribes with an
 * ApiSubscriber. That subscriber sends a success to callback and a failure to callbackError. Each
 * callback is skipped when null, and each Subscription goes into the static
 * ManageManager.subscription rather than being kept here. All methods except setAddAdvice call
 * back as (error, data), with error null on success and data null on failure; setAddAdvice passes
 * a Boolean flag and a message instead.
 */
package com.renrimex.sytplus.module.setting;

import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.data.SingletonManager;
import com.renrimex.sytplus.common.BaseModuleManager;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.WriteInviteCodeModel;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.setting.model.CityModel;
import com.renrimex.sytplus.module.setting.model.FeedbackModel;
import com.renrimex.sytplus.module.setting.model.LogManageModel;
import com.renrimex.sytplus.module.setting.model.MemberMoneyModel;
import com.renrimex.sytplus.module.setting.model.WXpayModel;
import com.renrimex.sytplus.service.DefaultTransformer;
import com.renrimex.sytplus.service.RetrofitHelper;
import com.renrimex.sytplus.service.RetrofitService;
import com.renrimex.sytplus.service.entity.ApiSubscriber;
import com.renrimex.sytplus.service.entity.DataEntity;
import com.renrimex.sytplus.service.entity.ResponseDataBody;
import com.renrimex.sytplus.utils.LogUtil;
import com.renrimex.sytplus.utils.SytStringFormatUtil;

import java.util.List;
import java.util.Map;

import rx.Subscription;

public class SettingManage extends BaseModuleManager {
    /**
     * Delegates creation and caching of the instance to SingletonManager, keyed by this class.
     */
    public static SettingManage getInstance() {return SingletonManager.getInstance(SettingManage.class);}

    @Override
    public EventBus getEventBus() {
        // Gives BaseModuleManager a synchronous event bus looked up by the name "setting_manager",
        // so any other code asking for that name gets a bus under the same key.
        return EventBus.getSyncEventBus("setting_manager");
    }

    /**
     * Requests one page of log entries filtered by id, key, time range and authorizer phone. The
     * page size sent is fixed at 20, so callers choose only which page through pageNo.
     */
    public void getSonUserLogList(String id,String key,int pageNo,String beginTime,String endTime,
                                  String authorizerPhone,final Action2<String,LogManageModel> callback) {
        // Creates the service, sends the request and subscribes in one chain; DefaultTransformer
        // is composed in before ApiSubscriber, the same order every method in this class uses.
        Subscription subscription=RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getSonUserLogList(id,key,pageNo,20,beginTime,endTime,authorizerPhone)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<LogManageModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<LogManageModel> data) {
                        // On success the first argument is null to signal no error, and the second
                        // carries the body's data.
                        if (callback != null) callback.run(null,data.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        // On failure the message is passed with null data, so callers must check
                        // the first argument before using the second.
                        if (callback != null) callback.run(message,null);
                    }
                });
        // The request is registered in the shared ManageManager.subscription holder; this class
        // keeps no reference of its own with which to cancel it.
        ManageManager.subscription.add(subscription);
    }
    /**
     * Saves the profile fields in map, but reports success only after a follow-up user-info
     * refresh has answered, so the caller hears back later than the save itself.
     */
    public void setSaveUserInfo(Map<String, String> map,final Action2<String,WriteInviteCodeModel> callback) {
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .setSaveUserInfo(map)
                .compose(DefaultTransformer.create())
               .subscribe(new ApiSubscriber<ResponseDataBody<WriteInviteCodeModel>>() {
                   @Override
                   protected void callback(ResponseDataBody<WriteInviteCodeModel> data) {
                       // The refresh uses the current account's token. Its Boolean result and
                       // message are both ignored, and the callback receives the save response's
                       // data whether the refresh succeeded or failed.
                       LoginManager.getInstance().getUserInfo(LoginManager.getInstance().getAccount().token, new Action2<Boolean, String>() {
                           @Override
                           public void run(Boolean aBoolean, String s) {
                               if (callback != null) callback.run(null, data.getData());
                           }
                       });
                   }

                   @Override
                   protected void callbackError(String message) {
                       // An error from the save itself skips the refresh entirely and is reported
                       // straight to the caller.
                       if (callback != null) callback.run(message,null);
                   }
               });
        ManageManager.subscription.add(subscription);
    }
    /**
     * Submits the fields in map, but unlike the other methods the callback gets a success flag and
     * a text rather than an error and data.
     */
    public void setAddAdvice(Map<String, String> map,final Action2<Boolean,String> callback) {
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .setAddAdvice(map)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<DataEntity>>() {
                    @Override
                    protected void callback(ResponseDataBody<DataEntity> data) {
                        // On success the flag is true and the text is the server's message from
                        // the response body, not its data.
                        if (callback != null) callback.run(true,data.getMessage());
                    }

                    @Override
                    protected void callbackError(String message) {
                        // On failure the flag is false and the text is the error message.
                        if (callback != null) callback.run(false,message);
                    }
                });
        ManageManager.subscription.add(subscription);
    }
    //意见反馈
    public void getTitleContentList(String titleColor,
                                    final Action2<String,List<FeedbackModel>> callback) {
        // Sends titleColor as the only parameter and hands the returned FeedbackModel list back
        // unchanged.
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getTitleContentList(titleColor)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<FeedbackModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<FeedbackModel>> data) {
                        if (callback != null) callback.run(null,data.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * Requests a WXpayModel for a charge. Money and term arrive as doubles and are formatted
     * through SytStringFormatUtil.getFormatNumberTextsc before sending, so the server gets that
     * text rather than the raw double. Subject, backcallurl and paytype are sent as given.
     */
    public void getReqStr(double money, String subject,String backcallurl,int paytype,double term,
                          final Action2<String,WXpayModel> callback) {
        // Debug-logs every argument joined by commas after a leading comma; for example, money 9.9
        // and paytype 1 appear as ",9.9,<subject>,<backcallurl>,1,<term>".
        LogUtil.d("sssssss",","+money+","+subject+","+backcallurl+","+paytype+","+term);
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getReqStr(SytStringFormatUtil.getFormatNumberTextsc(money),subject,backcallurl,paytype, SytStringFormatUtil.getFormatNumberTextsc(term))
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<WXpayModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<WXpayModel> data) {
                        if (callback != null) callback.run(null,data.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }


    /**
     * Has the same response shape as getReqStr but is keyed by an existing trade number, and its
     * arguments are sent without any number formatting.
     */
    public void appPay(String outTradeNo, String subject, String body, int payment,
                       final Action2<String,WXpayModel> callback) {
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .appPay(outTradeNo,subject,body,payment)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<WXpayModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<WXpayModel> data) {
                        if (callback != null) callback.run(null,data.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }
    //校验订单状态
    public void checkPay(String outTradeNo,
                         final Action2<String,String> callback) {
        // Queries by trade number and passes the server's string data back as is.
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .checkPay(outTradeNo)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> data) {
                        if (callback != null) callback.run(null,data.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }
    //店员列表删除
    public void deleteSonUser(Integer user_id,
                         final Action2<String,String> callback) {
        // Deletes by user_id and returns the server's string data on success.
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .deleteSonUser(user_id)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> data) {
                        if (callback != null) callback.run(null,data.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }
    //最后开通
    public void getLastPayInfo(
                              final Action2<String, String> callback) {
        // Sends no arguments and passes back the server's string data.
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getLastPayInfo()
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> data) {
                        if (callback != null) callback.run(null, data.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message, null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }
    //会员价格列表
    public void getVipMoneyList(
            final Action2<String, List<MemberMoneyModel>> callback) {
        // Returns the price list as delivered; on error callers get null, not an empty list.
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getVipMoneyList()
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<MemberMoneyModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<MemberMoneyModel>> data) {
                        if (callback != null) callback.run(null, data.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message, null);
                    }
                });
        ManageManager.subscription.add(subscription);

    }
    //判断是否是会员
    public void getVipPriceStatus(
            final Action2<String, Boolean> callback) {
        // The status arrives as a Boolean object, and it is null on the error path, so callers
        // that unbox it must check the error first.
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getVipPriceStatus()
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Boolean>>() {
                    @Override
                    protected void callback(ResponseDataBody<Boolean> data) {
                        if (callback != null) callback.run(null, data.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message, null);
                    }
                });
        ManageManager.subscription.add(subscription);

    }

    //地址城市列表
    public void getcity(
            final Action2<String, List<CityModel>> callback) {
        // Sends no arguments and returns the city list as delivered, or null with the message on
        // error.
        Subscription subscription = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getcity()
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<CityModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<CityModel>> data) {
                        if (callback != null) callback.run(null, data.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);

    }

}
