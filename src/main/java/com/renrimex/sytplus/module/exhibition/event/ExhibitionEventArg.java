/*
 * Pairs an integer event type code with an untyped payload, both public and mutable.
 */
package com.renrimex.sytplus.module.exhibition.event;

public class ExhibitionEventArg {
    public int eventType;
    public Object data;

    public ExhibitionEventArg(int eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }


}
