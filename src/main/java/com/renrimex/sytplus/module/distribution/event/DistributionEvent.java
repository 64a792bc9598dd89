/*
 * Bus event whose getEventArg returns its arg cast to DistributionEventArg; an arg of any other
 * type throws ClassCastException.
 */
package com.renrimex.sytplus.module.distribution.event;

import com.renrimex.data.EventBus;

public class DistributionEvent extends EventBus.BaseEvent {

    public DistributionEvent(Object source, Object arg) {
        super(source, arg);
    }

    public DistributionEventArg getEventArg() {
        return (DistributionEventArg) arg;
    }

}
