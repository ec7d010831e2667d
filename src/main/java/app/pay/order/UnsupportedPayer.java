/*
 * Stands in for a payment method the app cannot handle: payOrder shows a message on the view and
 * never calls the callback, so the caller gets neither success nor error.
 */
package app.pay.order;

import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayResult;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayRequest;

import lib.base.ActionContext;
import app.ui.payment.AbstractPaymentChannel;
import app.ui.payment.PaymentChannel;

/**
 * 不支持的支付方式
 */
public class UnsupportedPayer extends AbstractPaymentChannel {

    public UnsupportedPayer(ActionContext actionContext, QueryPaywayResult.PaywayInfo bean) {
        super(actionContext, bean);
    }

    @Override
    public void payOrder(OrderPayRequest orderPayReq, PaymentChannel.PayCallback callback) {
        view.showMessage("暂时不支持该支付方式");
    }
}
