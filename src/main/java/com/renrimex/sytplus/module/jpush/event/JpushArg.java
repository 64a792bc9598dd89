/*
 * Pairs an integer event code with an arbitrary payload object, possibly null.
 */
package com.renrimex.sytplus.module.jpush.event;

public class JpushArg {
    public int eventType;
    public Object data;

    public JpushArg(int event, Object data) {
        this.eventType = event;
        this.data = data;
    }
}
