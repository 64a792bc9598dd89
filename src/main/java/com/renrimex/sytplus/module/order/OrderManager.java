/*
 * Sends order requests through the Retrofit service: creating, listing and viewing orders,
 * confirming receipt, adding deliveries, deleting orders and receivables, and reading, adding or
 * removing order goods. Each result goes to an Action2 callback, either as (error text, data) with
 * a null error on success, or as (success flag, text). Four calls post an OrderEvent before
 * running the callback: adding an order, confirming receipt, adding a delivery and deleting a
 * receivable.
 */
package com.renrimex.sytplus.module.order;

import com.renrimex.actions.Action2;
import com.renrimex.data.SingletonManager;
import com.renrimex.sytplus.common.BaseModuleManager;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.order.event.OrderEvent;
import com.renrimex.sytplus.module.order.event.OrderEventArg;
import com.renrimex.sytplus.module.order.model.ShowOrderModel;
import com.renrimex.sytplus.module.order.model.WaitReceivingListModel;
import com.renrimex.sytplus.module.order.model.WaitReceivingModel;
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

public class OrderManager extends BaseModuleManager {

    /**
     * The only event type this class posts; every OrderEvent here carries it with a null payload.
     */
    public final static int ORDER_TYPE_WAITRECEIVING = 200;
    /**
     * Created lazily by getInstance; each request method adds its Subscription here, so it needs
     * getInstance to have run first.
     */
    public static RunningRequests subscription;

    public static OrderManager getInstance() {

        // Creation happens on the first getInstance call; later calls reuse the same
        // RunningRequests.
        if (subscription == null) {
            subscription = new RunningRequests();
        }
        return SingletonManager.getInstance(OrderManager.class);
    }

    @Override
    public com.renrimex.data.EventBus getEventBus() {
        // Looked up by the fixed key "order_manager" on each call.
        return com.renrimex.data.EventBus.getSyncEventBus("order_manager");
    }

    //添加销售单
    public void setAddOrder(Map<String, Object> params, final com.renrimex.actions.Action2<String, ShowOrderModel> callback) {

        // Uses the (error, data) shape: a null first argument means success.
        Subscription mSubscription = RetrofitHelper.getInstance().createService(RetrofitService.class).setAddOrder(params)
                .compose(DefaultTransformer.create()).subscribe(new ApiSubscriber<ResponseDataBody<ShowOrderModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<ShowOrderModel> body) {
                        // The event is posted only when a callback was supplied, so passing a null
                        // callback also suppresses the OrderEvent.
                        if (callback != null) {
                            // Posting before the callback means bus listeners react before the
                            // caller's own handler runs.
                            postEvent(new OrderEvent(OrderManager.this, new OrderEventArg(ORDER_TYPE_WAITRECEIVING, null)));
                            callback.run(null, body.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            // On failure the data slot is null and the first argument holds the
                            // error text.
                            callback.run(message, null);
                        }
                    }
                });
        // Tracked in the shared RunningRequests like every other request below.
        subscription.add(mSubscription);
    }

    //销售单列表
    public void getOrderList(String listType, int pageIndex, String beDate, String enDate, String keyWord,
                             String state, String sort, final com.renrimex.actions.Action2<String, List<WaitReceivingListModel>> callback) {
        // The third service argument fixes the page size at 20 rows for every page request.
        Subscription mSubscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getOrderList(listType, pageIndex, 20, beDate, enDate, keyWord, state, sort).compose(DefaultTransformer.create()).subscribe(new ApiSubscriber<ResponseDataBody<WaitReceivingModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<WaitReceivingModel> body) {
                        if (callback != null) {
                            // Only the list is passed on; the rest of the WaitReceivingModel
                            // wrapper is dropped.
                            callback.run(null, body.getData().list);
                        }
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) {
                            callback.run(message, null);
                        }
                    }
                });
        subscription.add(mSubscription);
    }

    //销售单详情
    public void getOrderInfo(String orderId, final com.renrimex.actions.Action2<String, ShowOrderModel> callback) {
        Subscription mSubscription = RetrofitHelper.getInstance().createService(RetrofitService.class).getOrderInfo(orderId).
                compose(DefaultTransformer.create()).subscribe(new ApiSubscriber<ResponseDataBody<ShowOrderModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<ShowOrderModel> body) {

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
        subscription.add(mSubscription);
    }

    //确定收货
    public void setSureReceive(String orderId, String Remark, final com.renrimex.actions.Action2<String, DataEntity> callback) {
        Subscription mSubscription =
                RetrofitHelper.getInstance().createService(RetrofitService.class).setSureReceive(orderId, Remark).compose(DefaultTransformer.create()).subscribe(new ApiSubscriber<ResponseDataBody<DataEntity>>() {
                    @Override
                    protected void callback(ResponseDataBody<DataEntity> body) {

                        if (callback != null) {
                            // Confirming receipt posts the same event, in the same order relative
                            // to the callback as setAddOrder.
                            postEvent(new OrderEvent(OrderManager.this, new OrderEventArg(ORDER_TYPE_WAITRECEIVING, null)));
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
        subscription.add(mSubscription);
    }

    //开单
    public void setAddDelivery(Map<String, String> params, final com.renrimex.actions.Action2<Boolean, String> callback) {
        // Uses the (success, text) shape: true with the server message on success, false with the
        // error message on failure.
        Subscription mSurcribtion = RetrofitHelper.getInstance().createService(RetrofitService.class).setAddDelivery(params).compose(DefaultTransformer.create()).subscribe(new ApiSubscriber<ResponseDataBody<DataEntity>>() {

            @Override
            protected void callback(ResponseDataBody<DataEntity> body) {
                if (callback != null) {

                    postEvent(new OrderEvent(OrderManager.this, new OrderEventArg(ORDER_TYPE_WAITRECEIVING, null)));
                    // The text passed on success is the response message, not its data.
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
        subscription.add(mSurcribtion);
    }

    public void deleteReceivableCount(String id, final Action2<Boolean, String> callback) {
        Subscription mSurcribtion = RetrofitHelper.getInstance().createService(RetrofitService.class).deleteReceivableCount(id).compose(DefaultTransformer.create()).subscribe(new ApiSubscriber<ResponseDataBody<String>>() {

            @Override
            protected void callback(ResponseDataBody<String> body) {
                if (callback != null) {
                    postEvent(new OrderEvent(OrderManager.this, new OrderEventArg(ORDER_TYPE_WAITRECEIVING, null)));
                    // On success the response data string is passed beside true.
                    callback.run(true, body.getData());
                }
            }

            @Override
            protected void callbackError(String message) {
                if (callback != null) {
                    // Failure reports false with null text, so the caller gets no error message
                    // from this method.
                    callback.run(false, null);
                }
            }
        });
        subscription.add(mSurcribtion);
    }

    //删除订单
    public void deleteOrder(String orderId, final Action2<Boolean, String> callback) {
        // No OrderEvent is posted here, so bus listeners are not told of the removal by this
        // method.
        Subscription mSurcribtion = RetrofitHelper.getInstance().createService(RetrofitService.class).deleteOrder(orderId).compose(DefaultTransformer.create()).subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
            @Override
            protected void callback(ResponseDataBody<String> body) {
                if (callback != null) {
                    // Success passes the response data string, failure the error message, each
                    // beside the flag.
                    callback.run(true, body.getData());
                }
            }

            @Override
            protected void callbackError(String message) {
                if (callback != null) {
                    callback.run(false, message);
                }
            }
        });
        subscription.add(mSurcribtion);
    }

    //获取商品详情
    public void getGoodsInfo(String GoodsId, final Action2<String, GoodsModel> callback) {
        // Goods details use the (error, data) shape and post no event.
        Subscription mSurcribtion = RetrofitHelper.getInstance().createService(RetrofitService.class).getGoodsInfo(GoodsId).compose(DefaultTransformer.create()).subscribe(new ApiSubscriber<ResponseDataBody<GoodsModel>>() {
            @Override
            protected void callback(ResponseDataBody<GoodsModel> body) {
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
        subscription.add(mSurcribtion);
    }

    //添加订单商品
    public void addOrderGoods(String orderId, String goodsId, String goodAttribute, final Action2<String, String> callback) {
        // Adding goods to an order returns the response data string on success and posts no
        // OrderEvent.
        Subscription mSurcribtion = RetrofitHelper.getInstance().createService(RetrofitService.class).addOrderGoods(orderId, goodsId, goodAttribute).compose(DefaultTransformer.create()).subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
            @Override
            protected void callback(ResponseDataBody<String> body) {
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
        subscription.add(mSurcribtion);
    }

    //删除订单商品
    public void deleteOrderGoods(String orderId, String goodsId, final Action2<String, String> callback) {
        // Same shape as addOrderGoods: data string on success, error text on failure, no event
        // posted.
        Subscription mSurcribtion = RetrofitHelper.getInstance().createService(RetrofitService.class).deleteOrderGoods(orderId, goodsId).compose(DefaultTransformer.create()).subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
            @Override
            protected void callback(ResponseDataBody<String> body) {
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
        subscription.add(mSurcribtion);
    }

}
