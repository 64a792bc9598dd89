package com.renrimex.sytplus.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/** The warehouse: list, add and edit goods, their details, status (off shelf, back, deleted) and stock. */
final class GoodsApi {
    static final String STOCK_LOCKED = "库存不为0或已产生订单！无法取消选择";

    /** Registers these routes and ManageApi's. */
    void register(StubServer server) {
        new ManageApi().register(server);
        server.auth("sytApi/show/getGoodsList", this::goodsList);
        server.auth("sytApi/show/addGoods", this::addGoods);
        server.auth("sytApi/show/goodsInfo", this::goodsInfo);
        server.auth("sytApi/show/deleteGoods", this::deleteGoods);
        server.auth("sytApi/show/modifyGoodsStock", this::modifyGoodsStock);
    }

    /**
     * One page (limit 15) of the owner's goods of a status ("0" on sale by default, "2" off the
     * shelf): keyword on name, number or id, category (type), sort ±quantity, ±sales_quantity,
     * ±price, ±create_time ("" newest first).
     */
    private Object goodsList(Req req) throws ApiError {
        GoodsData data = ManageApi.data(req);
        long owner = req.owner().id;
        String status = req.has("status") ? req.str("status") : "0";
        String keyword = req.str("name");
        long classify = req.has("type") ? req.longParam("type", 0) : 0;
        List<GoodsData.Goods> all = new ArrayList<>();
        for (GoodsData.Goods g : data.goods) {
            if (g.owner != owner || !g.status.equals(status) || (classify != 0 && g.classifyId != classify)) {
                continue;
            }
            if (!keyword.isEmpty() && !g.name.contains(keyword) && !g.number.contains(keyword)
                    && !String.valueOf(g.id).equals(keyword)) {
                continue;
            }
            all.add(g);
        }
        Comparator<GoodsData.Goods> newest = (a, b) -> Long.compare(b.id, a.id);
        all.sort(newest);
        String sort = req.str("sort");
        if (!sort.isEmpty()) {
            boolean descending = sort.startsWith("-");
            String field = sort.replaceFirst("^[+-]", "");
            Comparator<GoodsData.Goods> by;
            switch (field) {
                case "quantity":
                    by = Comparator.comparingInt(GoodsData.Goods::quantity);
                    break;
                case "sales_quantity":
                    by = Comparator.comparingInt(GoodsData.Goods::salesQuantity);
                    break;
                case "price":
                    by = Comparator.comparingDouble(g -> g.price);
                    break;
                case "create_time":
                    by = Comparator.comparingLong(g -> g.id);
                    break;
                default:
                    throw ApiError.fail("参数错误: sort");
            }
            all.sort((descending ? by.reversed() : by).thenComparing(newest));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (GoodsData.Goods g : req.page(all, 15)) {
            out.add(json(req, data, g));
        }
        return out;
    }

    private Object goodsInfo(Req req) throws ApiError {
        GoodsData data = ManageApi.data(req);
        return json(req, data, liveGoods(req, data, req.longParam("inventoryId", -1)));
    }

    private static GoodsData.Goods liveGoods(Req req, GoodsData data, long id) throws ApiError {
        GoodsData.Goods g = data.goods(req.owner().id, id);
        if (g == null || "1".equals(g.status)) {
            throw ApiError.fail("商品不存在");
        }
        return g;
    }

    /**
     * Adds goods, or edits them (id): the SKUs are every chosen colour × size (one per colour with
     * no sizes). An edit keeps the stock of the pairs that stay, and refuses to drop a pair that
     * holds stock or has sales.
     */
    private Object addGoods(Req req) throws ApiError {
        GoodsData data = ManageApi.data(req);
        long owner = req.owner().id;
        GoodsData.Goods g = req.has("id") ? liveGoods(req, data, req.longParam("id", -1)) : null;
        String name = req.required("name", "请输入商品名字");
        String number = req.required("number", "请输入商品货号");
        for (GoodsData.Goods other : data.goods) {
            if (other != g && other.owner == owner && !"1".equals(other.status) && other.number.equals(number)) {
                throw ApiError.fail("商品货号已存在");
            }
        }
        GoodsData.Named firstUnit = liveRow(data.units, owner, req.str("first_unit_id"));
        if (firstUnit == null) {
            throw ApiError.fail("请选择计量单位");
        }
        int unitNum = req.intParam("unit_num", 0);
        GoodsData.Named secondUnit = null;
        if (unitNum > 0) {
            secondUnit = liveRow(data.units, owner, req.str("second_unit_id"));
            if (secondUnit == null) {
                throw ApiError.fail("请选择辅助计量单位");
            }
        }
        GoodsData.Named classify = null;
        if (req.has("classify_id")) {
            classify = liveRow(data.classifies, owner, req.str("classify_id"));
            if (classify == null) {
                throw ApiError.fail("分类不存在");
            }
        }
        List<Long> colorIds = ids(data.colors, owner, req.str("colorIds"), "颜色");
        if (colorIds.isEmpty()) {
            throw ApiError.fail("请选择颜色");
        }
        List<Long> sizeIds = ids(data.sizes, owner, req.str("sizeIds"), "尺码");
        if (sizeIds.isEmpty()) {
            sizeIds.add(0L);
        }
        List<GoodsData.Price> prices = prices(req, data, owner);

        Set<String> pairs = new LinkedHashSet<>();
        for (long color : colorIds) {
            for (long size : sizeIds) {
                pairs.add(color + "x" + size);
            }
        }
        if (g != null) {
            for (GoodsData.Sku sku : g.liveSkus()) {
                if (!pairs.contains(sku.colorId + "x" + sku.sizeId) && (sku.quantity != 0 || sku.salesQuantity != 0)) {
                    throw ApiError.fail(STOCK_LOCKED);
                }
            }
        } else {
            g = new GoodsData.Goods();
            g.id = req.store.nextId("goods");
            g.owner = owner;
            g.create_time = Store.now();
            data.goods.add(g);
        }
        g.name = name;
        g.number = number;
        g.price = req.doubleParam("price", 0);
        g.cost_price = req.doubleParam("cost_price", 0);
        g.vip_price = req.doubleParam("vip_price", g.vip_price);
        g.wholesale_price = req.doubleParam("wholesale_price", g.wholesale_price);
        g.classifyId = classify == null ? 0 : classify.id;
        g.firstUnitId = firstUnit.id;
        g.firstUnit = firstUnit.name;
        g.secondUnitId = secondUnit == null ? 0 : secondUnit.id;
        g.secondUnit = secondUnit == null ? "" : secondUnit.name;
        g.unitNum = secondUnit == null ? 0 : unitNum;
        g.pic_urls = req.str("pic_urls");
        g.pic_url = req.has("pic_url") ? req.str("pic_url") : g.pic_urls.split(",")[0];
        g.update_time = Store.now();
        g.prices.clear();
        g.prices.addAll(prices);
        for (GoodsData.Sku sku : g.skus) {
            sku.status = pairs.remove(sku.colorId + "x" + sku.sizeId) ? "0" : "1";
        }
        for (String pair : pairs) {
            GoodsData.Sku sku = new GoodsData.Sku();
            sku.id = req.store.nextId("sku");
            sku.goodsId = g.id;
            sku.colorId = Long.parseLong(pair.substring(0, pair.indexOf('x')));
            sku.sizeId = Long.parseLong(pair.substring(pair.indexOf('x') + 1));
            g.skus.add(sku);
        }
        return json(req, data, g);
    }

    private static GoodsData.Named liveRow(List<GoodsData.Named> list, long owner, String id) {
        try {
            GoodsData.Named row = GoodsData.find(list, owner, Long.parseLong(id.trim()));
            return row != null && "0".equals(row.status) ? row : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The ids of a "3,7," list, each one of the owner's colours (or sizes) in use. */
    private static List<Long> ids(List<GoodsData.Named> list, long owner, String text, String what) throws ApiError {
        List<Long> ids = new ArrayList<>();
        for (String part : text.split(",")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            GoodsData.Named row = liveRow(list, owner, part);
            if (row == null) {
                throw ApiError.fail(what + "不存在");
            }
            if (!ids.contains(row.id)) {
                ids.add(row.id);
            }
        }
        return ids;
    }

    /** priceJson: [{price_type_id, price, status}], each of one of the owner's customer categories. */
    private static List<GoodsData.Price> prices(Req req, GoodsData data, long owner) throws ApiError {
        List<GoodsData.Price> prices = new ArrayList<>();
        String text = req.str("priceJson");
        if (text.isEmpty()) {
            return prices;
        }
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(text);
        } catch (JsonSyntaxException e) {
            throw ApiError.fail("参数错误: priceJson");
        }
        if (!parsed.isJsonArray()) {
            return prices;
        }
        for (JsonElement element : (JsonArray) parsed) {
            JsonObject row = element.getAsJsonObject();
            JsonElement type = row.get("price_type_id");
            if (type == null || type.isJsonNull()) {
                continue;
            }
            GoodsData.Named priceType = liveRow(data.priceTypes, owner, type.getAsString());
            if (priceType == null) {
                throw ApiError.fail("客户分类不存在");
            }
            GoodsData.Price price = new GoodsData.Price();
            price.id = req.store.nextId("goodsPrice");
            price.priceTypeId = priceType.id;
            price.price = row.has("price") ? row.get("price").getAsDouble() : 0;
            price.status = row.has("status") ? row.get("status").getAsInt() : 1;
            prices.add(price);
        }
        return prices;
    }

    /** Sets the status of every goods item in a "5,9," list: "2" off the shelf, "0" back on sale, "1" deleted. */
    private Object deleteGoods(Req req) throws ApiError {
        GoodsData data = ManageApi.data(req);
        String status = req.str("status");
        if (!status.equals("0") && !status.equals("1") && !status.equals("2")) {
            throw ApiError.fail("参数错误: status");
        }
        List<GoodsData.Goods> chosen = new ArrayList<>();
        for (String part : req.str("inventoryId").split(",")) {
            if (!part.trim().isEmpty()) {
                chosen.add(liveGoods(req, data, parseId(part)));
            }
        }
        if (chosen.isEmpty()) {
            throw ApiError.fail("请选择商品！");
        }
        for (GoodsData.Goods g : chosen) {
            g.status = status;
            g.update_time = Store.now();
        }
        return null;
    }

    private static long parseId(String text) throws ApiError {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw ApiError.fail("商品不存在");
        }
    }

    /** jsonStr = the SKUs with their new quantity; each rise is logged as a stock-in. */
    private Object modifyGoodsStock(Req req) throws ApiError {
        GoodsData data = ManageApi.data(req);
        long owner = req.owner().id;
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(req.str("jsonStr"));
        } catch (JsonSyntaxException e) {
            throw ApiError.fail("参数错误: jsonStr");
        }
        if (!parsed.isJsonArray() || parsed.getAsJsonArray().size() == 0) {
            throw ApiError.fail("请选择要调整的库存");
        }
        Map<GoodsData.Sku, Integer> changes = new LinkedHashMap<>();
        for (JsonElement element : parsed.getAsJsonArray()) {
            JsonObject row = element.getAsJsonObject();
            GoodsData.Sku sku = row.has("id") && !row.get("id").isJsonNull()
                    ? data.sku(owner, parseId(row.get("id").getAsString())) : null;
            if (sku == null || !"0".equals(sku.status)) {
                throw ApiError.fail("商品不存在");
            }
            changes.put(sku, row.has("quantity") ? row.get("quantity").getAsInt() : sku.quantity);
        }
        for (Map.Entry<GoodsData.Sku, Integer> change : changes.entrySet()) {
            GoodsData.Sku sku = change.getKey();
            int delta = change.getValue() - sku.quantity;
            sku.quantity = change.getValue();
            data.goods(owner, sku.goodsId).update_time = Store.now();
            if (delta > 0) {
                GoodsData.StockIn in = new GoodsData.StockIn();
                in.id = req.store.nextId("stockIn");
                in.owner = owner;
                in.goodsId = sku.goodsId;
                in.skuId = sku.id;
                in.number = delta;
                in.create_time = Store.now();
                data.stockIns.add(in);
            }
        }
        return null;
    }

    /** The GoodsModel of a goods item, with its SKUs (csList), prices and QR code picture. */
    static Map<String, Object> json(Req req, GoodsData data, GoodsData.Goods g) {
        GoodsData.Named classify = GoodsData.find(data.classifies, g.owner, g.classifyId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(g.id));
        m.put("user_id", String.valueOf(g.owner));
        m.put("name", g.name);
        m.put("number", g.number);
        m.put("pic_url", g.pic_url);
        m.put("pic_urls", g.pic_urls);
        m.put("qrcode_url", qrCode(req, g));
        m.put("price", g.price);
        m.put("cost_price", g.cost_price);
        m.put("vip_price", g.vip_price);
        m.put("wholesale_price", g.wholesale_price);
        m.put("quantity", g.quantity());
        m.put("sales_quantity", g.salesQuantity());
        m.put("first_unit_id", String.valueOf(g.firstUnitId));
        m.put("first_unit", g.firstUnit);
        m.put("second_unit_id", g.secondUnitId == 0 ? "" : String.valueOf(g.secondUnitId));
        m.put("second_unit", g.secondUnit);
        m.put("unit_num", g.unitNum);
        m.put("classify_id", g.classifyId == 0 ? "" : String.valueOf(g.classifyId));
        m.put("classifyName", classify == null ? "" : classify.name);
        m.put("status", g.status);
        m.put("type", 0);
        m.put("create_time", g.create_time);
        m.put("update_time", g.update_time);
        m.put("last_deliver_time", g.last_deliver_time);
        m.put("csList", csList(data, g));
        List<Map<String, Object>> prices = new ArrayList<>();
        for (GoodsData.Price price : g.prices) {
            GoodsData.Named type = GoodsData.find(data.priceTypes, g.owner, price.priceTypeId);
            if (type == null || !"0".equals(type.status)) {
                continue;
            }
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", String.valueOf(price.id));
            p.put("user_id", String.valueOf(g.owner));
            p.put("inventory_id", String.valueOf(g.id));
            p.put("price_type_id", String.valueOf(price.priceTypeId));
            p.put("name", type.name);
            p.put("price", price.price);
            p.put("status", price.status);
            prices.add(p);
        }
        m.put("prices", prices);
        return m;
    }

    /** The goods' live colour×size lines as GoodsColorAndSizeModel rows. */
    static List<Map<String, Object>> csList(GoodsData data, GoodsData.Goods g) {
        List<Map<String, Object>> csList = new ArrayList<>();
        for (GoodsData.Sku sku : g.liveSkus()) {
            csList.add(skuJson(data, g, sku));
        }
        return csList;
    }

    /** A GoodsColorAndSizeModel row. */
    static Map<String, Object> skuJson(GoodsData data, GoodsData.Goods g, GoodsData.Sku sku) {
        GoodsData.Named color = GoodsData.find(data.colors, g.owner, sku.colorId);
        GoodsData.Named size = GoodsData.find(data.sizes, g.owner, sku.sizeId);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("id", String.valueOf(sku.id));
        s.put("inventory_id", g.id);
        s.put("color_id", String.valueOf(sku.colorId));
        s.put("color_name", color == null ? "" : color.name);
        s.put("size_id", String.valueOf(sku.sizeId));
        s.put("size_name", size == null ? "" : size.name);
        s.put("quantity", sku.quantity);
        s.put("sales_quantity", String.valueOf(sku.salesQuantity));
        s.put("status", sku.status);
        return s;
    }

    /** The URL of the goods' QR code picture (its text is the goods id), drawn on first use. */
    private static String qrCode(Req req, GoodsData.Goods g) {
        String name = "goods-qr-" + g.id + ".png";
        if (!req.store.files.containsKey(name)) {
            req.store.files.put(name, new Store.StoredFile("image/png", qrPng(String.valueOf(g.id), 300)));
        }
        return req.absolute("files/" + name);
    }

    static byte[] qrPng(String text, int side) {
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side, hints);
            BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
