/*
 * Handles the order-detail reply requested by OrderStatusPollTask and updates
 * QRPayAuthResultActivity through the task's activity field. Every outcome first dismisses the
 * loading indicator. Success stores the result in orderDetail and redraws the status, while both
 * failure paths pass a message to showError.
 */
package com.obrinor.jscizizen.new_ui.qrcode;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;

class OrderDetailCallback extends ErrorCodeActionRequestCallback<QueryOrderDetailResult> {

    final OrderStatusPollTask pollTask;

    OrderDetailCallback(OrderStatusPollTask pollTask) {
        this.pollTask = pollTask;
    }

    @Override
    public void onSuccess(QueryOrderDetailResult result) {
        pollTask.activity.dismissLoading();
        // A null result only dismisses loading: orderDetail and the status view stay as they were,
        // so showStatus never runs without a detail.
        if (null == result) {
            return;
        }
        pollTask.activity.orderDetail = result;
        pollTask.activity.showStatus();
    }

    @Override
    public void onFailure(String errCode, Exception e) {
        pollTask.activity.dismissLoading();
        pollTask.activity.showError(errCode, 0);
    }

    @Override
    public void onServerReturnError(int resultCode, String errMsg) {
        pollTask.activity.dismissLoading();
        pollTask.activity.showError(errMsg, 0);
    }
}
