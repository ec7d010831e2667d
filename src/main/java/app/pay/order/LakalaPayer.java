/*
 * Pays an order through the Paymax SDK in three stages. payOrder submits the request through
 * submitPayOrder. LakalaPayForwarder calls payWithLakala once the server returns an
 * OrderPayResult. payWithLakala serializes that result's Lakala pay info to JSON for
 * PaymaxPayer.pay, and LakalaResultCallback maps the SDK outcome onto the caller's callback.
 */
package app.pay.order;

import android.app.Activity;

import com.google.gson.Gson;
import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayResult;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayRequest;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

import lib.base.ActionContext;
import app.ui.payment.AbstractPaymentChannel;
import app.ui.payment.PaymentChannel;
import app.pay.paymax.PaymaxPayer;

/**
 * 拉卡拉支付类
 */
public class LakalaPayer extends AbstractPaymentChannel {

    private Activity activity;

    public LakalaPayer(ActionContext actionContext, QueryPaywayResult.PaywayInfo paywayInfo) {
        super(actionContext, paywayInfo);
        // The ActionContext must itself be an Activity, or construction throws ClassCastException;
        // it is kept for the SDK call.
        activity = (Activity) actionContext;
    }

    @Override
    public void payOrder(OrderPayRequest orderPayReq, PaymentChannel.PayCallback callback) {
        submitPayOrder(orderPayReq, new LakalaPayForwarder(this, callback));
    }

    void payWithLakala(OrderPayResult result, PaymentChannel.PayCallback callback) {
        // 通过 Paymax SDK 支付
        PaymaxPayer payer = new PaymaxPayer();
        // Each payment gets its own PaymaxPayer, so the callback it stores belongs to this call
        // alone.
        payer.pay(false, activity, new Gson().toJson(result.getLakalaPayInfo()),
                new LakalaResultCallback(this, callback, result));
    }

    @Override
    public boolean isVisible() {
        return false;
    }
}
