package com.renrimex.sytplus.server;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All the server's data, in memory. The core keeps users, tokens, SMS codes, login failures and
 * stored files here; an area keeps its own data in a class of its own, reached through
 * {@link #area(Class)} (made on first use, dropped by reset). The server locks this object around
 * every call; test code that changes data while the app runs can do the same.
 */
public final class Store {
    private static final String DATA = "/com/renrimex/sytplus/server/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** An SMS code is valid this long. */
    static final long SMS_VALID_MILLIS = 10 * 60 * 1000;

    static final SecureRandom RANDOM = new SecureRandom();

    public final Map<Long, User> users = new LinkedHashMap<>();
    /** token → user id; one token per user (a new login drops the old one). */
    public final Map<String, Long> tokens = new HashMap<>();
    /** phone → the last SMS code sent to it. */
    public final Map<String, Sms> sms = new HashMap<>();
    /** phone → wrong passwords since its last successful login. */
    public final Map<String, Integer> loginFailures = new HashMap<>();
    /** Files served under /files/NAME: uploads, picture codes, advert pictures, the update's sytplus.apk. */
    public final Map<String, StoredFile> files = new HashMap<>();
    /** Splash adverts (user/getQdAdvertList), from adverts.json; a test may add one. */
    public final List<Advert> splashAdverts = new ArrayList<>();
    /** Home banners (user/getAdvertList), from adverts.json. */
    public final List<Banner> banners = new ArrayList<>();
    /** The latest app version (baseInfo/updateCheck), from update.json. */
    public Update update = new Update();

    private final Map<String, Long> lastIds = new HashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();

    public static final class Sms {
        public final String code;
        public final long sentAt;

        Sms(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    public static final class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        public StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A splash advert: location_url is the countdown in whole seconds; channel "" = every channel. */
    public static final class Advert {
        public String name;
        public String url;
        public String pic_url;
        public String location_url;
        public String channel;
    }

    /** A home banner: type 0 web page, 1 member centre, 2 mini program, 3 share, 4 messages, 5 phone call. */
    public static final class Banner {
        public String id;
        public String name;
        public String url;
        public String pic_url;
        public int type;
        public String create_time;
    }

    /** The latest version: an app whose "ver" is older gets url (status 0 = forced); update.json's url is files/sytplus.apk. */
    public static final class Update {
        public String version = "";
        public long id;
        public String type;
        public int status;
        public String remarks;
        public String url = "";
    }

    private static final class AdvertFile {
        List<Advert> splash;
        List<Banner> banners;
    }

    /** Empties everything and reloads the data files. */
    synchronized void clear() {
        users.clear();
        tokens.clear();
        sms.clear();
        loginFailures.clear();
        files.clear();
        splashAdverts.clear();
        banners.clear();
        lastIds.clear();
        areas.clear();
        Update loaded = readData("update.json", Update.class);
        update = loaded == null ? new Update() : loaded;
        byte[] apk = readFile("sytplus.apk");
        if (apk != null) {
            files.put("sytplus.apk", new StoredFile("application/vnd.android.package-archive", apk));
        }
        AdvertFile adverts = readData("adverts.json", AdvertFile.class);
        if (adverts != null && adverts.splash != null) {
            splashAdverts.addAll(adverts.splash);
        }
        if (adverts != null && adverts.banners != null) {
            for (Banner banner : adverts.banners) {
                if (banner.pic_url == null || banner.pic_url.isEmpty()) {
                    String name = "advert-" + banner.id + ".png";
                    files.put(name, new StoredFile("image/png", Pictures.banner(banner.name, 750, 300)));
                    banner.pic_url = "files/" + name;
                }
                banners.add(banner);
            }
        }
    }

    private static <T> T readData(String name, Class<T> type) {
        byte[] bytes = readFile(name);
        try {
            return bytes == null ? null : StubServer.GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), type);
        } catch (JsonSyntaxException e) {
            throw new IllegalStateException("data file " + name + ": " + e, e);
        }
    }

    /** A data file's bytes, or null when it is not on the class path. */
    private static byte[] readFile(String name) {
        try (InputStream in = Store.class.getResourceAsStream(DATA + name)) {
            if (in == null) {
                StubServer.log("data file " + name + " not on the class path");
                return null;
            }
            return Req.readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException("data file " + name + ": " + e, e);
        }
    }

    /** The data of one area, made on first use (the class needs a no-argument constructor). */
    public synchronized <T> T area(Class<T> type) {
        Object data = areas.get(type);
        if (data == null) {
            try {
                data = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            areas.put(type, data);
        }
        return type.cast(data);
    }

    /** The next id of a table (1, 2, …). */
    public synchronized long nextId(String table) {
        long id = lastIds.getOrDefault(table, 0L) + 1;
        lastIds.put(table, id);
        return id;
    }

    // ---- users and tokens

    /** Stores a new user: gives it an id, its own invite code and the creation time. */
    public synchronized User addUser(User user) {
        user.id = nextId("user");
        user.create_time = now();
        user.update_time = user.create_time;
        user.invite_code = newInviteCode();
        users.put(user.id, user);
        return user;
    }

    public synchronized User user(long id) {
        return users.get(id);
    }

    /** The open (not closed, not guest) account with this phone, or null. */
    public synchronized User userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (!user.closed && !user.guest && phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    /** The open account a WeChat openid is bound to, or null. */
    public synchronized User userByOpenid(String openid) {
        for (User user : users.values()) {
            if (!user.closed && openid.equals(user.openid)) {
                return user;
            }
        }
        return null;
    }

    /** The open account with this invite code, or null. */
    public synchronized User userByInviteCode(String code) {
        for (User user : users.values()) {
            if (!user.closed && code.equalsIgnoreCase(user.invite_code)) {
                return user;
            }
        }
        return null;
    }

    /** The user a token belongs to, or null for a missing, unknown or superseded token. */
    public synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        Long id = tokens.get(token);
        User user = id == null ? null : users.get(id);
        return user == null || user.closed ? null : user;
    }

    /** The main account whose data a user acts on: itself, or its pid's user for a sub-account. */
    public synchronized User owner(User user) {
        if (user != null && user.type == 1) {
            User main = users.get(user.pid);
            if (main != null) {
                return main;
            }
        }
        return user;
    }

    /** A new token for the user; its earlier tokens stop working. */
    public synchronized String issueToken(User user) {
        dropTokens(user);
        String token = randomHex(16);
        tokens.put(token, user.id);
        return token;
    }

    /** The user's current token, or null. */
    public synchronized String tokenOf(User user) {
        for (Map.Entry<String, Long> entry : tokens.entrySet()) {
            if (entry.getValue() == user.id) {
                return entry.getKey();
            }
        }
        return null;
    }

    public synchronized void dropTokens(User user) {
        Iterator<Long> ids = tokens.values().iterator();
        while (ids.hasNext()) {
            if (ids.next() == user.id) {
                ids.remove();
            }
        }
    }

    /** True once a paid end date (payd_end_time, yyyy-MM-dd) has passed; the end day itself still counts. */
    public boolean membershipEnded(User user) {
        if (user == null || user.payd_end_time == null || user.payd_end_time.trim().isEmpty()) {
            return false;
        }
        try {
            String day = user.payd_end_time.trim();
            return LocalDate.parse(day.length() > 10 ? day.substring(0, 10) : day).isBefore(LocalDate.now());
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    // ---- SMS codes

    /** Makes a random 6-digit code for the phone, keeps it and writes it to the log (no SMS gateway). */
    public synchronized String sendSms(String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        sms.put(phone, new Sms(code, System.currentTimeMillis()));
        StubServer.log("SMS to " + phone + ": code " + code);
        return code;
    }

    /** The last SMS code sent to the phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        Sms sent = sms.get(phone);
        return sent == null ? null : sent.code;
    }

    /** Checks an SMS code for the phone and uses it up; code 2 when it is wrong or too old. */
    public synchronized void useSms(String phone, String code) throws ApiError {
        Sms sent = sms.get(phone);
        if (code == null || code.trim().isEmpty()) {
            throw ApiError.fail("请输入验证码");
        }
        if (sent == null) {
            throw ApiError.fail("请先获取验证码");
        }
        if (System.currentTimeMillis() - sent.sentAt > SMS_VALID_MILLIS) {
            throw ApiError.fail("验证码已过期，请重新获取");
        }
        if (!sent.code.equals(code.trim())) {
            throw ApiError.fail("验证码错误");
        }
        sms.remove(phone);
    }

    // ---- helpers

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    public static String randomHex(int bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            hex.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return hex.toString();
    }

    private String newInviteCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(letters.charAt(RANDOM.nextInt(letters.length())));
            }
            if (userByInviteCode(code.toString()) == null) {
                return code.toString();
            }
        }
    }
}
