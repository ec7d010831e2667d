/*
 * Handles the order-detail reply requested by QueryOrderDetailTask. A non-null result opens the
 * recharge result screen with the activity's mainOrderId and resultType 1, then finishes every
 * activity in ActivityStack. A null result only hides the loading view, and both error paths hide
 * it and show the message.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.content.Intent;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargResultActivity;
import com.obrinor.jscizizen.activity.ActivityStack;

class OrderDetailCallback extends ErrorCodeActionRequestCallback<QueryOrderDetailResult> {

    final QueryOrderDetailTask outer;

    OrderDetailCallback(QueryOrderDetailTask outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(QueryOrderDetailResult result) {
        this.outer.activity.hideLoading();
        if (result != null) {
            Intent intent = new Intent(this.outer.activity.getActivityContext(), RechargResultActivity.class);
            intent.putExtra("orderId", this.outer.activity.mainOrderId);
            intent.putExtra("resultType", 1);
            this.outer.activity.startActivity(intent);
            // Called after startActivity, so the intent has already been sent when the existing
            // screens are finished.
            ActivityStack.getInstance().finishAll();
        }

    }

    @Override
    public void onFailure(String errorMessage, Exception e) {
        this.outer.activity.hideLoading();
        this.outer.activity.showToastWithDuration(errorMessage, 0);
    }

    @Override
    public void onServerReturnError(int statusCode, String errorMessage) {
        this.outer.activity.hideLoading();
        this.outer.activity.showToastWithDuration(errorMessage, 0);
    }

}
