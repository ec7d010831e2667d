/*
 * A single hook through which a payment hands its final result to the caller.
 */
package com.zaltedex.paymax;

/**
 * 支付结果回调
 */
public interface PaymaxCallback {

    void onPayFinished(PayResult result);
}
