/*
 * Public entry point where pay builds a channel-specific Pay from the charge JSON and starts it.
 * The Pay is kept in the static mPay so that PaymentActivity can reach the running payment. The
 * result codes and channel numbers used across the SDK are declared here.
 */
package com.zaltedex.paymax;

import android.app.Activity;

import com.zaltedex.paymax.pay.Pay;

public class PaymaxSDK {
    public static final int CHANNEL_ALIPAY = 2;
    public static final int CHANNEL_LKL = 4;
    public static final int CHANNEL_NOT_SUPPORT = -1;
    public static final int CHANNEL_WX = 1;
    public static final int CODE_ERROR_ALI_CONNECT = 4202;
    public static final int CODE_ERROR_ALI_DEAL = 4201;
    public static final int CODE_ERROR_CHANNEL = 4003;
    public static final int CODE_ERROR_CHARGE_JSON = 4001;
    public static final int CODE_ERROR_CHARGE_PARAMETER = 4002;
    public static final int CODE_ERROR_FAIL = 4005;
    public static final int CODE_ERROR_LAK_USER_NO_NULL = 4301;
    public static final int CODE_ERROR_WX_NOT_INSTALL = 4101;
    public static final int CODE_ERROR_WX_NOT_SUPPORT_PAY = 4102;
    public static final int CODE_ERROR_WX_UNKNOW = 4103;
    public static final int CODE_FAIL_CANCEL = 4004;
    public static final int CODE_SUCCESS = 2000;
    /**
     * Holds the payment in progress; PaymentActivity reads it, and pay sets it to null when
     * creation fails so no earlier payment is left in place.
     */
    protected static Pay mPay;

    public static void pay(Activity activity, String chargeJson, PaymaxCallback callback) {
        PayLog.i("PaymaxSDK version:1.3.0");
        PayLog.d("Start Pay : " + chargeJson);
        // createPay has already reported 4003 or 4001 when it returns null.
        Pay pay = PayFactory.createPay(callback, chargeJson);
        if (pay == null) {
            mPay = null;
            return;
        }
        mPay = pay;
        // mPay is assigned before this call, so any lifecycle callback fired while the channel
        // starts already sees the new payment.
        pay.pay(activity);
    }
}
