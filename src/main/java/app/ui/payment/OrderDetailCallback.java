/*
 * Adapts an order detail request to an OrderDetailListener. Success is passed straight through.
 * Network failure and server error both show the message on the view and then call onError. The
 * listener may be null; the view is used without a check.
 */
package app.ui.payment;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;

import lib.base.ActionContext;

final class OrderDetailCallback extends ErrorCodeActionRequestCallback<QueryOrderDetailResult> {

    final ActionContext view;

    final PaymentHelper.OrderDetailListener listener;

    OrderDetailCallback(ActionContext view, PaymentHelper.OrderDetailListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onSuccess(QueryOrderDetailResult result) {
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    @Override
    public void onFailure(String errorMsg, Exception exception) {
        // Shows the message text supplied by the request layer, then lets the listener react
        // through onError.
        view.showMessage(errorMsg);
        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    public void onServerReturnError(int code, String msg) {
        // The server's message is shown as-is, and the code is not passed on.
        view.showMessage(msg);
        if (listener != null) {
            listener.onError();
        }
    }
}
