package com.renrimex.sytplus.module.goods.event;

/**
 * Payload of a GoodsEvent. data is untyped, so readers cast it according to eventType.
 */
public class GoodsEventArg {
    public int eventType;
    public Object data;

    public GoodsEventArg(int eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }
}
