package com.renrimex.sytplus.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's own settings: the city list (cities.json), saving the profile and account fields
 * (user/saveUserInfo, also the invite code, the company pictures, the stock warning and the showroom
 * config), the common questions (faq.json) and feedback.
 */
public final class ProfileApi {
    private static final String DATA = "/com/renrimex/sytplus/server/";

    /** The city list and the questions (read from their files on first use), and the feedback sent. */
    public static final class Data {
        public final List<City> cities = read("cities.json", new TypeToken<List<City>>() { });
        public final List<Question> questions = read("faq.json", new TypeToken<List<Question>>() { });
        public final List<Advice> advice = new ArrayList<>();
    }

    /** A region the user or a contact can be in; id is the user's city_id/location_id. */
    public static final class City {
        public long id;
        public String position_name;
        public int level;
    }

    /** A common question; type "0" is what the help screen asks for. */
    public static final class Question {
        public long id;
        public long type;
        public String title;
        public String content;
        public String createTime;
        public String update_time;
    }

    /** One piece of feedback: type 0 function, 1 bug, 2 suggestion; img is an uploaded picture URL or "". */
    public static final class Advice {
        public long id;
        public long user_id;
        public String context;
        public String version;
        public String platform;
        public String img;
        public String phone;
        public int type;
        public String create_time;
    }

    void register(StubServer server) {
        server.open("sytApi/user/getcity", req -> data(req.store).cities);
        server.auth("sytApi/user/saveUserInfo", this::saveUserInfo);
        server.auth("sytApi/baseInfo/getTitleContentList", this::questions);
        server.auth("sytApi/baseInfo/addAdvice", this::addAdvice);
    }

    /** The city with this id, or null. */
    static City city(Store store, long id) {
        for (City city : data(store).cities) {
            if (city.id == id) {
                return city;
            }
        }
        return null;
    }

    private static Data data(Store store) {
        return store.area(Data.class);
    }

    /**
     * Changes only the fields sent, on the caller's own account or its main account (id). An invite
     * code is the code of the user who invited this one: it can be entered once and grants nothing
     * here, so the answer is always {level 0, days 0}.
     */
    private Object saveUserInfo(Req req) throws ApiError {
        User user = req.store.user(req.longParam("id", req.user.id));
        if (user == null || (user != req.user && user != req.owner())) {
            throw ApiError.fail("无权修改该账号");
        }
        String name = req.str("user_name");
        if (req.param("user_name") != null && name.isEmpty()) {
            throw ApiError.fail("请输入姓名");
        }
        if (name.length() > 15) {
            throw ApiError.fail("姓名不能超过15个字");
        }
        int gender = req.intParam("gender", user.gender);
        if (gender != 0 && gender != 1) {
            throw ApiError.fail("参数错误: gender");
        }
        City city = knownCity(req, "city_id");
        City location = knownCity(req, "location_id");
        int warning = req.intParam("warning_num", user.warning_num);
        if (warning < 0) {
            throw ApiError.fail("参数错误: warning_num");
        }
        if (req.param("show_config") != null && !isJsonObject(req.str("show_config"))) {
            throw ApiError.fail("参数错误: show_config");
        }
        User inviter = req.param("invite_code") != null ? inviter(req, user) : null;

        user.user_name = req.param("user_name") != null ? name : user.user_name;
        user.gender = gender;
        if (req.param("city_id") != null) {
            user.city_id = city == null ? 0 : city.id;
            user.city_name = city == null ? "" : city.position_name;
        }
        if (req.param("location_id") != null) {
            user.location_id = location == null ? 0 : location.id;
            user.location_name = location == null ? "" : location.position_name;
        }
        user.warning_num = warning;
        user.show_config = req.param("show_config") != null ? req.str("show_config") : user.show_config;
        user.relate_code = inviter != null ? inviter.invite_code : user.relate_code;
        user.phone_num = req.param("phone_num") != null ? req.str("phone_num") : user.phone_num;
        user.head_url = req.param("head_url") != null ? req.str("head_url") : user.head_url;
        user.company = req.param("company") != null ? req.str("company") : user.company;
        user.address = req.param("address") != null ? req.str("address") : user.address;
        user.bis_area = req.param("bis_area") != null ? req.str("bis_area") : user.bis_area;
        user.license_pic = req.param("license_pic") != null ? req.str("license_pic") : user.license_pic;
        user.store_pic = req.param("store_pic") != null ? req.str("store_pic") : user.store_pic;
        user.update_time = Store.now();
        OperationLog.write(req, OperationLog.SETTING, "修改账号设置", user.id, user.user_name);
        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("level", 0);
        reward.put("days", 0);
        return reward;
    }

    private static boolean isJsonObject(String text) {
        try {
            return StubServer.GSON.fromJson(text, JsonObject.class) != null;
        } catch (JsonParseException e) {
            return false;
        }
    }

    /** The city an id parameter names: null for 0, code 2 for an id not in the list. */
    private static City knownCity(Req req, String name) throws ApiError {
        long id = req.longParam(name, 0);
        City city = id == 0 ? null : city(req.store, id);
        if (id != 0 && city == null) {
            throw ApiError.fail("所选地区不存在");
        }
        return city;
    }

    /** The user whose invite code this is, when the caller may enter it. */
    private static User inviter(Req req, User user) throws ApiError {
        String code = req.required("invite_code", "请输入邀请码");
        if (user.relate_code != null && !user.relate_code.isEmpty()) {
            throw ApiError.fail("您已填写过邀请码");
        }
        User inviter = req.store.userByInviteCode(code);
        if (inviter == null) {
            throw ApiError.fail("邀请码不存在");
        }
        if (inviter == user) {
            throw ApiError.fail("不能填写自己的邀请码");
        }
        return inviter;
    }

    /** The questions of the given type, all of them when no type is sent. */
    private Object questions(Req req) throws ApiError {
        long type = req.longParam("type", -1);
        List<Question> list = new ArrayList<>();
        for (Question question : data(req.store).questions) {
            if (type < 0 || question.type == type) {
                list.add(question);
            }
        }
        return list;
    }

    private Object addAdvice(Req req) throws ApiError {
        Advice advice = new Advice();
        advice.context = req.required("context", "请输入反馈内容");
        advice.type = req.intParam("type", 0);
        if (advice.type < 0 || advice.type > 2) {
            throw ApiError.fail("参数错误: type");
        }
        advice.id = req.store.nextId("advice");
        advice.user_id = req.user.id;
        advice.version = req.str("version");
        advice.platform = req.str("platform");
        advice.img = req.str("img");
        advice.phone = req.str("phone");
        advice.create_time = Store.now();
        data(req.store).advice.add(advice);
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("flag", true);
        return entity;
    }

    private static <T> T read(String name, TypeToken<T> type) {
        try (InputStream in = ProfileApi.class.getResourceAsStream(DATA + name)) {
            if (in == null) {
                throw new IllegalStateException("data file " + name + " not on the class path");
            }
            return StubServer.GSON.fromJson(new String(Req.readAll(in), StandardCharsets.UTF_8), type.getType());
        } catch (IOException | JsonParseException e) {
            throw new IllegalStateException("data file " + name + ": " + e, e);
        }
    }
}
