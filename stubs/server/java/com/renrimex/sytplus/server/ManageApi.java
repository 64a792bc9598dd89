package com.renrimex.sytplus.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The owner's lists the goods rest on: units, categories, colours, sizes, customer categories
 * (price types) and account sets (data in GoodsData).
 */
final class ManageApi {

    void register(StubServer server) {
        server.auth("sytApi/baseInfo/getUnitList", req -> sorted(req, data(req).units));
        server.auth("sytApi/baseInfo/addUnit", req -> {
            save(req, data(req).units, "单位");
            return new ArrayList<>();
        });
        server.auth("sytApi/baseInfo/deleteUnit", this::deleteUnit);
        server.auth("sytApi/baseInfo/getClassifyList", req -> sorted(req, data(req).classifies));
        server.auth("sytApi/baseInfo/addClassify", req -> {
            save(req, data(req).classifies, "分类");
            return null;
        });
        server.auth("sytApi/baseInfo/deleteClassify", this::deleteClassify);
        server.auth("sytApi/baseInfo/getSizeColorList", this::sizeColorList);
        server.auth("sytApi/baseInfo/addColor", req -> saveColorsOrSizes(req, true));
        server.auth("sytApi/baseInfo/addSize", req -> saveColorsOrSizes(req, false));
        server.auth("sytApi/baseInfo/getPriceTypeList", this::priceTypeList);
        server.auth("sytApi/baseInfo/addPriceType", this::addPriceType);
        server.auth("sytApi/baseInfo/getAccountSetList", this::accountSetList);
        server.auth("sytApi/baseInfo/addAccountSet", this::addAccountSet);
        server.auth("sytApi/baseInfo/deleteAccountSet", this::deleteAccountSet);
    }

    static GoodsData data(Req req) {
        return req.store.area(GoodsData.class);
    }

    /** The owner's units or categories as UnitModel rows, by sort (numeric when it is a number), then age. */
    private static List<Map<String, Object>> sorted(Req req, List<GoodsData.Named> list) {
        List<GoodsData.Named> rows = GoodsData.live(list, req.owner().id);
        rows.sort((a, b) -> {
            int bySort = Double.compare(sortKey(a.sort), sortKey(b.sort));
            return bySort != 0 ? bySort : Long.compare(a.id, b.id);
        });
        List<Map<String, Object>> out = new ArrayList<>();
        for (GoodsData.Named row : rows) {
            out.add(unitRow(row));
        }
        return out;
    }

    private static double sortKey(String sort) {
        try {
            return Double.parseDouble(sort.trim());
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    static Map<String, Object> unitRow(GoodsData.Named row) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(row.id));
        m.put("user_id", String.valueOf(row.owner));
        m.put("name", row.name);
        m.put("sort", row.sort);
        m.put("status", row.status);
        m.put("create_time", row.create_time);
        return m;
    }

    /** Adds (no id) or renames a unit or category: name and sort, names unique among the owner's. */
    private static void save(Req req, List<GoodsData.Named> list, String what) throws ApiError {
        long owner = req.owner().id;
        String name = req.required("name", "名称不能为空！");
        String sort = req.required("sort", "排序不能为空！");
        GoodsData.Named row = null;
        if (req.has("id")) {
            row = GoodsData.find(list, owner, req.longParam("id", 0));
            if (row == null || !"0".equals(row.status)) {
                throw ApiError.fail(what + "不存在");
            }
        }
        for (GoodsData.Named other : GoodsData.live(list, owner)) {
            if (other != row && other.name.equals(name)) {
                throw ApiError.fail(what + "已存在");
            }
        }
        if (row == null) {
            row = newRow(req, list == data(req).units ? "unit" : "classify");
            list.add(row);
        }
        row.name = name;
        row.sort = sort;
    }

    static GoodsData.Named newRow(Req req, String table) {
        GoodsData.Named row = new GoodsData.Named();
        row.id = req.store.nextId(table);
        row.owner = req.owner().id;
        row.create_time = Store.now();
        return row;
    }

    private static GoodsData.Named liveRow(Req req, List<GoodsData.Named> list, String what) throws ApiError {
        GoodsData.Named row = GoodsData.find(list, req.owner().id, req.longParam("id", -1));
        if (row == null || !"0".equals(row.status)) {
            throw ApiError.fail(what + "不存在");
        }
        return row;
    }

    /** Refused while goods not deleted use the unit. */
    private Object deleteUnit(Req req) throws ApiError {
        GoodsData data = data(req);
        GoodsData.Named row = liveRow(req, data.units, "单位");
        for (GoodsData.Goods g : data.goods) {
            if (g.owner == row.owner && !"1".equals(g.status) && (g.firstUnitId == row.id || g.secondUnitId == row.id)) {
                throw ApiError.fail("该单位已有商品在使用，无法删除");
            }
        }
        row.status = "1";
        return null;
    }

    /** Its goods become uncategorised. */
    private Object deleteClassify(Req req) throws ApiError {
        GoodsData data = data(req);
        GoodsData.Named row = liveRow(req, data.classifies, "分类");
        row.status = "1";
        for (GoodsData.Goods g : data.goods) {
            if (g.owner == row.owner && g.classifyId == row.id) {
                g.classifyId = 0;
            }
        }
        return null;
    }

    private Object sizeColorList(Req req) {
        long owner = req.owner().id;
        GoodsData data = data(req);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("sizeList", sizeRows(GoodsData.live(data.sizes, owner), "size_name"));
        out.put("colorList", sizeRows(GoodsData.live(data.colors, owner), "color_name"));
        return out;
    }

    private static List<Map<String, Object>> sizeRows(List<GoodsData.Named> rows, String nameKey) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (GoodsData.Named row : rows) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(row.id));
            m.put("user_id", String.valueOf(row.owner));
            m.put(nameKey, row.name);
            m.put("status", 0);
            m.put("create_time", row.create_time);
            out.add(m);
        }
        return out;
    }

    /**
     * jsonStr = the grid's cells followed by the removed ones: a cell without an id is added, one
     * with an id and status 1 is removed (refused while a SKU of it holds stock or has been sold or
     * ordered), one with an id and status 0 is renamed. All checks come before any change.
     */
    private Object saveColorsOrSizes(Req req, boolean colors) throws ApiError {
        GoodsData data = data(req);
        long owner = req.owner().id;
        List<GoodsData.Named> list = colors ? data.colors : data.sizes;
        String what = colors ? "颜色" : "尺码";
        String nameKey = colors ? "color_name" : "size_name";
        JsonArray cells;
        try {
            JsonElement parsed = JsonParser.parseString(req.str("jsonStr"));
            cells = parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        } catch (JsonSyntaxException e) {
            throw ApiError.fail("参数错误: jsonStr");
        }
        List<GoodsData.Named> removed = new ArrayList<>();
        Map<GoodsData.Named, String> renamed = new LinkedHashMap<>();
        List<String> added = new ArrayList<>();
        for (JsonElement element : cells) {
            JsonObject cell = element.getAsJsonObject();
            String id = text(cell, "id");
            String name = text(cell, nameKey);
            boolean remove = cell.has("status") && !cell.get("status").isJsonNull() && cell.get("status").getAsInt() == 1;
            if (id.isEmpty()) {
                if (!remove) {
                    if (name.isEmpty()) {
                        throw ApiError.fail(what + "不能为空！");
                    }
                    added.add(name);
                }
                continue;
            }
            GoodsData.Named row;
            try {
                row = GoodsData.find(list, owner, Long.parseLong(id));
            } catch (NumberFormatException e) {
                row = null;
            }
            if (row == null || !"0".equals(row.status)) {
                continue;
            }
            if (remove) {
                if (inUse(data, owner, row.id, colors)) {
                    throw ApiError.fail(what + "(" + row.name + ")库存不为0或已产生订单，无法删除");
                }
                removed.add(row);
            } else if (!name.isEmpty() && !name.equals(row.name)) {
                renamed.put(row, name);
            }
        }
        List<String> names = new ArrayList<>();
        for (GoodsData.Named row : GoodsData.live(list, owner)) {
            if (!removed.contains(row)) {
                names.add(renamed.getOrDefault(row, row.name));
            }
        }
        names.addAll(added);
        for (int i = 0; i < names.size(); i++) {
            if (names.indexOf(names.get(i)) != i) {
                throw ApiError.fail(what + "(" + names.get(i) + ")已存在");
            }
        }
        for (GoodsData.Named row : removed) {
            row.status = "1";
        }
        for (Map.Entry<GoodsData.Named, String> entry : renamed.entrySet()) {
            entry.getKey().name = entry.getValue();
        }
        for (String name : added) {
            GoodsData.Named row = newRow(req, colors ? "color" : "size");
            row.name = name;
            list.add(row);
        }
        return null;
    }

    private static String text(JsonObject cell, String key) {
        JsonElement value = cell.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    /** True when a SKU in use of goods not deleted has this colour (or size) with stock or sales. */
    private static boolean inUse(GoodsData data, long owner, long id, boolean colors) {
        for (GoodsData.Goods g : data.goods) {
            if (g.owner != owner || "1".equals(g.status)) {
                continue;
            }
            for (GoodsData.Sku sku : g.liveSkus()) {
                if ((colors ? sku.colorId : sku.sizeId) == id && (sku.quantity != 0 || sku.salesQuantity != 0)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** PriceTypeModel rows; id == price_type_id; PriceTypeActivity lays the goods' own prices over them. */
    private Object priceTypeList(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (GoodsData.Named row : GoodsData.live(data(req).priceTypes, req.owner().id)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(row.id));
            m.put("price_type_id", String.valueOf(row.id));
            m.put("user_id", String.valueOf(row.owner));
            m.put("name", row.name);
            m.put("price", 0);
            m.put("status", 1); // read only as a goods' price switch (0 = on): off until the goods sets it
            m.put("create_time", row.create_time);
            out.add(m);
        }
        return out;
    }

    /** Adds (id "") or renames a customer category (the app sends status "0", in use). */
    private Object addPriceType(Req req) throws ApiError {
        GoodsData data = data(req);
        long owner = req.owner().id;
        String name = req.required("name", "名称不能为空");
        GoodsData.Named row = req.has("id") ? liveRow(req, data.priceTypes, "客户分类") : null;
        for (GoodsData.Named other : GoodsData.live(data.priceTypes, owner)) {
            if (other != row && other.name.equals(name)) {
                throw ApiError.fail("该客户分类已存在");
            }
        }
        if (row == null) {
            row = newRow(req, "priceType");
            data.priceTypes.add(row);
        }
        row.name = name;
        return new ArrayList<>();
    }

    private Object accountSetList(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (GoodsData.Named row : data(req).accountSets(req.owner().id)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(row.id));
            m.put("user_id", String.valueOf(row.owner));
            m.put("name", row.name);
            m.put("status", row.status);
            m.put("type", row.id == 0 ? 1 : 0);
            m.put("receiveMoney", row.receiveMoney);
            m.put("deliverMoney", row.deliverMoney);
            m.put("create_time", row.create_time);
            out.add(m);
        }
        return out;
    }

    /** Adds (no id) or renames an account set; set 0 "其它" keeps its name. */
    private Object addAccountSet(Req req) throws ApiError {
        GoodsData data = data(req);
        long owner = req.owner().id;
        String name = req.required("name", "名称不能为空！");
        List<GoodsData.Named> sets = data.accountSets(owner);
        GoodsData.Named row = null;
        if (req.has("id")) {
            row = liveRow(req, data.accountSets, "账套");
            if (row.id == 0) {
                throw ApiError.fail("默认账套不能修改");
            }
        }
        for (GoodsData.Named other : sets) {
            if (other != row && other.name.equals(name)) {
                throw ApiError.fail("该账套已存在");
            }
        }
        if (row == null) {
            row = newRow(req, "accountSet");
            data.accountSets.add(row);
        }
        row.name = name;
        return new ArrayList<>();
    }

    /** Removes a set; what was booked on it goes to set 0 "其它". */
    private Object deleteAccountSet(Req req) throws ApiError {
        GoodsData data = data(req);
        data.accountSets(req.owner().id);
        GoodsData.Named row = liveRow(req, data.accountSets, "账套");
        if (row.id == 0) {
            throw ApiError.fail("默认账套不能删除");
        }
        row.status = "1";
        data.book(row.owner, 0, row.receiveMoney, row.deliverMoney);
        row.receiveMoney = 0;
        row.deliverMoney = 0;
        return null;
    }
}
