/*
 * Receives the refund result for RefundConfirmClickListener and reaches the details screen through
 * owner.owner.activity, going via the confirm listener and then RefundClickListener. Every outcome
 * first dismisses the progress indicator; success shows a message and closes the screen, while
 * either failure only shows a toast.
 */
package com.obrinor.jscizizen.new_ui.mine.order;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;

class RefundCallback extends ErrorCodeActionRequestCallback<Object> {
    final RefundConfirmClickListener owner;

    RefundCallback(RefundConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        owner.owner.activity.dismissProgress();
        owner.owner.activity.showMessage("退款成功，详见订单详情", 1000);
        owner.owner.activity.finishWithResult();
    }

    @Override
    public void onFailure(String errorMessage, Exception e) {
        owner.owner.activity.dismissProgress();
        owner.owner.activity.showToast(errorMessage);
    }

    @Override
    public void onServerReturnError(int errorCode, String errorDescription) {
        owner.owner.activity.dismissProgress();
        owner.owner.activity.showToast(errorDescription);
    }
}
