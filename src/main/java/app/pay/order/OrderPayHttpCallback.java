/*
 * Passes HttpPayer's network reply to the caller's PaymentChannel.PayCallback. A parsed
 * OrderPayResult becomes onSuccess, and a server-reported error keeps its own code. An onFailure
 * from the request layer becomes the general code -111111, and its exception is dropped. A null
 * callback drops every outcome.
 */
package app.pay.order;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

import app.ui.payment.PaymentChannel;

/**
 * 支付回调
 */
class OrderPayHttpCallback extends ErrorCodeActionRequestCallback<OrderPayResult> {

    final HttpPayer payer;
    final PaymentChannel.PayCallback callback;

    OrderPayHttpCallback(HttpPayer payer, PaymentChannel.PayCallback callback) {
        this.payer = payer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(OrderPayResult result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(String errorMessage, Exception e) {
        if (callback != null) {
            // The exception is not passed on, so only the message text reaches the caller.
            callback.onServerError(-111111, errorMessage);
        }
    }

    @Override
    public void onServerReturnError(int errorCode, String errorMessage) {
        if (callback != null) {
            callback.onServerError(errorCode, errorMessage);
        }
    }
}
