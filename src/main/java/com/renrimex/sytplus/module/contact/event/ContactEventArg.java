/*
 * Payload of a ContactEvent: an integer event kind paired with untyped data.
 */
package com.renrimex.sytplus.module.contact.event;

public class ContactEventArg {
    public int eventType;
    public Object data;

    public ContactEventArg(int eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }
}
