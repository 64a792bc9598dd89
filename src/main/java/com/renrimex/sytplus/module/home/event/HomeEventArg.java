/*
 * Plain holder pairing an int event type with an untyped data payload.
 */
package com.renrimex.sytplus.module.home.event;

public class HomeEventArg {
    public int eventType;
    public Object data;

    public HomeEventArg(int eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }

}
