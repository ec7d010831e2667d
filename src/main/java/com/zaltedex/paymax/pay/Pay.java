/*
 * Base of one payment attempt. Subclasses parse mJson in pay and report through onPayFinished,
 * which forwards each result to the callback given at construction.
 */
package com.zaltedex.paymax.pay;

import android.app.Activity;

import com.zaltedex.paymax.PayResult;
import com.zaltedex.paymax.PaymaxCallback;

/**
 * 一次支付：mJson 为 charge JSON，结果交给回调
 */
public abstract class Pay {
    protected String mJson;
    private final PaymaxCallback mCallback;

    public Pay(PaymaxCallback callback, String chargeJson) {
        this.mCallback = callback;
        this.mJson = chargeJson;
    }

    public abstract void pay(Activity activity);

    public void onPayFinished(PayResult result) {
        mCallback.onPayFinished(result);
    }
}
