package com.renrimex.sytplus.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home screens: the day figures, the home menu's catalog and each account's own menu, the
 * messages and the "my" tab's red dots. Data in {@link HomeData}; the catalog in icons.json.
 */
final class HomeApi {
    private static final String ICONS = "/com/renrimex/sytplus/server/icons.json";

    /** A tile of the home menu catalog; the app acts on its name. */
    static final class Icon {
        String id;
        String name;
        String url;
        int type;
        String create_time;
    }

    void register(StubServer server) {
        server.auth("sytApi/count/getIndexCount", this::indexCount);
        server.auth("sytApi/user/getAllIcoList", this::icons);
        server.auth("sytApi/user/saveIcoConfig", this::saveIcons);
        server.auth("sytApi/message/getMessageUnReadNum", this::unread);
        server.auth("sytApi/message/getMessageList", this::messages);
        server.auth("sytApi/message/readMessage", this::read);
        server.auth("sytApi/user/getUserTips", this::tips);
    }

    /** The owner's figures of begin_time..end_time, summed over the areas that keep orders and bills. */
    private Object indexCount(Req req) throws ApiError {
        String begin = day(req, "begin_time");
        String end = day(req, "end_time");
        if (end.compareTo(begin) < 0) {
            throw ApiError.fail("结束日期不能早于开始日期");
        }
        HomeData.IndexCount count = new HomeData.IndexCount();
        for (Class<? extends HomeData.Source> source : HomeData.sources()) {
            req.store.area(source).addIndexCount(count, req.owner(), begin, end);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("deliveryNum", String.valueOf(count.deliveryNum));
        data.put("orderNum", String.valueOf(count.orderNum));
        data.put("receiveNum", String.valueOf(count.receiveNum));
        data.put("payNum", count.payNum);
        data.put("moneyNum", count.moneyNum);
        data.put("realMoneyNum", count.realMoneyNum);
        data.put("discountNum", count.discountNum);
        return data;
    }

    private static String day(Req req, String name) throws ApiError {
        try {
            return LocalDate.parse(req.str(name)).toString();
        } catch (DateTimeParseException e) {
            throw ApiError.fail("日期格式错误: " + name);
        }
    }

    /** The catalog, each tile with a picture this server draws and serves. */
    private Object icons(Req req) throws ApiError {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Icon icon : catalog()) {
            String file = "icon-" + icon.id + ".png";
            if (!req.store.files.containsKey(file)) {
                req.store.files.put(file, new Store.StoredFile("image/png", Pictures.banner(icon.name, 120, 120)));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", icon.id);
            row.put("name", icon.name);
            row.put("pic_url", req.absolute("files/" + file));
            row.put("url", icon.url == null ? "" : icon.url);
            row.put("type", icon.type);
            row.put("create_time", icon.create_time);
            list.add(row);
        }
        return list;
    }

    private static List<Icon> catalog() throws ApiError {
        try (InputStream in = HomeApi.class.getResourceAsStream(ICONS)) {
            if (in == null) {
                throw ApiError.fail("缺少数据文件 icons.json");
            }
            List<Icon> icons = StubServer.GSON.fromJson(new String(Req.readAll(in), StandardCharsets.UTF_8),
                    new TypeToken<List<Icon>>() { }.getType());
            return icons == null ? new ArrayList<>() : icons;
        } catch (IOException | JsonParseException e) {
            throw ApiError.fail("数据文件 icons.json: " + e.getMessage());
        }
    }

    /** Keeps the caller's home menu (a JSON list of tiles) as its config_json. */
    private Object saveIcons(Req req) throws ApiError {
        String json = req.required("configJson", "参数错误: configJson");
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(json);
        } catch (JsonParseException e) {
            throw ApiError.fail("参数错误: configJson");
        }
        if (!parsed.isJsonArray()) {
            throw ApiError.fail("参数错误: configJson");
        }
        for (JsonElement tile : (JsonArray) parsed) {
            if (!tile.isJsonObject()) {
                throw ApiError.fail("参数错误: configJson");
            }
        }
        req.user.config_json = json;
        req.user.update_time = Store.now();
        return null;
    }

    private Object unread(Req req) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("officalMsgNum", unreadCount(req, HomeData.OFFICIAL));
        data.put("produceMsgNum", unreadCount(req, HomeData.PRODUCTION));
        data.put("orderMsgNum", unreadCount(req, HomeData.ORDER));
        return data;
    }

    private static int unreadCount(Req req, int type) {
        int count = 0;
        for (HomeData.Message message : req.store.area(HomeData.class).messages) {
            if (message.userId == req.user.id && message.type == type && !message.read) {
                count++;
            }
        }
        return count;
    }

    /** A page of the caller's messages of one type, newest first unless sort asks "create_time" / "+create_time". */
    private Object messages(Req req) throws ApiError {
        int type = req.intParam("type", HomeData.OFFICIAL);
        List<HomeData.Message> mine = new ArrayList<>();
        for (HomeData.Message message : req.store.area(HomeData.class).messages) {
            if (message.userId == req.user.id && message.type == type) {
                mine.add(message);
            }
        }
        Comparator<HomeData.Message> oldest = Comparator.comparing((HomeData.Message m) -> m.create_time)
                .thenComparingLong(m -> m.id);
        String sort = req.str("sort");
        mine.sort(sort.equals("create_time") || sort.equals("+create_time") ? oldest : oldest.reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (HomeData.Message message : req.page(mine, 20)) {
            list.add(row(message));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("noReadNum", String.valueOf(unreadCount(req, type)));
        return data;
    }

    /** Marks one of the caller's messages read and gives it. */
    private Object read(Req req) throws ApiError {
        long id = req.longParam("msgId", 0);
        for (HomeData.Message message : req.store.area(HomeData.class).messages) {
            if (message.id == id && message.userId == req.user.id) {
                message.read = true;
                return row(message);
            }
        }
        throw ApiError.fail("消息不存在");
    }

    private static Map<String, Object> row(HomeData.Message message) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(message.id));
        row.put("msg", message.msg);
        row.put("create_time", message.create_time);
        return row;
    }

    /** Goods (not deleted) whose stock is at or below the owner's warning_num, and the orders waiting on the owner. */
    private Object tips(Req req) {
        User owner = req.owner();
        HomeData.Tips tips = new HomeData.Tips();
        for (GoodsData.Goods goods : req.store.area(GoodsData.class).goods) {
            if (goods.owner == owner.id && !"1".equals(goods.status) && goods.quantity() <= owner.warning_num) {
                tips.stockTip++;
            }
        }
        for (Class<? extends HomeData.Source> source : HomeData.sources()) {
            req.store.area(source).addTips(tips, owner);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("stockTip", tips.stockTip);
        data.put("deliverTip", tips.deliverTip);
        data.put("receiveTip", tips.receiveTip);
        return data;
    }
}
