/*
 * Declares the HTTP API that the app uses to reach its backend. Each abstract method maps one
 * endpoint, its parameters and the type its JSON reply is parsed into, and Retrofit generates the
 * implementation at runtime. Calls return RxJava 1 Observables that wrap ResponseDataBody, so
 * callers subscribe to run a request and read the payload from that wrapper. Endpoints cover login
 * and registration, contacts and sub-accounts, goods and orders, bills and statistics, reseller
 * commissions, base settings, and WeChat and Alipay payment. Paths are relative, so each one
 * resolves against the base URL of the Retrofit instance that creates this interface.
 */
package com.renrimex.sytplus.service;

import com.renrimex.sytplus.module.addressselection.bean.City;
import com.renrimex.sytplus.module.bill.model.FriendDueInfoModel;
import com.renrimex.sytplus.module.contact.model.AccountBackModel;
import com.renrimex.sytplus.module.contact.model.ContactModel;
import com.renrimex.sytplus.module.contact.model.PriceTypeModel;
import com.renrimex.sytplus.module.contact.model.SubAccountContentModel;
import com.renrimex.sytplus.module.contact.model.SubAccountListItem;
import com.renrimex.sytplus.module.contact.model.SubAccountModel;
import com.renrimex.sytplus.module.distribution.model.DistributionCashoutModel;
import com.renrimex.sytplus.module.distribution.model.DistributionCommissionModel;
import com.renrimex.sytplus.module.distribution.model.DistributionInviterModel;
import com.renrimex.sytplus.module.distribution.model.DistributionTeamModel;
import com.renrimex.sytplus.module.distribution.model.DistributionWithdrawModel;
import com.renrimex.sytplus.module.exhibition.model.ExhibitionModel;
import com.renrimex.sytplus.module.goods.model.GoodsModel;
import com.renrimex.sytplus.module.home.model.AdvertModel;
import com.renrimex.sytplus.module.home.model.BannerModel;
import com.renrimex.sytplus.module.home.model.HomeCountModel;
import com.renrimex.sytplus.module.home.model.MenuIconModel;
import com.renrimex.sytplus.module.home.model.UnMessageModel;
import com.renrimex.sytplus.module.home.model.UserTipsModel;
import com.renrimex.sytplus.module.jpush.model.MessageModel;
import com.renrimex.sytplus.module.jpush.model.MessageReceiverModel;
import com.renrimex.sytplus.module.login.model.Account;
import com.renrimex.sytplus.module.login.model.UpdateModel;
import com.renrimex.sytplus.module.login.model.WriteInviteCodeModel;
import com.renrimex.sytplus.module.manage.model.AccountSetModel;
import com.renrimex.sytplus.module.manage.model.SizeAndColorModel;
import com.renrimex.sytplus.module.manage.model.UnitModel;
import com.renrimex.sytplus.module.order.model.ShowOrderModel;
import com.renrimex.sytplus.module.order.model.WaitReceivingModel;
import com.renrimex.sytplus.module.setting.model.CityModel;
import com.renrimex.sytplus.module.setting.model.FeedbackModel;
import com.renrimex.sytplus.module.setting.model.LogManageModel;
import com.renrimex.sytplus.module.setting.model.MemberMoneyModel;
import com.renrimex.sytplus.module.setting.model.WXpayModel;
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
import com.renrimex.sytplus.service.entity.DataEntity;
import com.renrimex.sytplus.service.entity.ResponseDataBody;
import com.renrimex.sytplus.service.entity.user.Token;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The interface holds no state, and every call builds a fresh request from its own arguments.
 * Every method returns rx.Observable, so the Retrofit instance that creates this interface needs
 * an RxJava 1 call adapter and a JSON converter for ResponseDataBody. Query parameters always go
 * into the URL query string, even on POST methods such as login, deleteUserBank and logoutUser.
 * Only Field and FieldMap values travel in a form body, and those methods must carry
 * FormUrlEncoded. Retrofit leaves a null Query or Field value out of the request, while int
 * parameters such as page and limit are always sent.
 */
public interface RetrofitService {

    // 验证码请求
    @GET("sytApi/user/getPhoneCode")
    Observable<ResponseDataBody<Token>> getVerifyCode(@Query("phone") String mobile);

    //注册请求
    @GET("sytApi/user/register")
    Observable<ResponseDataBody<Token>> getRegister(@Query("phone") String mobile,
                                             @Query("passwd") String passwd,
                                             @Query("verify_code") String verCode,
                                             @Query("invite_code") String invitationCode);

    //login请求
    @POST("sytApi/user/login")
    Observable<ResponseDataBody<Token>> login(@Query("phone") String phone,
                                       @Query("passwd") String passwd,
                                       @Query("verify_code") String verifyCode);

    //微信登录请求
    @POST("sytApi/user/wxLogin")
    Observable<ResponseDataBody<Token>> wxLogin(@Query("openid") String openid);

    //渠道广告
    @GET("sytApi/user/getQdAdvertList")
    Observable<ResponseDataBody<List<AdvertModel>>> getQdAdvertList();

    //广告列表
    @GET("sytApi/user/getAdvertList")
    Observable<ResponseDataBody<List<BannerModel>>> getAdvertList();

    //获取普通图形验证码
    @GET("sytApi/comApi/getVerifyCode")
    Observable<ResponseDataBody<Token>> getVerifyPicCode(@Query("width")String width,
                                             @Query("height")String height,
                                             @Query("size")String size);

    //获取图形验证码(comApi路径)
    @GET("comApi/user/getVerifyCode")
    Observable<ResponseDataBody<Token>> getVeridfyPicCode(@Query("width") String width,
                                                   @Query("height") String height,
                                                   @Query("size") String size);

    //获取运行广告
    @GET("sytApi/user/getRunAdvert")
    Observable<ResponseDataBody<Account>> getRunAdvert();

    //更新检测
    @GET("sytApi/baseInfo/updateCheck")
    Observable<ResponseDataBody<UpdateModel>> updateCheck();

    //获取单位
    @GET("sytApi/baseInfo/getUnitList")
    Observable<ResponseDataBody<List<UnitModel>>> getUnitList();

    //获取账套
    @GET("sytApi/baseInfo/getAccountSetList")
    Observable<ResponseDataBody<List<AccountSetModel>>> getAccountSetList();

    //客户列表
    @GET("sytApi/user/getFriendList")
    Observable<ResponseDataBody<List<ContactModel>>> getFriendList(@Query("page") int page,
                                                            @Query("limit") int limit,
                                                            @Query("phone") String phone,
                                                            @Query("priceTypeId") String priceId,
                                                            @Query("type") int type,
                                                            @Query("sort") String sort);

    //供应商信息接口
    @GET("sytApi/user/getFriendInfo")
    Observable<ResponseDataBody<ContactModel>> getFriendInfo(@Query("friendId") String friendId,
                                                      @Query("type") String type);

    //往来单位欠款信息
    @GET("sytApi/user/getFriendDueInfo")
    Observable<ResponseDataBody<FriendDueInfoModel>> getFriendDueInfo(@Query("friendId") String friendId,
                                                               @Query("accountSetId") String accountSetId,
                                                               @Query("type") int type,
                                                               @Query("orderTime") String orderTime);

    //添加客户信息
    @FormUrlEncoded
    @POST("sytApi/user/addFriend")
    Observable<ResponseDataBody<DataEntity>> setAddFriend(@FieldMap Map<String, String> map);

    //删除客户信息
    @GET("sytApi/user/deleteFriend")
    Observable<ResponseDataBody<Token>> setDeleteFriend(@Query("id") long id);

    //获取权限列表
    @GET("sytApi/user/getUserResList")
    Observable<ResponseDataBody<List<SubAccountModel>>> getUserResList();

    //获取子账户
    @GET("sytApi/user/getSonUserList")
    Observable<ResponseDataBody<SubAccountListItem>> getSonUserList(@Query("page") int page,
                                                             @Query("limit") int limit);

    //添加子账户
    @FormUrlEncoded
    @POST("sytApi/user/addSonUser")
    Observable<ResponseDataBody<DataEntity>> setAddSonUser(@FieldMap Map<String, String> map);

    //通过手机号获取用户
    @GET("sytApi/user/getUserByPhone")
    Observable<ResponseDataBody<SubAccountContentModel>> getUserByPhone(@Query("phone") String phone);

    //子账户 添加银行卡
    @FormUrlEncoded
    @POST("sytApi/user/addUserBank")
    Observable<ResponseDataBody<DataEntity>> setAddUserBank(@FieldMap Map<String, String> map);

    //获取用户银行列表
    @GET("sytApi/user/getUserBankList")
    Observable<ResponseDataBody<AccountBackModel>> getUserBankList(@Query("userId") String userId,
                                                            @Query("page") int page,
                                                            @Query("limit") int limit,
                                                            @Query("sort") String sort);

    //通过手机号修改密码
    @GET("sytApi/user/changePwd")
    Observable<ResponseDataBody<Object>> getChangePwd(@Query("phone") String phone,
                                               @Query("newPwd") String newPwd,
                                               @Query("verify_code") String verifyCode);

    //子账户 删除银行卡
    @POST("sytApi/user/deleteUserBank")
    Observable<ResponseDataBody<DataEntity>> deleteUserBank(@Query("id") long id);

    //子账户 删除子账户
    @POST("sytApi/user/deleteSonUser")
    Observable<ResponseDataBody<String>> deleteSonUser(@Query("id") Integer id);

    //货品列表接口
    @GET("sytApi/show/getGoodsList")
    Observable<ResponseDataBody<List<GoodsModel>>> getGoodsList(@Query("page") int page,
                                                         @Query("limit") int limit,
                                                         @Query("name") String nameOrInventoryId,
                                                         @Query("type") String type,
                                                         @Query("sort") String sort,
                                                         @Query("status") String status);

    //货品入库接口
    @FormUrlEncoded
    @POST("sytApi/show/addGoods")
    Observable<ResponseDataBody<GoodsModel>> addGoods(@FieldMap Map<String, String> goodsInfo);

    //绑定微信
    @GET("sytApi/user/addWxNum")
    Observable<ResponseDataBody<Token>> addWxNum(@Query("phone") String phone,
                                          @Query("openid") String openid,
                                          @Query("verify_code") String verifyCode);

    //获取货品信息接口
    @GET("sytApi/show/goodsInfo")
    Observable<ResponseDataBody<GoodsModel>> getGoodsInfo(@Query("inventoryId") String inventoryId);

    //添加账单接口
    @FormUrlEncoded
    @POST("sytApi/bill/addBill")
    Observable<ResponseDataBody<DataEntity>> addBill(@FieldMap Map<String, Object> billParams);

    //删除货品接口
    @POST("sytApi/show/deleteGoods")
    Observable<ResponseDataBody<String>> deleteGoods(@Query("inventoryId") String inventoryId,
                                              @Query("status") String status);

    //消息页面
    @GET("sytApi/message/getMessageList")
    Observable<ResponseDataBody<MessageReceiverModel>> getMessageList(@Query("page") int page,
                                                               @Query("limit") int limit,
                                                               @Query("type") int type,
                                                               @Query("sort") String sort);

    //修改货品价格
    @FormUrlEncoded
    @POST("sytApi/show/modifyGoodsStock")
    Observable<ResponseDataBody<String>> modifyGoodsStock(@Field("jsonStr") String modifyJson);

    //订单列表接口
    @GET("sytApi/show/getOrderList")
    Observable<ResponseDataBody<WaitReceivingModel>> getOrderList(@Query("name") String name,
                                                           @Query("page") int page,
                                                           @Query("limit") int limit,
                                                           @Query("payStatus") String payStatus,
                                                           @Query("showStatus") String showStatus,
                                                           @Query("begin_time") String time,
                                                           @Query("end_time") String endTime,
                                                           @Query("sort") String sort);

    //订单详情接口
    @GET("sytApi/show/getOrderInfo")
    Observable<ResponseDataBody<ShowOrderModel>> getOrderInfo(@Query("orderId") String orderId);

    //添加货品
    @FormUrlEncoded
    @POST("sytApi/show/addOrderGoods")
    Observable<ResponseDataBody<String>> addOrderGoods(@Field("orderId") String orderId,
                                                @Field("friendId") String friendId,
                                                @Field("inventoryIds") String inventoryIds);

    //移除订单
    @GET("sytApi/show/deleteOrder")
    Observable<ResponseDataBody<String>> deleteOrder(@Query("orderId") String orderId);

    //删除货品
    @FormUrlEncoded
    @POST("sytApi/show/deleteOrderGoods")
    Observable<ResponseDataBody<String>> deleteOrderGoods(@Field("orderId") String orderId,
                                                   @Field("inventoryIds") String inventoryIds);


    //订单添加客户接口
    @FormUrlEncoded
    @POST("sytApi/show/addOrder")
    Observable<ResponseDataBody<ShowOrderModel>> setAddOrder(@FieldMap Map<String, Object> map);


    //添加收货地址 / 修改收货地址
    @FormUrlEncoded
    @POST("sytApi/show/addDelivery")
    Observable<ResponseDataBody<DataEntity>> setAddDelivery(@FieldMap Map<String, String> map);

    //确认收货
    @POST("sytApi/show/sureReceive")
    Observable<ResponseDataBody<DataEntity>> setSureReceive(@Query("orderId") String orderId,
                                                     @Query("accountSetId") String accountSetId);

    //读消息
    @GET("sytApi/message/readMessage")
    Observable<ResponseDataBody<MessageModel>> readMessage(@Query("msgId") String msgId);

    //货品统计
    @GET("sytApi/count/getSaleCount")
    Observable<ResponseDataBody<SaleCountModel>> getSaleCount(@Query("accountSetId") String accountSetId,
                                                       @Query("begin_time") String startTime,
                                                       @Query("end_time") String endTime);

    //首页统计
    @GET("sytApi/count/getIndexCount")
    Observable<ResponseDataBody<HomeCountModel>> getIndexCount(@Query("begin_time") String startTime,
                                                        @Query("end_time") String endTime);

    //货品统计
    @GET("sytApi/count/getSaleCountList")
    Observable<ResponseDataBody<List<GoodsModel>>> getSaleCountList(@Query("accountSetId") String accountSetId,
                                                             @Query("page") int page,
                                                             @Query("limit") int limit,
                                                             @Query("begin_time") String startTime,
                                                             @Query("end_time") String endTime);

    //货品库存统计
    @GET("sytApi/count/getStockCount")
    Observable<ResponseDataBody<InventoryStatisticsModel>> getStockCount(@Query("type") String type,
                                                                  @Query("name") String inventoryName,
                                                                  @Query("page") int page,
                                                                  @Query("limit") int limit);

    //生产统计(风格统计)
    @GET("sytApi/count/getProduceCount")
    Observable<ResponseDataBody<ProductionStatisticsModel>> getProduceCount(@Query("type") String type,
                                                                     @Query("page") int page,
                                                                     @Query("limit") int limit,
                                                                     @Query("begin_time") String startTime,
                                                                     @Query("end_time") String endTime);

    //流水账(运营统计)
    @GET("sytApi/count/getAllCountInfo")
    Observable<ResponseDataBody<OperatingStatisticsModel>> getAllCountInfo(@Query("begin_time") String startTime,
                                                                    @Query("end_time") String endTime);

    //货品销量
    @GET("sytApi/count/getGoodsStockCountList")
    Observable<ResponseDataBody<ProductionDetailModel>> getGoodsStockCountList(@Query("inventoryId") String inventoryId,
                                                                        @Query("sort") String sort,
                                                                        @Query("page") int page,
                                                                        @Query("limit") int limit);

    //单品 生产详情 生产
    @GET("sytApi/count/getGoodsProduceCount")
    Observable<ResponseDataBody<ProductionGoodsDetailModel>> getGoodsProduceCount(@Query("inventoryId") String inventoryId,
                                                                           @Query("page") int page,
                                                                           @Query("limit") int limit,
                                                                           @Query("sort") String sort);

    //单品 生产详情 销售
    @GET("sytApi/count/getGoodsSaleCountInfo")
    Observable<ResponseDataBody<ProductionGoodsDetailModel>> getGoodsSaleCountInfo(@Query("inventoryId") String inventoryId,
                                                                            @Query("customId") String customId,
                                                                            @Query("page") int page,
                                                                            @Query("limit") int limit);

    //单品 按城市销售统计
    @GET("sytApi/count/getGoodsSaleCountByCity")
    Observable<ResponseDataBody<List<SingleSalesByCityModel>>> getGoodsSaleCountByCity(@Query("inventoryId") String inventoryId,
                                                                                @Query("page") int page,
                                                                                @Query("limit") int limit);

    //单品 某城市的客户销售统计
    @GET("sytApi/count/getGoodsSaleCountByCityInfo")
    Observable<ResponseDataBody<List<SingleSalesByCustomerModel>>> getGoodsSaleCountByCityInfo(@Query("inventoryId") String inventoryId,
                                                                                        @Query("positionId") String positionId,
                                                                                        @Query("page") int page,
                                                                                        @Query("limit") int limit);

    //单品 按客户销售统计
    @GET("sytApi/count/getGoodsSaleCountByCustom")
    Observable<ResponseDataBody<List<SingleSalesByCustomerModel>>> getGoodsSaleCountByCustom(@Query("inventoryId") String inventoryId,
                                                                                      @Query("page") int page,
                                                                                      @Query("limit") int limit);


    //应收账款
    //历史流水
    @GET("sytApi/count/getReceivableCountList")
    Observable<ResponseDataBody<BillReceiveStatisticsModel>> getReceivableCountList(@Query("accountSetId") String accountSetId,
                                                                             @Query("reType") String reType,
                                                                             @Query("page") int page,
                                                                             @Query("limit") int limit,
                                                                             @Query("begin_time") String startTime,
                                                                             @Query("end_time") String endTime);

    //客户列表
    @GET("sytApi/count/getReceivableCustomCountList")
    Observable<ResponseDataBody<BillReceiveCustomerStatisticsModel>> getReceivableCustomCountList(@Query("accountSetId") String accountSetId,
                                                                                           @Query("name") String name,
                                                                                           @Query("page") int page,
                                                                                           @Query("limit") int limit,
                                                                                           @Query("begin_time") String startTime,
                                                                                           @Query("end_time") String endTime);

    //应付账款(供应商)
    //历史流水
    @GET("sytApi/count/getDueCountList")
    Observable<ResponseDataBody<BillPayStatisticsModel>> getDueCountList(@Query("accountSetId") String accountSetId,
                                                                  @Query("page") int page,
                                                                  @Query("limit") int limit,
                                                                  @Query("begin_time") String startTime,
                                                                  @Query("end_time") String endTime);

    //供应商列表
    @GET("sytApi/count/getPayableSupplierCountList")
    Observable<ResponseDataBody<BillPayCustomerStatisticsModel>> getPayableSupplierCountList(@Query("accountSetId") String accountSetId,
                                                                                      @Query("name") String name,
                                                                                      @Query("page") int page,
                                                                                      @Query("limit") int limit,
                                                                                      @Query("begin_time") String startTime,
                                                                                      @Query("end_time") String endTime);

    //搜索账单
    @GET("sytApi/bill/getBillList")
    Observable<ResponseDataBody<List<HomeStatisticsModel>>> getBillList(@Query("page") int page,
                                                                         @Query("limit") int limit,
                                                                         @Query("accountSetId") String accountSetId,
                                                                         @Query("billType") String billType,
                                                                         @Query("begin_time") String startTime,
                                                                         @Query("end_time") String endTime);


    /**
     * This is a second overload of getBillList on the same path, and Java picks it because it
     * takes a single argument. Only settleId is written into the query, so the request omits page,
     * limit, accountSetId, billType and both time bounds. If settleId is null, Retrofit drops that
     * parameter too, and the request goes out with no query values at all. Both overloads parse
     * the reply as a list of HomeStatisticsModel. The shorter overloads of
     * getCustomReceivableCountList and getSupplierDueCountList follow the same pattern. They send
     * only an id and a time range, and they leave out accountSetId, page and limit.
     */
    @GET("sytApi/bill/getBillList")
    Observable<ResponseDataBody<List<HomeStatisticsModel>>> getBillList(@Query("settleId") String setteId);

    //单个客户的应收账款历史流水
    @GET("sytApi/count/getCustomReceivableCountList")
    Observable<ResponseDataBody<BillReceiveStatisticsModel>> getCustomReceivableCountList(@Query("customId") String customId,
                                                                                   @Query("accountSetId") String accountSetId,
                                                                                   @Query("page") int page,
                                                                                   @Query("limit") int limit,
                                                                                   @Query("begin_time") String startTime,
                                                                                   @Query("end_time") String endTime);

    //某段时间内打印账单
    @GET("sytApi/count/getCustomReceivableCountList")
    Observable<ResponseDataBody<BillReceiveStatisticsModel>> getCustomReceivableCountList(@Query("customId") String customId,
                                                                                   @Query("begin_time") String startTime,
                                                                                   @Query("end_time") String endTime);

    //对账sdk
    @GET("sytApi/count/getCustomReceivablePrintList")
    Observable<ResponseDataBody<BillReceiveStatisticsPrintModel>> getCustomReceivablePrintList(@Query("customId") String customId,
                                                                                        @Query("begin_time") String startTime,
                                                                                        @Query("end_time") String endTime);

    //对账sdk 供应商
    @GET("sytApi/count/getSupplierDuePrintList")
    Observable<ResponseDataBody<BillReceiveStatisticsPrintModel>> getSupplierDuePrintList(@Query("supplierId") String supplierId,
                                                                                        @Query("begin_time") String startTime,
                                                                                        @Query("end_time") String endTime);


    //应付账款历史列表
    @GET("sytApi/count/getSupplierDueCountList")
    Observable<ResponseDataBody<BillPayStatisticsModel>> getSupplierDueCountList(@Query("supplierId") String supplierId,
                                                                          @Query("accountSetId") String accountSetId,
                                                                          @Query("page") int page,
                                                                          @Query("limit") int limit,
                                                                          @Query("begin_time") String startTime,
                                                                          @Query("end_time") String endTime);

    //应付账款打印账单
    @GET("sytApi/count/getSupplierDueCountList")
    Observable<ResponseDataBody<BillPayStatisticsModel>> getSupplierDueCountList(@Query("supplierId") String supplierId,
                                                                          @Query("begin_time") String startTime,
                                                                          @Query("end_time") String endTime);



    //盈亏流水
    @GET("sytApi/count/getProfitCountInfo")
    Observable<ResponseDataBody<ProfitStatisticsModel>> getProfitCountInfo(@Query("accountSetId") String accountSetId,
                                                                    @Query("page") int page,
                                                                    @Query("limit") int limit,
                                                                    @Query("begin_time") String startTime,
                                                                    @Query("end_time") String endTime);

    //客户流水
    @GET("sytApi/count/getCustomBalanceHistoryList")
    Observable<ResponseDataBody<List<BillHistoryListItem>>> getCustomBalanceHistoryList(@Query("customId") String customId,
                                                                                 @Query("page") int page,
                                                                                 @Query("limit") int limit);

    //客户 买过的货品
    @GET("sytApi/count/getCustomGoodsList")
    Observable<ResponseDataBody<List<StatisticsPurchasedModel>>> getCustomGoodsList(@Query("customId") String customId,
                                                                             @Query("page") int page,
                                                                             @Query("limit") int limit,
                                                                             @Query("sort") String sort);


    //供应商历史流水
    @GET("sytApi/count/getSupplierBalanceHistoryList")
    Observable<ResponseDataBody<List<BillHistoryListItem>>> getSupplierBalanceHistoryList(@Query("supplierId") String customId,
                                                                                 @Query("page") int page,
                                                                                 @Query("limit") int limit);

    //客户 客户货品列表
    @GET("sytApi/count/getCustomGoodsInfoList")
    Observable<ResponseDataBody<List<PurchasesModel>>> getCustomGoodsInfoList(@Query("customId") String customId,
                                                                       @Query("inventoryId") String inventoryId,
                                                                       @Query("page") int page,
                                                                             @Query("limit") int limit,
                                                                             @Query("sort") String sort);

    //分销中心 佣金明细
    @GET("sytApi/reseller/getResellerList")
    Observable<ResponseDataBody<DistributionCommissionModel>> getResellerList(@Query("page") int page,
                                                                       @Query("limit") int limit,
                                                                       @Query("begin_time") String beginTime,
                                                                       @Query("end_time") String endTime,
                                                                       @Query("sort") String sort);

    //分销中心 提现配置接口
    @GET("sytApi/reseller/getWithdrawConfig")
    Observable<ResponseDataBody<DistributionWithdrawModel>> getWithdrawConfig();

    //提现说明 用户提现
    @GET("sytApi/user/userWithdraw")
    Observable<ResponseDataBody<String>> userWithdraw(@Query("money") String money,
                                               @Query("remark") String remark);


    //分销中心 提现列表
    @GET("sytApi/reseller/getWithdrawList")
    Observable<ResponseDataBody<DistributionCashoutModel>> getWithdrawList(@Query("page") int page,
                                                                    @Query("limit") int limit,
                                                                    @Query("status") String status);

    //分销中心 我的团队
    @GET("sytApi/reseller/getMyTeamList")
    Observable<ResponseDataBody<DistributionTeamModel>> getMyTeamList(@Query("page") int page,
                                                               @Query("limit") int limit,
                                                               @Query("name") String name,
                                                               @Query("type") String type);

    //上下架
    @GET("sytApi/show/upDownShowGoods")
    Observable<ResponseDataBody<String>> setUpDownShowGoods(@Query("inventoryShowId") String inventoryShowId);

    //克隆新增货品
    @GET("sytApi/show/addCloneGoods")
    Observable<ResponseDataBody<String>> setAddCloneGoods(@Query("inventoryShowId") String inventoryShowId);

    //添加展示货品
    @FormUrlEncoded
    @POST("sytApi/show/addShowGoods")
    Observable<ResponseDataBody<DataEntity>> setAddShowGoods(@FieldMap Map<String, String> map);

    //删除展示货品
    @GET("sytApi/show/deleteShowGoods")
    Observable<ResponseDataBody<String>> setDeleteShowGoods(@Query("inventoryShowId") String inventoryShowId);

    //获取邀请人信息
    @GET("sytApi/reseller/getInviteName")
    Observable<ResponseDataBody<DistributionInviterModel>> getInviteName(@Query("relateCode") String relateCode);

    //用户注销记录
    @POST("sytApi/user/logoutUser")
    Observable<ResponseDataBody<String>> logoutUser(@Query("phone") String phone,
                                             @Query("passwd") String passwd,
                                             @Query("remark") String remark,
                                             @Query("verify_code") String verifyCode);

    //未读消息数
    @GET("sytApi/message/getMessageUnReadNum")
    Observable<ResponseDataBody<UnMessageModel>> getMessageUnReadNum();

    //赊销搜索
    @GET("sytApi/show/getShowConfigList")
    Observable<ResponseDataBody<List<ContactModel>>> getShowConfigList(@Query("type") int type,
                                                                @Query("phone") String phone);

    //货品搜索
    @GET("sytApi/show/getShowGoodsList")
    Observable<ResponseDataBody<List<ExhibitionModel>>> getShowGoodsList(@Query("userId") String userId,
                                                                  @Query("type") String type,
                                                                  @Query("name") String name,
                                                                  @Query("status") String status,
                                                                  @Query("page") int page,
                                                                  @Query("limit") int limit,
                                                                  @Query("sort") String sort);

    //货品详情
    @GET("sytApi/show/showGoodsInfo")
    Observable<ResponseDataBody<ExhibitionModel>> getShowGoodsInfo(@Query("inventoryShowId") String inventoryShowId);

    //提交建议
    @GET("sytApi/baseInfo/addAdvice")
    Observable<ResponseDataBody<Token>> addAdvice();

    //提交建议(表单)
    @FormUrlEncoded
    @POST("sytApi/baseInfo/addAdvice")
    Observable<ResponseDataBody<DataEntity>> setAddAdvice(@FieldMap Map<String, String> map);

    //加盟申请
    @GET("sytApi/user/applyReseller")
    Observable<ResponseDataBody<String>> applyReseller(@Query("name") String name);

    //子账户操作日志
    @GET("sytApi/user/getSonUserLogList")
    Observable<ResponseDataBody<LogManageModel>> getSonUserLogList(@Query("type") String type,
                                                            @Query("userId") String userId,
                                                            @Query("page") int page,
                                                            @Query("limit") int limit,
                                                            @Query("begin_time") String beginTime,
                                                            @Query("end_time") String endTime,
                                                            @Query("sort") String sort);

    //子账户操作日志类型
    @GET("sytApi/user/getSonUserLogType")
    Observable<ResponseDataBody<List<BannerModel>>> getSonUserLogType();



    /**
     * Fetches a single UserTipsModel and takes no arguments. It declares neither FormUrlEncoded
     * nor Multipart, so it adds no query or form values. It uses POST, unlike the parameterless
     * reads such as getMessageUnReadNum and getSizeColorList, which use GET. Changing the
     * annotation changes the HTTP method the request is sent with, because Retrofit takes the
     * method only from this annotation.
     */
    @POST("sytApi/user/getUserTips")
    Observable<ResponseDataBody<UserTipsModel>> getUserTips();

    //重新设置尺码颜色
    @FormUrlEncoded
    @POST("sytApi/baseInfo/addSize")
    Observable<ResponseDataBody<String>> addSize(@Field("jsonStr") String size);
    /**
     * Sends colour data as one form field named jsonStr, the same field name used by addSize and
     * modifyGoodsStock. The method forwards the string unchanged apart from form URL-encoding, so
     * the caller must serialize the data to JSON first. The FormUrlEncoded annotation is required
     * because of the Field parameter. Without it, Retrofit rejects the method when it parses the
     * annotations. A null color drops the field and leaves the form body empty. The reply is only
     * a String payload, not the saved colours.
     */
    @FormUrlEncoded
    @POST("sytApi/baseInfo/addColor")
    Observable<ResponseDataBody<String>> addColor(@Field("jsonStr") String color);


    //重新设置单位
    @GET("sytApi/baseInfo/addUnit")
    Observable<ResponseDataBody<List<UnitModel>>> addUnit(@Query("id") String id,
                                                   @Query("name") String name,
                                                   @Query("sort") String sort);

    /**
     * Deletes a unit by id with a GET request, so the id travels in the URL query. A null id drops
     * the parameter, and the request then names no unit. The reply is only a String payload. This
     * differs from addUnit, which returns the whole list of UnitModel. getUnitList is the read
     * endpoint for units in this interface.
     */
    @GET("sytApi/baseInfo/deleteUnit")
    Observable<ResponseDataBody<String>> deleteUnit(@Query("id") String id);

//分类添加
    @GET("sytApi/baseInfo/addClassify")
    Observable<ResponseDataBody<String>> addClassify(@Query("id") String id,
                                              @Query("name") String name,
                                              @Query("sort") String sort);

    /**
     * Deletes a classification by id. It has the same shape as deleteUnit: a GET request, the id
     * in the query, a String payload, and a null id omitted. addClassify also returns only a
     * String, so neither write on classifications hands back the current list. getClassifyList is
     * the call that reads that list.
     */
    @GET("sytApi/baseInfo/deleteClassify")
    Observable<ResponseDataBody<String>> deleteClassify(@Query("id") String id);


    /**
     * Returns classifications parsed as UnitModel. getUnitList, addUnit and addAccountSet use the
     * same element type, so one model class is shared by the unit, classification and account-set
     * replies. Adding, renaming or retyping a field in UnitModel therefore changes how all four
     * responses are converted, not only this one.
     */
    @GET("sytApi/baseInfo/getClassifyList")
    Observable<ResponseDataBody<List<UnitModel>>> getClassifyList();

    /**
     * Sends price-type data as a form-encoded map in the request body. Retrofit throws
     * IllegalArgumentException while building the request if the map holds a null key or a null
     * value, so every entry must be filled before the call. An empty map yields an empty form. The
     * reply is parsed as a list of MemberMoneyModel, the element type getVipMoneyList returns, and
     * not as PriceTypeModel. The write and the read for price types therefore hand back different
     * model classes.
     */
    @FormUrlEncoded
    @POST("sytApi/baseInfo/addPriceType")
    Observable<ResponseDataBody<List<MemberMoneyModel>>> addPriceType(@FieldMap Map<String, String> map);

    //获取尺码颜色列表图片
    @GET("sytApi/baseInfo/getSizeColorList")
    Observable<ResponseDataBody<SizeAndColorModel>> getSizeColorList();

    /**
     * Lists price types as PriceTypeModel and takes no filter arguments. The data written through
     * addPriceType comes back from that call as MemberMoneyModel, so code that refreshes its view
     * after an add works with two different classes. It reads PriceTypeModel here and
     * MemberMoneyModel from the add reply.
     */
    @GET("sytApi/baseInfo/getPriceTypeList")
    Observable<ResponseDataBody<List<PriceTypeModel>>> getPriceTypeList();

    /**
     * Lists VIP money entries as MemberMoneyModel, the same element type that addPriceType
     * returns. Any change to MemberMoneyModel therefore affects how both replies are converted.
     * The method takes no arguments, so nothing is sent beyond the path.
     */
    @GET("sytApi/baseInfo/getVipMoneyList")
    Observable<ResponseDataBody<List<MemberMoneyModel>>> getVipMoneyList();

    /**
     * Lists all menu icons as MenuIconModel and takes no arguments. The related write,
     * saveIcoConfig, posts a single form field named configJson. Its parameter is named
     * encodeToString, but the interface only forwards the string. Any encoding must happen before
     * the call, and a null value would drop the field from the form.
     */
    @GET("sytApi/user/getAllIcoList")
    Observable<ResponseDataBody<List<MenuIconModel>>> getAllIcoList();

    /**
     * This parameterless overload of getTitleContentList uses the same path as the next method. It
     * sends no type query and parses the payload as Token instead of a list of FeedbackModel.
     * Retrofit chooses the converter from the declared return type, so the overload called decides
     * how the same endpoint's JSON is read. A reply whose shape does not match Token cannot be
     * converted, and the converter's exception reaches the subscriber's onError. addAdvice has the
     * same split: a GET version returning Token and a form POST returning DataEntity.
     */
    @GET("sytApi/baseInfo/getTitleContentList")
    Observable<ResponseDataBody<Token>> getTitleContentList();

    //安全质询
    @GET("sytApi/baseInfo/getTitleContentList")
    Observable<ResponseDataBody<List<FeedbackModel>>> getTitleContentList(@Query("type") String type);

    //添加账套
    @GET("sytApi/baseInfo/addAccountSet")
    Observable<ResponseDataBody<List<UnitModel>>> addAccountSet(@Query("id") String id,
                                                         @Query("name") String name);
    //删除账套
    @GET("sytApi/baseInfo/deleteAccountSet")
    Observable<ResponseDataBody<String>> deleteAccountSet(@Query("id") String id);

    //保存图标配置
    @POST("sytApi/user/saveIcoConfig")
    @FormUrlEncoded
    Observable<ResponseDataBody<String>> saveIcoConfig(@Field("configJson") String encodeToString);

    //  添加客户期初余额
    @GET("sytApi/count/addCustomBalance")
    Observable<ResponseDataBody<String>> addCustomBalance(@Query("customId") String customId,
                                                   @Query("accountSetId") String auccountSetId,
                                                   @Query("billNum") String billNum,
                                                   @Query("begin_time") String beginTime,
                                                   @Query("end_time") String endTime,
                                                   @Query("status") int status);


    //  添加供应商期初余额
    @GET("sytApi/count/addSupplierBalance")
    Observable<ResponseDataBody<String>> addSupplierBalance(@Query("supplierId") String supplierId,
                                                   @Query("accountSetId") String auccountSetId,
                                                   @Query("billNum") String billNum,
                                                   @Query("begin_time") String beginTime,
                                                   @Query("end_time") String endTime,
                                                   @Query("status") int status);

    //  删除账单历史列表
    @POST("sytApi/count/deleteReceivableCount")
    Observable<ResponseDataBody<String>> deleteReceivableCount(@Query("billId") String billId);


    /** 微信 **/

    //微信支付成功
    @GET("wxApi/weixinPayOver")
    Observable<ResponseDataBody<String>>weixinPayOver(@Query("orderId")String orderId);

    // 检测支付结果
    @GET("sytApi/user/checkPay")
    Observable<ResponseDataBody<String>> checkPay(@Query("payId") String orderId);

    // 获取上次支付信息
    @GET("sytApi/user/getLastPayInfo")
    Observable<ResponseDataBody<String>> getLastPayInfo();

    //微信支付
    @GET("sytApi/user/getReqStr")
    Observable<ResponseDataBody<WXpayModel>>getReqStr(@Query("price")String price,
                                                @Query("body")String body,
                                                @Query("days")String days,
                                                @Query("vipLevel")int vipLevel,
                                                @Query("vip_money")String vipMoney);

    //支付宝支付
    @GET("sytApi/aliPay/appPay")
    Observable<ResponseDataBody<WXpayModel>>appPay(@Query("price")String price,
                                            @Query("body")String body,
                                            @Query("days")String days,
                                            @Query("vipLevel")int vipLevel);

    //支付宝支付通知
    @GET("sytApi/aliPay/pay_notify")
    Observable<ResponseDataBody<String>>pay_notify(@Query("payId")String payId);

    //获取会员价状态
    @GET("sytApi/user/getVipPriceStatus")
    Observable<ResponseDataBody<Boolean>>getVipPriceStatus();

    //  获取客户真实信息(带图片)
    @GET("sytApi/user/getUserInfo")
    Observable<ResponseDataBody<Account>> getUserInfo();

    //  修改用户信息
    @FormUrlEncoded
    @POST("sytApi/user/saveUserInfo")
    Observable<ResponseDataBody<WriteInviteCodeModel>> setSaveUserInfo(@FieldMap Map<String, String> map);

    //  上传用户头像
    @Multipart
    @POST("sytApi/baseInfo/uploadPicUrl")
    Observable<ResponseDataBody<String>> uploadPicUrl(@Part("file\"; filename=\"avatar.jpg") RequestBody file);

    //获取地址
    @GET("sytApi/comApi/getAllLocation")
    Observable<ResponseDataBody<List<City>>> getAllLocation();


    //游客登录
    @GET("sytApi/user/guestLogin")
    Observable<ResponseDataBody<Token>> guestLogin(@Query("sig") String sig,
                                            @Query("tsp") String tsp);


    /**
     * Fetches cities as a list of CityModel from the setting module and takes no arguments. It is
     * separate from getAllLocation, which calls a comApi path under sytApi and parses into City
     * from the address-selection module. The two calls return different model classes. Code
     * therefore cannot switch from one to the other without also changing the type it consumes.
     */
    @GET("sytApi/user/getcity")
    Observable<ResponseDataBody<List<CityModel>>> getcity();
}
