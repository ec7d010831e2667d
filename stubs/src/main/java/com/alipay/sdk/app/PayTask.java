package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask, which is not served. No Alipay app or cashier page is
 * here, so every order is answered as left by the user (resultStatus 6001) unless a test sets
 * another status first; an empty order string is refused as a parameter error (4000). The reply
 * has the SDK's form "resultStatus={N};memo={...};result={...}".
 */
public class PayTask {

    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the status that later payments answer with. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /**
     * Returns at once and shows no payment screen, whereas the SDK's pay blocks its thread until
     * the user leaves the cashier.
     */
    public String pay(String orderInfo, boolean showLoading) {
        String status = orderInfo == null || orderInfo.isEmpty() ? "4000" : resultStatus;
        String memo;
        if ("9000".equals(status)) {
            memo = "支付成功";
        } else if ("6001".equals(status)) {
            memo = "用户中途取消";
        } else if ("4000".equals(status)) {
            memo = "订单支付失败";
        } else {
            memo = "支付结果未知";
        }
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
