/*
 * Singleton client for management data: units, categories, deposit accounts, colors and sizes.
 * Each method creates the Retrofit service, applies DefaultTransformer and subscribes with an
 * ApiSubscriber. It then adds the Subscription to the static RunningRequests that getInstance
 * creates, so getInstance must run before any request. Results arrive later through an Action2
 * callback. Fetch methods pass (error, data), and change methods pass (success, message). The
 * color, size and category adds also post a ManageEvent carrying 1 on success.
 */
package com.renrimex.sytplus.module.manage;

import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.data.ObjectCache;
import com.renrimex.data.SingletonManager;
import com.renrimex.sytplus.common.BaseModuleManager;
import com.renrimex.sytplus.module.manage.event.ManageEvent;
import com.renrimex.sytplus.module.manage.model.AccountSetModel;
import com.renrimex.sytplus.module.manage.model.SizeAndColorModel;
import com.renrimex.sytplus.module.manage.model.SizeModel;
import com.renrimex.sytplus.module.manage.model.UnitModel;
import com.renrimex.sytplus.service.DefaultTransformer;
import com.renrimex.sytplus.service.RetrofitHelper;
import com.renrimex.sytplus.service.RetrofitService;
import com.renrimex.sytplus.service.RunningRequests;
import com.renrimex.sytplus.service.entity.ApiSubscriber;
import com.renrimex.sytplus.service.entity.ResponseDataBody;

import java.util.List;

import rx.Subscription;

public class ManageManager extends BaseModuleManager {

    /**
     * Every request method adds its Subscription here. The field stays null until getInstance
     * first runs, and a request made before that throws NullPointerException at subscription.add.
     */
    public static RunningRequests subscription;

    public static ManageManager getInstance() {
        // Created once on first access; later calls reuse the same RunningRequests.
        if (subscription == null) {
            subscription = new RunningRequests();
        }
        // SingletonManager supplies the instance, keyed by the ManageManager class.
        return SingletonManager.getInstance(ManageManager.class);
    }

    @Override
    public EventBus getEventBus() {
        // Selects the EventBus named manage_manager through getSyncEventBus on each call.
        return EventBus.getSyncEventBus("manage_manager");
    }

    // 获取单位列表
    public void getUnitList(final Action2<String, List<UnitModel>> callback) {
        // Fetches the unit list. On success the callback gets (null, list), so a null first
        // argument means success. On failure it gets (message, null).
        Subscription k = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getUnitList().compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<UnitModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<UnitModel>> body) {
                        // Every callback call in this class is guarded like this one, so a caller
                        // may pass null when it does not need the result.
                        if (callback != null) {
                            callback.run(null, body.getData());
                        }
                    }

                    // Failures arrive here with only a message, so the data argument is always
                    // null in this branch.
                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }
                });

        // Every request ends by handing its Subscription to the static RunningRequests, and this
        // line needs getInstance to have created it first.
        subscription.add(k);
    }

    // 添加单位
    public void addUnit(UnitModel unit, final Action2<Boolean, String> callback) {
        // Sends the unit's id, name and sort, so a null unit throws NullPointerException before
        // any request is made. The response is typed as a unit list, but only its message reaches
        // the callback, as (true, message). A failure gives (false, message).
        Subscription k = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .addUnit(unit.id, unit.name,unit.sort)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<UnitModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<UnitModel>> body) {
                        if (callback != null) {
                            callback.run(true, body.getMessage());
                        }
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(false, message);
                        }
                    }
                });

        subscription.add(k);
    }

    // 删除单位
    public void deleteUnit(UnitModel unit, final Action2<Boolean, String> callback) {
        // Deletes a unit by its id alone. The callback gets (true, server message) or (false,
        // error message).
        Subscription k = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .deleteUnit(unit.id)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        if (callback != null) {
                            callback.run(true, body.getMessage());
                        }
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(false, message);
                        }
                    }
                });
        subscription.add(k);
    }

    // 删除分类
    public void deleteClassify(UnitModel data, final Action2<Boolean, String> callback) {
        // Takes a UnitModel that stands for a category, sends only its id and reports results the
        // same way deleteUnit does.
        Subscription k = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .deleteClassify(data.id)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        if (callback != null) {
                            callback.run(true, body.getMessage());
                        }
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(false, message);
                        }
                    }
                });
        subscription.add(k);
    }

    // 添加存款账户
    public void addAccountSet(UnitModel data, final Action2<Boolean, String> callback) {
        // Sends the model's id and name to add a deposit account. Success reports (true, server
        // message). On failure the callback gets (false, null), with no error text.
        Subscription k = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .addAccountSet(data.id, data.name)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<UnitModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<UnitModel>> body) {
                        if (callback != null) {
                            callback.run(true, body.getMessage());
                        }
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(false, null);
                        }
                    }
                });
        subscription.add(k);
    }

    // 删除存款账户
    public void deleteAccountSet(String id, final Action2<Boolean, String> callback) {
        // Unlike the other deletes, this method takes the account id directly as a string. A
        // failure is reported as (false, null).
        Subscription k = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .deleteAccountSet(id)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        if (callback != null) {
                            callback.run(true, body.getMessage());
                        }
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(false, null);
                        }
                    }
                });
        subscription.add(k);
    }

    // 存款账户列表
    public void getAccountSetList(final Action2<String, List<AccountSetModel>> callback) {
        // Loads deposit accounts under the same convention as getUnitList: (null, list) on success
        // and (message, null) on failure.
        Subscription k = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getAccountSetList()
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<AccountSetModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<AccountSetModel>> body) {
                        if (callback != null) {
                            callback.run(null, body.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }
                });

        subscription.add(k);
    }

    // 添加颜色
    public void addColor(List<SizeModel> dgSizeList, final Action2<Boolean, String> callback) {
        // ObjectCache.serialization turns the whole color list into one string, which is sent as a
        // single argument. An empty list still makes a request.
        Subscription k = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .addColor(ObjectCache.serialization(dgSizeList))
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        if (callback != null) {
                            // Posts a ManageEvent from this manager carrying 1 before the callback
                            // receives (true, message).
                            postEvent(new ManageEvent(ManageManager.this, 1));
                            callback.run(true, body.getMessage());
                        }
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(false, message);
                        }
                    }
                });

        subscription.add(k);
    }
    // 添加尺码
    public void addSize(List<SizeModel> dgSizeList, final Action2<Boolean, String> callback) {
        // Works like addColor but for sizes: the list is serialized into one argument, and success
        // posts the same ManageEvent carrying 1. Because of that, a listener cannot tell a size
        // change from a color change by the argument.
        Subscription k = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .addSize(ObjectCache.serialization(dgSizeList))
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        if (callback != null) {
                            postEvent(new ManageEvent(ManageManager.this, 1));
                            callback.run(true, body.getMessage());
                        }
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(false, message);
                        }
                    }
                });

        subscription.add(k);
    }

    // 颜色尺码列表
    public void getSizeColorList(final Action2<String, SizeAndColorModel> callback) {
        // Colors and sizes come back together in one SizeAndColorModel. The callback gets (null,
        // model) on success or (message, null) on failure.
        Subscription k = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getSizeColorList()
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<SizeAndColorModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<SizeAndColorModel> body) {
                        if (callback != null) {
                            callback.run(null, body.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }
                });

        subscription.add(k);
    }

    // 添加分类
    public void addClassify(UnitModel unitModel, final Action2<Boolean, String> callback) {
        // Sends id, name and sort as addUnit does. Success posts a ManageEvent carrying 1, the
        // same value the color and size adds use. A failure reports (false, null).
        Subscription k = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .addClassify(unitModel.id, unitModel.name, unitModel.sort)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        if (callback != null) {
                            postEvent(new ManageEvent(ManageManager.this, 1));
                            callback.run(true, body.getMessage());
                        }
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(false, null);
                        }
                    }
                });

        subscription.add(k);
    }

    // 分类列表
    public void getClassifyList(final Action2<String, List<UnitModel>> callback) {
        // Fetches the category list under the (error, data) convention. Categories arrive as
        // UnitModel, the same type used for units.
        Subscription k = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getClassifyList()
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<UnitModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<UnitModel>> body) {
                        if (callback != null) {
                            callback.run(null, body.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }
                });

        subscription.add(k);
    }


}
