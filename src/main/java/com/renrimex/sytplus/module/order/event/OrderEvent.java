/*
 * Wraps an OrderEventArg in an EventBus.BaseEvent; getArg casts the stored arg back to that type.
 */
package com.renrimex.sytplus.module.order.event;

import com.renrimex.data.EventBus;

public class OrderEvent extends EventBus.BaseEvent {

    public OrderEvent(Object source, OrderEventArg arg) {
        super(source, arg);
    }

    public OrderEventArg getArg() {
        return (OrderEventArg) this.arg;
    }
}
