package com.renrimex.actions;

/**
 * Callback taking 2 arguments.
 */
public interface Action2<T1, T2> {
    void run(T1 arg1, T2 arg2);
}
