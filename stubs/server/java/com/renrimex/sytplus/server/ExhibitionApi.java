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
        return req.page(rows, 20);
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
        if (type == 0) {
            return true;
        }
        JsonObject config = StubServer.GSON.fromJson(owner.show_config, JsonObject.class);
        JsonElement list = config == null ? null : config.get(type == 1 ? "onSale" : "news");
        if (list instanceof JsonArray) {
            for (JsonElement id : (JsonArray) list) {
                if (id.getAsString().equals(String.valueOf(viewer.id))) {
                    return true;
                }
            }
        }
        return false;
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
