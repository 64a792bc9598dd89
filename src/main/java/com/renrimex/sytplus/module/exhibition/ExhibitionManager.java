/*
 * Wraps the exhibition (展销) backend endpoints behind callback-style methods and broadcasts changes
 * on a named event bus. Each request method follows the same path: it builds the Retrofit service,
 * calls one endpoint, applies DefaultTransformer, and subscribes an ApiSubscriber that splits the
 * result into a success branch and an error branch. Both branches hand the outcome to the caller's
 * Action2. Successful writes also post an ExhibitionEvent so open screens can react. Every
 * Subscription is stored in the shared static RunningRequests, which is why getInstance() must be
 * called before any request method.
 */
package com.renrimex.sytplus.module.exhibition;

import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.data.SingletonManager;
import com.renrimex.sytplus.common.BaseModuleManager;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.exhibition.event.ExhibitionEvent;
import com.renrimex.sytplus.module.exhibition.event.ExhibitionEventArg;
import com.renrimex.sytplus.module.exhibition.model.ExhibitionModel;
import com.renrimex.sytplus.module.order.model.ShowOrderModel;
import com.renrimex.sytplus.service.DefaultTransformer;
import com.renrimex.sytplus.service.RetrofitHelper;
import com.renrimex.sytplus.service.RetrofitService;
import com.renrimex.sytplus.service.RunningRequests;
import com.renrimex.sytplus.service.entity.ApiSubscriber;
import com.renrimex.sytplus.service.entity.DataEntity;
import com.renrimex.sytplus.service.entity.ResponseDataBody;

import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * 展销业务模块管理类
 */
public class ExhibitionManager extends BaseModuleManager {
    /**
     * Created only inside getInstance(), so request methods work only on an instance obtained
     * through getInstance(); otherwise subscription.add(...) throws NullPointerException.
     */
    private static RunningRequests subscription;

    /**
     * 出样监听
     */
    public static final int EXHIBITION_TIME_0 = 9600;
    /**
     * 展销下单成功监听
     */
    public static final int EXHIBITION_TIME_1=9601;
    public static final int EXHIBITION_TIME_2=9602;


    /**
     * Fills the shared request holder on first use, then delegates to SingletonManager keyed by
     * this class, so callers get that instance rather than a fresh one.
     */
    public static ExhibitionManager getInstance() {
        if (subscription == null) {
            subscription = new RunningRequests();
        }
        return SingletonManager.getInstance(ExhibitionManager.class);
    }

    /**
     * 获取当前频道的事件总线对象
     */
    @Override
    public EventBus getEventBus() {
        // Looks the synchronous bus up by the fixed channel key "exhibition_manager";
        // CommodityDetailsActivity adds and removes itself as a subscriber through this same call.
        return EventBus.getSyncEventBus("exhibition_manager");
    }

    /**
     * 出样
     */
    public void setAddShowGoods(Map<String, String> param, Action2<Boolean, String> callback) {
        // Sends the sample-add form fields unchanged as the request map; on success the caller
        // gets the server's message text, not the response data.
        Subscription unsubscribe = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .setAddShowGoods(param)
                .compose(DefaultTransformer.<ResponseDataBody<DataEntity>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<DataEntity>>() {
                    @Override
                    protected void callback(ResponseDataBody<DataEntity> data) {
                        // The event is posted only when a callback was supplied, and always before
                        // the callback runs, so bus subscribers see EXHIBITION_TIME_0 before the
                        // caller does.
                        if (callback != null) {
                            postEvent(new ExhibitionEvent(ExhibitionManager.this, new ExhibitionEventArg(EXHIBITION_TIME_0, null)));
                            callback.run(true, data.getMessage());
                        }
                    }

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(false, msg);
                        }
                    }
                });
        // Keeps the subscription in the shared RunningRequests alongside every other request
        // started by this manager.
        subscription.add(unsubscribe);
    }

    /**
     * 查询客户相关的展销商品列表
     *
     * @param type       当前tab的type
     * @param keyword    模糊搜索查询的客户名
     * @param isMy       是否我的出样
     * @param classify   客户分类
     * @param page       页码（每页固定条数20条）
     * @param contact_id 关联客户id
     */
    public void getShowGoodsList(String type, String keyword, String isMy, String classify, int page,String contact_id, final Action2<String, List<ExhibitionModel>> callback) {
        // The page size is fixed here as the literal 20, and the endpoint receives it after the
        // page number.
        Subscription unsubscribe = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getShowGoodsList(type, keyword, isMy, classify , page, 20,contact_id)
                .compose(DefaultTransformer.<ResponseDataBody<List<ExhibitionModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<ExhibitionModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<ExhibitionModel>> data) {
                        if (callback != null) {
                            // Turns the server's is_next flag into the callback's first argument:
                            // is_next 1 gives "1" (more pages follow), and any other value gives
                            // "0". On failure that same argument carries the error message and the
                            // list is null, so callers must read it together with the list.
                            if(data.getIs_next()==1){
                                callback.run("1", data.getData()); //是否有下页
                            }else{
                                callback.run("0", data.getData()); //是否有下页
                            }
                        }
                    }

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }
                });
        subscription.add(unsubscribe);
    }

    /**
     * 搜索客户的展销商品列表,以及获得编辑的客户列表
     *
     * @param page    页码
     * @param keyword 模糊搜索查询的客户名
     */
    public void getShowConfigList(int page, String keyword, final Action2<String, List<ContactModel>> callback) {
        Subscription unsubscribe = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getShowConfigList(page, keyword)
                .compose(DefaultTransformer.<ResponseDataBody<List<ContactModel>>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<ContactModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<ContactModel>> data) {
                        if (callback != null) {
                            // A null first argument marks success; on failure it holds the error
                            // text and the list is null.
                            callback.run(null,data.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }
                });
        subscription.add(unsubscribe);
    }

    /**
     * 获取出样商品详情
     */
    public void getShowGoodsInfo(String show_id, final Action2<String, ExhibitionModel> callback) {
        Subscription unsubscribe = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .getShowGoodsInfo(show_id)
                .compose(DefaultTransformer.<ResponseDataBody<ExhibitionModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ExhibitionModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<ExhibitionModel> data) {
                        if (callback != null) {
                            // Same contract as getShowConfigList: either (null, model) on success
                            // or (message, null) on failure.
                            callback.run(null,data.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(msg, null);
                        }
                    }
                });
        subscription.add(unsubscribe);
    }

    /**
     * 我的出样编辑-克隆
     */
    public void setAddCloneGoods(String show_id, Action2<Boolean, String> callback) {
        // Clones the sample identified by show_id and reports the server's data string on success.
        Subscription unsubscribe = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .setAddCloneGoods(show_id)
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> data) {
                        if (callback != null) {
                            // A clone also fires EXHIBITION_TIME_0, the same signal used for
                            // adding, shelving and deleting, so listeners cannot tell these
                            // operations apart from the event alone.
                            postEvent(new ExhibitionEvent(ExhibitionManager.this, new ExhibitionEventArg(EXHIBITION_TIME_0, null)));
                            callback.run(true, data.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(false, msg);
                        }
                    }
                });
        subscription.add(unsubscribe);
    }

    /**
     * 展销出样下单
     */
    public void setAddOrderExhibition(Map<String, Object> showOrder, Action2<Boolean, String> callback) {
        // Posts the whole order map to the shared order endpoint; the reply is typed as
        // ShowOrderModel so that its id can be read back.
        Subscription unsubscribe = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .setAddOrder(showOrder)
                .compose(DefaultTransformer.<ResponseDataBody<ShowOrderModel>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ShowOrderModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<ShowOrderModel> data) {
                        if (callback != null) {
                            // EXHIBITION_TIME_1 is the signal CommodityDetailsActivity waits for
                            // to close itself once an order succeeds.
                            postEvent(new ExhibitionEvent(ExhibitionManager.this, new ExhibitionEventArg(EXHIBITION_TIME_1, null)));
                            // Converts the numeric order id to text by string concatenation, so an
                            // id of 15 reaches the caller as "15".
                            callback.run(true, data.getData().id+"");
                        }
                    }

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(false, msg);
                        }
                    }
                });
        subscription.add(unsubscribe);
    }

    /**
     * 根据id设置上架和下架状态
     */
    public void setUpDownShowGoods(String show_id, Action2<Boolean, String> callback) {
        // One call per show_id toggles the on-shelf state. The method takes no target state, so
        // the server decides which way the toggle goes.
        Subscription unsubscribe = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .setUpDownShowGoods(show_id)
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> data) {
                        if (callback != null) {
                            //这是监听
                            postEvent(new ExhibitionEvent(ExhibitionManager.this, new ExhibitionEventArg(EXHIBITION_TIME_0, null)));
                            callback.run(true, data.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(false, msg);
                        }
                    }
                });
        subscription.add(unsubscribe);
    }

    /**
     * 根据id，来删除出样
     */
    public void setDeleteShowGoods(String show_id, Action2<Boolean, String> callback) {
        // Deletes by show_id and reports the server's data string; listeners are told through
        // EXHIBITION_TIME_0.
        Subscription unsubscribe = RetrofitHelper.getInstance()
                .createService(RetrofitService.class)
                .setDeleteShowGoods(show_id)
                .compose(DefaultTransformer.<ResponseDataBody<String>>create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> data) {
                        if (callback != null) {
                            //这是监听
                            postEvent(new ExhibitionEvent(ExhibitionManager.this, new ExhibitionEventArg(EXHIBITION_TIME_0, null)));
                            callback.run(true, data.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String msg) {
                        if (callback != null) {
                            callback.run(false, msg);
                        }
                    }
                });
        subscription.add(unsubscribe);
    }
}
