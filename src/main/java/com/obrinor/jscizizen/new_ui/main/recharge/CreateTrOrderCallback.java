/*
 * Callback for creating a recharge order on TrSelectPayActivity. On success it stores the new main
 * order id on the activity and wraps the returned pay info in an OrderPayResult for
 * handlePayResult. Both error paths dismiss loading and show a toast.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.create.CreateTrOrderResult;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

class CreateTrOrderCallback extends ErrorCodeActionRequestCallback<CreateTrOrderResult> {
    // 创建充值订单时的回调接口

    final TrSelectPayActivity activity;

    CreateTrOrderCallback(TrSelectPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CreateTrOrderResult result) {
        activity.dismissLoading();
        // A null result only dismisses the loading indicator, and no payment starts.
        if (result != null) {
            // This is kept on the activity because PayResultListener and PayCheckHandler later
            // read activity.mainOrderId for status checks.
            activity.mainOrderId = result.getMainOrderId();
            // 返回支付的网关地址，支付宝调用
            OrderPayResult orderPayResult = new OrderPayResult();
            orderPayResult.setMainOrderId(activity.mainOrderId);
            orderPayResult.setInvokeAliPayKeys(result.getPayInfo());
            activity.handlePayResult(orderPayResult);
        }
    }

    @Override
    public void onFailure(String errorCode, Exception exception) {
        activity.dismissLoading();
        activity.showToast(errorCode);
    }

    @Override
    public void onServerReturnError(int serverCode, String message) {
        activity.dismissLoading();

        activity.showToast(message);
    }

}
