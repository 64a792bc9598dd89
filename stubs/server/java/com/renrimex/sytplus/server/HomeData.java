package com.renrimex.sytplus.server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The home screens' data (HomeApi): each user's messages. Other areas send a message with
 * {@link #addMessage}; an area that keeps orders or bills feeds the home figures and the "my" tab's
 * red dots by implementing {@link Source} on its data class and naming that class once with
 * {@link #readFrom} (for example in its register method).
 */
public final class HomeData {
    /** Message types: the three tabs of the message screen. */
    public static final int OFFICIAL = 0;
    public static final int PRODUCTION = 1;
    public static final int ORDER = 2;

    public static final class Message {
        public long id;
        /** The user it was sent to. */
        public long userId;
        public int type;
        public String msg;
        public String create_time;
        public boolean read;
    }

    /** One owner's figures over some days (count/getIndexCount). */
    public static final class IndexCount {
        /** Sales deliveries, orders made and purchases received. */
        public int deliveryNum;
        public int orderNum;
        public int receiveNum;
        /** Paid to suppliers; received from customers (real + discount); really received; discounts given. */
        public double payNum;
        public double moneyNum;
        public double realMoneyNum;
        public double discountNum;
    }

    /** One owner's red dots (user/getUserTips): goods low on stock, orders to deliver, orders to receive. */
    public static final class Tips {
        public int stockTip;
        public int deliverTip;
        public int receiveTip;
    }

    /** What an area's data adds to the home figures and tips of a main account. */
    public interface Source {
        /** Adds the owner's figures of the days begin..end (yyyy-MM-dd, both inclusive). */
        default void addIndexCount(IndexCount count, User owner, String begin, String end) {
        }

        /** Adds the owner's orders awaiting delivery and awaiting receipt. */
        default void addTips(Tips tips, User owner) {
        }
    }

    private static final Set<Class<? extends Source>> SOURCES = new LinkedHashSet<>();

    /** Makes the area data of this class (store.area) count in the home figures and tips. */
    public static synchronized void readFrom(Class<? extends Source> dataClass) {
        SOURCES.add(dataClass);
    }

    static synchronized List<Class<? extends Source>> sources() {
        return new ArrayList<>(SOURCES);
    }

    public final List<Message> messages = new ArrayList<>();

    /** Sends a message of a type (OFFICIAL, PRODUCTION, ORDER) to a user, unread. */
    public synchronized Message addMessage(Store store, long userId, int type, String msg) {
        Message message = new Message();
        message.id = store.nextId("message");
        message.userId = userId;
        message.type = type;
        message.msg = msg;
        message.create_time = Store.now();
        messages.add(message);
        return message;
    }
}
