package com.renrimex.sytplus.server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The ledger's money side: receipts and refunds with customers, payments and refunds with
 * suppliers, purchases and supplier returns entered by amount (bill/addBill), moving a bill to
 * another account set, and what a contact owes (user/getFriendDueInfo).
 */
final class BillApi {

    void register(StubServer server) {
        server.auth("sytApi/bill/addBill", this::addBill);
        server.auth("sytApi/user/getFriendDueInfo", this::friendDueInfo);
    }

    /**
     * A new bill (bill_type 1 purchase by amount, 2 customer receipt, 3 supplier payment; df_type 1 =
     * return/refund with negative amounts), or with only id and accountSet_id: move that bill.
     */
    private Object addBill(Req req) throws ApiError {
        long owner = req.owner().id;
        OrderData data = OrderApi.data(req);
        if (req.has("id") && !req.has("bill_type")) {
            OrderData.Bill b = data.bill(owner, req.longParam("id", 0));
            if (b == null) {
                throw ApiError.fail("单据不存在");
            }
            moveToSet(req, b, OrderApi.accountSet(req, owner, req.required("accountSet_id", "请选择账套")));
            return flag();
        }
        int billType = req.intParam("bill_type", -1);
        if (billType < 1 || billType > 3) {
            throw ApiError.fail("单据类型错误");
        }
        long friend = billType == 2 ? req.longParam("relate_user_id", 0) : req.longParam("user_id", 0);
        ContactData.Contact c = ContactData.contact(req.store, owner, friend, billType == 2 ? 0 : 1);
        if (c == null) {
            throw ApiError.fail(billType == 2 ? "请选择客户" : "请选择供应商");
        }
        String set = OrderApi.accountSet(req, owner, req.required("accountSet_id", "请选择账套"));
        OrderData.Bill b = newBill(req, owner, billType, req.intParam("df_type", 0), set);
        b.friendUserId = friend;
        b.user_id = req.longParam("user_id", 0);
        b.relate_user_id = req.longParam("relate_user_id", 0);
        if (billType == 1) {
            b.need_money = req.doubleParam("need_money", Double.NaN);
            if (Double.isNaN(b.need_money)) {
                throw ApiError.fail("请输入金额");
            }
        } else {
            b.real_money = req.doubleParam("real_money", Double.NaN);
            if (Double.isNaN(b.real_money)) {
                throw ApiError.fail("请输入金额");
            }
            b.discount_money = req.doubleParam("discount_money", 0);
        }
        if (b.df_type == 1 ? b.need_money > 0 || b.real_money > 0 || b.discount_money > 0
                : b.need_money < 0 || b.real_money < 0 || b.discount_money < 0) {
            throw ApiError.fail("金额有误");
        }
        b.pay_way = req.has("pay_way") ? req.str("pay_way") : "0";
        b.pay_pic = req.str("pay_pic");
        b.remarks = req.str("remarks");
        b.pay_time = req.str("pay_time");
        add(req, b);
        OperationLog.write(req, OperationLog.MONEY, "开单 " + b.bill_number, b.id, c.nickName);
        return flag();
    }

    /**
     * What a contact (friendId = friend_user_id; type 0 customer, 1 supplier) owes, in all sets or
     * one (accountSetId), as of orderTime when given: dueMoney and dueBySet [{accountSetName,
     * dueMoney}]. The opening balance counts in set 0 (其它).
     */
    private Object friendDueInfo(Req req) throws ApiError {
        long owner = req.owner().id;
        long friend = req.longParam("friendId", 0);
        int type = req.intParam("type", 0);
        String set = req.has("accountSetId") ? req.str("accountSetId") : null;
        String until = req.has("orderTime") ? req.str("orderTime") : null;
        ContactData.Contact c = ContactData.contact(req.store, owner, friend, type);
        double baseDue = c == null ? 0 : c.baseDue;
        OrderData data = OrderApi.data(req);
        List<Map<String, Object>> bySet = new ArrayList<>();
        for (GoodsData.Named row : req.store.area(GoodsData.class).accountSets(owner)) {
            String id = String.valueOf(row.id);
            double due = data.owed(owner, friend, type, id, until) + (row.id == 0 ? baseDue : 0);
            if (due != 0) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("accountSetName", row.name);
                m.put("dueMoney", due);
                bySet.add(m);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("dueMoney", data.owed(owner, friend, type, set, until) + (set == null || "0".equals(set) ? baseDue : 0));
        m.put("dueBySet", bySet);
        return m;
    }

    // ---- the ledger's writers (also used by OrderApi)

    static OrderData.Bill newBill(Req req, long owner, int billType, int dfType, String accountSet) {
        OrderData.Bill b = new OrderData.Bill();
        b.id = req.store.nextId("bill");
        b.owner = owner;
        b.bill_type = billType;
        b.df_type = dfType;
        b.accountSet_id = accountSet;
        b.bill_number = new String[]{"XS", "JH", "SK", "FK"}[billType]
                + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%05d", b.id);
        b.create_time = Store.now();
        b.update_time = b.create_time;
        return b;
    }

    /** Adds a bill to the ledger and books its money on its account set. */
    static void add(Req req, OrderData.Bill b) {
        OrderApi.data(req).bills.add(b);
        book(req, b, 1);
    }

    /** Takes a bill's money off its account set (before it is voided or removed). */
    static void unbook(Req req, OrderData.Bill b) {
        if (b.is_delete == 0) {
            book(req, b, -1);
        }
    }

    static void moveToSet(Req req, OrderData.Bill b, String set) {
        unbook(req, b);
        b.accountSet_id = set;
        b.update_time = Store.now();
        if (b.is_delete == 0) {
            book(req, b, 1);
        }
    }

    /** An account set shows money received from customers and the value of sales delivered. */
    private static void book(Req req, OrderData.Bill b, int sign) {
        double received = b.bill_type == 2 ? b.real_money : 0;
        double delivered = b.bill_type == 0 ? b.need_money : 0;
        if (received != 0 || delivered != 0) {
            req.store.area(GoodsData.class).book(b.owner, Long.parseLong(b.accountSet_id), sign * received, sign * delivered);
        }
    }

    private static Map<String, Object> flag() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("flag", true);
        return m;
    }
}
