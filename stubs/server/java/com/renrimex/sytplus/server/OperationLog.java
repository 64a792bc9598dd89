package com.renrimex.sytplus.server;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-accounts' operation log (user/getSonUserLogList), kept as store.area(OperationLog.class).
 * An area that changes data calls {@link #write} after the change; only what a sub-account does is
 * kept, under its main account.
 */
public final class OperationLog {
    /** Operation types (user/getSonUserLogType): the ids and their names, in order. */
    public static final int GOODS = 1, STOCK = 2, ORDER = 3, DELIVERY = 4, RECEIVE = 5, MONEY = 6, VOID = 7,
            CONTACT = 8, SETTING = 9;
    static final String[] TYPE_NAMES = {"商品", "库存", "开单", "发货", "收货", "收付款", "作废", "客户", "设置"};

    public final List<Entry> entries = new ArrayList<>();

    public static final class Entry {
        public long id;
        public long ownerId;
        public long userId;
        public int type;
        public String content;
        public String time;
        public long infoId;
        public String infoName;
    }

    /**
     * Logs an operation of the request's user when it is a sub-account: type (GOODS … SETTING),
     * what was done (e.g. "添加客户"), and the id and name of what it was done to.
     */
    public static void write(Req req, int type, String content, long infoId, String infoName) {
        User user = req.user;
        if (user == null || user.type != 1) {
            return;
        }
        Entry entry = new Entry();
        entry.id = req.store.nextId("operationLog");
        entry.ownerId = req.owner().id;
        entry.userId = user.id;
        entry.type = type;
        entry.content = (user.user_name == null ? user.phone : user.user_name) + " " + content;
        entry.time = Store.now();
        entry.infoId = infoId;
        entry.infoName = infoName == null ? "" : infoName;
        req.store.area(OperationLog.class).entries.add(entry);
    }
}
