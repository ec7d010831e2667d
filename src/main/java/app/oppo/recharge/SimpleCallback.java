/*
 * Adapts a network request callback to a ResultCallback: results pass straight through and
 * failures become code and message pairs. Every method does nothing when callback is null.
 */
package app.oppo.recharge;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;

import app.nfc.channel.ResultCallback;

class SimpleCallback extends ErrorCodeActionRequestCallback<Object> {

    final OppoPayService service;

    final ResultCallback callback;

    SimpleCallback(OppoPayService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFailure(String errorMsg, Exception e) {
        if (callback != null) {
            // Client-side failures use code "-1", while server errors convert the integer id to
            // text, so 500 becomes "500".
            callback.onFailure("-1", errorMsg);
        }
    }

    @Override
    public void onServerReturnError(int errorId, String message) {
        if (callback != null) {
            callback.onFailure(errorId + "", message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
