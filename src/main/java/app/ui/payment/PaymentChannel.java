/*
 * Contract for one payment method: its payway, whether it is enabled and visible, and an
 * asynchronous payOrder that reports through PayCallback.
 */
package app.ui.payment;

import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayResult;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayRequest;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

public interface PaymentChannel {

    QueryPaywayResult.PaywayInfo getPayway();

    boolean isEnabled();

    boolean isVisible();

    /**
     * The outcome is reported only through callback; nothing is returned.
     */
    void payOrder(OrderPayRequest request, PayCallback callback);

    interface PayCallback {

        void onSuccess(OrderPayResult result);

        void onServerError(int code, String msg);
    }
}
