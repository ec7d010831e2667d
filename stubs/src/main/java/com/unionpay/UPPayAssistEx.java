package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

/**
 * Stand-in for the UnionPay payment plugin's entry, which is not served. startPay opens the
 * stand-in plugin screen for a result (request code 10), as the plugin does; that screen answers
 * the extra "pay_result" with "cancel" (not paid) unless a test sets another answer first.
 */
public class UPPayAssistEx {

    private static volatile String payResult = "cancel";

    /** For tests only: "success", "fail" or "cancel" for the payments that follow. */
    public static void setPayResult(String result) {
        payResult = result;
    }

    /** The answer the plugin screen gives for this transaction number. */
    public static String payResultFor(String tn) {
        return tn == null || tn.isEmpty() ? "fail" : payResult;
    }

    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 10);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // This is always 0 here, with no check for an installed plugin; the UnionPay entry uses
        // this value to report a missing plugin.
        return 0;
    }
}
