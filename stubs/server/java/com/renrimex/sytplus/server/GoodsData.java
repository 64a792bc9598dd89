package com.renrimex.sytplus.server;

import java.util.ArrayList;
import java.util.List;

/**
 * The warehouse's data (GoodsApi, ManageApi): goods with their colour×size stock lines (SKUs) and
 * per-customer-category prices, and the owner's units, categories, colours, sizes, customer
 * categories (price types) and account sets. Every row carries the main account it belongs to.
 * Other areas move stock through {@link #moveStock} and book money on a set through {@link #book}.
 */
public final class GoodsData {
    /** A named row of an owner's list: unit, category, colour, size, price type or account set. */
    public static final class Named {
        public long id;
        public long owner;
        public String name;
        public String sort = "";
        /** "0" in use; "1" removed (removed rows stay so old goods and orders still show their names). */
        public String status = "0";
        public String create_time;
        /** Account sets only: money received and the value delivered in it. */
        public double receiveMoney;
        public double deliverMoney;
    }

    /** One colour×size stock line of a goods item. */
    public static final class Sku {
        public long id;
        public long goodsId;
        public long colorId;
        /** 0 when the goods has no sizes. */
        public long sizeId;
        public int quantity;
        public int salesQuantity;
        /** "0" in use; "1" dropped from the goods by an edit. */
        public String status = "0";
    }

    /** The goods' price for one customer category; status 0 = on. */
    public static final class Price {
        public long id;
        public long priceTypeId;
        public double price;
        public int status;
    }

    /** One stock-in (a rise of a SKU's quantity through 调整库存), for the production statistics. */
    public static final class StockIn {
        public long id;
        public long owner;
        public long goodsId;
        public long skuId;
        public int number;
        public String create_time;
    }

    public static final class Goods {
        public long id;
        public long owner;
        public String name;
        public String number;
        public double price;
        public double cost_price;
        public double vip_price;
        public double wholesale_price;
        public long classifyId;
        public long firstUnitId;
        public String firstUnit;
        public long secondUnitId;
        public String secondUnit;
        public int unitNum;
        public String pic_url = "";
        public String pic_urls = "";
        /** "0" on sale, "2" off the shelf, "1" deleted. */
        public String status = "0";
        public String create_time;
        public String update_time;
        public String last_deliver_time;
        public final List<Sku> skus = new ArrayList<>();
        public final List<Price> prices = new ArrayList<>();

        /** The SKUs in use. */
        public List<Sku> liveSkus() {
            List<Sku> live = new ArrayList<>();
            for (Sku sku : skus) {
                if ("0".equals(sku.status)) {
                    live.add(sku);
                }
            }
            return live;
        }

        public int quantity() {
            int sum = 0;
            for (Sku sku : liveSkus()) {
                sum += sku.quantity;
            }
            return sum;
        }

        public int salesQuantity() {
            int sum = 0;
            for (Sku sku : skus) {
                sum += sku.salesQuantity;
            }
            return sum;
        }
    }

    public final List<Goods> goods = new ArrayList<>();
    public final List<Named> units = new ArrayList<>();
    public final List<Named> classifies = new ArrayList<>();
    public final List<Named> colors = new ArrayList<>();
    public final List<Named> sizes = new ArrayList<>();
    public final List<Named> priceTypes = new ArrayList<>();
    /** Account sets made by owners; each owner also has set 0 "其它" (see {@link #accountSets}). */
    public final List<Named> accountSets = new ArrayList<>();
    public final List<StockIn> stockIns = new ArrayList<>();

    /** The owner's goods item (any status), or null. */
    public Goods goods(long owner, long id) {
        for (Goods g : goods) {
            if (g.id == id && g.owner == owner) {
                return g;
            }
        }
        return null;
    }

    /** The owner's SKU by id (also one an edit dropped), or null. */
    public Sku sku(long owner, long skuId) {
        for (Goods g : goods) {
            if (g.owner == owner) {
                for (Sku sku : g.skus) {
                    if (sku.id == skuId) {
                        return sku;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Moves the stock of one SKU, for orders: quantity changes by quantityDelta (negative when goods
     * leave), sales_quantity by salesDelta. Code 2 when the owner has no such SKU.
     */
    public Sku moveStock(long owner, long skuId, int quantityDelta, int salesDelta) throws ApiError {
        Sku sku = sku(owner, skuId);
        if (sku == null) {
            throw ApiError.fail("商品不存在");
        }
        sku.quantity += quantityDelta;
        sku.salesQuantity += salesDelta;
        Goods g = goods(owner, sku.goodsId);
        g.update_time = Store.now();
        if (quantityDelta < 0) {
            g.last_deliver_time = g.update_time;
        }
        return sku;
    }

    /** The owner's row of a list by id (also a removed one), or null. */
    public static Named find(List<Named> list, long owner, long id) {
        for (Named row : list) {
            if (row.id == id && row.owner == owner) {
                return row;
            }
        }
        return null;
    }

    /** The owner's rows in use, in list order. */
    public static List<Named> live(List<Named> list, long owner) {
        List<Named> rows = new ArrayList<>();
        for (Named row : list) {
            if (row.owner == owner && "0".equals(row.status)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The owner's account sets: "其它" (id 0, made on first use) first, then the owner's own. */
    public List<Named> accountSets(long owner) {
        if (find(accountSets, owner, 0) == null) {
            Named other = new Named();
            other.owner = owner;
            other.name = "其它";
            other.create_time = Store.now();
            accountSets.add(0, other);
        }
        List<Named> rows = live(accountSets, owner);
        rows.sort((a, b) -> Long.compare(a.id, b.id));
        return rows;
    }

    /**
     * Books money on an account set, for the ledger's writers: received (receipts) and delivered
     * (goods sent) add to what its row shows. An unknown or removed set books on set 0.
     */
    public void book(long owner, long accountSetId, double received, double delivered) {
        accountSets(owner);
        Named set = find(accountSets, owner, accountSetId);
        if (set == null || !"0".equals(set.status)) {
            set = find(accountSets, owner, 0);
        }
        set.receiveMoney += received;
        set.deliverMoney += delivered;
    }
}
