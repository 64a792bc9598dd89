/*
 * Event type carrying a HomeEventArg, which getEventArg returns by casting the base class's stored
 * arg.
 */
package com.renrimex.sytplus.module.home.event;

import com.renrimex.data.EventBus;

public class HomeEvent extends EventBus.BaseEvent {

    public HomeEvent(Object sender, HomeEventArg arg) {
        super(sender, arg);

    }

    public HomeEventArg getEventArg() {
        return (HomeEventArg) arg;
    }
}
