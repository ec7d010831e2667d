/*
 * Base for PaymentChannel implementations. It keeps the action context and the chosen payway, and
 * reports the channel as enabled and visible unless a subclass overrides that. Subclasses call
 * submitPayOrder, which sends the pay request with a loading indicator and hands the reply to
 * PayOrderCallback.
 */
package app.ui.payment;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayResult;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayRequest;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

import lib.base.ActionContext;

public abstract class AbstractPaymentChannel implements PaymentChannel {

    protected static final String TAG = "ExamplePaymentService";

    /**
     * Also read by PayOrderCallback to show its network failure message.
     */
    protected ActionContext view;

    protected QueryPaywayResult.PaywayInfo payway;

    public AbstractPaymentChannel(ActionContext context, QueryPaywayResult.PaywayInfo payway) {
        this.view = context;
        this.payway = payway;
    }

    @Override
    public final QueryPaywayResult.PaywayInfo getPayway() {
        return payway;
    }

    /**
     * 提交订单支付
     *
     * @param request  支付请求参数
     * @param callback 支付结果回调
     */
    protected void submitPayOrder(OrderPayRequest request, final PayCallback callback) {
        // Passing true shows the loading indicator. PayOrderCallback sends success and server
        // errors to callback, but only shows a message on network failure.
        JustGoHttp.http(IApiService.class).payOrder(true, view, request, new PayOrderCallback(this, callback));
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    /**
     * Same shape as PaymentChannel.PayCallback but a separate type; submitPayOrder expects this
     * one.
     */
    public interface PayCallback {

        void onSuccess(OrderPayResult result);

        void onServerError(int code, String msg);
    }
}
