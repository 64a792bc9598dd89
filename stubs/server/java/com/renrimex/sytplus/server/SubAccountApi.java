package com.renrimex.sytplus.server;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Sub-accounts of a main account: the permission catalogue (permissions.json), adding one with an
 * SMS code, editing its name, phone, password and permissions, deleting it, and its operation log.
 * A sub-account logs in like any user; getUserInfo hands its privileges_json to the app.
 */
final class SubAccountApi {
    /** The lowest membership level (payd) that may add sub-accounts, as the app's own check. */
    static final int MIN_LEVEL = 2;

    /** One permission of the catalogue: type is its group (0 常用功能 … 5 商品价格). */
    static final class Permission {
        long id;
        int type;
        String name;
    }

    private final List<Permission> permissions = new ArrayList<>();

    void register(StubServer server) {
        loadPermissions();
        server.auth("sytApi/user/getUserResList", this::permissionList);
        server.auth("sytApi/user/getSonUserList", this::subAccountList);
        server.auth("sytApi/user/addSonUser", this::addSubAccount);
        server.auth("sytApi/user/deleteSonUser", this::deleteSubAccount);
        server.auth("sytApi/user/getSonUserLogType", this::logTypes);
        server.auth("sytApi/user/getSonUserLogList", this::logList);
    }

    private void loadPermissions() {
        try (InputStream in = SubAccountApi.class.getResourceAsStream("permissions.json")) {
            if (in == null) {
                throw new IllegalStateException("data file permissions.json not on the class path");
            }
            Permission[] read = StubServer.GSON.fromJson(new String(Req.readAll(in), StandardCharsets.UTF_8),
                    Permission[].class);
            for (Permission p : read) {
                permissions.add(p);
            }
        } catch (IOException | JsonParseException e) {
            throw new IllegalStateException("data file permissions.json: " + e, e);
        }
    }

    private Object permissionList(Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Permission p : permissions) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", p.id);
            m.put("name", p.name);
            m.put("type", p.type);
            m.put("status", 0);
            m.put("isOn", 0);
            list.add(m);
        }
        return list;
    }

    private Object subAccountList(Req req) throws ApiError {
        User main = mainAccount(req);
        List<Map<String, Object>> list = new ArrayList<>();
        for (User u : subAccounts(req.store, main)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.id);
            m.put("pid", u.pid);
            m.put("type", u.type);
            m.put("user_name", u.user_name);
            m.put("nick_name", u.nick_name);
            m.put("phone", u.phone);
            m.put("head_url", u.head_url);
            m.put("gender", String.valueOf(u.gender));
            m.put("privileges_json", u.privileges_json);
            m.put("passwd", "");
            m.put("create_time", u.create_time);
            list.add(m);
        }
        return Paging.wrapper(list, req.page(), req.limit(20));
    }

    /** Adds a sub-account (no id: SMS code and password needed) or edits one (the password only if sent). */
    private Object addSubAccount(Req req) throws ApiError {
        User main = mainAccount(req);
        String phone = req.str("phone");
        if (!phone.matches("1\\d{10}")) {
            throw ApiError.fail("请输入正确的电话号码");
        }
        String name = req.required("user_name", "请输入账户名");
        String privileges = privileges(req.str("privileges_json"));
        String passwd = req.str("passwd");
        if ((!req.has("id") || !passwd.isEmpty()) && (passwd.length() < 6 || passwd.length() > 12)) {
            throw ApiError.fail("请输入6-12位密码");
        }
        User sub;
        if (req.has("id")) {
            sub = subAccount(req, main, req.longParam("id", 0));
            if (!phone.equals(sub.phone) && req.store.userByPhone(phone) != null) {
                throw ApiError.fail("该手机号已注册");
            }
        } else {
            if (main.payd < MIN_LEVEL) {
                throw ApiError.fail("该功能需开通白金会员才可使用");
            }
            if (req.store.userByPhone(phone) != null) {
                throw ApiError.fail("该手机号已注册");
            }
            req.store.useSms(phone, req.str("verify_code"));
            sub = new User();
            sub.type = 1;
            sub.pid = main.id;
            req.store.addUser(sub);
        }
        sub.phone = phone;
        sub.user_name = name;
        sub.privileges_json = privileges;
        if (!passwd.isEmpty() && !passwd.equals(sub.passwd)) {
            sub.passwd = passwd;
            req.store.dropTokens(sub);
        }
        sub.update_time = Store.now();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("flag", true);
        return m;
    }

    /** Closes the sub-account: it can no longer log in, its session ends and its phone is free again. */
    private Object deleteSubAccount(Req req) throws ApiError {
        User sub = subAccount(req, mainAccount(req), req.longParam("id", 0));
        sub.closed = true;
        sub.update_time = Store.now();
        req.store.dropTokens(sub);
        return null;
    }

    private Object logTypes(Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < OperationLog.TYPE_NAMES.length; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(i + 1));
            m.put("name", OperationLog.TYPE_NAMES[i]);
            list.add(m);
        }
        return list;
    }

    /** The main account's log, by type and sub-account ("" = all) and days begin_time…end_time (both included). */
    private Object logList(Req req) throws ApiError {
        User main = mainAccount(req);
        String type = req.str("type");
        String userId = req.str("userId");
        String begin = req.str("begin_time");
        String end = req.str("end_time");
        List<OperationLog.Entry> found = new ArrayList<>();
        for (OperationLog.Entry e : req.store.area(OperationLog.class).entries) {
            String day = e.time.substring(0, 10);
            if (e.ownerId == main.id && (type.isEmpty() || type.equals(String.valueOf(e.type)))
                    && (userId.isEmpty() || userId.equals(String.valueOf(e.userId)))
                    && (begin.isEmpty() || day.compareTo(begin) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                found.add(e);
            }
        }
        Comparator<OperationLog.Entry> byTime = Comparator.comparing((OperationLog.Entry e) -> e.time)
                .thenComparingLong(e -> e.id);
        found.sort(req.str("sort").matches("\\+?operation_time") ? byTime : byTime.reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (OperationLog.Entry e : found) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", e.id);
            m.put("user_id", e.userId);
            m.put("operation_content", e.content);
            m.put("operation_status", e.type);
            m.put("operation_numbers", null);
            m.put("operation_time", e.time);
            m.put("info_id", e.infoId);
            m.put("info_name", e.infoName);
            list.add(m);
        }
        return Paging.wrapper(list, req.page(), req.limit(20));
    }

    /** The caller, who must be a main account: sub-accounts do not manage sub-accounts. */
    private static User mainAccount(Req req) throws ApiError {
        if (req.user.type != 0) {
            throw ApiError.fail("无操作权限");
        }
        return req.user;
    }

    private static List<User> subAccounts(Store store, User main) {
        List<User> list = new ArrayList<>();
        for (User u : store.users.values()) {
            if (u.type == 1 && u.pid == main.id && !u.closed) {
                list.add(u);
            }
        }
        return list;
    }

    private static User subAccount(Req req, User main, long id) throws ApiError {
        for (User u : subAccounts(req.store, main)) {
            if (u.id == id) {
                return u;
            }
        }
        throw ApiError.fail("子账号不存在");
    }

    /** The ids of "[1,5,9]" that the catalogue knows, as that text again (sorted, no spaces). */
    private String privileges(String json) throws ApiError {
        TreeSet<Long> ids = new TreeSet<>();
        for (String part : json.replaceAll("[\\[\\]\\s\"]", "").split(",")) {
            for (Permission p : permissions) {
                if (!part.isEmpty() && part.matches("\\d+") && p.id == Long.parseLong(part)) {
                    ids.add(p.id);
                }
            }
        }
        if (ids.isEmpty()) {
            throw ApiError.fail("请选择权限!");
        }
        StringBuilder text = new StringBuilder("[");
        for (Long id : ids) {
            text.append(text.length() > 1 ? "," : "").append(id);
        }
        return text.append("]").toString();
    }
}
