package com.renrimex.sytplus.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Membership payments (WeChat Pay and Alipay). There is no payment provider here, so a pay order is
 * recorded and never gets paid: checking it answers "2" (failed) and no level ever changes.
 */
final class PayApi {

    /** The pay orders. */
    public static final class Data {
        public final List<PayOrder> orders = new ArrayList<>();
    }

    public static final class PayOrder {
        public String payId;
        /** The main account the membership is for, and the user who asked. */
        public long user_id;
        public long made_by;
        /** "wx" or "ali". */
        public String channel;
        public double price;
        public int days;
        public int vipLevel;
        public String vip_money;
        public String body;
        /** 0 created, 2 failed (never 1 paid: nothing can pay here). */
        public int status;
        public String create_time;
    }

    void register(StubServer server) {
        server.auth("sytApi/user/getReqStr", req -> {
            PayOrder order = newOrder(req, "wx");
            Map<String, Object> data = new LinkedHashMap<>();
            String nonce = Store.randomHex(8);
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            data.put("payId", order.payId);
            data.put("appid", "");
            data.put("partnerid", "");
            data.put("prepayid", order.payId);
            data.put("noncestr", nonce);
            data.put("package", "Sign=WXPay");
            data.put("timestamp", timestamp);
            data.put("sign", AccountApi.md5(order.payId + nonce + timestamp).toUpperCase());
            return data;
        });
        server.auth("sytApi/aliPay/appPay", req -> {
            PayOrder order = newOrder(req, "ali");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("payId", order.payId);
            data.put("orderInfo", "out_trade_no=" + order.payId + "&total_amount=" + order.price);
            return data;
        });
        server.auth("sytApi/user/checkPay", req -> result(req, req.str("payId")));
        server.auth("wxApi/weixinPayOver", req -> result(req, req.str("orderId")));
        server.auth("sytApi/aliPay/pay_notify", req -> result(req, req.str("payId")));
    }

    private static PayOrder newOrder(Req req, String channel) throws ApiError {
        double price = req.doubleParam("price", 0);
        int days = req.intParam("days", 0);
        int level = req.intParam("vipLevel", 0);
        if (price <= 0 || days <= 0 || level < 1 || level > 4) {
            throw ApiError.fail("订单创建失败！请重试");
        }
        PayOrder order = new PayOrder();
        order.payId = "P" + req.store.nextId("payOrder");
        order.user_id = req.owner().id;
        order.made_by = req.user.id;
        order.channel = channel;
        order.price = price;
        order.days = days;
        order.vipLevel = level;
        order.vip_money = req.str("vip_money");
        order.body = req.str("body");
        order.create_time = Store.now();
        req.store.area(Data.class).orders.add(order);
        return order;
    }

    /** "2": the payment did not go through (it never does here); the order is marked failed. */
    private static Object result(Req req, String payId) throws ApiError {
        for (PayOrder order : req.store.area(Data.class).orders) {
            if (order.payId.equals(payId) && order.user_id == req.owner().id) {
                order.status = 2;
                return String.valueOf(order.status);
            }
        }
        throw ApiError.fail("订单不存在");
    }
}
