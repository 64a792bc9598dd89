/*
 * Pairs an integer event type with an untyped payload, which DistributionEvent returns from
 * getEventArg.
 */
package com.renrimex.sytplus.module.distribution.event;

public class DistributionEventArg {

    public int eventType;

    public Object data;

    public DistributionEventArg(int eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }
}
