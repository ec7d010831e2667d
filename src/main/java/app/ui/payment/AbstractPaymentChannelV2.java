/*
 * Counterpart of AbstractPaymentChannel for PaymentChannelApi implementations. It stores the
 * action context and payway, defaults to enabled and visible, and lets subclasses send pay
 * requests through submitPayOrder, whose reply is handled by PayOrderCallbackV2.
 */
package app.ui.payment;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayResult;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayRequest;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

import lib.base.ActionContext;

public abstract class AbstractPaymentChannelV2 implements PaymentChannelApi {

    protected static final String TAG = "ExamplePaymentService";

    /**
     * Also read by PayOrderCallbackV2 to show its network failure message.
     */
    protected ActionContext view;

    protected QueryPaywayResult.PaywayInfo payway;

    public AbstractPaymentChannelV2(ActionContext context, QueryPaywayResult.PaywayInfo payway) {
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
        // Shows loading while the request runs. Network failures only produce a message and do not
        // reach callback.
        JustGoHttp.http(IApiService.class).payOrder(true, view, request, new PayOrderCallbackV2(this, callback));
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
     * Protected, so it is reachable only from this package and subclasses; submitPayOrder takes
     * this type, not PaymentChannelApi.PayCallback.
     */
    protected interface PayCallback {

        void onSuccess(OrderPayResult result);

        void onServerError(int code, String msg);
    }
}
