/*
 * Maps PaymaxPayer's outcome onto the caller's PaymentChannel.PayCallback and returns the
 * OrderPayResult from the server step on success. PaymaxResultHandler reports success through
 * onFail with the text 支付成功, so onFail checks for that text first.
 */
package app.pay.order;

import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

import app.ui.payment.PaymentChannel;
import app.pay.paymax.PaymaxPayer;

/**
 * 拉卡拉支付回调
 */
class LakalaResultCallback implements PaymaxPayer.PayCallback {

    final LakalaPayer payer;

    final PaymentChannel.PayCallback callback;

    final OrderPayResult result;

    LakalaResultCallback(LakalaPayer payer, PaymentChannel.PayCallback callback, OrderPayResult result) {
        this.payer = payer;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void onFail(String msg) {
        if (callback != null) {
            // Only this exact text means success; every other message, such as 支付失败, gets the
            // general code -111111.
            if ("支付成功".equals(msg)) {
                callback.onSuccess(result);
            } else {
                callback.onServerError(-111111, msg);
            }
        }
    }

    @Override
    public void onCancel(String msg) {
        // 支付取消
        if (callback != null) {
            // 取消返回 -111112，其余返回 -111111
            if ("支付取消".equals(msg)) {
                callback.onServerError(-111112, msg);
            } else {
                callback.onServerError(-111111, msg);
            }
        }
    }
}
