/*
 * EventBus event carrying a JpushArg, which getEventArg returns by casting the stored arg back.
 */
package com.renrimex.sytplus.module.jpush.event;

import com.renrimex.data.EventBus;

public class JpushEvent extends EventBus.BaseEvent {
    public JpushEvent(Object obj, JpushArg data) {
        super(obj, data);
    }

    public JpushArg getEventArg () {
        return (JpushArg)arg;
    }
}
