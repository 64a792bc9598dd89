package com.renrimex.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

    /**
     * Runs at once when called on the main thread; otherwise posts to the main thread.
     */
    public static void runOnUI(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Runs on the main thread after delayMillis.
     */
    public static void runOnUI(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
