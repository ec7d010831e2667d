/*
 * Runs an Alipay payment off the main thread and reports back on it. Each executeAlipay starts a
 * new thread, because PayTask.pay blocks until the payment ends. The raw reply is parsed into a
 * map, and the verdict is posted through a handler bound to the main looper.
 */
package com.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付：PayTask 在后台线程执行，结果在主线程回调
 */
public class AlipayOperator {

    public interface OnAlipayCallback {
        void onAlipayFail(String errMessage);

        void onAlipaySuccess(String orderNo);
    }

    /**
     * Bound to the main looper, so callbacks reach the UI thread whichever thread created this
     * object.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 9000 is paid and hands on the reply's result part; 6001 fails with exactly "支付取消", which
     * the callers treat as a cancel; anything else fails with the memo.
     */
    public void executeAlipay(final boolean showLoading, final Activity activity, final String orderInfo,
                              final OnAlipayCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = parse(new PayTask(activity).pay(orderInfo, showLoading));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String status = result.get("resultStatus");
                        if ("9000".equals(status)) {
                            callback.onAlipaySuccess(result.get("result"));
                        } else if ("6001".equals(status)) {
                            callback.onAlipayFail("支付取消");
                        } else {
                            String memo = result.get("memo");
                            // A missing or empty memo falls back to "支付失败"; a null reply parses to
                            // an empty map and also ends here.
                            callback.onAlipayFail(memo == null || memo.isEmpty() ? "支付失败" : memo);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * "resultStatus={9000};memo={...};result={...}" → key/value map.
     */
    private static Map<String, String> parse(String reply) {
        Map<String, String> map = new HashMap<>();
        if (reply == null) {
            return map;
        }
        // Splitting on "};" leaves a closing brace only on the last part, which the endsWith check
        // strips. For example, "resultStatus={9000};memo={};result={abc}" gives resultStatus=9000,
        // an empty memo and result=abc.
        for (String part : reply.split("};")) {
            int eq = part.indexOf("={");
            // eq > 0 skips parts without "={" and parts with an empty key.
            if (eq > 0) {
                String value = part.substring(eq + 2);
                map.put(part.substring(0, eq), value.endsWith("}") ? value.substring(0, value.length() - 1) : value);
            }
        }
        return map;
    }
}
