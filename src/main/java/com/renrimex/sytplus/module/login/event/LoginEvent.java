/*
 * Login notification on the shared EventBus. getEventArg casts the base arg to LoginEventArg and
 * throws ClassCastException for any other type.
 */
package com.renrimex.sytplus.module.login.event;

import com.renrimex.data.EventBus;

public class LoginEvent extends EventBus.BaseEvent{
    public LoginEvent(Object sender, Object arg) {
        super(sender, arg);
    }

    public LoginEventArg getEventArg() {
        return (LoginEventArg) arg;
    }
}
