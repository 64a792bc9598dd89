/*
 * Wraps the goods endpoints of the Retrofit service: adding, deleting and listing goods, changing
 * color and size stock, and uploading a picture. Each method builds the service, applies
 * DefaultTransformer and subscribes with an ApiSubscriber whose success and error hooks call the
 * caller's Action2. It then adds the Subscription to the static RunningRequests shared by every
 * call. The add, delete and stock calls also post a GoodsEvent of kind 1 before running the
 * callback. getInstance must run before any request, since it creates that RunningRequests on
 * first use.
 */
package com.renrimex.sytplus.module.goods;

import android.graphics.Bitmap;

import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.data.ObjectCache;
import com.renrimex.data.SingletonManager;
import com.renrimex.sytplus.common.BaseModuleManager;
import com.renrimex.sytplus.module.goods.event.GoodsEvent;
import com.renrimex.sytplus.module.goods.event.GoodsEventArg;
import com.renrimex.sytplus.module.goods.model.GoodsColorAndSizeModel;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.service.DefaultTransformer;
import com.renrimex.sytplus.service.RetrofitHelper;
import com.renrimex.sytplus.service.RetrofitService;
import com.renrimex.sytplus.service.RunningRequests;
import com.renrimex.sytplus.service.entity.ApiSubscriber;
import com.renrimex.sytplus.service.entity.ResponseDataBody;
import com.renrimex.sytplus.utils.PhotoUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;

public class GoodsManager extends BaseModuleManager {
    public static int ELECTs = 9999999;
    public static int LOG = 9999999;

    public static final int TIME_NULL =-1; //不存在

    public static final int TIME_0 =0; //全部
    public static final int TIME_1 =1; //近一月
    public static final int TIME_2 =2; //近三月
    public static final int TIME_3 =3; //近半年
    public static final int TIME_4 =4; //近一年
    public static final int TIME_5 =5; //本月
    public static final int TIME_6 =6; //本年

    public static GoodsManager getInstance() {
        // The tracker is created here and not where it is declared, so every request method
        // depends on getInstance having been called at least once.
        if (null == subscription) {
            subscription = new RunningRequests();
        }
        return SingletonManager.getInstance(GoodsManager.class);
    }

    @Override
    public EventBus getEventBus() {
        // Gives this manager the event bus registered under the name "goods", so GoodsEvent
        // listeners must subscribe to that bus.
        return EventBus.getSyncEventBus("goods");
    }

    public static RunningRequests subscription;


    // 商品接口

    /**
     * 添加商品
     *
     * @param params
     * @param callback
     */
    public void addGoods(Map<String, String> params, final Action2<String, GoodsModel> callback) {
        Subscription subscribe = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .addGoods(params)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<GoodsModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<GoodsModel> data) {
                        // The event is posted only when a callback was passed, so a null callback
                        // means no GoodsEvent either. The event goes out before the callback runs.
                        if (null != callback) {
                            // The event argument carries the whole response body, not only
                            // data.getData().
                            postEvent(new GoodsEvent(GoodsManager.this, new GoodsEventArg(1, data)));
                            callback.run(null, data.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error) {
                        if (null != callback) {
                            callback.run(error, null);
                        }
                    }
                });
        // Stored in the shared static RunningRequests, which is null until getInstance has run.
        subscription.add(subscribe);
    }

    /**
     * 删除商品
     *
     * @param account_id
     * @param goods_id
     * @param callback
     */
    public void deleteGoods(String account_id, String goods_id, final Action2<Boolean, String> callback) {
        Subscription subscribe = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .deleteGoods(account_id, goods_id)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> data) {
                        if (null != callback) {
                            postEvent(new GoodsEvent(GoodsManager.this, new GoodsEventArg(1, data)));
                            // Success reports true together with the server's data string.
                            callback.run(true, data.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error) {
                        if (null != callback) {
                            // Failure passes false and null, so the error text is dropped;
                            // modifyGoodsStock passes it on instead.
                            callback.run(false, null);
                        }
                    }
                });
        subscription.add(subscribe);
    }

    /**
     * 获取商品列表
     *
     * @param page
     * @param name
     * @param storehouse_id
     * @param callback
     */
    public void getGoodsList(int page, String name, String storehouse_id, String timeStr, String category_id,
                             final Action2<String, List<GoodsModel>> callback) {
        // The second argument fixes the page size sent at 15 for every page number. The list call
        // posts no GoodsEvent.
        Subscription subscribe = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getGoodsList(page,15,name, storehouse_id,timeStr,category_id)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<GoodsModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<GoodsModel>> data) {
                        if (null != callback) {
                            callback.run(null, data.getData());
                        }
                    }
                    @Override
                    protected void callbackError(String error) {
                        if (null != callback) {
                            callback.run(error, null);
                        }
                    }
                });
        subscription.add(subscribe);
    }

    /**
     * 修改颜色与尺码详情
     *
     * @param goodsColorAndSizeModels
     * @param callback
     */
    public void modifyGoodsStock(List<GoodsColorAndSizeModel> goodsColorAndSizeModels,
                                 final Action2<Boolean, String> callback) {
        Subscription subscribe = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .modifyGoodsStock(ObjectCache.serialization(goodsColorAndSizeModels))
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> data) {
                        if (null != callback) {
                            postEvent(new GoodsEvent(GoodsManager.this, new GoodsEventArg(1, data)));
                            callback.run(true, data.getData());
                        }
                    }

                    @Override
                    protected void callbackError(String error) {
                        if (null != callback) {
                            callback.run(false, error);
                        }
                    }
                });
        subscription.add(subscribe);
    }

    /**
     * 提交图片 bitmap
     *
     * @param bitmap
     */
    public void submitPic(Bitmap bitmap,final Action2<Boolean, String> callback) {


        // PhotoUtils turns the bitmap into a file, and that file's contents are what gets
        // uploaded.
        File file = PhotoUtils.compressImageFile(bitmap);
        RequestBody requestFile = MultipartBody.create(MediaType.parse("image/*"), file);
        Subscription subscribe = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .uploadPicUrl(requestFile)
                        .compose(DefaultTransformer.create())
                        .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                            @Override
                            protected void callback(ResponseDataBody<String> data) {
                                if (null != callback) {
                                    // Posts no GoodsEvent. true comes with the server's data
                                    // string, and false with the error text.
                                    callback.run(true, data.getData());
                                }
                            }

                            @Override
                            protected void callbackError(String error) {
                                if (null != callback) {
                                    callback.run(false, error);
                                }
                                }
                        });
        subscription.add(subscribe);
    }

}
