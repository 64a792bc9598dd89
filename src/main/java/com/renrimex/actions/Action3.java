package com.renrimex.actions;

/**
 * Callback taking 3 arguments.
 */
public interface Action3<T1, T2, T3> {
    void run(T1 arg1, T2 arg2, T3 arg3);
}
