/*
 * Client-side wrapper for contact, sub-account, bank-account and price-type requests. Each public
 * method builds the RetrofitService call, applies DefaultTransformer and subscribes an
 * ApiSubscriber. The subscriber hands either the response data or an error string to the caller's
 * Action2, and the Subscription is added to the static ManageManager.subscription. Several methods
 * also post a ContactEvent tagged with one of the CONTACT_TYPE codes. A null callback is allowed:
 * every handler checks it before calling, though some events are still posted without one.
 */
package com.renrimex.sytplus.module.contact;

import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.data.SingletonManager;
import com.renrimex.sytplus.common.BaseModuleManager;
import com.renrimex.sytplus.module.addressselection.bean.City;
import com.renrimex.sytplus.module.contact.event.ContactEvent;
import com.renrimex.sytplus.module.contact.event.ContactEventArg;
import com.renrimex.sytplus.module.contact.model.AccountBackListModel;
import com.renrimex.sytplus.module.contact.model.AccountBackModel;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.contact.model.PriceTypeModel;
import com.renrimex.sytplus.module.contact.model.SubAccountContentModel;
import com.renrimex.sytplus.module.contact.model.SubAccountListItem;
import com.renrimex.sytplus.module.contact.model.SubAccountModel;
import com.renrimex.sytplus.module.home.model.BannerModel;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.setting.model.MemberMoneyModel;
import com.renrimex.sytplus.service.DefaultTransformer;
import com.renrimex.sytplus.service.RetrofitHelper;
import com.renrimex.sytplus.service.RetrofitService;
import com.renrimex.sytplus.service.entity.ApiSubscriber;
import com.renrimex.sytplus.service.entity.DataEntity;
import com.renrimex.sytplus.service.entity.ResponseDataBody;
import com.renrimex.sytplus.service.entity.user.Token;

import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * Holds no instance fields, so all per-request state lives in the anonymous subscribers created by
 * each call.
 */
public class ContactManager extends BaseModuleManager {

    /**
     * Event code posted by setAddFriend on a successful response.
     */
    public static final int CONTACT_TYPE001 = 1001;
    /**
     * Event code posted by setAddSonUser on success, when a callback is present.
     */
    public static final int CONTACT_TYPE002 = 1002;
    /**
     * Event code shared by the bank-account add and delete calls and by both price-type calls.
     */
    public static final int CONTACT_TYPEBACK003 = 1003;
    public static final int CONTACT_TYPEDELETEBACK004 = 1004;

    /**
     * Delegates to SingletonManager with this class as the key.
     */
    public static ContactManager getInstance() {
        return SingletonManager.getInstance(ContactManager.class);
    }

    @Override
    public EventBus getEventBus() {
        // Replaces the base manager's bus with the one looked up under the name contact_manager.
        return EventBus.getSyncEventBus("contact_manager");
    }

    /**
     * Fetches the full location list as City objects, with no paging and no event.
     */
    public void getAllLocation(final Action2<String, List<City>> callback) {
        // Same pipeline as every method below: create the service, apply DefaultTransformer,
        // subscribe, then store the subscription.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getAllLocation()
                .compose(DefaultTransformer.<ResponseDataBody<List<City>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<City>>>() {

                    @Override
                    protected void callback(ResponseDataBody<List<City>> result) {
                        if (callback != null) {
                            // Unlike the other methods, success passes the server message as the
                            // first argument, so that argument is not an error flag here; on error
                            // the list argument is null instead.
                            callback.run(result.getMessage(), result.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error) {
                        if (callback != null) {
                            callback.run(error, null);
                        }
                    }
                });
        // The subscription is kept in the static ManageManager.subscription, not in this manager,
        // so its lifetime is managed from there.
        ManageManager.subscription.add(subscription);
    }

    //添加朋友
    public void setAddFriend(Map<String, String> values, final Action2<String, String> callback) {
        // Adds a friend from the form values. On success the second argument is the server
        // message. On error the first argument is the error text and the second is null.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .setAddFriend(values)
                .compose(DefaultTransformer.<ResponseDataBody<DataEntity>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<DataEntity>>() {

                    @Override
                    protected void callback(ResponseDataBody<DataEntity> result) {
                        if (callback != null) {
                            // Only response code 111 is singled out: it reaches the caller as the
                            // string "111", and any other successful code arrives as null.
                            if (result.getCode() == 111) {
                                callback.run("111", result.getMessage());
                            } else {
                                callback.run(null, result.getMessage());
                            }
                        }
                        // Posted for either response code and even when no callback was given; it
                        // comes after the callback returns, so listeners react after the caller
                        // has handled the result.
                        postEvent(new ContactEvent(ContactManager.this, new ContactEventArg(
                                ContactManager.CONTACT_TYPE001, null
                        )));
                    }

                    @Override
                    protected void callbackError(String error) {
                        if (callback != null) {
                            callback.run(error, null);
                        }
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    //获取朋友列表
    public void getFriendList(int belongType, String belongName, String name,
                              int page, String zone, final Action2<String, List<ContactModel>> callback) {
        // Requests one page of friends, sending a fixed 200 between belongType and belongName.
        // Success always passes null first, so a null first argument means the second holds the
        // list.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getFriendList(belongType, 200, belongName, name, page, zone)
                .compose(DefaultTransformer.<ResponseDataBody<List<ContactModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<ContactModel>>>() {

                    @Override
                    protected void callback(ResponseDataBody<List<ContactModel>> result) {
                        if (callback != null) {
                            callback.run(null, result.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error) {
                        if (callback != null) {
                            callback.run(error, null);
                        }
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    //删除朋友
    public void setDeleteFriend(long id, final Action2<String, Token> callback) {
        // Deletes the friend with this id and hands back the Token from the response; no
        // ContactEvent is posted for the removal.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .setDeleteFriend(id)
                .compose(DefaultTransformer.<ResponseDataBody<Token>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<Token>>() {

                    @Override
                    protected void callback(ResponseDataBody<Token> result) {
                        if (callback != null) {
                            callback.run(null, result.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error) {
                        if (callback != null) {
                            callback.run(error, null);
                        }
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    //获取子账号权限列表
    public void getUserResList(final Action2<String, List<SubAccountModel>> callback) {
        // Loads the SubAccountModel list; the first argument is null on success and the error text
        // on failure.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getUserResList()
                .compose(DefaultTransformer.<ResponseDataBody<List<SubAccountModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<SubAccountModel>>>() {

                    @Override
                    protected void callback(ResponseDataBody<List<SubAccountModel>> result) {
                        if (callback != null) {
                            callback.run(null, result.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error) {
                        if (callback != null) {
                            callback.run(error, null);
                        }
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    //获取子账号服务
    public void getSonUserLogType(final Action2<String, List<BannerModel>> callback) {
        // Loads BannerModel entries for sub-accounts without posting any event.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getSonUserLogType()
                .compose(DefaultTransformer.<ResponseDataBody<List<BannerModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<BannerModel>>>() {

                    @Override
                    protected void callback(ResponseDataBody<List<BannerModel>> result) {
                        if (callback != null) {
                            callback.run(null, result.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error) {
                        if (callback != null) {
                            callback.run(error, null);
                        }
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    //添加子账号
    public void setAddSonUser(Map<String, String> map, final Action2<Boolean, String> callback) {
        // Adds a sub-account. The callback gets true with the server message on success, or false
        // with the error text on failure.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .setAddSonUser(map)
                .compose(DefaultTransformer.<ResponseDataBody<DataEntity>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<DataEntity>>() {

                    @Override
                    protected void callback(ResponseDataBody<DataEntity> result) {
                        if (callback != null) {
                            // The CONTACT_TYPE002 event sits inside the null check, so a call
                            // without a callback adds the account without notifying listeners.
                            // When a callback is present, the event is posted before the callback
                            // runs.
                            postEvent(new ContactEvent(ContactManager.this, new ContactEventArg(
                                    ContactManager.CONTACT_TYPE002, null
                            )));
                            callback.run(true, result.getMessage());
                        }
                    }

                    @Override
                    protected void callbackError(String error) {
                        if (callback != null) {
                            callback.run(false, error);
                        }
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    //获取子账号列表
    public void getSonUserList(int page, final Action2<String, SubAccountListItem> callback) {
        // Requests the given page of sub-accounts, sending a fixed 20 after the page number.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getSonUserList(page, 20)
                .compose(DefaultTransformer.<ResponseDataBody<SubAccountListItem>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<SubAccountListItem>>() {

                    @Override
                    protected void callback(ResponseDataBody<SubAccountListItem> result) {
                        if (callback != null) {
                            callback.run(null, result.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error) {
                        if (callback != null) {
                            callback.run(error, null);
                        }
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    //手机关联用户
    public void getUserByPhone(final String phone, final Action2<String, SubAccountContentModel> callback) {
        // Looks up a SubAccountContentModel by phone number; a non-null first argument carries the
        // error.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getUserByPhone(phone)
                .compose(DefaultTransformer.<ResponseDataBody<SubAccountContentModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<SubAccountContentModel>>() {

                    @Override
                    protected void callback(ResponseDataBody<SubAccountContentModel> result) {
                        if (callback != null) {
                            callback.run(null, result.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error) {
                        if (callback != null) {
                            callback.run(error, null);
                        }
                    }
                });
        ManageManager.subscription.add(subscription);
    }


    //获取收款方资料
    public void getFriendInfo(String belongId, String friendId, final Action2<String, ContactModel> callback) {
        // Fetches one ContactModel for the belongId and friendId pair; nothing is posted.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getFriendInfo(belongId, friendId)
                .compose(DefaultTransformer.<ResponseDataBody<ContactModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ContactModel>>() {

                    @Override
                    protected void callback(ResponseDataBody<ContactModel> result) {
                        if (callback != null) {
                            callback.run(null, result.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error) {
                        if (callback != null) {
                            callback.run(error, null);
                        }
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    //添加银行账户
    public void setAddUserBank(Map<String, String> map, final Action2<Boolean, String> callback) {
        // Adds a bank account under the same true/false-plus-message contract as setAddSonUser.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .setAddUserBank(map)
                .compose(DefaultTransformer.<ResponseDataBody<DataEntity>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<DataEntity>>() {

                    @Override
                    protected void callback(ResponseDataBody<DataEntity> result) {
                        if (callback != null) {
                            // As in setAddSonUser, CONTACT_TYPEBACK003 is posted only when a
                            // callback exists, and before it is invoked.
                            postEvent(new ContactEvent(ContactManager.this, new ContactEventArg(
                                    ContactManager.CONTACT_TYPEBACK003, null
                            )));
                            callback.run(true, result.getMessage());
                        }
                    }

                    @Override
                    protected void callbackError(String error) {
                        if (callback != null) {
                            callback.run(false, error);
                        }
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    //查看关联的的账号
    public void getUserBankList(String friendId, int page, String type, final Action2<String, List<AccountBackListModel>> callback) {
        // Requests a page of bank accounts for friendId, sending a fixed 20 between page and type.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getUserBankList(friendId, page, 20, type)
                .compose(DefaultTransformer.<ResponseDataBody<AccountBackModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<AccountBackModel>>() {

                    @Override
                    protected void callback(ResponseDataBody<AccountBackModel> result) {
                        if (callback != null) {
                            // The response body is an AccountBackModel, but the caller receives
                            // only its list field.
                            callback.run(null, result.getData().list);
                        }
                    }

                    @Override
                    protected void callbackError(String error) {
                        if (callback != null) {
                            callback.run(error, null);
                        }
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    //删除收款账号
    public void deleteUserBank(long id, final Action2<String, DataEntity> callback) {
        // Deletes a bank account by id.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .deleteUserBank(id)
                .compose(DefaultTransformer.<ResponseDataBody<DataEntity>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<DataEntity>>() {

                    @Override
                    protected void callback(ResponseDataBody<DataEntity> result) {
                        // Posted ahead of the null check, so listeners hear of the deletion even
                        // when no callback was given, and before any callback runs.
                        postEvent(new ContactEvent(ContactManager.this, new ContactEventArg(
                                ContactManager.CONTACT_TYPEBACK003, null
                        )));
                        if (callback != null) {
                            callback.run(null, result.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error) {
                        if (callback != null) {
                            callback.run(error, null);
                        }
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    //获取价格类型列表
    public void getPriceTypeList(final Action2<String, List<PriceTypeModel>> callback) {
        // Fetches the price-type list.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getPriceTypeList()
                .compose(DefaultTransformer.<ResponseDataBody<List<PriceTypeModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<PriceTypeModel>>>() {

                    @Override
                    protected void callback(ResponseDataBody<List<PriceTypeModel>> result) {
                        // This read also posts CONTACT_TYPEBACK003, the code used by the
                        // bank-account methods, and does so whether or not a callback was given.
                        postEvent(new ContactEvent(ContactManager.this, new ContactEventArg(
                                ContactManager.CONTACT_TYPEBACK003, null
                        )));
                        if (callback != null) {
                            callback.run(null, result.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error) {
                        if (callback != null) {
                            callback.run(error, null);
                        }
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    //修改价格类型
    public void addPriceType(Map<String, String> values, final Action2<String, List<MemberMoneyModel>> callback) {
        // Sends the price-type values and receives a MemberMoneyModel list in the response.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .addPriceType(values)
                .compose(DefaultTransformer.<ResponseDataBody<List<MemberMoneyModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<MemberMoneyModel>>>() {

                    @Override
                    protected void callback(ResponseDataBody<List<MemberMoneyModel>> result) {

                        // Posts CONTACT_TYPEBACK003 before the callback, and without one as well,
                        // just as getPriceTypeList does.
                        postEvent(new ContactEvent(ContactManager.this, new ContactEventArg(
                                ContactManager.CONTACT_TYPEBACK003, null
                        )));
                        if (callback != null) {
                            callback.run(null, result.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error) {
                        // On failure only the error text is passed on; the list argument is null.
                        if (callback != null) {
                            callback.run(error, null);
                        }
                    }
                });
        ManageManager.subscription.add(subscription);
    }

}
