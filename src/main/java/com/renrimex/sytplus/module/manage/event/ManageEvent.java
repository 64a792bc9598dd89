/*
 * Bus event whose int type goes to the base event and is read back from its arg field.
 */
package com.renrimex.sytplus.module.manage.event;

import com.renrimex.data.EventBus;

public class ManageEvent extends EventBus.BaseEvent {
    public ManageEvent(Object sender, int eventType) {
        super(sender, eventType);
    }


    public int getEventType() {
        return (int) arg;
    }
}
