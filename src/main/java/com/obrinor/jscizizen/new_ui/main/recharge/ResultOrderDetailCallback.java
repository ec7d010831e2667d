/*
 * Updates the order result screen from a fresh order detail. Success stores the detail on the
 * activity and redraws the status view, while both failures show a short toast. The owning
 * OrderDetailQueryTask supplies the activity.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.widget.Toast;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;

/**
 * Callback for the order detail query started by OrderDetailQueryTask; every path first dismisses
 * the loading view so it never stays on screen.
 */
class ResultOrderDetailCallback extends ErrorCodeActionRequestCallback<QueryOrderDetailResult> {
    // my order detail callback
    final OrderDetailQueryTask owner;

    ResultOrderDetailCallback(OrderDetailQueryTask task) {
        // Owner task; the callbacks use only its activity.
        owner = task;
    }

    @Override
    public void onSuccess(QueryOrderDetailResult result) {
        owner.activity.dismissLoading();
        // A null result keeps the previous orderDetail and leaves the status view unchanged.
        if (result != null) {
            owner.activity.orderDetail = result;
            owner.activity.updateStatusView();
        }
    }

    @Override
    public void onFailure(String errorCode, Exception exception) {
        owner.activity.dismissLoading();
        // The error code itself is shown as the message text.
        owner.activity.showMessage(errorCode, Toast.LENGTH_SHORT);
    }

    @Override
    public void onServerReturnError(int serverCode, String message) {
        owner.activity.dismissLoading();
        // Server errors show the server's message, unlike onFailure, which shows the error code.
        owner.activity.showMessage(message, Toast.LENGTH_SHORT);
    }
}
