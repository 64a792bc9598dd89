/*
 * Singleton manager that posts payload-free JpushEvents on the bus from
 * EventBus.getSyncEventBus("jpush"), tagged with code 10 by postEvent and 11 by postEvents.
 */
package com.renrimex.sytplus.module.jpush.event;

import com.renrimex.data.EventBus;
import com.renrimex.data.SingletonManager;
import com.renrimex.sytplus.common.BaseModuleManager;

public class JpushManager extends BaseModuleManager {

    public static final int EVENT_JPUSH_REFRESHED = 10;
    public static final int EVENT_JPUSH_REFRESHEDS= 11;

    @Override
    public EventBus getEventBus() {
        return EventBus.getSyncEventBus("jpush");
    }

    public static JpushManager getInstance() {
        return SingletonManager.getInstance(JpushManager.class);
    }

    /**
     * Builds the event and hands it to the postEvent(event) overload, with this manager as source.
     */
    public void postEvent() {
        JpushEvent event = new JpushEvent(this, new JpushArg(EVENT_JPUSH_REFRESHED, null));
        postEvent (event);
    }

    /**
     * Listeners can tell this from postEvent only by eventType 11, since data is null in both.
     */
    public void postEvents() {
        JpushEvent event = new JpushEvent(this, new JpushArg(EVENT_JPUSH_REFRESHEDS, null));
        postEvent (event);
    }
}
