package com.renrimex.sytplus.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The contacts area's data (store.area(ContactData.class)): each owner's customers (type 0),
 * suppliers (1) and showroom customers (2), the people known only by a phone, and receiving
 * accounts. Other areas look contacts up with {@link #contact}.
 */
public final class ContactData {
    /** The walk-in customer (散客): user_id and friend_user_id of the one customer every owner has. */
    public static final long WALK_IN = -999;

    public final List<Contact> contacts = new ArrayList<>();
    /** phone → the id given to a person who has no account (ids come from the users' sequence). */
    public final Map<String, Long> placeholders = new HashMap<>();
    public final List<BankAccount> banks = new ArrayList<>();

    /** One relation: ownerId's contact friendUserId of a type. */
    public static final class Contact {
        public long id;
        public long ownerId;
        public long friendUserId;
        public int type;
        public String phone = "";
        public String nickName = "";
        public String gender = "0";
        public String address = "";
        public long cityId;
        public String cityName = "";
        public long locationId;
        public String locationName = "";
        public String company = "";
        public double baseDue;
        /** "0" = 批发价, else a price type id (customers only). */
        public String priceTypeId = "0";
        public String createTime;
        public boolean deleted;
    }

    /** A receiving account (bank card or Alipay) of a main account. */
    public static final class BankAccount {
        public long id;
        public long userId;
        public String bankAccount;
        public String bankName;
        public String bankAccountName;
        /** 0 Alipay, 1 bank card. */
        public int accountType;
        public String createTime;
        public String updateTime;
    }

    /** The walk-in customer as ownerId sees it. */
    public static Contact walkIn(long ownerId) {
        Contact walkIn = new Contact();
        walkIn.id = WALK_IN;
        walkIn.ownerId = WALK_IN;
        walkIn.friendUserId = WALK_IN;
        walkIn.type = 0;
        walkIn.nickName = "散客";
        walkIn.createTime = "";
        return walkIn;
    }

    /** ownerId's live contact friendUserId of the type (the walk-in for -999, type 0), or null. */
    public static Contact contact(Store store, long ownerId, long friendUserId, int type) {
        if (friendUserId == WALK_IN && type == 0) {
            return walkIn(ownerId);
        }
        for (Contact c : store.area(ContactData.class).contacts) {
            if (!c.deleted && c.ownerId == ownerId && c.friendUserId == friendUserId && c.type == type) {
                return c;
            }
        }
        return null;
    }

    /** The contact's balance: its opening balance plus what the order and bill areas booked. */
    public static ContactBalance balance(Store store, long ownerId, Contact c) {
        return ContactBalance.of(store, ownerId, c.friendUserId, c.type, c.baseDue);
    }
}
