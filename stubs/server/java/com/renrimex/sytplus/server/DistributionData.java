package com.renrimex.sytplus.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reseller data: withdrawal requests and commissions, per user. Commissions come from invitees'
 * paid membership orders, which this server never takes; test code may add rows to {@link #commissions}.
 */
public final class DistributionData {

    /** One withdrawal request: status 0 unreviewed, 1 to pay, 2 paid, 3 invalid. */
    public static final class Withdrawal {
        public long userId;
        public double money;
        public int status;
        public String create_time;
        public String apply_time = "";
    }

    /** Commission earned by userId from the invitee fromUserId at level 0 (direct) or 1 (second). */
    public static final class Commission {
        public long userId;
        public long fromUserId;
        public int level;
        public double commission;
        public String create_time;
    }

    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final List<Commission> commissions = new ArrayList<>();
    /** The name each applicant gave, by user id. */
    public final Map<Long, String> names = new HashMap<>();

    /** The approval step: a pending application (is_reseller 1) becomes an approved reseller (2). */
    public static boolean approve(User user) {
        if (user.is_reseller != 1) {
            return false;
        }
        user.is_reseller = 2;
        return true;
    }

    /** The review step of a withdrawal: 1 to pay, 2 paid, 3 invalid (an invalid one gives the money back). */
    public void review(Withdrawal w, User user, int status) {
        if (status == 3 && w.status != 3) {
            user.money = Math.round((user.money + w.money) * 100) / 100.0;
        }
        w.status = status;
        w.apply_time = Store.now();
    }
}
