/*
 * Pays an order whose OrderPayResult is already in hand, so payOrder hands the result's invoke
 * keys straight to AlipayOperator with no submit step before it, unlike AlipayPayer. An
 * AlipayDirectResultCallback then reports the SDK outcome to the caller's
 * PaymentChannelApi.PayCallback.
 */
package app.pay.order;

import android.app.Activity;

import com.alipay.AlipayOperator;
import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayResult;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

import lib.base.ActionContext;
import app.ui.payment.AbstractPaymentChannelV2;
import app.ui.payment.PaymentChannelApi;

/**
 * 支付宝支付类
 */
public class AlipayDirectPayer extends AbstractPaymentChannelV2 {

    public AlipayDirectPayer(ActionContext actionContext, QueryPaywayResult.PaywayInfo bean) {
        super(actionContext, bean);
    }

    private void payWithAlipay(OrderPayResult result, PaymentChannelApi.PayCallback callback) {
        AlipayOperator payOperator = new AlipayOperator();
        // The view's context is cast to Activity, so this channel must sit in an Activity-backed
        // view or the cast throws ClassCastException.
        payOperator.executeAlipay(false, (Activity) view.getContext(), result.getInvokeAliPayKeys(),
                new AlipayDirectResultCallback(this, callback, result));
    }

    @Override
    public void payOrder(OrderPayResult result, PaymentChannelApi.PayCallback callback) {
        payWithAlipay(result, callback);
    }

    @Override
    public boolean isVisible() {
        return false;
    }
}
