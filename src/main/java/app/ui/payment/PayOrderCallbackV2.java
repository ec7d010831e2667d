/*
 * Same response handling as PayOrderCallback, for channels built on AbstractPaymentChannelV2.
 * Success goes to the callback when set, server errors go to callback.onServerError, and network
 * failures only show a fixed message on the channel's view.
 */
package app.ui.payment;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

class PayOrderCallbackV2 extends ErrorCodeActionRequestCallback<OrderPayResult> {

    final AbstractPaymentChannelV2 channel;

    final AbstractPaymentChannelV2.PayCallback callback;

    PayOrderCallbackV2(AbstractPaymentChannelV2 channel, AbstractPaymentChannelV2.PayCallback callback) {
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
        // A fixed failure text is shown, and the callback is not notified for network errors.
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
        // Code and message are forwarded unchanged.
        callback.onServerError(code, msg);
    }
}
