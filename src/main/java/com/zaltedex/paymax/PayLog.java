/*
 * Routes SDK log messages to Android's Log under one shared tag, and the exception overload also
 * prints the stack trace.
 */
package com.zaltedex.paymax;

import android.util.Log;

public class PayLog {
    private static final String TAG = "PaymaxSDK";

    public static void d(String msg) {
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Exception e) {
        e.printStackTrace();
        Log.e(TAG, e.getMessage());
    }
}
