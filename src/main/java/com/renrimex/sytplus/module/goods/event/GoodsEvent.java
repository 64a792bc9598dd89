package com.renrimex.sytplus.module.goods.event;

import com.renrimex.data.EventBus;

/**
 * 商品变动事件（添加、下架、调整库存之后发出），负载是 GoodsEventArg。
 */
public class GoodsEvent extends EventBus.BaseEvent {

    public GoodsEvent(Object sender, GoodsEventArg arg) {
        super(sender, arg);
    }

    /**
     * The constructor only accepts a GoodsEventArg, so this cast holds.
     */
    public GoodsEventArg getEventArg() {
        return (GoodsEventArg) arg;
    }
}
