/*
 * Pairs an integer login event code with an untyped payload.
 */
package com.renrimex.sytplus.module.login.event;

public class LoginEventArg {
    public int eventType;
    public Object data;

    public LoginEventArg(int type, Object data) {
        this.eventType = type;
        this.data = data;
    }
}
