/*
 * Adapts the create-order request's outcomes to a ResultCallback: the CreateOrderResult on
 * success, and a code and message pair on failure. With a null callback every outcome is dropped.
 */
package app.oppo.recharge;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;

import app.nfc.channel.ResultCallback;

/**
 * Forwards the create-order outcome to the caller. Success hands over the CreateOrderResult
 * itself.
 */
class OppoCreateOrderCallback extends ErrorCodeActionRequestCallback<CreateOrderResult> {

    final OppoPayService service;

    final ResultCallback callback;

    OppoCreateOrderCallback(OppoPayService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(CreateOrderResult result) {
        // Passes the result object on unchanged; nothing is stored on the service.
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(String errorMsg, Exception e) {
        if (callback != null) {
            // "-1" stands for a local failure. Server errors below keep their numeric id as a
            // string.
            callback.onFailure("-1", errorMsg);
        }
    }

    @Override
    public void onServerReturnError(int errorId, String message) {
        if (callback != null) {
            // Concatenating with "" turns the id into decimal text, so errorId 1001 arrives as
            // "1001".
            callback.onFailure(errorId + "", message);
        }
    }
}
