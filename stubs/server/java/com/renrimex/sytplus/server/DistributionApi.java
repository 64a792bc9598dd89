package com.renrimex.sytplus.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Resellers: the application (pending until {@link DistributionData#approve}), the inviter, the
 * withdrawal config (data file withdraw_config.json), withdrawals, commissions and the team. The
 * reseller is the user who is logged in; the team are the users who registered with its invite code
 * (level 0) and the users they invited (level 1).
 */
final class DistributionApi {

    private JsonObject config;

    void register(StubServer server) {
        config = load();
        server.auth("sytApi/user/applyReseller", this::apply);
        server.auth("sytApi/reseller/getInviteName", this::inviter);
        server.auth("sytApi/reseller/getWithdrawConfig", req -> config);
        server.auth("sytApi/user/userWithdraw", this::withdraw);
        server.auth("sytApi/reseller/getWithdrawList", this::withdrawals);
        server.auth("sytApi/reseller/getResellerList", this::commissions);
        server.auth("sytApi/reseller/getMyTeamList", this::team);
    }

    private Object apply(Req req) throws ApiError {
        String name = req.required("name", "请输入姓名");
        if (req.user.is_reseller == 2) {
            throw ApiError.fail("您已是分销商");
        }
        req.user.is_reseller = 1;
        req.store.area(DistributionData.class).names.put(req.user.id, name);
        return "申请已提交，请等待审核";
    }

    private Object inviter(Req req) {
        User inviter = req.store.userByInviteCode(req.str("relateCode"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_name", inviter == null ? "" : inviter.user_name);
        m.put("phone", inviter == null ? "" : inviter.phone);
        return m;
    }

    private Object withdraw(Req req) throws ApiError {
        User user = req.user;
        if (user.is_reseller != 2) {
            throw ApiError.fail("您还不是分销商");
        }
        double money = req.doubleParam("money", 0);
        if (money < num("lessWithdraw")) {
            throw ApiError.fail(String.format("单笔提现金额需大于%.2f元", num("lessWithdraw")));
        }
        if (money > user.money + 1e-9) {
            throw ApiError.fail("提现金额不得大于可提现金额");
        }
        DistributionData data = req.store.area(DistributionData.class);
        String today = Store.now().substring(0, 10);
        double todayTotal = 0;
        for (DistributionData.Withdrawal w : data.withdrawals) {
            if (w.userId == user.id && w.status != 3 && w.create_time.startsWith(today)) {
                todayTotal += w.money;
            }
        }
        if (todayTotal + money > num("dayMaxWithdraw") + 1e-9) {
            throw ApiError.fail(String.format("每日提现上限为%.2f元", num("dayMaxWithdraw")));
        }
        DistributionData.Withdrawal w = new DistributionData.Withdrawal();
        w.userId = user.id;
        w.money = money;
        w.create_time = Store.now();
        data.withdrawals.add(w);
        user.money = Math.round((user.money - money) * 100) / 100.0;
        return String.format("提现申请已提交，手续费¥%.2f，请等待审核", money * num("withdrawPercent") / 100);
    }

    private Object withdrawals(Req req) throws ApiError {
        String status = req.str("status");
        List<Map<String, Object>> list = new ArrayList<>();
        int[] counts = new int[4];
        double[] sums = new double[4];
        List<DistributionData.Withdrawal> all = req.store.area(DistributionData.class).withdrawals;
        for (int i = all.size() - 1; i >= 0; i--) {
            DistributionData.Withdrawal w = all.get(i);
            if (w.userId != req.user.id) {
                continue;
            }
            counts[w.status]++;
            sums[w.status] += w.money;
            if (status.isEmpty() || status.equals(String.valueOf(w.status))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("money", w.money);
                row.put("status", w.status);
                row.put("create_time", w.create_time);
                row.put("apply_time", w.apply_time);
                list.add(row);
            }
        }
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("noAdmit", counts[0]);
        view.put("toDraw", counts[1]);
        view.put("drew", counts[2]);
        view.put("noAvail", counts[3]);
        view.put("toDrawMoney", sums[1]);
        view.put("unDrew", sums[0] + sums[1]);
        view.put("allDrew", sums[2]);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", req.page(list, 20));
        data.put("withdrawView", view);
        return data;
    }

    private Object commissions(Req req) throws ApiError {
        String begin = req.str("begin_time");
        String end = req.str("end_time");
        DistributionData data = req.store.area(DistributionData.class);
        List<Map<String, Object>> list = new ArrayList<>();
        double total = 0;
        for (int i = data.commissions.size() - 1; i >= 0; i--) {
            DistributionData.Commission c = data.commissions.get(i);
            String day = c.create_time.substring(0, 10);
            if (c.userId != req.user.id || (!begin.isEmpty() && day.compareTo(begin.substring(0, 10)) < 0)
                    || (!end.isEmpty() && day.compareTo(end.substring(0, 10)) > 0)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userName", name(req.store, data, c.fromUserId));
            row.put("levelName", c.level == 0 ? "一级" : "二级");
            row.put("commission", c.commission);
            row.put("create_time", c.create_time);
            list.add(row);
            total += c.commission;
        }
        Map<String, Object> totals = new LinkedHashMap<>();
        totals.put("totalNum", list.size());
        totals.put("allMoney", total);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", req.page(list, 20));
        out.put("resellerTotalView", totals);
        return out;
    }

    private Object team(Req req) throws ApiError {
        DistributionData data = req.store.area(DistributionData.class);
        List<User> first = invitees(req.store, req.user);
        List<User> second = new ArrayList<>();
        for (User u : first) {
            second.addAll(invitees(req.store, u));
        }
        String key = req.str("name");
        boolean secondLevel = "1".equals(req.str("type"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (User u : secondLevel ? second : first) {
            String name = name(req.store, data, u.id);
            if (!key.isEmpty() && !name.contains(key) && !u.phone.contains(key)) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("trueName", name);
            row.put("phone", u.phone);
            row.put("levelName", secondLevel ? "二级" : "一级");
            row.put("relateTime", u.create_time);
            row.put("allCommission", earned(data, req.user.id, u.id, -1));
            list.add(row);
        }
        double firstMoney = earned(data, req.user.id, -1, 0);
        double secondMoney = earned(data, req.user.id, -1, 1);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", req.page(list, 20));
        out.put("lastLevelNum", first.size() + second.size());
        out.put("firstLevelNum", first.size());
        out.put("firstLevelMoney", firstMoney);
        out.put("secondLevelNum", second.size());
        out.put("secondLevelMoney", secondMoney);
        out.put("allLevelMoney", firstMoney + secondMoney);
        return out;
    }

    /** The open accounts that registered with this user's invite code. */
    private static List<User> invitees(Store store, User user) {
        List<User> list = new ArrayList<>();
        synchronized (store) {
            for (User u : store.users.values()) {
                if (!u.closed && u.relate_code != null && u.relate_code.equalsIgnoreCase(user.invite_code)) {
                    list.add(u);
                }
            }
        }
        return list;
    }

    /** Σ commission of userId, from one invitee (or any: -1), at one level (or any: -1). */
    private static double earned(DistributionData data, long userId, long fromUserId, int level) {
        double sum = 0;
        for (DistributionData.Commission c : data.commissions) {
            if (c.userId == userId && (fromUserId < 0 || c.fromUserId == fromUserId) && (level < 0 || c.level == level)) {
                sum += c.commission;
            }
        }
        return sum;
    }

    /** The name given in the reseller application, else the user name, else the phone. */
    private static String name(Store store, DistributionData data, long userId) {
        String name = data.names.get(userId);
        User u = store.user(userId);
        if (name == null && u != null) {
            name = u.user_name != null && !u.user_name.isEmpty() ? u.user_name : u.phone;
        }
        return name == null ? "" : name;
    }

    private double num(String key) {
        return config.get(key).getAsDouble();
    }

    private static JsonObject load() {
        try (InputStream in = DistributionApi.class.getResourceAsStream("withdraw_config.json")) {
            if (in == null) {
                throw new IllegalStateException("data file withdraw_config.json not on the class path");
            }
            return StubServer.GSON.fromJson(new String(Req.readAll(in), StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("data file withdraw_config.json: " + e, e);
        }
    }
}
