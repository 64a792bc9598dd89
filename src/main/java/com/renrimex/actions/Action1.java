package com.renrimex.actions;

/**
 * Callback taking 1 argument.
 */
public interface Action1<T1> {
    void run(T1 arg1);
}
