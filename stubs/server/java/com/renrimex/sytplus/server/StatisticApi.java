package com.renrimex.sytplus.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The statistics screens' figures, computed from the ledger (OrderData bills and orders): a day's or
 * period's sales (count/getSaleCount) and the bills of a period (bill/getBillList). Ranges are whole
 * days with the end day included; an empty accountSetId means all sets; voided bills are listed but
 * count in no total.
 */
final class StatisticApi {

    void register(StubServer server) {
        server.auth("sytApi/count/getSaleCount", this::saleCount);
        server.auth("sytApi/bill/getBillList", this::billList);
        server.auth("sytApi/count/getReceivableCountList", req -> journal(req, 0, null));
        server.auth("sytApi/count/getCustomReceivableCountList", req -> journal(req, 0, req.required("customId", "请选择客户")));
        server.auth("sytApi/count/getReceivableCustomCountList", req -> contacts(req, 0));
        server.auth("sytApi/count/getDueCountList", req -> journal(req, 1, null));
        server.auth("sytApi/count/getSupplierDueCountList", req -> journal(req, 1, req.required("supplierId", "请选择供应商")));
        server.auth("sytApi/count/getPayableSupplierCountList", req -> contacts(req, 1));
        server.auth("sytApi/count/getCustomReceivablePrintList", req -> statement(req, 0, req.required("customId", "请选择客户")));
        server.auth("sytApi/count/getSupplierDuePrintList", req -> statement(req, 1, req.required("supplierId", "请选择供应商")));
        server.auth("sytApi/count/deleteReceivableCount", this::voidBill);
        server.auth("sytApi/count/addCustomBalance", req -> settle(req, 0, req.required("customId", "请选择客户")));
        server.auth("sytApi/count/addSupplierBalance", req -> settle(req, 1, req.required("supplierId", "请选择供应商")));
        server.auth("sytApi/count/getSaleCountList", this::saleCountList);
        server.auth("sytApi/count/getProfitCountInfo", this::profitCountInfo);
        server.auth("sytApi/count/getProduceCount", this::produceCount);
        server.auth("sytApi/count/getStockCount", this::stockCount);
        server.auth("sytApi/count/getAllCountInfo", this::allCountInfo);
        server.auth("sytApi/count/getGoodsSaleCountByCity", req -> req.page(byContact(req, true, null), 20));
        server.auth("sytApi/count/getGoodsSaleCountByCityInfo", req -> req.page(byContact(req, false, req.str("positionId")), 20));
        server.auth("sytApi/count/getGoodsSaleCountByCustom", req -> req.page(byContact(req, false, null), 20));
        server.auth("sytApi/count/getGoodsSaleCountInfo", this::deliveries);
        server.auth("sytApi/count/getGoodsProduceCount", req -> stockIns(req, "total"));
        server.auth("sytApi/count/getGoodsStockCountList", req -> stockIns(req, "totalRow"));
        server.auth("sytApi/count/getCustomGoodsList", this::customGoods);
        server.auth("sytApi/count/getCustomGoodsInfoList", this::customGoodsInfo);
        server.auth("sytApi/count/getCustomBalanceHistoryList", req -> history(req, 0, req.str("customId")));
        server.auth("sytApi/count/getSupplierBalanceHistoryList", req -> history(req, 1, req.str("supplierId")));
    }

    /** The settlements (结账) made on the ledger, kept as store.area(StatisticApi.Settlements.class). */
    public static final class Settlements {
        public final List<Settlement> list = new ArrayList<>();
    }

    public static final class Settlement {
        public long id;
        public long owner;
        /** 0 with a customer, 1 with a supplier. */
        public int contactType;
        public long friendId;
        public double billNum;
        /** 1 结清, 0 转期初余额. */
        public int status;
        public String begin_time;
        public String end_time;
        public String create_time;
        public long createUserId;
        public final List<Long> billIds = new ArrayList<>();
    }

    /** One goods' sales in a period: net pieces, net value (line prices) and cost. */
    static final class Sold {
        final GoodsData.Goods goods;
        int pieces;
        double money;
        double cost;
        String last = "";

        Sold(GoodsData.Goods goods) {
            this.goods = goods;
        }
    }

    /** The period's sales: totals over the live sales bills (returns net off) and, per goods, their order lines. */
    static final class Sales {
        double money;
        double cost;
        int pieces;
        final Map<Long, Sold> goods = new LinkedHashMap<>();

        Sales(Req req, long owner) {
            OrderData data = OrderApi.data(req);
            GoodsData stock = req.store.area(GoodsData.class);
            for (OrderData.Bill b : bills(req, owner, data)) {
                if (b.is_delete != 0 || b.bill_type != 0) {
                    continue;
                }
                int sign = b.df_type == 1 ? -1 : 1;
                money += b.need_money;
                pieces += sign * Math.abs(b.goods_number);
                OrderData.Order o = b.relate_order_id == 0 ? null : data.order(owner, b.relate_order_id);
                for (OrderData.Line l : o == null ? new ArrayList<OrderData.Line>() : o.lines) {
                    if (l.realNumber == 0) {
                        continue;
                    }
                    Sold s = goods.get(l.goodsId);
                    if (s == null) {
                        GoodsData.Goods g = null;
                        for (GoodsData.Goods x : stock.goods) {
                            if (x.id == l.goodsId) {
                                g = x;
                            }
                        }
                        s = new Sold(g);
                        goods.put(l.goodsId, s);
                    }
                    double lineCost = sign * (l.needNumber == 0 ? 0 : l.costPrice / l.needNumber * Math.abs(l.realNumber));
                    cost += lineCost;
                    s.cost += lineCost;
                    s.pieces += sign * Math.abs(l.realNumber);
                    s.money += sign * l.goodsPrice * Math.abs(l.realNumber);
                    if (b.create_time.compareTo(s.last) > 0) {
                        s.last = b.create_time;
                    }
                }
            }
        }

        /** saleMoney, saleNum, profit, profitRate and typeCount. */
        void put(Map<String, Object> m) {
            m.put("saleMoney", round(money));
            m.put("saleNum", String.valueOf(pieces));
            m.put("profit", round(money - cost));
            m.put("profitRate", money == 0 ? 0 : round((money - cost) / money * 100));
            m.put("typeCount", goods.size());
        }

        /** One row per goods sold, most pieces first. */
        List<Map<String, Object>> rows(Req req) {
            List<Sold> all = new ArrayList<>(goods.values());
            all.sort((a, b) -> b.pieces - a.pieces);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Sold s : all) {
                Map<String, Object> m = goodsRow(req, s.goods);
                m.put("id", String.valueOf(s.goods == null ? 0 : s.goods.id));
                m.put("saleSum", s.pieces);
                m.put("moneySum", round(s.money));
                m.put("priceSum", round(s.money));
                m.put("profitSum", round(s.money - s.cost));
                m.put("update_time", s.last);
                rows.add(m);
            }
            return rows;
        }
    }

    /** The fields of a goods the statistics rows show. */
    static Map<String, Object> goodsRow(Req req, GoodsData.Goods g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", g == null ? "0" : String.valueOf(g.id));
        m.put("name", g == null ? "" : g.name);
        m.put("number", g == null ? "" : g.number);
        m.put("price", g == null ? 0 : g.price);
        m.put("cost_price", g == null ? 0 : g.cost_price);
        m.put("first_unit", g == null ? "" : g.firstUnit);
        m.put("second_unit", g == null ? "" : g.secondUnit);
        m.put("unit_num", g == null ? "0" : String.valueOf(g.unitNum));
        m.put("pic_url", g == null ? "" : req.absolute(g.pic_url));
        m.put("pic_urls", g == null ? "" : g.pic_urls);
        return m;
    }

    private Object saleCount(Req req) throws ApiError {
        Map<String, Object> m = new LinkedHashMap<>();
        new Sales(req, req.owner().id).put(m);
        return m;
    }

    private Object saleCountList(Req req) throws ApiError {
        return req.page(new Sales(req, req.owner().id).rows(req), 20);
    }

    /** Sales totals and rows, with money received (moneyNum) and paid (payNum) in the period, net of refunds. */
    private Object profitCountInfo(Req req) throws ApiError {
        long owner = req.owner().id;
        Sales sales = new Sales(req, owner);
        double in = 0;
        double out = 0;
        for (OrderData.Bill b : bills(req, owner, OrderApi.data(req))) {
            if (b.is_delete == 0 && b.bill_type == 2) {
                in += b.real_money;
            } else if (b.is_delete == 0 && b.bill_type == 3) {
                out += b.real_money;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", req.page(sales.rows(req), 20));
        sales.put(m);
        m.put("moneyNum", round(in));
        m.put("payNum", round(out));
        m.put("factProfit", round(in - out));
        return m;
    }

    /** The owner's live goods, of one classify (type) when given, whose name holds `name`. */
    static List<GoodsData.Goods> goods(Req req, long owner, String type, String name) {
        List<GoodsData.Goods> out = new ArrayList<>();
        for (GoodsData.Goods g : req.store.area(GoodsData.class).goods) {
            if (g.owner == owner && !"1".equals(g.status) && (type.isEmpty() || type.equals(String.valueOf(g.classifyId)))
                    && (g.name == null ? "" : g.name).contains(name)) {
                out.add(g);
            }
        }
        return out;
    }

    /** Pieces stocked in (stock-in entries) per goods, within begin..end by day when given. */
    static Map<Long, Integer> stockedIn(Req req, long owner, String begin, String end) {
        Map<Long, Integer> in = new LinkedHashMap<>();
        for (GoodsData.StockIn s : req.store.area(GoodsData.class).stockIns) {
            String day = s.create_time == null || s.create_time.length() < 10 ? "" : s.create_time.substring(0, 10);
            if (s.owner == owner && (begin.isEmpty() || day.compareTo(begin) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                in.merge(s.goodsId, s.number, Integer::sum);
            }
        }
        return in;
    }

    /** Production: stock-in per goods in the period; yield, typeCount and moneySum (at cost). */
    private Object produceCount(Req req) throws ApiError {
        Map<String, Object> m = produce(req, req.owner().id, req.str("type"));
        m.put("list", req.page((List<?>) m.get("list"), 20));
        return m;
    }

    private static Map<String, Object> produce(Req req, long owner, String type) {
        Map<Long, Integer> in = stockedIn(req, owner, req.str("begin_time"), req.str("end_time"));
        List<Map<String, Object>> rows = new ArrayList<>();
        int yield = 0;
        double money = 0;
        for (GoodsData.Goods g : goods(req, owner, type, "")) {
            Integer n = in.get(g.id);
            if (n != null && n != 0) {
                Map<String, Object> r = goodsRow(req, g);
                r.put("sumNum", n);
                rows.add(r);
                yield += n;
                money += n * g.cost_price;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("yield", String.valueOf(yield));
        m.put("moneySum", round(money));
        m.put("typeCount", String.valueOf(rows.size()));
        m.put("list", rows);
        return m;
    }

    /** Current stock per goods (no dates), by classify and name; totals over the goods found. */
    private Object stockCount(Req req) throws ApiError {
        Map<String, Object> m = stock(req, req.owner().id, req.str("type"), req.str("name"));
        m.put("list", req.page((List<?>) m.get("list"), 20));
        return m;
    }

    private static Map<String, Object> stock(Req req, long owner, String type, String name) {
        Map<Long, Integer> in = stockedIn(req, owner, "", "");
        List<Map<String, Object>> rows = new ArrayList<>();
        int stock = 0;
        int sold = 0;
        int yield = 0;
        double money = 0;
        for (GoodsData.Goods g : goods(req, owner, type, name)) {
            Map<String, Object> r = goodsRow(req, g);
            int made = in.getOrDefault(g.id, 0);
            r.put("quantity", g.quantity());
            r.put("sales_quantity", g.salesQuantity());
            r.put("yield", String.valueOf(made));
            r.put("csList", GoodsApi.csList(req.store.area(GoodsData.class), g));
            rows.add(r);
            stock += g.quantity();
            sold += g.salesQuantity();
            yield += made;
            money += g.quantity() * g.cost_price;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("typeNum", String.valueOf(rows.size()));
        m.put("stockNum", String.valueOf(stock));
        m.put("saleNum", String.valueOf(sold));
        m.put("yield", String.valueOf(yield));
        m.put("stockMoney", round(money));
        m.put("list", rows);
        return m;
    }

    /** The dashboard: the production and sales figures of the period (all sets) and the current stock. */
    private Object allCountInfo(Req req) throws ApiError {
        long owner = req.owner().id;
        Map<String, Object> produce = produce(req, owner, "");
        Map<String, Object> stock = stock(req, owner, "", "");
        Sales sales = new Sales(req, owner);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("typeCount", produce.get("typeCount"));
        m.put("yield", produce.get("yield"));
        m.put("saleMoney", round(sales.money));
        m.put("saleNum", String.valueOf(sales.pieces));
        m.put("profit", round(sales.money - sales.cost));
        m.put("stockNum", stock.get("stockNum"));
        m.put("stockMoney", stock.get("stockMoney"));
        return m;
    }

    /** One page of the period's bills (billType "" = all), newest first; or a settlement's bills. */
    private Object billList(Req req) throws ApiError {
        long owner = req.owner().id;
        OrderData data = OrderApi.data(req);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (req.has("settleId")) {
            long id = req.longParam("settleId", 0);
            for (Settlement st : req.store.area(Settlements.class).list) {
                if (st.id == id && st.owner == owner) {
                    for (OrderData.Bill b : data.bills) {
                        if (st.billIds.contains(b.id)) {
                            rows.add(0, row(req, b));
                        }
                    }
                }
            }
            return rows;
        }
        String type = req.str("billType");
        for (OrderData.Bill b : bills(req, owner, data)) {
            if (type.isEmpty() || type.equals(String.valueOf(b.bill_type))) {
                rows.add(0, row(req, b));
            }
        }
        return req.page(rows, 20);
    }

    /** The owner's bills in the request's range (begin_time..end_time, by day) and account set. */
    static List<OrderData.Bill> bills(Req req, long owner, OrderData data) {
        String begin = req.str("begin_time");
        String end = req.str("end_time");
        String set = req.str("accountSetId");
        List<OrderData.Bill> out = new ArrayList<>();
        for (OrderData.Bill b : data.bills) {
            String day = b.create_time == null || b.create_time.length() < 10 ? "" : b.create_time.substring(0, 10);
            if (b.owner == owner && (set.isEmpty() || set.equals(b.accountSet_id))
                    && (begin.isEmpty() || day.compareTo(begin) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                out.add(b);
            }
        }
        return out;
    }

    /** A bill as HomeStatisticsModel, with the contact's name. */
    static Map<String, Object> row(Req req, OrderData.Bill b) {
        Map<String, Object> m = new LinkedHashMap<>();
        ContactData.Contact c = ContactData.contact(req.store, b.owner, b.friendUserId, b.bill_type % 2 == 0 ? 0 : 1);
        m.put("id", String.valueOf(b.id));
        m.put("friend_user_id", String.valueOf(b.friendUserId));
        m.put("user_id", String.valueOf(b.user_id));
        m.put("relate_user_id", String.valueOf(b.relate_user_id));
        m.put("nick_name", c == null ? "" : c.nickName);
        m.put("head_url", "");
        m.put("gender", c == null ? "0" : c.gender);
        m.put("phone", c == null ? "" : c.phone);
        m.put("goods_count", b.goods_count);
        m.put("goods_number", b.goods_number);
        m.put("discount_money", b.discount_money);
        m.put("real_money", b.real_money);
        m.put("need_money", b.need_money);
        m.put("pay_way", b.pay_way);
        m.put("pay_pic", b.pay_pic);
        m.put("pay_time", b.pay_time);
        m.put("remarks", b.remarks);
        m.put("create_time", b.create_time);
        m.put("update_time", b.update_time);
        m.put("bill_type", b.bill_type);
        m.put("bill_number", b.bill_number);
        m.put("relate_order_id", String.valueOf(b.relate_order_id));
        m.put("type", b.type);
        m.put("accountSet_id", b.accountSet_id);
        for (GoodsData.Named set : req.store.area(GoodsData.class).accountSets(b.owner)) {
            if (String.valueOf(set.id).equals(b.accountSet_id)) {
                m.put("accountSetName", set.name);
            }
        }
        m.put("df_type", b.df_type);
        m.put("is_delete", b.is_delete);
        m.put("status", b.status);
        m.put("receipt_url", "");
        return m;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---- receivables (contactType 0: bill_type 0 goods, 2 money) and payables (1: bill_type 1, 3)

    /**
     * A journal: the head figures and one page of the bills (voided ones too), newest first, of all
     * contacts or one (friend); reType "0" = returns only, "1" = refunds only.
     */
    private Object journal(Req req, int contactType, String friend) throws ApiError {
        long owner = req.owner().id;
        OrderData data = OrderApi.data(req);
        Long f = friend == null ? null : req.longParam(contactType == 0 ? "customId" : "supplierId", 0);
        Map<String, Object> m = head(req, owner, data, contactType, f);
        String reType = req.str("reType");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (OrderData.Bill b : bills(req, owner, data)) {
            if (b.bill_type % 2 == contactType && (f == null || b.friendUserId == f)
                    && (reType.isEmpty() || b.df_type == 1 && b.bill_type / 2 == ("1".equals(reType) ? 1 : 0))) {
                rows.add(0, row(req, b));
            }
        }
        m.put("list", req.page(rows, 20));
        return m;
    }

    /**
     * A contact's statement to print: the head figures and every bill of the range (voided ones too),
     * oldest first; a goods bill gives one row per goods of its order (quantity, unit price, amount).
     */
    private Object statement(Req req, int contactType, String friend) throws ApiError {
        long owner = req.owner().id;
        OrderData data = OrderApi.data(req);
        long f = req.longParam(contactType == 0 ? "customId" : "supplierId", 0);
        Map<String, Object> m = head(req, owner, data, contactType, f);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (OrderData.Bill b : bills(req, owner, data)) {
            if (b.bill_type % 2 != contactType || b.friendUserId != f) {
                continue;
            }
            OrderData.Order o = b.bill_type <= 1 ? data.order(owner, b.relate_order_id) : null;
            Map<Long, Map<String, Object>> byGoods = new LinkedHashMap<>();
            for (OrderData.Line l : o == null ? new ArrayList<OrderData.Line>() : o.lines) {
                if (l.realNumber == 0) {
                    continue;
                }
                Map<String, Object> r = byGoods.get(l.goodsId);
                if (r == null) {
                    r = printRow(req, b);
                    GoodsData.Goods g = goodsOf(req, o.user_id, String.valueOf(l.goodsId));
                    g = g != null ? g : goodsOf(req, o.to_user_id, String.valueOf(l.goodsId));
                    r.put("goodsName", g == null ? "" : g.name);
                    r.put("goodsNumber", g == null ? "" : g.number);
                    r.put("first_unit", g == null ? "" : g.firstUnit);
                    r.put("singlePrice", l.goodsPrice);
                    r.put("pieces", 0);
                    byGoods.put(l.goodsId, r);
                }
                int pieces = (Integer) r.get("pieces") + (b.df_type == 1 ? -1 : 1) * Math.abs(l.realNumber);
                r.put("pieces", pieces);
                r.put("real_number", String.valueOf(pieces));
                r.put("allPrice", round(pieces * l.goodsPrice));
            }
            if (byGoods.isEmpty()) {
                Map<String, Object> r = printRow(req, b);
                r.put("allPrice", b.need_money);
                byGoods.put(0L, r);
            }
            rows.addAll(byGoods.values());
        }
        m.put("list", rows);
        return m;
    }

    private static Map<String, Object> printRow(Req req, OrderData.Bill b) {
        Map<String, Object> r = row(req, b);
        r.put("update_time", b.create_time == null || b.create_time.length() < 10 ? "" : b.create_time.substring(0, 10));
        r.put("is_delete", String.valueOf(b.is_delete));
        return r;
    }

    /** The head figures and one page of contacts (name filter) with each one's figures. */
    private Object contacts(Req req, int contactType) throws ApiError {
        long owner = req.owner().id;
        OrderData data = OrderApi.data(req);
        Map<String, Object> m = head(req, owner, data, contactType, null);
        String name = req.str("name");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ContactData.Contact c : req.store.area(ContactData.class).contacts) {
            if (c.deleted || c.ownerId != owner || c.type != contactType || !c.nickName.contains(name)) {
                continue;
            }
            Map<String, Object> h = head(req, owner, data, contactType, c.friendUserId);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("friend_user_id", String.valueOf(c.friendUserId));
            r.put("nick_name", c.nickName);
            r.put("head_url", "");
            r.put("gender", c.gender);
            r.put("phone", c.phone);
            r.put("location_name", c.locationName);
            r.put("address", c.address);
            r.put("receivable", h.get("receivable"));
            r.put("base_due", h.get("baseDue"));
            r.put("deliveryMoney", h.get(contactType == 0 ? "deliveryMoney" : "receiveMoney"));
            r.put("gatherMoney", h.get(contactType == 0 ? "receiveMoney" : "deliveryMoney"));
            rows.add(r);
        }
        m.put("list", req.page(rows, 20));
        return m;
    }

    /**
     * The head of a receivables (or payables) statement over the range and set, live bills only:
     * goods delivered/returned, money received/refunded, discounts; baseDue = the contacts' opening
     * balance (booked in set 0); allReceivable = what was owed when the range began; receivable =
     * what is owed at its end. Payables name goods received receive* and payments deliveryMoney.
     */
    static Map<String, Object> head(Req req, long owner, OrderData data, int contactType, Long friend) {
        String begin = req.str("begin_time");
        String set = req.str("accountSetId");
        double num = 0, money = 0, reNum = 0, reMoney = 0, paid = 0, refund = 0, discount = 0, before = 0;
        for (OrderData.Bill b : data.bills) {
            if (b.is_delete != 0 || b.owner != owner || b.bill_type % 2 != contactType
                    || friend != null && b.friendUserId != friend || !set.isEmpty() && !set.equals(b.accountSet_id)) {
                continue;
            }
            String day = b.create_time == null || b.create_time.length() < 10 ? "" : b.create_time.substring(0, 10);
            if (!begin.isEmpty() && day.compareTo(begin) < 0) {
                before += b.bill_type <= 1 ? b.need_money : -(b.real_money + b.discount_money);
            }
        }
        for (OrderData.Bill b : bills(req, owner, data)) {
            if (b.is_delete != 0 || b.bill_type % 2 != contactType || friend != null && b.friendUserId != friend) {
                continue;
            }
            if (b.bill_type <= 1 && b.df_type == 0) {
                num += b.goods_number;
                money += b.need_money;
            } else if (b.bill_type <= 1) {
                reNum -= b.goods_number;
                reMoney -= b.need_money;
            } else {
                if (b.df_type == 0) {
                    paid += b.real_money;
                } else {
                    refund -= b.real_money;
                }
                discount += b.discount_money;
            }
        }
        double baseDue = 0;
        if (set.isEmpty() || "0".equals(set)) {
            for (ContactData.Contact c : req.store.area(ContactData.class).contacts) {
                if (!c.deleted && c.ownerId == owner && c.type == contactType && (friend == null || c.friendUserId == friend)) {
                    baseDue += c.baseDue;
                }
            }
        }
        double all = baseDue + before;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(contactType == 0 ? "deliveryNum" : "receiveNum", num);
        m.put(contactType == 0 ? "deliveryMoney" : "receiveMoney", round(money));
        m.put(contactType == 0 ? "reDeliveryNum" : "reReceiveNum", reNum);
        m.put(contactType == 0 ? "reDeliveryMoney" : "reReceiveMoney", round(reMoney));
        m.put(contactType == 0 ? "receiveMoney" : "deliveryMoney", round(paid));
        m.put("refundMoney", round(refund));
        m.put("discountMoney", round(discount));
        m.put("baseDue", round(baseDue));
        m.put("allReceivable", round(all));
        m.put("receivable", round(all + money - reMoney - paid - discount + refund));
        return m;
    }

    /** 作废: the bill stays listed but leaves every total and the contact's balance. */
    private Object voidBill(Req req) throws ApiError {
        OrderData.Bill b = OrderApi.data(req).bill(req.owner().id, req.longParam("billId", 0));
        if (b == null) {
            throw ApiError.fail("单据不存在");
        }
        BillApi.unbook(req, b);
        b.is_delete = 1;
        b.update_time = Store.now();
        return "作废成功";
    }

    /** 结账: records a settlement of the contact's live bills in the range (and set). */
    private Object settle(Req req, int contactType, String friend) throws ApiError {
        long owner = req.owner().id;
        long f = Long.parseLong(friend);
        if (ContactData.contact(req.store, owner, f, contactType) == null) {
            throw ApiError.fail(contactType == 0 ? "客户不存在" : "供应商不存在");
        }
        Settlement st = new Settlement();
        st.id = req.store.nextId("settlement");
        st.owner = owner;
        st.contactType = contactType;
        st.friendId = f;
        st.billNum = req.doubleParam("billNum", 0);
        st.status = req.intParam("status", 1);
        st.begin_time = req.str("begin_time");
        st.end_time = req.str("end_time");
        st.create_time = Store.now();
        st.createUserId = req.user.id;
        for (OrderData.Bill b : bills(req, owner, OrderApi.data(req))) {
            if (b.is_delete == 0 && b.friendUserId == f && b.bill_type % 2 == contactType) {
                st.billIds.add(b.id);
            }
        }
        req.store.area(Settlements.class).list.add(st);
        return "结算成功";
    }

    /** The contact's settlements, newest first. */
    private Object history(Req req, int contactType, String friend) throws ApiError {
        long owner = req.owner().id;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Settlement st : req.store.area(Settlements.class).list) {
            if (st.owner == owner && st.contactType == contactType && String.valueOf(st.friendId).equals(friend)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(st.id));
                m.put("user_id", String.valueOf(owner));
                m.put("friend_id", String.valueOf(st.friendId));
                m.put("bill_num", st.billNum);
                m.put("status", st.status);
                m.put("create_time", st.create_time);
                m.put("create_user_id", String.valueOf(st.createUserId));
                m.put("begin_time", st.begin_time);
                m.put("end_time", st.end_time);
                rows.add(0, m);
            }
        }
        return req.page(rows, 1000);
    }

    // ---- one goods' sales and stock-ins; what one customer bought

    /** A delivered (or returned, sign −1) order line of a live sales bill. */
    static final class SaleLine {
        OrderData.Bill bill;
        OrderData.Order order;
        OrderData.Line line;
        int sign;

        int pieces() {
            return sign * Math.abs(line.realNumber);
        }

        double cost() {
            return sign * (line.needNumber == 0 ? 0 : line.costPrice / line.needNumber * Math.abs(line.realNumber));
        }
    }

    /** All the owner's sale lines (all time, all sets) of one goods (inventoryId) and/or one customer, when given. */
    static List<SaleLine> saleLines(Req req, long owner, String goodsId, String customId) {
        OrderData data = OrderApi.data(req);
        List<SaleLine> out = new ArrayList<>();
        for (OrderData.Bill b : data.bills) {
            if (b.owner != owner || b.is_delete != 0 || b.bill_type != 0 || b.relate_order_id == 0
                    || !customId.isEmpty() && !customId.equals(String.valueOf(b.friendUserId))) {
                continue;
            }
            OrderData.Order o = data.order(owner, b.relate_order_id);
            for (OrderData.Line l : o == null ? new ArrayList<OrderData.Line>() : o.lines) {
                if (l.realNumber != 0 && (goodsId.isEmpty() || goodsId.equals(String.valueOf(l.goodsId)))) {
                    SaleLine s = new SaleLine();
                    s.bill = b;
                    s.order = o;
                    s.line = l;
                    s.sign = b.df_type == 1 ? -1 : 1;
                    out.add(s);
                }
            }
        }
        return out;
    }

    static GoodsData.Goods goodsOf(Req req, long owner, String id) {
        for (GoodsData.Goods g : req.store.area(GoodsData.class).goods) {
            if (g.owner == owner && String.valueOf(g.id).equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** One goods' net sales per city (byCity) or per customer (of one city when city is given). */
    private List<Map<String, Object>> byContact(Req req, boolean byCity, String city) throws ApiError {
        long owner = req.owner().id;
        String goodsId = req.str("inventoryId");
        GoodsData.Goods g = goodsOf(req, owner, goodsId);
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (SaleLine s : saleLines(req, owner, goodsId, "")) {
            ContactData.Contact c = ContactData.contact(req.store, owner, s.bill.friendUserId, 0);
            String cityId = c == null ? "0" : String.valueOf(c.cityId);
            if (city != null && !city.equals(cityId)) {
                continue;
            }
            String key = byCity ? cityId : String.valueOf(s.bill.friendUserId);
            Map<String, Object> r = rows.get(key);
            if (r == null) {
                r = new LinkedHashMap<>();
                if (byCity) {
                    r.put("id", cityId);
                    r.put("position_name", c == null || c.cityName.isEmpty() ? "其它" : c.cityName);
                } else {
                    r.put("id", key);
                    r.put("friend_user_id", key);
                    r.put("nick_name", c == null ? "" : c.nickName);
                    r.put("head_url", "");
                    r.put("gender", c == null ? "0" : c.gender);
                }
                r.put("saleSum", 0);
                r.put("moneySum", 0.0);
                r.put("profit", 0.0);
                r.put("first_unit", g == null ? "" : g.firstUnit);
                rows.put(key, r);
            }
            double money = s.sign * s.line.goodsPrice * Math.abs(s.line.realNumber);
            r.put("saleSum", (Integer) r.get("saleSum") + s.pieces());
            r.put("moneySum", round((Double) r.get("moneySum") + money));
            r.put("profit", round((Double) r.get("profit") + money - s.cost()));
        }
        return new ArrayList<>(rows.values());
    }

    /** The colour/size breakdown of pieces per SKU: [{color_name, quantity, sizeList[{size_name, quantity}]}]. */
    static List<Map<String, Object>> colors(Req req, GoodsData.Goods g, Map<Long, Integer> bySku) {
        GoodsData data = req.store.area(GoodsData.class);
        Map<Long, Map<String, Object>> colors = new LinkedHashMap<>();
        for (Map.Entry<Long, Integer> e : bySku.entrySet()) {
            GoodsData.Sku sku = null;
            for (GoodsData.Sku x : g == null ? new ArrayList<GoodsData.Sku>() : g.skus) {
                if (x.id == e.getKey()) {
                    sku = x;
                }
            }
            if (sku == null) {
                continue;
            }
            Map<String, Object> c = colors.get(sku.colorId);
            if (c == null) {
                c = new LinkedHashMap<>();
                c.put("colorId", String.valueOf(sku.colorId));
                c.put("color_name", name(data.colors, sku.colorId));
                c.put("quantity", 0);
                c.put("sizeList", new ArrayList<Map<String, Object>>());
                colors.put(sku.colorId, c);
            }
            Map<String, Object> size = new LinkedHashMap<>();
            size.put("size_name", name(data.sizes, sku.sizeId));
            size.put("quantity", e.getValue());
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> sizes = (List<Map<String, Object>>) c.get("sizeList");
            sizes.add(size);
            c.put("quantity", (Integer) c.get("quantity") + e.getValue());
        }
        return new ArrayList<>(colors.values());
    }

    private static String name(List<GoodsData.Named> list, long id) {
        for (GoodsData.Named n : list) {
            if (n.id == id) {
                return n.name;
            }
        }
        return "";
    }

    /** One goods' deliveries to one customer, one row per bill, newest first; total = their number. */
    private Object deliveries(Req req) throws ApiError {
        long owner = req.owner().id;
        String goodsId = req.str("inventoryId");
        GoodsData.Goods g = goodsOf(req, owner, goodsId);
        Map<Long, List<SaleLine>> byBill = new LinkedHashMap<>();
        for (SaleLine s : saleLines(req, owner, goodsId, req.str("customId"))) {
            byBill.computeIfAbsent(s.bill.id, k -> new ArrayList<>()).add(s);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (List<SaleLine> lines : byBill.values()) {
            Map<Long, Integer> bySku = new LinkedHashMap<>();
            int pieces = 0;
            for (SaleLine s : lines) {
                bySku.merge(s.line.skuId, s.pieces(), Integer::sum);
                pieces += s.pieces();
            }
            OrderData.Order o = lines.get(0).order;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", String.valueOf(lines.get(0).bill.id));
            r.put("inventory_id", goodsId);
            r.put("first_unit", g == null ? "" : g.firstUnit);
            r.put("number", String.valueOf(pieces));
            r.put("real_number", String.valueOf(pieces));
            r.put("create_time", lines.get(0).bill.create_time);
            r.put("deliver_time", o.deliver_time == null || o.deliver_time.isEmpty() ? lines.get(0).bill.create_time : o.deliver_time);
            r.put("colorList", colors(req, g, bySku));
            rows.add(0, r);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", rows.size());
        m.put("list", req.page(rows, 20));
        return m;
    }

    /** One goods' stock-in entries, newest first, with their number under the key the screen reads. */
    private Object stockIns(Req req, String totalKey) throws ApiError {
        long owner = req.owner().id;
        String goodsId = req.str("inventoryId");
        GoodsData.Goods g = goodsOf(req, owner, goodsId);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (GoodsData.StockIn in : req.store.area(GoodsData.class).stockIns) {
            if (in.owner == owner && String.valueOf(in.goodsId).equals(goodsId)) {
                Map<Long, Integer> bySku = new LinkedHashMap<>();
                bySku.put(in.skuId, in.number);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", String.valueOf(in.id));
                r.put("inventory_id", goodsId);
                r.put("first_unit", g == null ? "" : g.firstUnit);
                r.put("number", String.valueOf(in.number));
                r.put("create_time", in.create_time);
                r.put("colorList", colors(req, g, bySku));
                rows.add(r);
            }
        }
        rows.sort((a, b) -> String.valueOf(b.get("create_time")).compareTo(String.valueOf(a.get("create_time"))));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(totalKey, rows.size());
        m.put("list", req.page(rows, 20));
        return m;
    }

    /**
     * The goods a customer bought (delivered, returns netted): buyCount = bills, deliveryNum = pieces;
     * sort "±deliveryNum" / "±buyCount" ("+" or no sign ascending).
     */
    private Object customGoods(Req req) throws ApiError {
        long owner = req.owner().id;
        Map<Long, Map<String, Object>> rows = new LinkedHashMap<>();
        Map<Long, Set<Long>> bills = new HashMap<>();
        for (SaleLine s : saleLines(req, owner, "", req.str("customId"))) {
            Map<String, Object> r = rows.get(s.line.goodsId);
            if (r == null) {
                r = goodsRow(req, goodsOf(req, owner, String.valueOf(s.line.goodsId)));
                r.put("id", s.line.goodsId);
                r.put("deliveryNum", 0);
                rows.put(s.line.goodsId, r);
            }
            r.put("deliveryNum", (Integer) r.get("deliveryNum") + s.pieces());
            if (s.sign > 0) {
                bills.computeIfAbsent(s.line.goodsId, k -> new HashSet<>()).add(s.bill.id);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>(rows.values());
        for (Map<String, Object> r : list) {
            Set<Long> b = bills.get((Long) r.get("id"));
            r.put("buyCount", b == null ? 0 : b.size());
        }
        String sort = req.str("sort");
        if (!sort.isEmpty()) {
            boolean desc = sort.startsWith("-");
            String key = sort.replaceAll("^[-+ ]", "");
            if (key.equals("deliveryNum") || key.equals("buyCount")) {
                list.sort((a, b) -> (desc ? -1 : 1) * Integer.compare((Integer) a.get(key), (Integer) b.get(key)));
            }
        }
        return req.page(list, 20);
    }

    /** One customer's bills of one goods, newest first: create_time, real_number (net), first_unit. */
    private Object customGoodsInfo(Req req) throws ApiError {
        long owner = req.owner().id;
        String goodsId = req.str("inventoryId");
        GoodsData.Goods g = goodsOf(req, owner, goodsId);
        Map<Long, Map<String, Object>> rows = new LinkedHashMap<>();
        for (SaleLine s : saleLines(req, owner, goodsId, req.str("customId"))) {
            Map<String, Object> r = rows.get(s.bill.id);
            if (r == null) {
                r = new LinkedHashMap<>();
                r.put("id", s.bill.id);
                r.put("create_time", s.bill.create_time);
                r.put("real_number", 0);
                r.put("first_unit", g == null ? "" : g.firstUnit);
                rows.put(s.bill.id, r);
            }
            r.put("real_number", (Integer) r.get("real_number") + s.pieces());
        }
        List<Map<String, Object>> list = new ArrayList<>(rows.values());
        java.util.Collections.reverse(list);
        return req.page(list, 20);
    }
}
