/*
 * Pays an order through Alipay in two steps. payOrder submits the OrderPayRequest through the base
 * class's submitPayOrder, and once the server returns an OrderPayResult, OrderPayForwarder calls
 * payWithAlipay. payWithAlipay starts AlipayOperator with that result's invoke keys, and
 * AlipayResultCallback reports the final outcome to the caller.
 */
package app.pay.order;

import android.app.Activity;

import com.alipay.AlipayOperator;
import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayResult;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayRequest;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

import lib.base.ActionContext;
import app.ui.payment.AbstractPaymentChannel;
import app.ui.payment.PaymentChannel;

/**
 * 支付宝支付类
 */
public class AlipayPayer extends AbstractPaymentChannel {

    public AlipayPayer(ActionContext actionContext, QueryPaywayResult.PaywayInfo paywayInfo) {
        super(actionContext, paywayInfo);
    }

    @Override
    public void payOrder(OrderPayRequest orderPayReq, PaymentChannel.PayCallback callback) {
        submitPayOrder(orderPayReq, new OrderPayForwarder(this, callback));
    }

    /**
     * Package-private so OrderPayForwarder can call it; the view's context must be an Activity or
     * the cast below throws.
     */
    void payWithAlipay(OrderPayResult result, PaymentChannel.PayCallback callback) {
        AlipayOperator payOperator = new AlipayOperator();
        payOperator.executeAlipay(false, (Activity) view.getContext(), result.getInvokeAliPayKeys(),
                new AlipayResultCallback(this, callback, result));
    }

    @Override
    public boolean isVisible() {
        return false;
    }
}
