/*
 * Plain holder pairing an int event type with an untyped payload object.
 */
package com.renrimex.sytplus.module.manage.event;

public class ManageEventArg {
    public int eventType;
    public Object data;

    public ManageEventArg(int eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }
}
