/*
 * Wraps the statistics and balance endpoints of RetrofitService behind one shared instance and
 * turns each asynchronous reply into a two-argument callback. Every request method follows the
 * same pipeline. It gets the service from RetrofitHelper, calls one endpoint with the caller's
 * filters (plus a fixed page size for paged lists), applies DefaultTransformer and subscribes with
 * an ApiSubscriber. It then registers the Subscription in the static ManageManager.subscription
 * collection. Query methods report (null, data) on success and (message, null) on failure, while
 * the two balance-posting methods report (true, data) or (false, message). Separately, sendMessage
 * posts a GoodsEvent through the inherited postEvent, and getEventBus names the synchronous bus
 * this manager uses.
 */
package com.renrimex.sytplus.module.statistic;

import com.renrimex.actions.Action2;
import com.renrimex.data.EventBus;
import com.renrimex.data.SingletonManager;
import com.renrimex.sytplus.common.BaseModuleManager;
import com.renrimex.sytplus.module.goods.event.GoodsEvent;
import com.renrimex.sytplus.module.goods.event.GoodsEventArg;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.manage.ManageManager;
import com.renrimex.sytplus.module.statistic.model.BillHistoryListItem;
import com.renrimex.sytplus.module.statistic.model.BillPayCustomerStatisticsModel;
import com.renrimex.sytplus.module.statistic.model.BillPayStatisticsModel;
import com.renrimex.sytplus.module.statistic.model.BillReceiveCustomerStatisticsModel;
import com.renrimex.sytplus.module.statistic.model.BillReceiveStatisticsModel;
import com.renrimex.sytplus.module.statistic.model.BillReceiveStatisticsPrintModel;
import com.renrimex.sytplus.module.statistic.model.HomeStatisticsModel;
import com.renrimex.sytplus.module.statistic.model.InventoryStatisticsModel;
import com.renrimex.sytplus.module.statistic.model.OperatingStatisticsModel;
import com.renrimex.sytplus.module.statistic.model.ProductionDetailModel;
import com.renrimex.sytplus.module.statistic.model.ProductionGoodsDetailModel;
import com.renrimex.sytplus.module.statistic.model.ProductionStatisticsModel;
import com.renrimex.sytplus.module.statistic.model.ProfitStatisticsModel;
import com.renrimex.sytplus.module.statistic.model.PurchasesModel;
import com.renrimex.sytplus.module.statistic.model.SaleCountModel;
import com.renrimex.sytplus.module.statistic.model.SingleSalesByCityModel;
import com.renrimex.sytplus.module.statistic.model.SingleSalesByCustomerModel;
import com.renrimex.sytplus.module.statistic.model.StatisticsPurchasedModel;
import com.renrimex.sytplus.service.DefaultTransformer;
import com.renrimex.sytplus.service.RetrofitHelper;
import com.renrimex.sytplus.service.RetrofitService;
import com.renrimex.sytplus.service.entity.ApiSubscriber;
import com.renrimex.sytplus.service.entity.ResponseDataBody;

import java.util.List;

import rx.Subscription;

/**
 * Extends BaseModuleManager, which supplies postEvent. The only field this class declares is the
 * static SHOWWarehouse code, and request bookkeeping is kept in ManageManager.subscription rather
 * than here.
 */
public class StatisticManager extends BaseModuleManager {
    /**
     * Code carried by the GoodsEventArg that sendMessage posts, 10000 here. The field is public,
     * static and not final, so an assignment anywhere changes the code that every later
     * sendMessage sends.
     */
    public static int SHOWWarehouse = 10000;
    /**
     * Delegates to SingletonManager keyed by this class object, so repeated calls return whatever
     * single instance that registry holds for StatisticManager instead of a new object each time.
     */
    public static StatisticManager getInstance() {
        return SingletonManager.getInstance(StatisticManager.class);
    }

    /**
     * Posts a goods event rather than a statistics-specific one: this manager is the sender,
     * SHOWWarehouse is the code, and the argument payload is null.
     */
    public void sendMessage(){
        postEvent(new GoodsEvent(this, new GoodsEventArg(SHOWWarehouse, null)));
    }

    @Override
    public EventBus getEventBus() {
        // Asks EventBus for its synchronous variant under the fixed name "statistic_manager". The
        // bus choice rests entirely on that string, so changing it points this manager at a
        // different bus than code that looks it up by the old name.
        return EventBus.getSyncEventBus("statistic_manager");
    }

    /**
     * 经营仪表盘
     * @param format_start_time
     * @param format_end_time
     * @param callback
     */
    public void getAllCountInfo(String format_start_time, String format_end_time, final Action2<String, OperatingStatisticsModel> callback) {
        // Unpaged request that sends only the two formatted time bounds. The chain is built and
        // subscribed here, the method returns nothing, and results reach the caller only through
        // the callback.
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getAllCountInfo(format_start_time,format_end_time)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<OperatingStatisticsModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<OperatingStatisticsModel> responseDataBody) {
                        // Success path: the error slot is null and the payload is whatever
                        // getData() returns. With a null callback the request still runs, but its
                        // result is dropped.
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        // Failure path: only the message is forwarded and the data slot is null,
                        // so callers tell the outcomes apart by testing the first argument.
                        if (callback != null) callback.run(message,null);
                    }
                });
        // The subscription goes into ManageManager's static collection, not into anything owned by
        // this class, so whatever ManageManager does with that collection also applies to requests
        // started here.
        ManageManager.subscription.add(subscription);
    }

    /**
     * 公司出单金额统计折线图
     * @param statisticalDate
     * @param startTime
     * @param endTime
     * @param callback
     */
    public void getSaleCount(String statisticalDate, String startTime, String endTime, final Action2<String, SaleCountModel> callback) {
        // Sends statisticalDate, startTime and endTime in that order, unchanged and unchecked. The
        // reply is a single SaleCountModel rather than a page, so no page size is added.
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getSaleCount(statisticalDate, startTime, endTime)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<SaleCountModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<SaleCountModel> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * 公司出单金额统计列表
     * @param page
     * @param startTime
     * @param endTime
     * @param statisticalDate
     * @param compareType
     * @param callback
     */
    public void getBillList(int page, String startTime, String endTime, String statisticalDate, String compareType, final Action2<String, List<HomeStatisticsModel>> callback) {
        // Paged variant: the page size is fixed at 20 and sits between page and the time filters,
        // with compareType sent last. For example, page 3 asks for rows 41 to 60 if the server
        // applies that size.
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getBillList(page,20,startTime, endTime,statisticalDate,compareType)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<HomeStatisticsModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<HomeStatisticsModel>> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * 今日生产统计
     * @param statisticalDate
     * @param page
     * @param compareType
     * @param keyword
     * @param callback
     */
    public void getProduceCount(String statisticalDate, int page, String compareType, String keyword, final Action2<String, ProductionStatisticsModel> callback) {
        // The service argument order differs from this method's own: page and the fixed size 20
        // follow statisticalDate, then come compareType and keyword. Keep both orders in step when
        // adding parameters.
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getProduceCount(statisticalDate,page,20,compareType,keyword)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ProductionStatisticsModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<ProductionStatisticsModel> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * 销售利润统计
     * @param format_start_time
     * @param page
     * @param format_end_time
     * @param key_word
     * @param callback
     */
    public void getProfitCountInfo(String format_start_time, int page, String format_end_time, String key_word, final Action2<String, ProfitStatisticsModel> callback) {
        // Page and the fixed size 20 sit between the start and end times in the service call,
        // matching this method's parameter order, where page comes second.
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getProfitCountInfo(format_start_time,page,20,format_end_time,key_word)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ProfitStatisticsModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<ProfitStatisticsModel> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * 区域销量排行
     * @param format_start_time
     * @param format_end_time
     * @param page
     * @param callback
     */
    public void getGoodsSaleCountByCityInfo(String format_start_time, String format_end_time, int page, final Action2<String, List<SingleSalesByCustomerModel>> callback) {
        // Page and size 20 go after both time bounds. The reply is parsed as
        // List<SingleSalesByCustomerModel>, the same element type getGoodsSaleCountByCustom uses,
        // so a change to that model affects both requests.
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getGoodsSaleCountByCityInfo(format_start_time,format_end_time,page,20)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<SingleSalesByCustomerModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<SingleSalesByCustomerModel>> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * 库存查看
     * @param html_warehouse
     * @param page
     * @param page_size
     * @param callback
     */
    public void getStockCount(String html_warehouse, String page, int page_size, final Action2<String, InventoryStatisticsModel> callback) {
        // The service receives four values in this order: html_warehouse, the String page, the
        // caller's int page_size and the constant 20. RetrofitService decides what each slot
        // means, so do not reorder them without checking it.
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getStockCount(html_warehouse,page,page_size,20)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<InventoryStatisticsModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<InventoryStatisticsModel> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * 指定商品库存查看
     * @param id
     * @param page
     * @param callback
     */
    public void getGoodsStockCountList(String id, int page, final Action2<String, ProductionDetailModel> callback) {
        // The second service argument is always null here, so that filter is never supplied from
        // this method. Page and size 20 follow it, and the reply is one ProductionDetailModel for
        // the given id.
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getGoodsStockCountList(id,null,page,20)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ProductionDetailModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<ProductionDetailModel> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * 单品区域销售情况
     * @param id
     * @param page
     * @param callback
     */
    public void getGoodsSaleCountByCity(String id, int page, final Action2<String, List<SingleSalesByCityModel>> callback) {
        // Sends only the goods id and the paging pair (page, 20). Unlike
        // getGoodsSaleCountByCityInfo, there are no time bounds.
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getGoodsSaleCountByCity(id,page,20)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<SingleSalesByCityModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<SingleSalesByCityModel>> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * 单品客户是吐货情况
     * @param id
     * @param page
     * @param callback
     */
    public void getGoodsSaleCountByCustom(String id, int page, final Action2<String, List<SingleSalesByCustomerModel>> callback) {
        // Has the same id-plus-paging shape as getGoodsSaleCountByCity but the element type of
        // getGoodsSaleCountByCityInfo. Each page is requested with 20 entries.
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getGoodsSaleCountByCustom(id,page,20)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<SingleSalesByCustomerModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<SingleSalesByCustomerModel>> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * 搜索单品
     * @param keyword
     * @param page
     * @param format_start_time
     * @param format_end_time
     * @param callback
     */
    public void getSaleCountList(String keyword, int page, String format_start_time,String format_end_time, final Action2<String, List<GoodsModel>> callback) {
        // Keyword comes first, then page and size 20, then the time bounds. A null or empty
        // keyword is passed through as given, so how it matches is decided by the server.
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getSaleCountList(keyword,page,20,format_start_time,format_end_time)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<GoodsModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<GoodsModel>> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }


    /**
     * 指定单品销售情况
     * @param id
     * @param page
     * @param callback
     */
    public void getGoodsProduceCount(String id, int page, final Action2<String, ProductionGoodsDetailModel> callback) {
        // Appends the fixed ordering string "-create_time" after the paging pair, so callers
        // cannot choose another ordering through this method.
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getGoodsProduceCount(id,page,20,"-create_time")
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ProductionGoodsDetailModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<ProductionGoodsDetailModel> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);

    }
    /**
     * 客户购买单品记录
     * @param id
     * @param keyword
     * @param page
     * @param callback
     */
    public void getCustomGoodsInfoList(String id, String keyword, int page, final Action2<String, List<PurchasesModel>> callback) {
        // Sends the same fixed ordering string as getGoodsProduceCount, placed after id, keyword
        // and the paging pair (page, 20).
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getCustomGoodsInfoList(id,keyword,page,20,"-create_time")
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<PurchasesModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<PurchasesModel>> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }
    /**
     * 应收款客户列表
     * @param format_start_time
     * @param page
     * @param format_end_time
     * @param key_word
     * @param callback
     */
    public void getReceivableCustomCountList(String format_start_time, String format_end_time, int page, String key_word, String currentPage, final Action2<String,BillReceiveCustomerStatisticsModel>callback) {
        // Both paging values are forwarded: the int page right before the fixed size 20, and the
        // String currentPage last, after key_word. Neither is checked against the other here.
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getReceivableCustomCountList(format_start_time,format_end_time,page,20,key_word, currentPage)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<BillReceiveCustomerStatisticsModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<BillReceiveCustomerStatisticsModel> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * 应收款列表
     * @param format_start_time
     * @param page
     * @param format_end_time
     * @param key_word
     * @param callback
     */
    public void getReceivableCountList(String format_start_time, String format_end_time, int page, String key_word, String currentPage, final Action2<String,BillReceiveStatisticsModel>callback) {
        // Same argument layout as getReceivableCustomCountList, but the reply is parsed into a
        // BillReceiveStatisticsModel, the type both getCustomReceivableCountList overloads also
        // return.
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getReceivableCountList(format_start_time,format_end_time,page,20,key_word, currentPage)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<BillReceiveStatisticsModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<BillReceiveStatisticsModel> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * 指定客户应收款列表
     * @param format_start_time
     * @param format_end_time
     * @param page
     * @param key_word
     * @param id
     * @param callback
     */
    public void getCustomReceivableCountList(String format_start_time, String format_end_time, int page, String key_word, String id, final Action2<String,BillReceiveStatisticsModel>callback) {
        // Paged overload: the customer id is sent last, after key_word and the paging pair (page,
        // 20).
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getCustomReceivableCountList(format_start_time, format_end_time, page,20,key_word,id)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<BillReceiveStatisticsModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<BillReceiveStatisticsModel> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * Three-String overload: it sends only the time bounds and the id, with no page, size or
     * keyword, and fills the same BillReceiveStatisticsModel as the paged version. A call with an
     * int third argument resolves to the paged overload above instead.
     */
    public void getCustomReceivableCountList(String format_start_time, String format_end_time, String id, final Action2<String,BillReceiveStatisticsModel>callback) {
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getCustomReceivableCountList(format_start_time,format_end_time,id)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<BillReceiveStatisticsModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<BillReceiveStatisticsModel> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * Takes the same three inputs as the unpaged receivable list, but the reply is parsed into
     * BillReceiveStatisticsPrintModel. getSupplierDuePrintList reuses that print model for
     * suppliers.
     */
    public void getCustomReceivablePrintList(String format_start_time, String format_end_time, String id, final Action2<String,BillReceiveStatisticsPrintModel>callback) {
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getCustomReceivablePrintList(format_start_time,format_end_time,id)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<BillReceiveStatisticsPrintModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<BillReceiveStatisticsPrintModel> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }


    /**
     * 获取供应商欠款列表
     *
     * @param format_start_time
     * @param format_end_time
     * @param callback
     */
    public void getSupplierDueCountList(String format_start_time, String format_end_time,String id, final Action2<String,BillPayStatisticsModel>callback) {
        // Three-String overload keyed by id, with no paging. The paged overload further down takes
        // an int page, key_word and status instead of an id, and both return
        // BillPayStatisticsModel.
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getSupplierDueCountList(format_start_time,format_end_time,id)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<BillPayStatisticsModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<BillPayStatisticsModel> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * Supplier-side print request whose reply type is BillReceiveStatisticsPrintModel, the same
     * class getCustomReceivablePrintList fills. A change to that model affects both print
     * requests.
     */
    public void getSupplierDuePrintList(String format_start_time, String format_end_time,String id, final Action2<String,BillReceiveStatisticsPrintModel>callback) {
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getSupplierDuePrintList(format_start_time, format_end_time,id)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<BillReceiveStatisticsPrintModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<BillReceiveStatisticsPrintModel> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }


    /**
     * 获取欠款列表
     *
     * @param keyword
     * @param page
     * @param format_start_time
     * @param format_end_time
     * @param callback
     */
    public void getDueCountList(String keyword, int page, String format_start_time, String format_end_time, final Action2<String,BillPayStatisticsModel>callback) {
        // Keyword first, then page and size 20, then the time bounds, which is the same ordering
        // getSaleCountList uses, but the reply is a BillPayStatisticsModel.
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getDueCountList(keyword,page,20,format_start_time,format_end_time)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<BillPayStatisticsModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<BillPayStatisticsModel> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * 供应商欠款列表
     * @param format_start_time
     * @param format_end_time
     * @param page
     * @param key_word
     * @param status
     * @param callback
     */
    public void getSupplierDueCountList(String format_start_time, String format_end_time, int page, String key_word,String status,  final Action2<String,BillPayStatisticsModel>callback) {
        // status is forwarded after key_word without any check here, so the accepted values are
        // whatever the endpoint takes. The page size stays at 20.
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getSupplierDueCountList(format_start_time,format_end_time,page,20,key_word,status)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<BillPayStatisticsModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<BillPayStatisticsModel> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * 应付款客户列表
     * @param format_start_time
     * @param format_end_time
     * @param page
     * @param key_word
     * @param status
     * @param callback
     */
    public void getPayableSupplierCountList(String format_start_time, String format_end_time, int page, String key_word,String status,  final Action2<String,BillPayCustomerStatisticsModel>callback) {
        // Same argument list as the paged getSupplierDueCountList, but it calls a different
        // endpoint and returns BillPayCustomerStatisticsModel.
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getPayableSupplierCountList(format_start_time,format_end_time,page,20,key_word,status)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<BillPayCustomerStatisticsModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<BillPayCustomerStatisticsModel> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * Requests balance history with a page size of 1000 instead of the 20 used by the other paged
     * calls, so one call asks for up to 1000 entries. Page 2 asks for entries 1001 to 2000.
     */
    public void getCustomBalanceHistoryList(String id, int page, final Action2<String,List<BillHistoryListItem>>callback) {
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getCustomBalanceHistoryList(id, page,1000)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<BillHistoryListItem>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<BillHistoryListItem>> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * Single-value overload of getBillList: the one String is sent alone, with no paging or date
     * range. The reply has the same List<HomeStatisticsModel> type as the paged variant.
     */
    public void getBillList(String value, final Action2<String,List<HomeStatisticsModel>>callback) {
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getBillList(value)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<HomeStatisticsModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<HomeStatisticsModel>> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * Supplier counterpart of getCustomBalanceHistoryList, with the same page size of 1000 passed
     * after the page number.
     */
    public void getSupplierBalanceHistoryList(String id, int page, final Action2<String,List<BillHistoryListItem>>callback) {
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getSupplierBalanceHistoryList(id, page,1000)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<BillHistoryListItem>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<BillHistoryListItem>> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }


    /**
     * Write request with a different callback contract: the first argument is a success flag, and
     * the second carries the server's data string on success or the error message on failure.
     * Every value except pay_type travels as a String, so the caller formats the amount and time.
     */
    public void addCustomBalance(String id, String type, String balance, String remark, String payTime, int pay_type, final Action2<Boolean,String>callback) {
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                addCustomBalance(id, type,balance, remark,payTime, pay_type)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> responseDataBody) {
                        if (callback != null) callback.run(true,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        // On failure the message takes the second slot, where success puts the
                        // data, so callers must read the flag before interpreting the string.
                        if (callback != null) callback.run(false,message);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * Takes the same six arguments and uses the same Boolean/String callback as addCustomBalance;
     * the two methods differ only in which service method they call.
     */
    public void addSupplierBalance(String id, String type, String balance, String remark, String payTime, int pay_type, final Action2<Boolean,String>callback) {
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                addSupplierBalance(id, type,balance, remark,payTime, pay_type)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callback(ResponseDataBody<String> responseDataBody) {
                        if (callback != null) callback.run(true,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(false,message);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * Keyword is sent last, after id and the paging pair (page, 20). In getCustomGoodsInfoList it
     * comes before paging and a fixed ordering string is added.
     */
    public void getCustomGoodsList(String id, int page,String keyword, final Action2<String,List<StatisticsPurchasedModel>>callback) {
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getCustomGoodsList( id,page,20,keyword)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<StatisticsPurchasedModel>>>() {
                    @Override
                    protected void callback(ResponseDataBody<List<StatisticsPurchasedModel>> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }

    /**
     * Paged request bounded by two time strings, with size 20 after page. It fills
     * ProductionGoodsDetailModel, the same type getGoodsProduceCount returns for a single goods
     * id.
     */
    public void getGoodsSaleCountInfo(String format_start_time, String format_end_time, int page, final Action2<String,ProductionGoodsDetailModel>callback) {
        Subscription subscription = RetrofitHelper.getInstance().
                createService(RetrofitService.class).
                getGoodsSaleCountInfo( format_start_time, format_end_time,page,20)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ProductionGoodsDetailModel>>() {
                    @Override
                    protected void callback(ResponseDataBody<ProductionGoodsDetailModel> responseDataBody) {
                        if (callback != null) callback.run(null,responseDataBody.getData());
                    }

                    @Override
                    protected void callbackError(String message) {
                        if (callback != null) callback.run(message,null);
                    }
                });
        ManageManager.subscription.add(subscription);
    }


}
