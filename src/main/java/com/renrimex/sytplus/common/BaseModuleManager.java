package com.renrimex.sytplus.common;

import com.renrimex.data.EventBus;

/**
 * Base of the module managers (LoginManager, GoodsManager, ...). Each manager owns a named event
 * bus; screens subscribe to it and the manager posts its results there.
 */
public abstract class BaseModuleManager {

    /** The bus of this module; the same name always gives the same bus. */
    public abstract EventBus getEventBus();

    /** Delivers the event, synchronously, to the subscribers of this module's bus. */
    protected void postEvent(EventBus.BaseEvent event) {
        getEventBus().post(event);
    }
}
