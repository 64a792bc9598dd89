/*
 * Checks that a synchronous EventBus calls an @Event handler only for events of its parameter
 * type, once per post even when the subscriber was added twice, and not after removal.
 */
package com.renrimex.data;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EventBusTest {

    static class PingEvent extends EventBus.BaseEvent {
        PingEvent(Object arg) {
            super(null, arg);
        }
    }

    static class OtherEvent extends EventBus.BaseEvent {
        OtherEvent() {
            super(null, null);
        }
    }

    static class Subscriber {
        final List<Object> got = new ArrayList<>();

        /**
         * A private handler: the test expects the bus to call it all the same.
         */
        @EventBus.Event
        private void onPing(PingEvent event) {
            got.add(event.arg);
        }
    }

    @Test
    public void deliversToMatchingHandlerUntilRemoved() {
        EventBus bus = EventBus.getSyncEventBus("test");
        Subscriber subscriber = new Subscriber();
        bus.addSubscriber(subscriber);
        // The second add must not double the delivery of "one".
        bus.addSubscriber(subscriber);
        bus.post(new PingEvent("one"));
        bus.post(new OtherEvent());
        bus.removeSubscriber(subscriber);
        bus.post(new PingEvent("two"));
        // One entry: OtherEvent matches no handler and "two" is posted after removal.
        assertEquals(1, subscriber.got.size());
        assertEquals("one", subscriber.got.get(0));
    }
}
