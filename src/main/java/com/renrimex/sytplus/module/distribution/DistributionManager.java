/*
 * Wraps the distribution feature's server requests behind one manager obtained from getInstance.
 * Every request method follows the same path: it builds RetrofitService through RetrofitHelper,
 * passes the observable through DefaultTransformer, and subscribes with an ApiSubscriber whose
 * callback and callbackError hooks forward to the caller's Action2. It then adds the returned
 * Subscription to the static RunningRequests. applyReseller, getInviteName and userWithdraw report
 * a Boolean flag first, while the list, user info and config methods report a String error code
 * first that is null on success. Every handler skips the call when the given callback is null.
 */
package com.renrimex.sytplus.module.distribution;

import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.data.SingletonManager;
import com.renrimex.sytplus.common.BaseModuleManager;
import com.renrimex.sytplus.module.distribution.model.DistributionCashoutModel;
import com.renrimex.sytplus.module.distribution.model.DistributionCommissionModel;
import com.renrimex.sytplus.module.distribution.model.DistributionInviterModel;
import com.renrimex.sytplus.module.distribution.model.DistributionTeamModel;
import com.renrimex.sytplus.module.distribution.model.DistributionWithdrawModel;
import com.renrimex.sytplus.module.login.model.Account;
import com.renrimex.sytplus.service.DefaultTransformer;
import com.renrimex.sytplus.service.RetrofitHelper;
import com.renrimex.sytplus.service.RetrofitService;
import com.renrimex.sytplus.service.RunningRequests;
import com.renrimex.sytplus.service.entity.ApiSubscriber;
import com.renrimex.sytplus.service.entity.ResponseDataBody;
import com.renrimex.utils.DateUtil;

import java.util.Date;

import rx.Subscription;

public class DistributionManager extends BaseModuleManager {


    /**
     * Static, so every instance shares it. It is created only inside getInstance, so getInstance
     * must run before any request method, whose final add call needs this to be non-null.
     */
    public static RunningRequests subscription;

    /**
     * Creates the RunningRequests holder on first use, then returns the instance SingletonManager
     * supplies for this class.
     */
    public static DistributionManager getInstance() {
        if (subscription == null) {
            subscription = new RunningRequests();
        }
        return SingletonManager.getInstance(DistributionManager.class);
    }

    @Override
    public EventBus getEventBus() {
        // Hands BaseModuleManager the synchronous bus that EventBus returns for the key "goods".
        return EventBus.getSyncEventBus("goods");
    }


    /**
     * Submits a reseller application for the given name. On success the callback gets (true,
     * response data), and on failure it gets (false, errorCode). The String slot therefore holds
     * either server data or an error code, and callers must check the flag before using it.
     */
    public void applyReseller(String user_name, Action2<Boolean, String> callback) {


        Subscription call = RetrofitHelper.getInstance()
                .createService(RetrofitService.class).
                        applyReseller(user_name)
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> stringResponseDataBody) {
                        if (callback != null) {
                            callback.run(true, stringResponseDataBody.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String errorCode) {
                        if (callback != null)
                            callback.run(false, errorCode);
                    }

                });

        // Hands the Subscription to the shared RunningRequests; this method keeps no other
        // reference to it.
        subscription.add(call);
    }

    /**
     * Looks up the inviter for a relate code. Unlike applyReseller, the failure path drops the
     * error code and passes (false, null), so the screens in this module just return when the
     * model is null.
     */
    public void getInviteName(String relate_code, Action2<Boolean, DistributionInviterModel> callback) {


        Subscription call = RetrofitHelper.getInstance()
                .createService(RetrofitService.class).
                        getInviteName(relate_code)
                .compose(DefaultTransformer.<ResponseDataBody<DistributionInviterModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<DistributionInviterModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<DistributionInviterModel> inviterModelResponseDataBody) {
                        if (callback != null)
                            callback.run(true, inviterModelResponseDataBody.getData());

                    }

                    @Override
                    protected void callbackError(String errorCode) {
                        if (callback != null)
                            callback.run(false, null);
                    }
                });
        subscription.add(call);
    }


    /**
     * Fetches one page of commission records, 20 per page, filtered by a date range and a phone.
     * Both dates are formatted as "yyyy-MM-dd" strings here, so callers pass Date objects. The
     * callback gets (null, data) on success and (errorCode, null) on failure.
     */
    public void getResellerList(int page, Date start_date, Date end_date, String phone, Action2<String, DistributionCommissionModel> callback) {

        Subscription call = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getResellerList(page, 20, DateUtil.toString(start_date, "yyyy-MM-dd"), DateUtil.toString(end_date, "yyyy-MM-dd"), phone)
                .compose(DefaultTransformer.<ResponseDataBody<DistributionCommissionModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<DistributionCommissionModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<DistributionCommissionModel> distributionResponseDataBody) {
                        if (callback != null)
                            callback.run(null, distributionResponseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String errorCode) {
                        if (callback != null)
                            callback.run(errorCode, null);
                    }
                });

        subscription.add(call);
    }

    /**
     * Same pattern and page size of 20 as getResellerList, but from and to are forwarded exactly
     * as given, so any date formatting is the caller's job.
     */
    public void getMyTeamList(int page, String from, String to, Action2<String, DistributionTeamModel> callback) {
        Subscription call = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getMyTeamList(page, 20, from, to)
                .compose(DefaultTransformer.<ResponseDataBody<DistributionTeamModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<DistributionTeamModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<DistributionTeamModel> distributionResponseDataBody) {
                        if (callback != null)
                            callback.run(null, distributionResponseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String errorCode) {
                        if (callback != null)
                            callback.run(errorCode, null);
                    }
                });

        subscription.add(call);
    }

    /**
     * Fetches one page of withdrawal records, 20 per page, for a status string that is passed
     * through unchanged, including null. DistributionCashListActivity calls it with page 1 and a
     * null status to read the overall totals.
     */
    public void getWithdrawList(int page, String status, Action2<String, DistributionCashoutModel> callback) {


        Subscription call = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getWithdrawList(page, 20, status)
                .compose(DefaultTransformer.<ResponseDataBody<DistributionCashoutModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<DistributionCashoutModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<DistributionCashoutModel> distributionCashoutModelResponseDataBody) {
                        if (callback != null)
                            callback.run(null, distributionCashoutModelResponseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String errorCode) {
                        if (callback != null)
                            callback.run(errorCode, null);
                    }
                });

        subscription.add(call);
    }

    //用户信息
    public void getUserInfo(Action2<String, Account> callback) {

        // Fetches the current user's Account and takes no arguments. The callback gets (null,
        // account) on success or (errorCode, null) on failure, and nothing here stores the result.
        Subscription call = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getUserInfo()
                .compose(DefaultTransformer.<ResponseDataBody<Account>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Account>>() {

                    @Override
                    protected void callback(ResponseDataBody<Account> distributionAccountModelResponseDataBody) {
                        if (callback != null)
                            callback.run(null, distributionAccountModelResponseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String errorCode) {
                        if (callback != null)
                            callback.run(errorCode, null);

                    }
                });

        subscription.add(call);
    }

    //提现配置
    public void getWithdrawConfig(Action2<String, DistributionWithdrawModel> callback) {

        // Fetches the withdrawal configuration, whose agreement field DistributionApplyActivity
        // uses as the agreement page URL. It follows the same (errorCode, model) convention as
        // getUserInfo.
        Subscription call = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getWithdrawConfig()
                .compose(DefaultTransformer.<ResponseDataBody<DistributionWithdrawModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<DistributionWithdrawModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<DistributionWithdrawModel> distributionWithdrawModelResponseDataBody) {
                        if (callback != null)
                            callback.run(null, distributionWithdrawModelResponseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String errorCode) {
                        if (callback != null)
                            callback.run(errorCode, null);

                    }
                });
        subscription.add(call);
    }


    ////提现
    public void userWithdraw(String amount, Action2<Boolean, String> callback) {


        // Requests a withdrawal, with the amount sent as a string. It reports like applyReseller:
        // (true, data) on success and (false, errorCode) on failure.
        Subscription call = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .userWithdraw(amount, "")
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> stringResponseDataBody) {
                        if (callback != null)
                            callback.run(true, stringResponseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String errorCode) {
                        if (callback != null)
                            callback.run(false, errorCode);
                    }
                });


        subscription.add(call);
    }


}
