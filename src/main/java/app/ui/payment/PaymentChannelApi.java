/*
 * Variant payment contract used by AbstractPaymentChannelV2. Its payOrder takes an OrderPayResult
 * rather than an OrderPayRequest.
 */
package app.ui.payment;

import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayResult;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

public interface PaymentChannelApi {

    QueryPaywayResult.PaywayInfo getPayway();

    boolean isEnabled();

    boolean isVisible();

    /**
     * The argument is a pay result, not a request.
     */
    public void payOrder(OrderPayResult request, final PayCallback callback);

    public interface PayCallback {
        void onServerError(int code, String msg);

        void onSuccess(OrderPayResult result);
    }
}
