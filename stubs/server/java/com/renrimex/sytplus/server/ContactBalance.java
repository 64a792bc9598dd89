package com.renrimex.sytplus.server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What an owner and one contact owe each other: the one place the contact screens' amounts are
 * computed. The contact keeps its opening balance (base_due); the goods and money booked with the
 * contact come from the areas that keep orders and bills, each through a {@link Feed} it registers
 * once (in its register method): {@code ContactBalance.addFeed(this::feedBalance)}.
 * <p>
 * For a customer (type 0): goods = delivered − returned, money = received + discounts − refunds,
 * and the receivable is base_due + goods − money. A supplier (type 1) mirrors it: goods =
 * received from it − returned to it, money = paid − refunds, payable = base_due + goods − money.
 * Voided entries are left out by the feeds.
 */
public final class ContactBalance {
    /** Customer: goods delivered (the app's "delivery"); supplier: goods received ("due"). */
    public double goods;
    /** Customer: money received ("received"); supplier: money paid ("paid"). */
    public double money;
    /** The opening balance kept with the contact (base_due). */
    public double baseDue;

    /** Adds what one area booked between ownerId and friendUserId for that type (0 customer, 1 supplier). */
    public interface Feed {
        void addTo(ContactBalance balance, Store store, long ownerId, long friendUserId, int type);
    }

    private static final List<Feed> FEEDS = new CopyOnWriteArrayList<>();

    /** Registers a feed; a second feed of the same class (a re-registration) replaces the first. */
    public static synchronized void addFeed(Feed feed) {
        FEEDS.removeIf(f -> f.getClass() == feed.getClass());
        FEEDS.add(feed);
    }

    /** The balance of one contact: its opening balance plus what every feed adds. */
    public static ContactBalance of(Store store, long ownerId, long friendUserId, int type, double baseDue) {
        ContactBalance balance = new ContactBalance();
        balance.baseDue = baseDue;
        for (Feed feed : FEEDS) {
            feed.addTo(balance, store, ownerId, friendUserId, type);
        }
        return balance;
    }

    /** What is still owed: the receivable of a customer, the payable to a supplier. */
    public double owed() {
        return baseDue + goods - money;
    }
}
