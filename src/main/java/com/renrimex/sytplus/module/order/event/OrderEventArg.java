/*
 * Pairs an integer event type code with an untyped payload for OrderEvent.
 */
package com.renrimex.sytplus.module.order.event;

public class OrderEventArg {
    public int eventType;
    public Object data;

    public OrderEventArg(int evenType, Object arg) {
        this.eventType = evenType;
        this.data = arg;
    }
}
