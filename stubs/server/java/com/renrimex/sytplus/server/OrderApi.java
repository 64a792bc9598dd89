package com.renrimex.sytplus.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Orders: make and edit them (sales, purchases, returns, showroom orders), list those awaiting
 * delivery or receipt, show one, add and remove its goods, deliver, receive and delete. Real
 * quantities move stock (GoodsData.moveStock) and are booked on the ledger (OrderData bills).
 */
final class OrderApi {

    void register(StubServer server) {
        ContactBalance.addFeed((balance, store, owner, friend, type) ->
                store.area(OrderData.class).feedBalance(balance, store, owner, friend, type));
        HomeData.readFrom(OrderData.class);
        new BillApi().register(server);
        server.auth("sytApi/show/addOrder", this::addOrder);
        server.auth("sytApi/show/getOrderList", this::orderList);
        server.auth("sytApi/show/getOrderInfo", this::orderInfo);
        server.auth("sytApi/show/addOrderGoods", this::addOrderGoods);
        server.auth("sytApi/show/deleteOrderGoods", this::deleteOrderGoods);
        server.auth("sytApi/show/deleteOrder", this::deleteOrder);
        server.auth("sytApi/show/addDelivery", this::addDelivery);
        server.auth("sytApi/show/sureReceive", this::sureReceive);
    }

    static OrderData data(Req req) {
        return req.store.area(OrderData.class);
    }

    private static OrderData.Order liveOrder(Req req, String param) throws ApiError {
        OrderData.Order o = data(req).order(req.owner().id, req.longParam(param, 0));
        if (o == null) {
            throw ApiError.fail("订单不存在");
        }
        return o;
    }

    // ---- addOrder

    private Object addOrder(Req req) throws ApiError {
        if (req.has("id")) {
            return updateOrder(req);
        }
        long owner = req.owner().id;
        OrderData.Order o = new OrderData.Order();
        o.type = req.intParam("type", 0);
        o.user_id = req.longParam("user_id", 0);
        o.to_user_id = req.longParam("to_user_id", 0);
        o.order_type = req.intParam("order_type", 0);
        o.df_type = req.intParam("df_type", 0);
        // A showroom order is written by the buyer and belongs to the seller, whose goods it holds.
        o.owner = o.type == 1 ? o.user_id : owner;
        if (o.type == 1 ? o.to_user_id != owner : (o.order_type == 1 ? o.to_user_id : o.user_id) != owner) {
            throw ApiError.fail("订单双方有误");
        }
        o.create_user_id = req.user.id;
        o.status = req.intParam("status", 0);
        o.payStatus = req.intParam("payStatus", 0);
        o.accountSet_id = accountSet(req, o.owner, req.has("accountSet_id") ? req.str("accountSet_id") : "0");
        header(req, o);
        o.create_time = Store.now();
        List<OrderData.Line> lines = lines(req, o, null);
        if (lines.isEmpty()) {
            throw ApiError.fail("请选择商品");
        }
        OrderData data = data(req);
        o.id = req.store.nextId("order");
        o.order_number = number(o.id);
        data.orders.add(o);
        o.lines.addAll(lines);
        book(req, o, lines, null);
        if (o.payStatus == 1 && o.type == 0) {
            moneyBill(req, o, o.total_price);
        }
        tell(req, o, "您有一笔新订单：" + o.order_number);
        OperationLog.write(req, OperationLog.ORDER, "开单 " + o.order_number, o.id, o.name);
        return json(req, o);
    }

    /**
     * An update: only accountSet_id moves the order and its bills to another set (from the buyer,
     * it is the buyer's own set, kept for its side of the order); only printer_remark keeps a
     * remark; with jsonStr the header and lines are replaced and what was booked is booked again
     * from the new lines.
     */
    private Object updateOrder(Req req) throws ApiError {
        OrderData.Order o = liveOrder(req, "id");
        if (req.param("printer_remark") != null) {
            o.printer_remark = req.str("printer_remark");
        }
        if (req.has("accountSet_id")) {
            String set = accountSet(req, req.owner().id, req.str("accountSet_id"));
            if (o.owner == req.owner().id) moveToSet(req, o, set); else o.to_accountSet_id = set;
        }
        if (req.param("jsonStr") != null) {
            header(req, o);
            if (req.has("status")) {
                o.status = req.intParam("status", o.status);
            }
            if (req.has("payStatus")) {
                o.payStatus = req.intParam("payStatus", o.payStatus);
            }
            List<OrderData.Line> lines = lines(req, o, o.lines);
            if (lines.isEmpty()) {
                throw ApiError.fail("请选择商品");
            }
            unbook(req, o);
            for (OrderData.Line line : lines) {
                line.realNumber = 0;
            }
            o.lines.clear();
            o.lines.addAll(lines);
            book(req, o, lines, null);
            OperationLog.write(req, OperationLog.ORDER, "修改订单 " + o.order_number, o.id, o.name);
        }
        return json(req, o);
    }

    /** The header fields the app sends (each only when given). */
    private static void header(Req req, OrderData.Order o) throws ApiError {
        if (req.param("name") != null) o.name = req.str("name");
        if (req.param("phone") != null) o.phone = req.str("phone");
        if (req.param("address") != null) o.address = req.str("address");
        if (req.param("money_remarks") != null) o.money_remarks = req.str("money_remarks");
        if (req.param("printer_remark") != null) o.printer_remark = req.str("printer_remark");
        o.goods_count = req.intParam("goods_count", o.goods_count);
        o.goods_number = req.intParam("goods_number", o.goods_number);
        o.total_price = req.doubleParam("total_price", o.total_price);
        o.total_cost_price = req.doubleParam("total_cost_price", o.total_cost_price);
    }

    /** The owner's live account set id ("0" = 其它), or code 2. */
    static String accountSet(Req req, long owner, String id) throws ApiError {
        for (GoodsData.Named set : req.store.area(GoodsData.class).accountSets(owner)) {
            if (String.valueOf(set.id).equals(id)) {
                return id;
            }
        }
        throw ApiError.fail("账套不存在");
    }

    /**
     * The lines of jsonStr (OrderReqModel): each names a SKU of the order owner's goods. A line with
     * the order_item_id of an existing one keeps its id (and what it had booked).
     */
    private static List<OrderData.Line> lines(Req req, OrderData.Order o, List<OrderData.Line> old) throws ApiError {
        JsonArray array;
        try {
            JsonElement parsed = JsonParser.parseString(req.str("jsonStr"));
            array = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        } catch (JsonSyntaxException | IllegalStateException e) {
            throw ApiError.fail("商品数据格式错误");
        }
        GoodsData goods = req.store.area(GoodsData.class);
        List<OrderData.Line> lines = new ArrayList<>();
        for (JsonElement element : array) {
            JsonObject row = element.getAsJsonObject();
            GoodsData.Sku sku = goods.sku(o.owner, (long) num(row, "inventory_item_id"));
            if (sku == null) {
                throw ApiError.fail("商品不存在");
            }
            OrderData.Line line = null;
            long itemId = (long) num(row, "order_item_id");
            if (old != null) {
                for (OrderData.Line l : old) {
                    if (itemId != 0 && l.id == itemId) {
                        line = l;
                    }
                }
            }
            OrderData.Line fresh = new OrderData.Line();
            fresh.id = line != null ? line.id : req.store.nextId("orderItem");
            fresh.realNumber = line != null ? line.realNumber : 0;
            fresh.goodsId = sku.goodsId;
            fresh.skuId = sku.id;
            fresh.goodsPrice = num(row, "goods_price");
            fresh.needNumber = (int) num(row, "need_number");
            fresh.realPrice = num(row, "real_price");
            fresh.costPrice = num(row, "cost_price");
            // The real number a request asks to book; kept aside until book() moves the stock.
            fresh.pending = (int) num(row, "real_number");
            lines.add(fresh);
        }
        return lines;
    }

    private static double num(JsonObject row, String key) {
        JsonElement value = row.get(key);
        if (value == null || value.isJsonNull()) {
            return 0;
        }
        try {
            return value.getAsDouble();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Books the lines' pending real numbers: moves the stock by the change against what each line
     * had booked, and writes one goods bill for the change of value. Returns the value booked.
     */
    private static double book(Req req, OrderData.Order o, List<OrderData.Line> lines, String accountSet) throws ApiError {
        GoodsData goods = req.store.area(GoodsData.class);
        double value = 0;
        int count = 0;
        for (OrderData.Line line : lines) {
            int delta = line.pending - line.realNumber;
            if (delta != 0) {
                move(goods, o, line.skuId, delta);
            }
            if (line.pending != 0) {
                value += line.realPrice;
                count += line.pending;
            }
            line.realNumber = line.pending;
        }
        if (count != 0 || value != 0) {
            o.deliver_time = Store.now();
            if (o.df_type == 1 || o.order_type == 1) o.receive_time = o.deliver_time; // a return or purchase is received as it is booked
            goodsBill(req, o, value, count, accountSet == null ? o.accountSet_id : accountSet);
        }
        return value;
    }

    /** Reverses what the order had booked: stock back, its goods bills removed from the ledger. */
    private static void unbook(Req req, OrderData.Order o) throws ApiError {
        GoodsData goods = req.store.area(GoodsData.class);
        for (OrderData.Line line : o.lines) {
            if (line.realNumber != 0) {
                move(goods, o, line.skuId, -line.realNumber);
                line.realNumber = 0;
            }
        }
        List<OrderData.Bill> bills = data(req).bills;
        for (int i = bills.size() - 1; i >= 0; i--) {
            OrderData.Bill b = bills.get(i);
            if (b.relate_order_id == o.id && b.owner == o.owner && b.bill_type <= 1) {
                BillApi.unbook(req, b);
                bills.remove(i);
            }
        }
    }

    /** Stock of a delivered quantity: a sale sends it out (and counts it sold), a purchase takes it in. */
    private static void move(GoodsData goods, OrderData.Order o, long skuId, int delta) throws ApiError {
        if (o.order_type == 1) {
            goods.moveStock(o.owner, skuId, delta, 0);
        } else {
            goods.moveStock(o.owner, skuId, -delta, delta);
        }
    }

    private static void goodsBill(Req req, OrderData.Order o, double value, int number, String accountSet) {
        OrderData.Bill b = BillApi.newBill(req, o.owner, o.order_type, o.df_type, accountSet);
        b.type = "1";
        b.relate_order_id = o.id;
        b.friendUserId = o.friendUserId();
        b.user_id = o.user_id;
        b.relate_user_id = o.to_user_id;
        b.need_money = value;
        b.goods_count = o.goods_count;
        b.goods_number = number;
        b.remarks = o.money_remarks;
        BillApi.add(req, b);
    }

    /** 发货并收款 / 已收款待发货: the order's amount received from the customer (or paid to the supplier). */
    private static void moneyBill(Req req, OrderData.Order o, double amount) {
        OrderData.Bill b = BillApi.newBill(req, o.owner, o.order_type == 1 ? 3 : 2, 0, o.accountSet_id);
        b.relate_order_id = o.id;
        b.friendUserId = o.friendUserId();
        b.user_id = o.user_id;
        b.relate_user_id = o.to_user_id;
        b.real_money = amount;
        b.remarks = "订单" + o.order_number;
        BillApi.add(req, b);
    }

    private static void moveToSet(Req req, OrderData.Order o, String set) {
        o.accountSet_id = set;
        for (OrderData.Bill b : data(req).bills) {
            if (b.relate_order_id == o.id && b.owner == o.owner && !b.accountSet_id.equals(set)) {
                BillApi.moveToSet(req, b, set);
            }
        }
    }

    // ---- lists and details

    /**
     * A page (limit 20) of the paged wrapper: showStatus "0" = the owner's orders awaiting delivery,
     * "1" = orders delivered to the owner awaiting its receipt; name = keyword on the contact's name
     * or phone, the order number or a goods name or number; payStatus ""/"0"/"1"; begin_time and
     * end_time whole days; sort ±create_time ("" newest first).
     */
    private Object orderList(Req req) throws ApiError {
        long owner = req.owner().id;
        boolean receiving = "1".equals(req.str("showStatus"));
        String pay = req.str("payStatus");
        String keyword = req.str("name");
        String begin = req.str("begin_time");
        String end = req.str("end_time");
        GoodsData goods = req.store.area(GoodsData.class);
        List<OrderData.Order> found = new ArrayList<>();
        for (OrderData.Order o : data(req).orders) {
            if (receiving ? !OrderData.awaitingReceipt(o, owner) : !OrderData.awaitingDelivery(o, owner)) {
                continue;
            }
            if (!pay.isEmpty() && !pay.equals(String.valueOf(o.payStatus))) {
                continue;
            }
            String day = o.create_time.substring(0, 10);
            if ((!begin.isEmpty() && day.compareTo(begin) < 0) || (!end.isEmpty() && day.compareTo(end) > 0)) {
                continue;
            }
            if (!keyword.isEmpty() && !matches(goods, o, keyword)) {
                continue;
            }
            found.add(o);
        }
        Comparator<OrderData.Order> byTime = Comparator.comparing((OrderData.Order o) -> o.create_time)
                .thenComparingLong(o -> o.id);
        found.sort("+create_time".equals(req.str("sort")) || "create_time".equals(req.str("sort"))
                ? byTime : byTime.reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (OrderData.Order o : found) {
            rows.add(head(req, o));
        }
        int page = req.page();
        int limit = req.limit(20);
        req.isNext = Paging.hasNext(rows.size(), page, limit) ? 1 : 0;
        return Paging.wrapper(rows, page, limit);
    }

    private static boolean matches(GoodsData goods, OrderData.Order o, String keyword) {
        if (o.name.contains(keyword) || o.phone.contains(keyword) || o.order_number.contains(keyword)) {
            return true;
        }
        for (OrderData.Line line : o.lines) {
            GoodsData.Goods g = goods.goods(o.owner, line.goodsId);
            if (g != null && (g.name.contains(keyword) || g.number.contains(keyword))) {
                return true;
            }
        }
        return false;
    }

    private Object orderInfo(Req req) throws ApiError {
        return json(req, liveOrder(req, "orderId"));
    }

    /** The order's header (WaitReceivingListModel, and ShowOrderModel without itemList). */
    private static Map<String, Object> head(Req req, OrderData.Order o) {
        ContactData.Contact c = ContactData.contact(req.store, o.owner, o.friendUserId(), o.order_type == 1 ? 1 : 0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("order_number", o.order_number);
        m.put("user_id", o.user_id);
        m.put("to_user_id", o.to_user_id);
        m.put("create_user_id", o.create_user_id);
        User maker = req.store.user(o.create_user_id);
        m.put("saleMan", maker == null ? "" : maker.user_name == null ? maker.phone : maker.user_name);
        m.put("type", o.type);
        m.put("order_type", o.order_type);
        m.put("df_type", o.df_type);
        m.put("status", o.status);
        m.put("payStatus", o.payStatus);
        m.put("accountSet_id", o.owner == req.owner().id ? o.accountSet_id : o.to_accountSet_id);
        m.put("name", o.name);
        m.put("phone", o.phone);
        m.put("address", o.address);
        m.put("head_url", "");
        m.put("gender", c == null ? "0" : c.gender);
        m.put("location_id", c == null ? 0 : c.locationId);
        m.put("location_name", c == null ? "" : c.locationName);
        m.put("money_remarks", o.money_remarks);
        m.put("printer_remark", o.printer_remark);
        m.put("goods_count", o.goods_count);
        m.put("goods_number", o.goods_number);
        m.put("total_price", o.total_price);
        m.put("total_cost_price", o.total_cost_price);
        m.put("payMoney", paid(req, o));
        m.put("is_delete", o.deleted ? 1 : 0);
        m.put("create_time", o.create_time);
        m.put("deliver_time", o.deliver_time);
        m.put("receive_time", o.receive_time);
        return m;
    }

    private static double paid(Req req, OrderData.Order o) {
        double sum = 0;
        for (OrderData.Bill b : data(req).bills) {
            if (b.relate_order_id == o.id && b.is_delete == 0 && b.bill_type >= 2) {
                sum += b.real_money;
            }
        }
        return sum;
    }

    /** The ShowOrderModel: the header and one itemList row per line, joined with the goods and SKU. */
    static Map<String, Object> json(Req req, OrderData.Order o) {
        GoodsData goods = req.store.area(GoodsData.class);
        Map<String, Object> m = head(req, o);
        List<Map<String, Object>> items = new ArrayList<>();
        for (OrderData.Line line : o.lines) {
            GoodsData.Goods g = goods.goods(o.owner, line.goodsId);
            GoodsData.Sku sku = goods.sku(o.owner, line.skuId);
            Map<String, Object> row = new LinkedHashMap<>(GoodsApi.json(req, goods, g));
            row.remove("csList");
            row.remove("prices");
            row.putAll(GoodsApi.skuJson(goods, g, sku));
            row.put("id", String.valueOf(g.id));
            row.put("inventory_item_id", String.valueOf(sku.id));
            row.put("order_item_id", String.valueOf(line.id));
            row.put("status", 0);
            row.put("classify_id", g.classifyId);
            row.put("sales_quantity", sku.salesQuantity);
            row.put("thisPrice", line.goodsPrice);
            row.put("real_price", line.realPrice);
            row.put("need_number", line.needNumber);
            row.put("real_number", line.realNumber);
            items.add(row);
        }
        m.put("itemList", items);
        return m;
    }

    // ---- goods of an order

    /** Appends a line (need 0) for every SKU of each goods, priced by the customer's price type. */
    private Object addOrderGoods(Req req) throws ApiError {
        OrderData.Order o = liveOrder(req, "orderId");
        GoodsData goods = req.store.area(GoodsData.class);
        ContactData.Contact c = ContactData.contact(req.store, o.owner, o.friendUserId(), o.order_type == 1 ? 1 : 0);
        Set<Long> present = new LinkedHashSet<>();
        for (OrderData.Line line : o.lines) {
            present.add(line.goodsId);
        }
        for (String id : req.str("inventoryIds").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            GoodsData.Goods g = goods.goods(o.owner, parse(id));
            if (g == null || "1".equals(g.status)) {
                throw ApiError.fail("商品不存在");
            }
            if (!present.add(g.id)) {
                continue;
            }
            double price = g.price;
            for (GoodsData.Price p : g.prices) {
                if (c != null && p.status == 0 && String.valueOf(p.priceTypeId).equals(c.priceTypeId)) {
                    price = p.price;
                }
            }
            for (GoodsData.Sku sku : g.liveSkus()) {
                OrderData.Line line = new OrderData.Line();
                line.id = req.store.nextId("orderItem");
                line.goodsId = g.id;
                line.skuId = sku.id;
                line.goodsPrice = price;
                o.lines.add(line);
            }
        }
        return "success";
    }

    private static long parse(String id) throws ApiError {
        try {
            return Long.parseLong(id.trim());
        } catch (NumberFormatException e) {
            throw ApiError.fail("参数错误: inventoryIds");
        }
    }

    /** Removes the lines of the listed goods (what they had booked goes back). */
    private Object deleteOrderGoods(Req req) throws ApiError {
        OrderData.Order o = liveOrder(req, "orderId");
        Set<Long> ids = new LinkedHashSet<>();
        for (String id : req.str("inventoryIds").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(parse(id));
            }
        }
        List<OrderData.Line> kept = new ArrayList<>();
        for (OrderData.Line line : o.lines) {
            if (!ids.contains(line.goodsId)) {
                kept.add(line);
            }
        }
        if (kept.isEmpty()) {
            throw ApiError.fail("不能删除全部商品");
        }
        GoodsData goods = req.store.area(GoodsData.class);
        for (OrderData.Line line : o.lines) {
            if (!kept.contains(line) && line.realNumber != 0) {
                move(goods, o, line.skuId, -line.realNumber);
            }
        }
        o.lines.retainAll(kept);
        return "success";
    }

    /** Deletes one of the owner's orders; stock and bills it had booked are reversed and voided. */
    private Object deleteOrder(Req req) throws ApiError {
        OrderData.Order o = liveOrder(req, "orderId");
        if (o.owner != req.owner().id) {
            throw ApiError.fail("无权删除该订单");
        }
        GoodsData goods = req.store.area(GoodsData.class);
        for (OrderData.Line line : o.lines) {
            if (line.realNumber != 0) {
                move(goods, o, line.skuId, -line.realNumber);
            }
        }
        for (OrderData.Bill b : data(req).bills) {
            if (b.relate_order_id == o.id && b.owner == o.owner && b.is_delete == 0) {
                BillApi.unbook(req, b);
                b.is_delete = 1;
            }
        }
        o.deleted = true;
        OperationLog.write(req, OperationLog.VOID, "删除订单 " + o.order_number, o.id, o.name);
        return "success";
    }

    // ---- delivery and receipt

    /**
     * 确认发货: books the lines' real numbers (order_item_id, real_number, real_price) in the given
     * set; a seller's order is then done (2), a showroom order awaits the buyer (1).
     */
    private Object addDelivery(Req req) throws ApiError {
        OrderData.Order o = liveOrder(req, "id");
        if (o.owner != req.owner().id || o.status != 0) {
            throw ApiError.fail("该订单不能发货");
        }
        String set = accountSet(req, o.owner, req.has("accountSet_id") ? req.str("accountSet_id") : o.accountSet_id);
        List<OrderData.Line> sent = lines(req, o, o.lines);
        int total = 0;
        for (OrderData.Line line : sent) {
            total += line.pending;
        }
        if (total == 0) {
            throw ApiError.fail("商品的实发数不能为0!");
        }
        for (OrderData.Line line : sent) {
            for (int i = 0; i < o.lines.size(); i++) {
                if (o.lines.get(i).id == line.id) {
                    o.lines.set(i, line);
                }
            }
        }
        moveToSet(req, o, set);
        if (req.param("address") != null) o.address = req.str("address");
        o.goods_number = req.intParam("goods_number", total);
        o.total_price = req.doubleParam("total_price", o.total_price);
        o.total_cost_price = req.doubleParam("total_cost_price", o.total_cost_price);
        book(req, o, sent, set);
        o.deliver_time = Store.now();
        o.status = o.type == 1 ? 1 : 2;
        tell(req, o, "您的订单" + o.order_number + "已发货");
        OperationLog.write(req, OperationLog.DELIVERY, "发货 " + o.order_number, o.id, o.name);
        Map<String, Object> flag = new LinkedHashMap<>();
        flag.put("flag", true);
        return flag;
    }

    /** 确认收货: the buyer takes a delivered order; its purchase is booked on the buyer's ledger. */
    private Object sureReceive(Req req) throws ApiError {
        long owner = req.owner().id;
        OrderData.Order o = liveOrder(req, "orderId");
        if (!OrderData.awaitingReceipt(o, owner)) {
            throw ApiError.fail("该订单不能收货");
        }
        String set = accountSet(req, owner, req.has("accountSetId") ? req.str("accountSetId") : "0");
        o.status = 2;
        o.receive_time = Store.now();
        OrderData.Bill b = BillApi.newBill(req, owner, 1, 0, set);
        b.type = "1";
        b.relate_order_id = o.id;
        b.friendUserId = o.user_id;
        b.user_id = o.user_id;
        b.relate_user_id = o.to_user_id;
        b.need_money = o.total_price;
        b.goods_count = o.goods_count;
        b.goods_number = o.goods_number;
        BillApi.add(req, b);
        User seller = req.store.user(o.user_id);
        if (seller != null) {
            req.store.area(HomeData.class).addMessage(req.store, seller.id, HomeData.ORDER, "订单" + o.order_number + "已收货");
        }
        OperationLog.write(req, OperationLog.RECEIVE, "收货 " + o.order_number, o.id, o.name);
        Map<String, Object> flag = new LinkedHashMap<>();
        flag.put("flag", true);
        return flag;
    }

    /** An order message to the other party when it has an account. */
    private static void tell(Req req, OrderData.Order o, String msg) {
        long other = o.owner == o.user_id ? o.to_user_id : o.user_id;
        if (other > 0 && req.store.user(other) != null) {
            req.store.area(HomeData.class).addMessage(req.store, other, HomeData.ORDER, msg);
        }
    }

    private static String number(long id) {
        return "DD" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%05d", id);
    }
}
