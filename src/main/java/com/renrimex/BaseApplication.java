package com.renrimex;

import android.app.Application;
import android.content.Context;

/**
 * Application base that keeps the running instance, so code without a Context of its own can
 * reach resources and system services through getApp().
 */
public class BaseApplication extends Application {
    private static BaseApplication app;

    /**
     * The instance is stored as soon as the base context is attached, before any onCreate runs.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        app = this;
    }

    public static BaseApplication getApp() {
        return app;
    }
}
