/*
 * Turns the create-order response into a payment step. On success it records the main order id on
 * the activity, then wraps that id with the pay info in an OrderPayResult and hands it to the
 * activity's handlePayResult. Every path dismisses the loading indicator first, and both error
 * paths only show a toast.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.create.CreateTrOrderResult;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

/**
 * Callback for placing an order; on success it stores the main order id and passes the Alipay pay
 * info on to payment handling.
 */
class TrRepayCallback extends ErrorCodeActionRequestCallback<CreateTrOrderResult> {
    // 去下单接口回调的解析

    final TrSelectPayActivity activity;

    /**
     * Keeps the activity that the order id is written into and that every outcome is routed to.
     */
    TrRepayCallback(TrSelectPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CreateTrOrderResult result) {
        activity.dismissLoading();
        // 解析出拿到的数据--订单号 与 支付宝的支付信息
        if (result != null) {
            // The id is stored on the activity before handlePayResult runs, so later steps can
            // read it. A null result skips this whole block after loading is hidden, and the
            // earlier mainOrderId stays as it was.
            activity.mainOrderId = result.getMainOrderId();
            OrderPayResult orderPayResult = new OrderPayResult();
            orderPayResult.setMainOrderId(activity.mainOrderId);
            orderPayResult.setInvokeAliPayKeys(result.getPayInfo());//支付宝的支付信息
            activity.handlePayResult(orderPayResult);
        }
    }

    @Override
    public void onFailure(String errorCode, Exception exception) {
        activity.dismissLoading();
        // The raw error code is shown as the toast text.
        activity.showToast(errorCode);
    }

    @Override
    public void onServerReturnError(int serverCode, String message) {
        // Server errors toast the message the server sent.
        activity.dismissLoading();
        activity.showToast(message);
    }

}
