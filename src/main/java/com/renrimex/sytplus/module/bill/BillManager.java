/*
 * Sends bill requests to the backend through a Retrofit service and reports each outcome to a
 * two-argument callback from the caller. getInstance lazily creates the static RunningRequests
 * holder, and both request methods add their Subscription to it. So getInstance has to run before
 * addBill or getFriendDueInfo; otherwise the add goes to a null field. Each request passes through
 * DefaultTransformer and an ApiSubscriber. That subscriber's success hook becomes callback(true,
 * payload) and its error hook becomes callback(false, null).
 */
package com.renrimex.sytplus.module.bill;

import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.data.SingletonManager;
import com.renrimex.sytplus.common.BaseModuleManager;
import com.renrimex.sytplus.module.bill.model.FriendDueInfoModel;
import com.renrimex.sytplus.service.DefaultTransformer;
import com.renrimex.sytplus.service.RetrofitHelper;
import com.renrimex.sytplus.service.RetrofitService;
import com.renrimex.sytplus.service.RunningRequests;
import com.renrimex.sytplus.service.entity.ApiSubscriber;
import com.renrimex.sytplus.service.entity.DataEntity;
import com.renrimex.sytplus.service.entity.ResponseDataBody;

import java.util.Map;

import rx.Subscription;

public class BillManager extends BaseModuleManager {

    /**
     * Shared by all instances and created only in getInstance; every request started by the
     * methods below is tracked here.
     */
    public static RunningRequests subscription;

    /**
     * Creates the request holder on the first call only, then leaves the choice of instance to
     * SingletonManager.
     */
    public static BillManager getInstance() {
        if (subscription == null) {
            subscription = new RunningRequests();
        }
        return SingletonManager.getInstance(BillManager.class);
    }

    @Override
    public EventBus getEventBus() {
        // Each call looks up the synchronous bus keyed "bill_manager", so bill events reach only
        // listeners registered under that key.
        return EventBus.getSyncEventBus("bill_manager");
    }

    /**
     * Passes the map unchanged to the service's addBill call. On success the callback gets true
     * and the response message. On failure it gets false and null, so the text given to
     * callbackError is not passed on. A null callback is accepted and skips both reports.
     */
    public void addBill(Map<String, Object> map,final  Action2<Boolean,String> callback){
        // Named subscription1 so that it does not hide the static subscription field it is added
        // to below.
        Subscription subscription1 = RetrofitHelper.getInstance().createService(RetrofitService.class).
                addBill(map).compose(DefaultTransformer.<ResponseDataBody<DataEntity>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<DataEntity>>() {
                    @Override
                    protected void callback(ResponseDataBody<DataEntity> responseDataBody) {
                        if(callback!=null){
                            callback.run(true,responseDataBody.getMessage());
                        }
                    }

                    @Override
                    protected void callbackError(String message) {
                        if(callback!=null){
                            callback.run(false,null);
                        }

                    }
                });
        // subscribe has already started the request, so this only records the subscription in the
        // shared holder.
        subscription.add(subscription1);
    }


    /**
     * Forwards friendId, date, type and sellid unchanged to the service. Success hands the
     * response's data object to the callback; failure reports false with a null model.
     */
    public void getFriendDueInfo(String friendId, String date, int type, String sellid,
                                 final  Action2<Boolean,FriendDueInfoModel> callback){

        Subscription subscription1 = RetrofitHelper.getInstance().createService(RetrofitService.class).
                getFriendDueInfo(friendId,date,type,sellid).compose(DefaultTransformer.<ResponseDataBody<FriendDueInfoModel>>create())
        .subscribe(new ApiSubscriber<ResponseDataBody<FriendDueInfoModel>>() {
            @Override
            protected void callback(ResponseDataBody<FriendDueInfoModel> friendDueInfoModelResponseDataBody) {
                if(callback!=null){
                    callback.run(true,friendDueInfoModelResponseDataBody.getData());
                }
            }

            @Override
            protected void callbackError(String message) {
                if(callback!=null){
                    callback.run(false,null);
                }
            }
        });
        subscription.add(subscription1);

    }



}
