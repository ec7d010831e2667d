/*
 * Bridges AlipayPayer's two steps. When the server accepts the submitted order, onSuccess passes
 * the OrderPayResult to payWithAlipay. A server error goes straight to the caller, so the caller
 * learns of success only from AlipayResultCallback, after the SDK step.
 */
package app.pay.order;

import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

import app.ui.payment.AbstractPaymentChannel;
import app.ui.payment.PaymentChannel;

/**
 * 支付回调，主要处理支付方式
 */
class OrderPayForwarder implements AbstractPaymentChannel.PayCallback {

    final AlipayPayer payer;
    final PaymentChannel.PayCallback callback;

    OrderPayForwarder(AlipayPayer payer, PaymentChannel.PayCallback callback) {
        this.payer = payer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(OrderPayResult orderPayResult) {
        payer.payWithAlipay(orderPayResult, callback);
    }

    @Override
    public void onServerError(int errorCode, String errorMessage) {
        callback.onServerError(errorCode, errorMessage);
    }
}
