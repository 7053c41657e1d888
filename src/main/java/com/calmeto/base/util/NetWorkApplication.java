package com.calmeto.base.util;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application for code that has no context of its own (interceptors, static helpers).
 */
public class NetWorkApplication {
    private static final NetWorkApplication INSTANCE = new NetWorkApplication();
    private Application application;

    public static NetWorkApplication getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Context getApplicationContext() {
        return application;
    }
}
