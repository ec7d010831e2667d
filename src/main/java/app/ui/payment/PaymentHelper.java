/*
 * Static helpers for payment screens. They query available payment ways for the current city,
 * classify a payway by its payment type string, and build the matching PaymentChannel. They also
 * fetch order details with or without a loading indicator. Requests go through JustGoHttp, and
 * replies reach the caller's listeners through PaywayCallback and OrderDetailCallback.
 */
package app.ui.payment;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayRequest;
import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayResult;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailRequest;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;
import com.obrinor.justgo.lib.entity.params.TsmCreateOrderParam;
import com.obrinor.justgo.lib.entity.result.TsmOrderResult;

import app.dornevan.JiangsuCityRegistry;
import app.pay.order.AlipayPayer;
import app.pay.order.HttpPayer;
import app.pay.order.HttpPayerTwo;
import app.pay.order.LakalaPayer;
import app.pay.order.UnsupportedPayer;
import app.pay.order.WechatPayer;
import lib.base.ActionContext;

public class PaymentHelper {

    /**
     * The city code is read from JiangsuCityRegistry's current city at call time. Loading is
     * shown, and the listener hears only success because PaywayCallback shows failures itself.
     */
    public static void queryPayway(final ActionContext view, final PaywayListener listener) {
        QueryPaywayRequest request = new QueryPaywayRequest();
        request.setCityCode(JiangsuCityRegistry.getCurrentCity().getCityCode());
        JustGoHttp.http(IApiService.class).queryPayway(true, view, request, new PaywayCallback(view, listener));
    }

    /**
     * Each isXxxPay check is null-safe and compares the type string exactly, so case matters.
     */
    public static boolean isLakalaPay(final QueryPaywayResult.PaywayInfo payway) {
        return payway != null && "LAKALA_APP".equals(payway.getPaymentType());
    }

    public static boolean isTransPay(final QueryPaywayResult.PaywayInfo payway) {
        return payway != null && "TRANS_APP".equals(payway.getPaymentType());
    }

    public static boolean isWechatPay(final QueryPaywayResult.PaywayInfo payway) {
        return payway != null && "WECHAT_APP".equals(payway.getPaymentType());
    }

    /**
     * Same request as queryOrderDetail but without the loading indicator.
     */
    public static void queryOrderDetailSilently(final ActionContext v, final String orderId, final OrderDetailListener listener) {
        // Passes false, so no loading indicator is shown.
        requestOrderDetail(v, false, orderId, listener);
    }

    public static void createTsmOrder(final ActionContext v, final TsmCreateOrderParam param, final TsmOrderListener listener) {
    }

    /**
     * Checks run in order and the first match wins. Example: type "1" gives HttpPayer, and an
     * unrecognised type gives UnsupportedPayer. Only a null payway returns null.
     */
    public static PaymentChannel createPayChannel(final ActionContext view, final QueryPaywayResult.PaywayInfo payway) {
        if (payway == null) {
            return null;
        }
        if (isWechatPay(payway)) {
            return new WechatPayer(view, payway);
        } else if (isAlipayPay(payway)) {
            return new AlipayPayer(view, payway);
        } else if ("1".equals(payway.getPaymentType())) {
            return new HttpPayer(view, payway);
        } else if (isLakalaPay(payway)) {
            return new LakalaPayer(view, payway);
        } else if (isTransPay(payway)) {
            return new HttpPayerTwo(view, payway);
        } else {
            return new UnsupportedPayer(view, payway);
        }
    }

    public static boolean isAlipayPay(final QueryPaywayResult.PaywayInfo payway) {
        return payway != null && "ALIPAY_APP".equals(payway.getPaymentType());
    }

    public static void queryOrderDetail(final ActionContext v, final String orderId, final OrderDetailListener listener) {
        requestOrderDetail(v, true, orderId, listener);
    }

    /**
     * Shared by both order detail entry points. orderId is sent as the main order id, and errors
     * are shown on the view before listener.onError runs.
     */
    private static void requestOrderDetail(final ActionContext view, boolean showLoading, final String orderId, final OrderDetailListener listener) {
        QueryOrderDetailRequest request = new QueryOrderDetailRequest();
        request.setMainOrderId(orderId);
        JustGoHttp.http(IApiService.class).queryOrderDetail(showLoading, view, request, new OrderDetailCallback(view, listener));
    }

    /**
     * Called only on success; failures are shown on the view without notifying this listener.
     */
    public interface PaywayListener {
        void onSuccess(QueryPaywayResult result);
    }

    /**
     * onError follows both network failures and server errors, after their message has been shown.
     */
    public interface OrderDetailListener {
        void onSuccess(QueryOrderDetailResult result);

        void onError();
    }

    public interface TsmOrderListener {
        void onSuccess(TsmOrderResult order);
    }
}
