/*
 * Carries an ExhibitionEventArg through the EventBus; getEventArg casts the stored arg back to
 * that type for listeners.
 */
package com.renrimex.sytplus.module.exhibition.event;

import com.renrimex.data.EventBus;

public class ExhibitionEvent extends EventBus.BaseEvent {

    public ExhibitionEvent(Object source, ExhibitionEventArg arg) {
        super(source, arg);
    }

    public ExhibitionEventArg getEventArg() {
        return (ExhibitionEventArg) arg;
    }
}
