package com.renrimex.sytplus.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The showroom: an account puts its goods (GoodsData) on show with pictures, a type and a description;
 * others browse it. A viewer who is not the owner sees type 1 (在售) only when listed in the owner's
 * show_config.onSale and type 2 (新品) only when listed in show_config.news.
 */
final class ExhibitionApi {

    void register(StubServer server) {
        server.auth("sytApi/show/getShowGoodsList", this::list);
        server.auth("sytApi/show/showGoodsInfo", this::info);
        server.auth("sytApi/show/addShowGoods", this::add);
        server.auth("sytApi/show/upDownShowGoods", this::upDown);
        server.auth("sytApi/show/deleteShowGoods", this::delete);
        server.auth("sytApi/show/addCloneGoods", this::cloneGoods);
    }

    private Object list(Req req) throws ApiError {
        User viewer = req.owner();
        User owner = req.has("userId") ? req.store.owner(req.store.user(req.longParam("userId", 0))) : viewer;
        if (owner == null) {
            throw ApiError.fail("用户不存在");
        }
        boolean own = owner.id == viewer.id;
        String type = req.str("type");
        String name = req.str("name");
        String status = req.str("status");
        GoodsData goods = req.store.area(GoodsData.class);
        List<Map<String, Object>> rows = new ArrayList<>();
        List<ExhibitionData.Show> shows = req.store.area(ExhibitionData.class).shows;
        for (int i = shows.size() - 1; i >= 0; i--) {
            ExhibitionData.Show s = shows.get(i);
            GoodsData.Goods g = goods.goods(owner.id, s.goodsId);
            if (s.owner != owner.id || g == null || (!type.isEmpty() && !type.equals(String.valueOf(s.type)))
                    || (!status.isEmpty() && !status.equals(String.valueOf(s.onStatus)))
                    || (!name.isEmpty() && !g.name.contains(name) && !String.valueOf(g.number).contains(name))
                    || (!own && !visible(owner, viewer, s.type))) {
                continue;
            }
            rows.add(json(req, goods, s, g, viewer));
        }
        String sort = req.str("sort");
        if (sort.length() > 1) {
            String key = sort.substring(1);
            Comparator<Map<String, Object>> by = Comparator.comparingDouble(m -> ((Number) m.get(key)).doubleValue());
            rows.sort(sort.startsWith("-") ? by.reversed() : by);
        }
        Object page = req.page(rows, 20);
        // The showroom grid reads is_next as its permission notice: 1 = this viewer sees tail goods only.
        req.isNext = !own && !visible(owner, viewer, 1) && !visible(owner, viewer, 2) ? 1 : 0;
        return page;
    }

    private Object info(Req req) throws ApiError {
        ExhibitionData.Show s = show(req);
        User viewer = req.owner();
        if (s.owner != viewer.id && !visible(req.store.user(s.owner), viewer, s.type)) {
            throw ApiError.fail("无权查看该商品");
        }
        GoodsData data = req.store.area(GoodsData.class);
        return json(req, data, s, data.goods(s.owner, s.goodsId), viewer);
    }

    private Object add(Req req) throws ApiError {
        User owner = req.owner();
        GoodsData.Goods g = req.store.area(GoodsData.class).goods(owner.id, req.longParam("inventory_id", 0));
        if (g == null) {
            throw ApiError.fail("请选择商品!");
        }
        String desc = req.str("desc");
        if (desc.length() > 500) {
            throw ApiError.fail("商品介绍不得多于500字");
        }
        int type = req.intParam("type", 0);
        if (type < 0 || type > 2) {
            throw ApiError.fail("参数错误: type");
        }
        ExhibitionData data = req.store.area(ExhibitionData.class);
        ExhibitionData.Show s;
        if (req.has("id")) {
            s = show(req, req.str("id"));
            if (s.owner != owner.id) {
                throw ApiError.fail("商品不存在");
            }
        } else {
            s = new ExhibitionData.Show();
            s.id = req.store.nextId("show");
            s.owner = owner.id;
            s.create_time = Store.now();
            data.shows.add(s);
        }
        s.goodsId = g.id;
        s.desc = desc;
        s.type = type;
        s.pic_urls = req.str("pic_urls");
        return null;
    }

    private Object upDown(Req req) throws ApiError {
        ExhibitionData.Show s = ownShow(req);
        s.onStatus = s.onStatus == 0 ? 1 : 0;
        return s.onStatus == 0 ? "上架成功" : "下架成功";
    }

    private Object delete(Req req) throws ApiError {
        req.store.area(ExhibitionData.class).shows.remove(ownShow(req));
        return "删除成功";
    }

    /**
     * 克隆: copies a show record's goods, as the viewer sees it, into the viewer's warehouse: name,
     * number, prices (cost = the viewer's nowPrice), the show's pictures, unit and colour × size
     * lines (the viewer's rows of the same names, made when missing), stock zero. Customer-category
     * prices and the category stay behind (they are the supplier's own).
     */
    private Object cloneGoods(Req req) throws ApiError {
        ExhibitionData.Show s = show(req);
        User viewer = req.owner();
        if (s.owner != viewer.id && !visible(req.store.user(s.owner), viewer, s.type)) {
            throw ApiError.fail("无权查看该商品");
        }
        GoodsData data = req.store.area(GoodsData.class);
        GoodsData.Goods from = data.goods(s.owner, s.goodsId);
        for (GoodsData.Goods other : data.goods) {
            if (other.owner == viewer.id && !"1".equals(other.status) && other.number.equals(from.number)) {
                throw ApiError.fail("商品货号已存在");
            }
        }
        GoodsData.Goods g = new GoodsData.Goods();
        g.id = req.store.nextId("goods");
        g.owner = viewer.id;
        g.name = from.name;
        g.number = from.number;
        g.price = from.price;
        g.cost_price = nowPrice(req, data, from, viewer);
        g.vip_price = from.vip_price;
        g.wholesale_price = from.wholesale_price;
        g.firstUnitId = mine(req, data.units, "unit", from.firstUnit);
        g.firstUnit = from.firstUnit;
        g.secondUnitId = mine(req, data.units, "unit", from.secondUnit);
        g.secondUnit = from.secondUnit;
        g.unitNum = from.unitNum;
        g.pic_urls = s.pic_urls.isEmpty() ? from.pic_urls : s.pic_urls;
        g.pic_url = g.pic_urls.isEmpty() ? from.pic_url : g.pic_urls.split(",")[0];
        g.create_time = Store.now();
        g.update_time = g.create_time;
        for (GoodsData.Sku line : from.liveSkus()) {
            GoodsData.Named color = GoodsData.find(data.colors, s.owner, line.colorId);
            GoodsData.Named size = GoodsData.find(data.sizes, s.owner, line.sizeId);
            GoodsData.Sku sku = new GoodsData.Sku();
            sku.id = req.store.nextId("sku");
            sku.goodsId = g.id;
            sku.colorId = mine(req, data.colors, "color", color == null ? null : color.name);
            sku.sizeId = mine(req, data.sizes, "size", size == null ? null : size.name);
            g.skus.add(sku);
        }
        data.goods.add(g);
        return "克隆成功";
    }

    /** The id of the viewer's row of this name in use, made when missing; 0 for no name. */
    private static long mine(Req req, List<GoodsData.Named> list, String table, String name) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        for (GoodsData.Named row : GoodsData.live(list, req.owner().id)) {
            if (row.name.equals(name)) {
                return row.id;
            }
        }
        GoodsData.Named row = ManageApi.newRow(req, table);
        row.name = name;
        list.add(row);
        return row.id;
    }

    private static ExhibitionData.Show ownShow(Req req) throws ApiError {
        ExhibitionData.Show s = show(req);
        if (s.owner != req.owner().id) {
            throw ApiError.fail("商品不存在");
        }
        return s;
    }

    private static ExhibitionData.Show show(Req req) throws ApiError {
        return show(req, req.str("inventoryShowId"));
    }

    private static ExhibitionData.Show show(Req req, String id) throws ApiError {
        ExhibitionData.Show s = null;
        try {
            s = req.store.area(ExhibitionData.class).show(Long.parseLong(id));
        } catch (NumberFormatException e) {
            // falls through
        }
        if (s == null || req.store.area(GoodsData.class).goods(s.owner, s.goodsId) == null) {
            throw ApiError.fail("商品不存在");
        }
        return s;
    }

    /** Whether a viewer (a main account) may see the owner's show records of this type. */
    static boolean visible(User owner, User viewer, int type) {
        return type == 0 || granted(owner, type).contains(viewer.id);
    }

    /** The accounts the owner's show_config lets see its type 1 (onSale) or type 2 (news) records. */
    static List<Long> granted(User owner, int type) {
        List<Long> ids = new ArrayList<>();
        JsonObject config = StubServer.GSON.fromJson(owner.show_config, JsonObject.class);
        JsonElement list = config == null ? null : config.get(type == 1 ? "onSale" : "news");
        if (list instanceof JsonArray) {
            for (JsonElement id : (JsonArray) list) {
                ids.add(id.getAsLong());
            }
        }
        return ids;
    }

    /** The goods' own row joined with the show record; nowPrice is the price of the viewer's price type. */
    private static Map<String, Object> json(Req req, GoodsData data, ExhibitionData.Show s, GoodsData.Goods g, User viewer) {
        Map<String, Object> m = GoodsApi.json(req, data, g);
        m.put("inventoryShowId", String.valueOf(s.id));
        m.put("desc", s.desc);
        m.put("type", s.type);
        m.put("onStatus", s.onStatus);
        String pics = s.pic_urls.isEmpty() ? g.pic_urls : s.pic_urls;
        m.put("pic_urls", pics);
        m.put("showPic", pics.isEmpty() ? g.pic_url : pics.split(",")[0]);
        m.put("nowPrice", nowPrice(req, data, g, viewer));
        m.put("create_time", s.create_time);
        return m;
    }

    private static double nowPrice(Req req, GoodsData data, GoodsData.Goods g, User viewer) {
        if (g.owner == viewer.id) {
            return g.price;
        }
        for (ContactData.Contact c : req.store.area(ContactData.class).contacts) {
            if (c.ownerId == g.owner && c.friendUserId == viewer.id && !c.deleted) {
                for (GoodsData.Price p : g.prices) {
                    if (String.valueOf(p.priceTypeId).equals(c.priceTypeId) && p.price > 0) {
                        return p.price;
                    }
                }
            }
        }
        return g.price;
    }
}
