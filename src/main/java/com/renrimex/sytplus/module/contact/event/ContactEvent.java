/*
 * Event-bus event whose argument is read back as a ContactEventArg; getEventArg throws
 * ClassCastException for any other argument type.
 */
package com.renrimex.sytplus.module.contact.event;

import com.renrimex.data.EventBus;

public class ContactEvent extends EventBus.BaseEvent {

    public ContactEvent(Object sender, Object arg) {
        super(sender, arg);
    }

    public ContactEventArg getEventArg() {
        return (ContactEventArg) arg;
    }
}
