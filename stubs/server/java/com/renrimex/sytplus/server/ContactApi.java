package com.renrimex.sytplus.server;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Contacts: each owner's customers, suppliers and showroom customers with their opening balances,
 * cities and price types, the lookup of a user by phone, and receiving accounts.
 */
final class ContactApi {
    private static final String[] KINDS = {"客户", "供应商", "展厅客户"};

    void register(StubServer server) {
        server.auth("sytApi/user/getFriendList", this::friendList);
        server.auth("sytApi/user/getFriendInfo", this::friendInfo);
        server.auth("sytApi/user/addFriend", this::addFriend);
        server.auth("sytApi/user/deleteFriend", this::deleteFriend);
        server.auth("sytApi/user/getUserByPhone", this::userByPhone);
        server.auth("sytApi/user/getUserBankList", this::bankList);
        server.auth("sytApi/user/addUserBank", this::addBank);
        server.auth("sytApi/user/deleteUserBank", this::deleteBank);
    }

    /**
     * The owner's contacts of a type, searched by phone or name and filtered by price type
     * (""/absent = all, "0" = 批发价), grouped by city (cities first, none last) and sorted in each.
     */
    private Object friendList(Req req) throws ApiError {
        User owner = req.owner();
        int type = req.intParam("type", 0);
        String search = req.str("phone");
        String priceType = req.str("priceTypeId");
        List<ContactData.Contact> found = new ArrayList<>();
        if (type == 0) {
            found.add(ContactData.walkIn(owner.id));
        }
        for (ContactData.Contact c : data(req).contacts) {
            if (!c.deleted && c.ownerId == owner.id && c.type == type) {
                found.add(c);
            }
        }
        found.removeIf(c -> !search.isEmpty() && !(c.phone.contains(search) || c.nickName.contains(search)
                || userName(req, c).contains(search)));
        found.removeIf(c -> !priceType.isEmpty() && !priceType.equals(c.priceTypeId));
        boolean ascending = req.str("sort").matches("\\+?create_time");
        Collator collator = Collator.getInstance(Locale.CHINA);
        Comparator<ContactData.Contact> byCity = (a, b) -> a.cityName.isEmpty() != b.cityName.isEmpty()
                ? (a.cityName.isEmpty() ? 1 : -1) : collator.compare(a.cityName, b.cityName);
        Comparator<ContactData.Contact> byTime = Comparator.comparing((ContactData.Contact c) -> c.createTime)
                .thenComparingLong(c -> c.id);
        found.sort(byCity.thenComparing(ascending ? byTime : byTime.reversed()));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ContactData.Contact c : req.page(found, 200)) {
            rows.add(wire(req, owner, c));
        }
        return rows;
    }

    /** One contact by friend_user_id and type, with its balances. */
    private Object friendInfo(Req req) throws ApiError {
        User owner = req.owner();
        ContactData.Contact c = ContactData.contact(req.store, owner.id, req.longParam("friendId", 0),
                req.intParam("type", 0));
        if (c == null) {
            throw ApiError.fail("联系人不存在");
        }
        return wire(req, owner, c);
    }

    /**
     * Adds (no id) or edits a contact. A phone that is another main account's sub-account answers
     * code 111 with that main account's phone; the app then asks and sends that phone instead.
     */
    private Object addFriend(Req req) throws ApiError {
        User owner = req.owner();
        int type = req.intParam("type", 0);
        if (type < 0 || type > 2) {
            throw ApiError.fail("参数错误: type");
        }
        String phone = req.str("phone");
        if (!phone.matches("1\\d{10}")) {
            throw ApiError.fail("请输入正确的手机号码");
        }
        ContactData data = data(req);
        ContactData.Contact c = null;
        if (req.has("id")) {
            long id = req.longParam("id", 0);
            if (id == ContactData.WALK_IN) {
                throw ApiError.fail("散客不能修改");
            }
            for (ContactData.Contact each : data.contacts) {
                if (!each.deleted && each.id == id && each.ownerId == owner.id) {
                    c = each;
                }
            }
            if (c == null) {
                throw ApiError.fail("联系人不存在");
            }
            type = c.type;
        }
        User user = req.store.userByPhone(phone);
        if (user != null && user.type == 1 && user.pid != owner.id) {
            User main = req.store.user(user.pid);
            throw new ApiError(111, main == null ? "" : main.phone);
        }
        if (user != null && (user.id == owner.id || user.type == 1)) {
            throw ApiError.fail("不能添加自己或自己的子账号");
        }
        for (ContactData.Contact each : data.contacts) {
            if (!each.deleted && each != c && each.ownerId == owner.id && each.type == type && each.phone.equals(phone)) {
                throw ApiError.fail("该" + KINDS[type] + "已存在");
            }
        }
        boolean adding = c == null;
        if (adding) {
            c = new ContactData.Contact();
            c.id = req.store.nextId("contact");
            c.ownerId = owner.id;
            c.type = type;
            c.createTime = Store.now();
            data.contacts.add(c);
        }
        c.phone = phone;
        c.friendUserId = user != null ? user.id
                : data.placeholders.computeIfAbsent(phone, p -> req.store.nextId("user"));
        c.nickName = req.str("nick_name");
        c.gender = "1".equals(req.str("gender")) ? "1" : "0";
        c.address = req.str("address");
        c.cityId = req.longParam("city_id", 0);
        c.cityName = req.str("city_name");
        c.locationId = req.longParam("location_id", c.cityId);
        c.locationName = req.has("location_name") ? req.str("location_name") : c.cityName;
        if (req.param("company") != null) {
            c.company = req.str("company");
        }
        if (adding || req.has("base_due")) {
            c.baseDue = req.doubleParam("base_due", 0);
        }
        if (type == 0) {
            c.priceTypeId = req.has("price_type_id") ? req.str("price_type_id") : "0";
        }
        OperationLog.write(req, OperationLog.CONTACT, (adding ? "添加" : "修改") + KINDS[type], c.id, c.nickName);
        return flag();
    }

    /** Removes a contact (its bills stay); a sub-account may not, nor may the walk-in customer go. */
    private Object deleteFriend(Req req) throws ApiError {
        if (req.user.type != 0) {
            throw ApiError.fail("无删除权限");
        }
        long id = req.longParam("id", 0);
        if (id == ContactData.WALK_IN) {
            throw ApiError.fail("散客不能删除");
        }
        for (ContactData.Contact c : data(req).contacts) {
            if (!c.deleted && c.id == id && c.ownerId == req.owner().id) {
                c.deleted = true;
                return null;
            }
        }
        throw ApiError.fail("联系人不存在");
    }

    /** A registered user by phone, or null (still code 0) when there is none. */
    private Object userByPhone(Req req) {
        User user = req.store.userByPhone(req.str("phone"));
        if (user == null) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", user.id);
        m.put("pid", user.type == 1 ? user.pid : 0);
        m.put("type", user.type);
        m.put("user_name", user.user_name);
        m.put("nick_name", user.nick_name);
        m.put("phone", user.phone);
        m.put("gender", String.valueOf(user.gender));
        m.put("head_url", user.head_url);
        m.put("address", user.address);
        m.put("city_id", String.valueOf(user.city_id));
        m.put("city_name", user.city_name);
        m.put("location_id", String.valueOf(user.location_id));
        m.put("location_name", user.location_name);
        m.put("company", user.company);
        m.put("create_time", user.create_time);
        return m;
    }

    /** A user's receiving accounts (a sub-account's are its main account's), newest first unless sort says otherwise. */
    private Object bankList(Req req) throws ApiError {
        User user = req.has("userId") ? req.store.user(req.longParam("userId", 0)) : req.user;
        long userId = user == null ? -1 : req.store.owner(user).id;
        List<ContactData.BankAccount> list = new ArrayList<>();
        for (ContactData.BankAccount b : data(req).banks) {
            if (b.userId == userId) {
                list.add(b);
            }
        }
        Comparator<ContactData.BankAccount> byTime = Comparator.comparing((ContactData.BankAccount b) -> b.createTime)
                .thenComparingLong(b -> b.id);
        list.sort(req.str("sort").matches("\\+?create_time") ? byTime : byTime.reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (ContactData.BankAccount b : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", b.id);
            m.put("user_id", b.userId);
            m.put("bank_account", b.bankAccount);
            m.put("bank_name", b.bankName);
            m.put("bank_account_name", b.bankAccountName);
            m.put("account_type", b.accountType);
            m.put("status", 0);
            m.put("create_time", b.createTime);
            m.put("update_time", b.updateTime);
            rows.add(m);
        }
        return Paging.wrapper(rows, req.page(), req.limit(20));
    }

    /** Adds (no id) or edits one of the main account's receiving accounts. */
    private Object addBank(Req req) throws ApiError {
        String bankName = req.required("bank_name", "请选择银行");
        String account = req.required("bank_account", "支付宝".equals(bankName) ? "请输入支付宝账号" : "请输入银行卡号");
        String holder = req.required("bank_account_name", "请输入户名");
        long ownerId = req.owner().id;
        ContactData data = data(req);
        ContactData.BankAccount b = null;
        if (req.has("id")) {
            b = bank(data, ownerId, req.longParam("id", 0));
        } else {
            b = new ContactData.BankAccount();
            b.id = req.store.nextId("bank");
            b.userId = ownerId;
            b.createTime = Store.now();
            data.banks.add(b);
        }
        b.bankName = bankName;
        b.bankAccount = account;
        b.bankAccountName = holder;
        b.accountType = req.intParam("account_type", 1) == 0 ? 0 : 1;
        b.updateTime = Store.now();
        OperationLog.write(req, OperationLog.SETTING, req.has("id") ? "修改收款账户" : "添加收款账户", b.id, bankName);
        return flag();
    }

    private Object deleteBank(Req req) throws ApiError {
        ContactData data = data(req);
        ContactData.BankAccount b = bank(data, req.owner().id, req.longParam("id", 0));
        data.banks.remove(b);
        OperationLog.write(req, OperationLog.SETTING, "删除收款账户", b.id, b.bankName);
        return flag();
    }

    private static ContactData.BankAccount bank(ContactData data, long ownerId, long id) throws ApiError {
        for (ContactData.BankAccount b : data.banks) {
            if (b.id == id && b.userId == ownerId) {
                return b;
            }
        }
        throw ApiError.fail("账户不存在");
    }

    /** A contact as the app reads it (ContactModel), with the balances the ledger gives. */
    static Map<String, Object> wire(Req req, User owner, ContactData.Contact c) {
        User user = req.store.user(c.friendUserId);
        ContactBalance balance = ContactData.balance(req.store, owner.id, c);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("user_id", c.ownerId);
        m.put("friend_user_id", c.friendUserId);
        m.put("type", c.type);
        m.put("phone", c.phone);
        m.put("nick_name", c.nickName);
        m.put("user_name", userName(req, c));
        m.put("gender", c.gender);
        m.put("head_url", user == null ? null : user.head_url);
        m.put("address", c.address);
        m.put("city_id", c.cityId);
        m.put("city_name", c.cityName);
        m.put("location_id", c.locationId);
        m.put("location_name", c.locationName);
        m.put("company", c.company);
        m.put("create_time", c.createTime);
        m.put("base_due", c.baseDue);
        if (c.type == 0) {
            m.put("price_type_id", c.priceTypeId);
            m.put("priceTypeName", priceTypeName(req, owner, c.priceTypeId));
            m.put("delivery", balance.goods);
            m.put("received", balance.money);
            m.put("receivable", balance.owed());
        } else {
            m.put("due", balance.goods);
            m.put("paid", balance.money);
            m.put("payable", balance.owed());
        }
        return m;
    }

    /** "批发价" for "0", else the name of the goods area's price type (customer category). */
    private static String priceTypeName(Req req, User owner, String id) {
        if (!id.matches("\\d+") || "0".equals(id)) {
            return "0".equals(id) ? "批发价" : null;
        }
        GoodsData.Named row = GoodsData.find(req.store.area(GoodsData.class).priceTypes, owner.id, Long.parseLong(id));
        return row == null ? null : row.name;
    }

    /** The contact's own name: the registered user's name, else the remark name. */
    private static String userName(Req req, ContactData.Contact c) {
        User user = req.store.user(c.friendUserId);
        return user != null && user.user_name != null && !user.user_name.isEmpty() ? user.user_name : c.nickName;
    }

    private static Map<String, Object> flag() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("flag", true);
        return m;
    }

    private static ContactData data(Req req) {
        return req.store.area(ContactData.class);
    }
}
