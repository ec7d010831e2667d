/*
 * Receives pay order responses started by AbstractPaymentChannel.submitPayOrder. Success reaches
 * the callback when one is set, and server errors forward code and message to
 * callback.onServerError. Network failures only show a fixed message on the channel's view, so the
 * callback hears nothing for that case.
 */
package app.ui.payment;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

class PayOrderCallback extends ErrorCodeActionRequestCallback<OrderPayResult> {

    final AbstractPaymentChannel channel;

    final AbstractPaymentChannel.PayCallback callback;

    PayOrderCallback(AbstractPaymentChannel channel, AbstractPaymentChannel.PayCallback callback) {
        this.channel = channel;
        this.callback = callback;
    }

    @Override
    public void onSuccess(OrderPayResult result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    /**
     * 网络异常回调
     *
     * @param msg       异常信息
     * @param throwable 网络异常信息
     */
    @Override
    public void onFailure(String msg, Exception throwable) {
        // A fixed failure text is shown; the msg and exception from the request layer are not
        // used.
        channel.view.showMessage("订单支付失败，网络异常");
    }

    /**
     * 服务端返回异常回调
     *
     * @param code 服务端返回码
     * @param msg  异常信息
     */
    @Override
    public void onServerReturnError(int code, String msg) {
        // Code and message go to the channel's callback unchanged.
        callback.onServerError(code, msg);
    }
}
