/*
 * Bridges WechatPayer's two steps. Once the server accepts the submitted order, the caller is told
 * of success first, and then payWithWechat sends the payment request to WeChat. A server error
 * goes straight to the caller.
 */
package app.pay.order;

import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

import app.ui.payment.AbstractPaymentChannel;
import app.ui.payment.PaymentChannel;

/**
 * 任意支付成功状态回调
 */
class WechatPayForwarder implements AbstractPaymentChannel.PayCallback {

    final WechatPayer payer;
    final PaymentChannel.PayCallback callback;

    WechatPayForwarder(WechatPayer payer, PaymentChannel.PayCallback callback) {
        this.payer = payer;
        this.callback = callback;
    }

    @Override
    public void onSuccess(OrderPayResult orderPayResult) {
        if (callback != null) {
            callback.onSuccess(orderPayResult);
        }
        // This runs even when callback is null, and after the caller's onSuccess has already
        // fired.
        payer.payWithWechat(orderPayResult);
    }

    @Override
    public void onServerError(int errorCode, String errorMessage) {
        callback.onServerError(errorCode, errorMessage);
    }
}
