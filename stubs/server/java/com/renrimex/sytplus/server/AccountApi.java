/*
 * Each account route is registered with its handler in register, and logoutUser and userInfo go
 * through server.auth instead of server.open. The handlers read their parameters from Req and
 * check that the phone is 1 followed by ten digits and that a new password has 6 to 12 characters.
 * They then read or change the users, SMS codes, tokens and per-phone login failure counts held in
 * req.store. A failure is thrown as an ApiError, most often with code 2. A success returns a map,
 * often holding only a new token, or null.
 */
package com.renrimex.sytplus.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Accounts: SMS and picture codes, register, the logins (password, guest, WeChat) and binding, the
 * password, closing an account, and the account info the app keeps.
 */
final class AccountApi {
    /** Wrong passwords after which a login needs the picture code. */
    static final int FAILURES_BEFORE_PICTURE_CODE = 3;
    /** How far a guest login's tsp may be from now. */
    static final long GUEST_TSP_WINDOW_MILLIS = 5 * 60 * 1000;
    private static final String CODE_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    void register(StubServer server) {
        server.open("sytApi/user/getPhoneCode", this::phoneCode);
        server.open("sytApi/comApi/getVerifyCode", this::pictureCode);
        server.open("comApi/user/getVerifyCode", this::pictureCode);
        server.open("sytApi/user/register", this::registerUser);
        server.open("sytApi/user/login", this::login);
        server.open("sytApi/user/guestLogin", this::guestLogin);
        server.open("sytApi/user/wxLogin", this::wxLogin);
        server.open("sytApi/user/addWxNum", this::addWxNum);
        server.open("sytApi/user/changePwd", this::changePwd);
        server.auth("sytApi/user/logoutUser", this::logoutUser);
        server.auth("sytApi/user/getUserInfo", this::userInfo);
    }

    private Object phoneCode(Req req) throws ApiError {
        String phone = phone(req);
        req.store.sendSms(phone);
        return new LinkedHashMap<String, Object>();
    }

    /** A random code of "size" characters and the URL of its picture; the app checks the typed text itself. */
    private Object pictureCode(Req req) throws ApiError {
        int width = Math.max(20, Math.min(1000, req.intParam("width", 140)));
        int height = Math.max(10, Math.min(500, req.intParam("height", 60)));
        int size = Math.max(1, Math.min(8, req.intParam("size", 4)));
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < size; i++) {
            code.append(CODE_LETTERS.charAt(Store.RANDOM.nextInt(CODE_LETTERS.length())));
        }
        String name = "code-" + req.store.nextId("pictureCode") + ".png";
        req.store.files.put(name, new Store.StoredFile("image/png", Pictures.code(code.toString(), width, height)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", code.toString());
        data.put("url", req.absolute("files/" + name));
        return data;
    }

    private Object registerUser(Req req) throws ApiError {
        String phone = phone(req);
        String passwd = password(req, "passwd");
        if (req.store.userByPhone(phone) != null) {
            throw ApiError.fail("该手机号已注册");
        }
        req.store.useSms(phone, req.str("verify_code"));
        User user = new User();
        user.phone = phone;
        user.passwd = passwd;
        String invite = req.str("invite_code");
        req.store.addUser(user);
        if (!invite.isEmpty()) {
            User inviter = req.store.userByInviteCode(invite);
            if (inviter != null && inviter != user) {
                user.relate_code = inviter.invite_code;
            }
        }
        return token(req, user);
    }

    private Object login(Req req) throws ApiError {
        String phone = phone(req);
        String passwd = req.required("passwd", "请输入密码");
        Map<String, Integer> failures = req.store.loginFailures;
        int failed = failures.getOrDefault(phone, 0);
        boolean needsPictureCode = failed >= FAILURES_BEFORE_PICTURE_CODE;
        if (needsPictureCode && !"1".equals(req.str("verify_code"))) {
            throw new ApiError(6, "请输入图形验证码");
        }
        User user = req.store.userByPhone(phone);
        if (user == null || user.passwd == null || !user.passwd.equals(passwd)) {
            failed++;
            failures.put(phone, failed);
            if (failed >= FAILURES_BEFORE_PICTURE_CODE) {
                throw new ApiError(6, user == null ? "账号或密码错误，请输入图形验证码" : "密码错误，请输入图形验证码");
            }
            throw ApiError.fail(user == null ? "账号或密码错误" : "密码错误");
        }
        failures.remove(phone);
        return token(req, user);
    }

    /** sig = md5(tsp + "1001") in lower-case hex, tsp a recent time in ms: a new guest account. */
    private Object guestLogin(Req req) throws ApiError {
        String tsp = req.required("tsp", "参数错误: tsp");
        String sig = req.required("sig", "参数错误: sig");
        long time;
        try {
            time = Long.parseLong(tsp);
        } catch (NumberFormatException e) {
            throw ApiError.fail("参数错误: tsp");
        }
        if (!md5(tsp + "1001").equals(sig)) {
            throw ApiError.fail("签名错误");
        }
        if (Math.abs(System.currentTimeMillis() - time) > GUEST_TSP_WINDOW_MILLIS) {
            throw ApiError.fail("请求已过期，请检查手机时间");
        }
        User guest = new User();
        guest.guest = true;
        guest.user_name = "游客";
        req.store.addUser(guest);
        return token(req, guest);
    }

    private Object wxLogin(Req req) throws ApiError {
        String openid = req.required("openid", "微信授权失败");
        User user = req.store.userByOpenid(openid);
        if (user == null) {
            throw ApiError.fail("该微信未绑定账号，请先绑定手机号");
        }
        return token(req, user);
    }

    /** Binds the openid to the phone's account (made when there is none) after the SMS check. */
    private Object addWxNum(Req req) throws ApiError {
        String phone = phone(req);
        String openid = req.required("openid", "微信授权失败");
        req.store.useSms(phone, req.str("verify_code"));
        User user = req.store.userByPhone(phone);
        if (user == null) {
            user = new User();
            user.phone = phone;
            req.store.addUser(user);
        }
        User earlier = req.store.userByOpenid(openid);
        if (earlier != null && earlier != user) {
            earlier.openid = null;
        }
        user.openid = openid;
        user.update_time = Store.now();
        return token(req, user);
    }

    private Object changePwd(Req req) throws ApiError {
        String phone = phone(req);
        String passwd = password(req, "newPwd");
        User user = req.store.userByPhone(phone);
        if (user == null) {
            throw ApiError.fail("该手机号未注册");
        }
        req.store.useSms(phone, req.str("verify_code"));
        user.passwd = passwd;
        user.update_time = Store.now();
        req.store.dropTokens(user);
        req.store.loginFailures.remove(phone);
        return null;
    }

    /** Closes the caller's account after checking its password and an SMS code. */
    private Object logoutUser(Req req) throws ApiError {
        User user = req.user;
        String phone = req.str("phone");
        if (!phone.isEmpty() && !phone.equals(user.phone)) {
            throw ApiError.fail("手机号与当前账号不符");
        }
        String passwd = req.required("passwd", "请输入密码");
        if (user.passwd == null || !user.passwd.equals(passwd)) {
            throw ApiError.fail("密码错误");
        }
        req.store.useSms(user.phone, req.str("verify_code"));
        user.closed = true;
        user.close_remark = req.str("remark");
        user.openid = null;
        user.update_time = Store.now();
        req.store.dropTokens(user);
        return null;
    }

    /** The Account the app keeps; a sub-account shows its main account's name, phone and membership. */
    private Object userInfo(Req req) {
        User user = req.user;
        User main = req.owner();
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", user.id);
        a.put("token", req.store.tokenOf(user));
        a.put("type", user.type);
        a.put("pid", user.type == 1 ? user.pid : 0);
        a.put("phone", user.phone);
        a.put("user_name", user.user_name);
        a.put("nick_name", user.nick_name);
        a.put("head_url", user.head_url);
        a.put("gender", user.gender);
        a.put("company", user.company);
        a.put("address", user.address);
        a.put("city_id", user.city_id);
        a.put("city_name", user.city_name);
        a.put("location_id", user.location_id);
        a.put("location_name", user.location_name);
        a.put("bis_area", user.bis_area);
        a.put("phone_num", user.phone_num);
        a.put("payd", main.payd);
        a.put("payd_start_time", main.payd_start_time);
        a.put("payd_end_time", main.payd_end_time == null ? "" : main.payd_end_time); // no end date: empty, as the app parses it
        a.put("money", user.money);
        a.put("is_reseller", user.is_reseller);
        a.put("invite_code", user.relate_code); // the app shows this as the code the user entered
        a.put("relate_code", user.relate_code);
        a.put("privileges_json", user.privileges_json);
        a.put("config_json", user.config_json);
        a.put("show_config", main.show_config);
        a.put("warning_num", main.warning_num);
        a.put("mainName", main.user_name);
        a.put("mainPhone", main.phone);
        a.put("license_pic", main.license_pic);
        a.put("store_pic", main.store_pic);
        a.put("factory_flag", main.factory_flag);
        a.put("status", "0");
        a.put("create_time", user.create_time);
        a.put("update_time", user.update_time);
        return a;
    }

    private static Map<String, Object> token(Req req, User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", req.store.issueToken(user));
        return data;
    }

    private static String phone(Req req) throws ApiError {
        String phone = req.str("phone");
        if (!phone.matches("1\\d{10}")) {
            throw ApiError.fail("请输入正确的手机号码");
        }
        return phone;
    }

    private static String password(Req req, String name) throws ApiError {
        String passwd = req.required(name, "请输入密码");
        if (passwd.length() < 6 || passwd.length() > 12) {
            throw ApiError.fail("请输入6-12位密码");
        }
        return passwd;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
