package com.renrimex.sytplus.service;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import rx.Subscription;

/**
 * Holds the requests a manager has started. A request that has ended is let go at the next add, so
 * ended requests, their callbacks and the screens those refer to can be freed.
 */
public class RunningRequests {
    private final Set<Subscription> running = new HashSet<>();

    public synchronized void add(Subscription request) {
        Iterator<Subscription> it = running.iterator();
        while (it.hasNext()) {
            if (it.next().isUnsubscribed()) {
                it.remove();
            }
        }
        if (!request.isUnsubscribed()) {
            running.add(request);
        }
    }
}
