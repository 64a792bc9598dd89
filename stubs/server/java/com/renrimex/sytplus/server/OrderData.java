package com.renrimex.sytplus.server;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders and the ledger (OrderApi, BillApi), kept as store.area(OrderData.class). Every row
 * carries the main account it belongs to (owner). Orders hold their lines; what a line really
 * delivered (real_number) has moved stock through {@link GoodsData#moveStock} and is booked as a
 * ledger bill. Bills (HomeStatisticsModel rows): bill_type 0 sales goods (df_type 0 delivery, 1
 * customer return), 1 purchase (0 purchase, 1 supplier return), 2 receipt (0 收款, 1 退款 with
 * negative amounts), 3 supplier payment (0 付款, 1 退款). Voided bills (is_delete 1) count nowhere.
 * The contacts' balances ({@link ContactBalance}), the account sets' totals ({@link GoodsData#book})
 * and the home figures ({@link HomeData.Source}) are fed from here.
 */
public final class OrderData implements HomeData.Source {
    public final List<Order> orders = new ArrayList<>();
    public final List<Bill> bills = new ArrayList<>();

    public static final class Order {
        public long id;
        public long owner;
        public String order_number;
        /** Seller and buyer: sales and customer returns me → customer; purchases supplier → me. */
        public long user_id;
        public long to_user_id;
        public long create_user_id;
        /** 0 written by the seller, 1 showroom order written by the buyer. */
        public int type;
        /** 0 sale, 1 purchase. */
        public int order_type;
        /** 0 normal, 1 return. */
        public int df_type;
        /** 0 awaiting delivery, 1 delivered and awaiting the buyer, 2 done. */
        public int status;
        public int payStatus;
        public String accountSet_id = "0";
        /** The set the buyer (to_user_id) keeps the order in on its side. */
        public String to_accountSet_id = "0";
        public String name = "";
        public String phone = "";
        public String address = "";
        public String money_remarks = "";
        public String printer_remark = "";
        public int goods_count;
        public int goods_number;
        public double total_price;
        public double total_cost_price;
        public String create_time;
        public String deliver_time;
        public String receive_time;
        public boolean deleted;
        public final List<Line> lines = new ArrayList<>();

        /** The contact of the order as the owner sees it: the buyer of a sale, the seller of a purchase. */
        public long friendUserId() {
            return order_type == 1 ? user_id : to_user_id;
        }
    }

    /** One SKU line. Prices: goods_price per piece; real_price and cost_price are line totals. */
    public static final class Line {
        public long id;
        public long goodsId;
        public long skuId;
        public double goodsPrice;
        public int needNumber;
        /** What has been booked (moved from stock) for this line. */
        public int realNumber;
        public double realPrice;
        public double costPrice;
        /** Working value while a request is handled: the real number it asks this line to have booked. */
        transient int pending;
    }

    public static final class Bill {
        public long id;
        public long owner;
        public String bill_number;
        public int bill_type;
        public int df_type;
        /** "1" = made from an order (relate_order_id), "0" = entered by hand. */
        public String type = "0";
        public long relate_order_id;
        /** The contact (friend_user_id) the bill is with. */
        public long friendUserId;
        public long user_id;
        public long relate_user_id;
        public String accountSet_id = "0";
        /** Goods bills (type 0/1): the goods' value, negative for returns. */
        public double need_money;
        /** Money bills (type 2/3): paid and discounted, negative for refunds. */
        public double real_money;
        public double discount_money;
        public int goods_count;
        public int goods_number;
        public String pay_way = "0";
        public String pay_pic = "";
        public String remarks = "";
        public String pay_time = "";
        public String status = "0";
        public int is_delete;
        public String create_time;
        public String update_time;
    }

    public Order order(long owner, long id) {
        for (Order o : orders) {
            if (o.id == id && !o.deleted && (o.owner == owner || o.to_user_id == owner)) {
                return o;
            }
        }
        return null;
    }

    public Bill bill(long owner, long id) {
        for (Bill b : bills) {
            if (b.id == id && b.owner == owner) {
                return b;
            }
        }
        return null;
    }

    /** What a live bill adds to the contact's balance: goods (type 0/1) and money (type 2/3). */
    static boolean counts(Bill b, long owner, long friendUserId, int contactType, String accountSetId, String until) {
        if (b.is_delete != 0 || b.owner != owner || b.friendUserId != friendUserId) {
            return false;
        }
        if (accountSetId != null && !accountSetId.equals(b.accountSet_id)) {
            return false;
        }
        if (until != null && b.create_time.compareTo(until) > 0) {
            return false;
        }
        return contactType == 0 ? b.bill_type == 0 || b.bill_type == 2 : b.bill_type == 1 || b.bill_type == 3;
    }

    /** The contacts area's feed: goods booked and money received/paid with one contact. */
    void feedBalance(ContactBalance balance, Store store, long owner, long friendUserId, int type) {
        for (Bill b : bills) {
            if (counts(b, owner, friendUserId, type, null, null)) {
                if (b.bill_type <= 1) {
                    balance.goods += b.need_money;
                } else {
                    balance.money += b.real_money + b.discount_money;
                }
            }
        }
    }

    /** What is owed on the ledger alone (no opening balance): goods − money, in one set or all. */
    public double owed(long owner, long friendUserId, int contactType, String accountSetId, String until) {
        double owed = 0;
        for (Bill b : bills) {
            if (counts(b, owner, friendUserId, contactType, accountSetId, until)) {
                owed += b.bill_type <= 1 ? b.need_money : -(b.real_money + b.discount_money);
            }
        }
        return owed;
    }

    @Override
    public void addIndexCount(HomeData.IndexCount count, User owner, String begin, String end) {
        for (Order o : orders) {
            if (!o.deleted && o.owner == owner.id && o.order_type == 0 && o.df_type == 0 && inDays(o.create_time, begin, end)) {
                count.orderNum++;
            }
        }
        for (Bill b : bills) {
            if (b.is_delete != 0 || b.owner != owner.id || !inDays(b.create_time, begin, end)) {
                continue;
            }
            if (b.bill_type == 0 && b.df_type == 0) {
                count.deliveryNum++;
            } else if (b.bill_type == 1 && b.df_type == 0) {
                count.receiveNum++;
            } else if (b.bill_type == 2) {
                count.moneyNum += b.real_money + b.discount_money;
                count.realMoneyNum += b.real_money;
                count.discountNum += b.discount_money;
            } else if (b.bill_type == 3) {
                count.payNum += b.real_money;
            }
        }
    }

    @Override
    public void addTips(HomeData.Tips tips, User owner) {
        for (Order o : orders) {
            if (awaitingDelivery(o, owner.id)) {
                tips.deliverTip++;
            } else if (awaitingReceipt(o, owner.id)) {
                tips.receiveTip++;
            }
        }
    }

    /** 待发货: the owner's live orders not yet delivered. */
    static boolean awaitingDelivery(Order o, long owner) {
        return !o.deleted && o.owner == owner && o.status == 0;
    }

    /** 待收货: live orders delivered to the owner and awaiting its receipt. */
    static boolean awaitingReceipt(Order o, long owner) {
        return !o.deleted && o.to_user_id == owner && o.status == 1;
    }

    private static boolean inDays(String time, String begin, String end) {
        String day = time == null || time.length() < 10 ? "" : time.substring(0, 10);
        return day.compareTo(begin) >= 0 && day.compareTo(end) <= 0;
    }
}
