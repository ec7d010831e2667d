/*
 * Bridges LakalaPayer's two steps. When the server accepts the submitted order, onSuccess starts
 * the Paymax payment through payWithLakala. A server error goes straight to the caller, so the
 * caller's onSuccess fires only after the SDK step.
 */
package app.pay.order;

import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

import app.ui.payment.AbstractPaymentChannel;
import app.ui.payment.PaymentChannel;

/**
 * 支付回调，主要处理支付方式
 */
class LakalaPayForwarder implements AbstractPaymentChannel.PayCallback {

    final LakalaPayer payer;
    final PaymentChannel.PayCallback callback;

    LakalaPayForwarder(LakalaPayer payer, PaymentChannel.PayCallback callback) {
        this.payer = payer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(OrderPayResult orderPayResult) {
        payer.payWithLakala(orderPayResult, callback);
    }

    @Override
    public void onServerError(int errorCode, String errorMessage) {
        callback.onServerError(errorCode, errorMessage);
    }
}
