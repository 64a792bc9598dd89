/*
 * Wraps each home-screen server call in one pattern: build the Retrofit service, pass the
 * observable through DefaultTransformer, then subscribe with an ApiSubscriber whose success and
 * error halves become a single Action2 call. Most methods report a Boolean flag with the data, or
 * false and null; getMessageList and readMessage instead pass null or the error text first.
 * saveIcoConfig, getMessageList and readMessage also post a HomeEvent with CODE_1 before the
 * callback. membersReminder chains on LoginManager's user info request and shows an expiry dialog
 * at most once a day per account, posting CODE_2. The request methods add to the static
 * subscription holder that getInstance creates, so they rely on it already existing.
 */
package com.renrimex.sytplus.module.home;

import android.app.Dialog;
import android.content.Context;

import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.data.ObjectCache;
import com.renrimex.data.SingletonManager;
import com.renrimex.sytplus.common.BaseModuleManager;
import com.renrimex.sytplus.common.SytActivityManager;
import com.renrimex.sytplus.control.AlertDialogBase;
import com.renrimex.sytplus.module.home.event.HomeEvent;
import com.renrimex.sytplus.module.home.event.HomeEventArg;
import com.renrimex.sytplus.module.home.model.AdvertModel;
import com.renrimex.sytplus.module.home.model.BannerModel;
import com.renrimex.sytplus.module.home.model.HomeCountModel;
import com.renrimex.sytplus.module.home.model.MenuIconModel;
import com.renrimex.sytplus.module.home.model.UnMessageModel;
import com.renrimex.sytplus.module.home.model.UserTipsModel;
import com.renrimex.sytplus.module.jpush.model.MessageModel;
import com.renrimex.sytplus.module.jpush.model.MessageReceiverModel;
import com.renrimex.sytplus.module.login.LoginManager;
import com.renrimex.sytplus.module.login.model.UpdateModel;
import com.renrimex.sytplus.module.setting.activity.MemberCenterNewActivity;
import com.renrimex.sytplus.service.DefaultTransformer;
import com.renrimex.sytplus.service.RetrofitHelper;
import com.renrimex.sytplus.service.RetrofitService;
import com.renrimex.sytplus.service.RunningRequests;
import com.renrimex.sytplus.service.entity.ApiSubscriber;
import com.renrimex.sytplus.service.entity.ResponseDataBody;
import com.renrimex.sytplus.utils.DialogUtil;
import com.renrimex.sytplus.utils.SharedPreferenceUtil;
import com.renrimex.utils.DateUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.Subscription;

/**
 * Manager behind the home screen's server requests. Every request adds its subscription to the
 * shared static RunningRequests. Results reach the caller through an Action2 callback that
 * may be null.
 */
public class HomeManager extends BaseModuleManager
{
    /**
     * Event code posted with the whole response body after saveIcoConfig, getMessageList or
     * readMessage succeeds.
     */
    public static final int CODE_1 = 102;
    /**
     * Event code posted with an empty string once membersReminder has shown its dialog.
     */
    public static final int CODE_2 = 103;

    /**
     * Static holder shared by every request method on every instance; it is created once in
     * getInstance and never replaced in this class.
     */
    public static RunningRequests subscription;
    /**
     * Lazily creates the shared subscription holder before returning the singleton, so the holder
     * exists by the time a request method adds to it.
     */
    public static HomeManager getInstance()
    {
        // The null check makes the holder a one-time creation; later calls keep the same
        // RunningRequests and the subscriptions already added to it.
        if (subscription == null)
        {
            subscription = new RunningRequests();
        }
        // The instance comes from SingletonManager keyed by this class, so each caller gets the
        // object that SingletonManager holds for HomeManager.
        return SingletonManager.getInstance(HomeManager.class);
    }


    @Override
    public EventBus getEventBus()
    {
        // Bus looked up by the name "home_manager"; HomeActivity adds and removes itself as a
        // subscriber through this method.
        return EventBus.getSyncEventBus("home_manager");
    }

    public boolean checkPermission(int permission)
    {
        // Ignores its argument and returns true for every permission value.
        return true;
    }


    //获取广告列表
    public void getAdvertList(final Action2<Boolean, List<BannerModel>> callback){
        // Builds the service, runs getAdvertList through DefaultTransformer and subscribes; the
        // returned Subscription is added to the shared holder once subscribe returns.
        Subscription s = RetrofitHelper.getInstance().createService(RetrofitService.class).getAdvertList()
                .compose(DefaultTransformer.<ResponseDataBody<List<BannerModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<BannerModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<BannerModel>> responseDataBody)
                    {
                        // A null callback still lets the request run; its result is simply
                        // dropped.
                        if(callback != null)
                        {
                            // The data is passed on as the server returned it, so a successful
                            // call can still hand the caller null.
                            callback.run(true,responseDataBody.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error)
                    {
                        if(callback != null)
                        {
                            // The error text is discarded, so the caller only learns that the call
                            // failed, not why.
                            callback.run(false,null);
                        }
                    }
                });
        // Keeping the subscription in the static holder lets it be tracked together with the other
        // home requests.
        subscription.add(s);
    }

    //获取菜单图标列表
    public void getAllIcoList(final Action2<Boolean,List<MenuIconModel>> callback){
        // Same shape as getAdvertList, but the server call is getAllIcoList and the payload is a
        // list of MenuIconModel.
        Subscription s = RetrofitHelper.getInstance().createService(RetrofitService.class).getAllIcoList()
                .compose(DefaultTransformer.<ResponseDataBody<List<MenuIconModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<MenuIconModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<MenuIconModel>> responseDataBody)
                    {
                        if(callback != null)
                        {
                            callback.run(true,responseDataBody.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error)
                    {
                        if(callback != null)
                        {
                            callback.run(false,null);
                        }
                    }
                });
        subscription.add(s);
    }

    //获取首页统计数据
    public void getIndexCount(String start_time,String end_time,final Action2<Boolean,HomeCountModel> callback){
        // start_time and end_time go to the server unchanged; no format or order check happens
        // here.
        Subscription s = RetrofitHelper.getInstance().createService(RetrofitService.class).getIndexCount(start_time,end_time)
                .compose(DefaultTransformer.<ResponseDataBody<HomeCountModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<HomeCountModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<HomeCountModel> responseDataBody)
                    {
                        if(callback != null)
                        {
                            callback.run(true,responseDataBody.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error)
                    {
                        if(callback != null)
                        {
                            callback.run(false,null);
                        }
                    }
                });
        subscription.add(s);
    }

    public void saveIcoConfig(List<MenuIconModel> menuList, final Action2<Boolean,String> callback){
        // The menu list is turned into the request argument by ObjectCache.serialization before
        // the call is built.
        Subscription s = RetrofitHelper.getInstance().createService(RetrofitService.class).saveIcoConfig(ObjectCache.serialization(menuList))
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> responseDataBody)
                    {
                        if(callback != null)
                        {
                            // The event is posted before the callback runs and only when a
                            // callback was given, so a call with a null callback saves without
                            // notifying bus subscribers.
                            HomeManager.this.postEvent(new HomeEvent(HomeManager.this, new HomeEventArg(CODE_1, responseDataBody)));
                            callback.run(true,responseDataBody.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error)
                    {
                        if(callback != null)
                        {
                            // Failure posts no event; only the callback hears of it.
                            callback.run(false,null);
                        }
                    }
                });
        subscription.add(s);
    }
    public void getMessageList(int page,int type,final Action2<String,MessageReceiverModel> callback){
        // Page size is fixed at 20 and the sort argument is "-create_time"; only the page number
        // and type come from the caller.
        Subscription s = RetrofitHelper.getInstance().createService(RetrofitService.class).getMessageList(page,20,type,"-create_time")
                .compose(DefaultTransformer.<ResponseDataBody<MessageReceiverModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<MessageReceiverModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<MessageReceiverModel> responseDataBody)
                    {
                        if(callback != null)
                        {
                            // Uses the same CODE_1 as saveIcoConfig, so subscribers can only tell
                            // these responses apart by the type of the body inside the event
                            // argument.
                            HomeManager.this.postEvent(new HomeEvent(HomeManager.this, new HomeEventArg(CODE_1, responseDataBody)));
                            // Null as the first argument means success in this String-first
                            // convention.
                            callback.run(null,responseDataBody.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error)
                    {
                        if(callback != null)
                        {
                            // Unlike the Boolean-style methods, the error text reaches the caller,
                            // with null data.
                            callback.run(error,null);
                        }
                    }
                });
        subscription.add(s);
    }


    //详情
    public void readMessage(String id,final Action2<String,MessageModel> callback){
        // Loads one message by id with the same String-first callback convention as
        // getMessageList.
        Subscription s = RetrofitHelper.getInstance().createService(RetrofitService.class).readMessage(id)
                .compose(DefaultTransformer.<ResponseDataBody<MessageModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<MessageModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<MessageModel> responseDataBody)
                    {
                        if(callback != null)
                        {
                            // Success posts CODE_1 with the response body before the callback, and
                            // only when a callback exists.
                            HomeManager.this.postEvent(new HomeEvent(HomeManager.this, new HomeEventArg(CODE_1, responseDataBody)));
                            callback.run(null,responseDataBody.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error)
                    {
                        if(callback != null)
                        {
                            callback.run(error,null);
                        }
                    }
                });
        subscription.add(s);
    }


    //版本更新
    public void updateCheck(final Action2<Boolean,UpdateModel> callback){
        // HomeActivity calls this once storage permission is granted and passes a non-empty url on
        // to UpdateUtil.
        Subscription s = RetrofitHelper.getInstance().createService(RetrofitService.class).updateCheck()
                .compose(DefaultTransformer.<ResponseDataBody<UpdateModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<UpdateModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<UpdateModel> responseDataBody)
                    {
                        if(callback != null)
                        {
                            callback.run(true,responseDataBody.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error)
                    {
                        if(callback != null)
                        {
                            callback.run(false,null);
                        }
                    }
                });
        subscription.add(s);
    }


    //用户提示获取
    public void getUserTips(final Action2<Boolean,UserTipsModel> callback){
        // Same Boolean-and-data pattern, here returning a UserTipsModel.
        Subscription s = RetrofitHelper.getInstance().createService(RetrofitService.class).getUserTips()
                .compose(DefaultTransformer.<ResponseDataBody<UserTipsModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<UserTipsModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<UserTipsModel> responseDataBody)
                    {
                        if(callback != null)
                        {
                            callback.run(true,responseDataBody.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error)
                    {
                        if(callback != null)
                        {
                            callback.run(false,null);
                        }
                    }
                });
        subscription.add(s);
    }

    public void getMessageUnReadNum(final Action2<Boolean,UnMessageModel> callback){
        // Same Boolean-and-data pattern, returning an UnMessageModel.
        Subscription s = RetrofitHelper.getInstance().createService(RetrofitService.class).getMessageUnReadNum()
                .compose(DefaultTransformer.<ResponseDataBody<UnMessageModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<UnMessageModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<UnMessageModel> responseDataBody)
                    {
                        if(callback != null)
                        {
                            callback.run(true,responseDataBody.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error)
                    {
                        if(callback != null)
                        {
                            callback.run(false,null);
                        }
                    }
                });
        subscription.add(s);
    }

    //获取广告列表
    public void getQdAdvertList(final Action2<Boolean,List<AdvertModel>> callback){
        // Same Boolean-and-data pattern as getAdvertList, but it calls getQdAdvertList and yields
        // AdvertModel items.
        Subscription s = RetrofitHelper.getInstance().createService(RetrofitService.class).getQdAdvertList()
                .compose(DefaultTransformer.<ResponseDataBody<List<AdvertModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<AdvertModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<AdvertModel>> responseDataBody)
                    {
                        if(callback != null)
                        {
                            callback.run(true,responseDataBody.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error)
                    {
                        if(callback != null)
                        {
                            callback.run(false,null);
                        }
                    }
                });
        subscription.add(s);
    }

    /**
     * Shows a membership expiry dialog only after a fresh user info request succeeds, and only on
     * certain day counts.
     */
    public void membersReminder(final Context context){
        // Refreshes user info with the current token, so the expiry date read below comes from
        // that refreshed account.
        LoginManager.getInstance().getUserInfo(LoginManager.getInstance().getToken(), new Action2<Boolean, String>()
        {
            @Override
            public void run(Boolean success, String error)
            {
                // On failure nothing is shown and no stamp is written, so the next call tries
                // again.
                if(success){
                    // Day count that DateUtil.dateDiff gives between today and payd_end_time, both
                    // read with the yyyy-MM-dd pattern and cast to int.
                    int day= (int) DateUtil.dateDiff(DateUtil.getCurTimeString("yyyy-MM-dd"),LoginManager.getInstance().getAccount().payd_end_time,"yyyy-MM-dd");
                    // Only these exact counts trigger a reminder: 15, 3 or 0 do, while 14, 1 or
                    // any other value shows nothing.
                    if(day == 15 || day == 3 || day == 0){
                        Date date = new Date();
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                        // Today's date in yyyy-MM-dd form is the once-per-day stamp compared with
                        // and saved below.
                        final String today = df.format(date);

                        final SharedPreferenceUtil spUtil = SharedPreferenceUtil.getSharedPreferenceUtil(context);
                        // The key includes the account id, so each account keeps its own stamp;
                        // the default "" never matches a formatted date, so a first reminder
                        // always shows.
                        String ago = spUtil.getInfoFromShared("KEY_REMIND_DIALOG_" + LoginManager.getInstance().getAccount().id,"");
                        //每天最多提示一次
                        if(!ago.equals(today)){
                            // A count of 0 gives the expired text; any other allowed count is
                            // placed into the text, so 15 yields the will-expire message with 15
                            // in it.
                            String message = (day == 0) ? "您的会员已到期" : "您的会员将在"+day+"日后到期";
                            DialogUtil.alert("会员到期提醒",message,"下次再说", "充值", new AlertDialogBase.DialogListener() {
                                @Override
                                public boolean onClick(Dialog alertDialog, int which) {
                                    // Only a click reporting which equal to 2 opens
                                    // MemberCenterNewActivity; every other click just returns
                                    // true.
                                    if (which == 2) {
                                        SytActivityManager.startNew(MemberCenterNewActivity.class);
                                    }
                                    return true;
                                }
                                @Override
                                public void onDialogCancel() {
                                }
                            });
                            // Posted right after the dialog is requested, not after the user
                            // answers it.
                            HomeManager.this.postEvent(new HomeEvent(HomeManager.this, new HomeEventArg(CODE_2, "")));
                            // Writing today's stamp makes any further call on the same day skip
                            // the dialog for this account.
                            spUtil.setInfoToShared("KEY_REMIND_DIALOG_" + LoginManager.getInstance().getAccount().id,today);
                            // Sets a per-account layout flag to true; nothing in this class reads
                            // it.
                            spUtil.setInfoToShared("KEY_REMIND_LAYOUT_" + LoginManager.getInstance().getAccount().id,true);
                        }
                    }
                }
            }
        });
    }

}
