/*
 * Turns AlipayOperator's outcome into calls on the callback given to AlipayPayer.payOrder. A
 * failure becomes onServerError with the cancel code when the message is exactly 支付取消, and with
 * the general code otherwise. Success returns the OrderPayResult from the server step. A null
 * callback drops every outcome.
 */
package app.pay.order;

import com.alipay.AlipayOperator;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

import app.ui.payment.PaymentChannel;

/**
 * 支付宝回调
 */
class AlipayResultCallback implements AlipayOperator.OnAlipayCallback {

    final AlipayPayer payer;

    final PaymentChannel.PayCallback callback;

    final OrderPayResult result;

    AlipayResultCallback(AlipayPayer payer, PaymentChannel.PayCallback callback, OrderPayResult result) {
        this.payer = payer;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void onAlipayFail(String errMessage) {
        // 支付失败
        if (callback != null) {
            // 取消返回 -111112，其余返回 -111111
            if ("支付取消".equals(errMessage)) {
                callback.onServerError(-111112, errMessage);
            } else {
                callback.onServerError(-111111, errMessage);
            }
        }
    }

    @Override
    public void onAlipaySuccess(String orderNo) {
        // 支付成功
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
