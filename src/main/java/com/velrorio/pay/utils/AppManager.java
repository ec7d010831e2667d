/*
 * Process-wide stack of Activities, created lazily by the synchronized getInstance.
 */
package com.velrorio.pay.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 支付界面栈
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activities = new Stack<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Finished screens are dropped as new ones come in, so the stack holds only live screens.
     */
    public void addActivity(Activity activity) {
        // Walks from the top down, so remove(i) only shifts entries already checked. For example,
        // [A, B finishing, C] keeps C, drops B and keeps A.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isFinishing() || activities.get(i).isDestroyed()) {
                activities.remove(i);
            }
        }
        activities.add(activity);
    }
}
