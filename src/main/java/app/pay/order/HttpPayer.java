/*
 * Pays an order with one server request: payOrder sends the OrderPayRequest through
 * IApiService.payOrder, and OrderPayHttpCallback passes the server's reply to the caller, with no
 * client payment SDK involved.
 */
package app.pay.order;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayResult;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayRequest;

import lib.base.ActionContext;
import app.ui.payment.AbstractPaymentChannel;
import app.ui.payment.PaymentChannel;

/**
 * HTTP支付
 */
public class HttpPayer extends AbstractPaymentChannel {

    public HttpPayer(ActionContext actionContext, QueryPaywayResult.PaywayInfo bean) {
        super(actionContext, bean);
    }

    /**
     * There is no submitPayOrder step here; the reply to this one request is the outcome the
     * caller receives.
     */
    @Override
    public void payOrder(OrderPayRequest orderPayReq, PaymentChannel.PayCallback callback) {

        // 请求网络支付接口
        JustGoHttp.http(IApiService.class).payOrder(true, view, orderPayReq, new OrderPayHttpCallback(this, callback));
    }
}
