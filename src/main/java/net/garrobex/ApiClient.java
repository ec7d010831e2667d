/*
 * Owns one ApiConfig per instance and one static main-thread handler. The handler is created
 * lazily under the class lock on the first post and reused for every later callback.
 */
package net.garrobex;

import android.os.Handler;
import android.os.Looper;

/**
 * Holds the shared configuration; callbacks are posted to the main thread.
 */
public class ApiClient {
    private static Handler mainHandler;
    private final ApiConfig config = new ApiConfig();

    public ApiConfig config() {
        return config;
    }

    static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
