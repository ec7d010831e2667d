package com.obrinor.jscizizen.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay real-name authorisation SDK, which is not served. Alipay is a sign-in
 * service: every authorisation answers "not authorised" (an err_msg entry) unless a test's own
 * call has set the user data with setAuthResult. The answer arrives on the main thread, as the
 * SDK's does.
 */
public class AlipayAuthHelper {

    public interface AuthResultListener {
        void onAuthResult(Map<String, String> data);
    }

    private static Activity activity;
    private static Map<String, String> authResult;

    public static void init(Activity activity) {
        AlipayAuthHelper.activity = activity;
    }

    /** Only a test sets this; null restores the "not authorised" answer. */
    public static void setAuthResult(Map<String, String> result) {
        authResult = result;
    }

    public static void startAuth(String authInfo, final AuthResultListener listener) {
        final Map<String, String> data = new HashMap<>();
        if (activity == null) {
            data.put("err_msg", "支付宝授权未初始化");
        } else if (authResult == null) {
            data.put("err_msg", "用户未授权");
        } else {
            data.putAll(authResult);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthResult(data);
            }
        });
    }
}
