/*
 * Routes the payment way query result. Success goes to the listener when one is set, while network
 * and server errors only show their message on the view and do not notify the listener.
 */
package app.ui.payment;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.basic.payway.QueryPaywayResult;

import lib.base.ActionContext;

/**
 * 查询支付方式Request回调
 */
final class PaywayCallback extends ErrorCodeActionRequestCallback<QueryPaywayResult> {

    /**
     * Used without a null check, so callers must supply a view.
     */
    final ActionContext view;

    final PaymentHelper.PaywayListener listener;

    PaywayCallback(ActionContext view, PaymentHelper.PaywayListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onSuccess(QueryPaywayResult result) {
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    @Override
    public void onFailure(String errorMsg, Exception exception) {

        view.showMessage(errorMsg);
    }

    @Override
    public void onServerReturnError(int code, String msg) {

        // The server code is dropped and only msg is shown.
        view.showMessage(msg);
    }
}
