/*
 * Handles the result of a sign-generation request. On success it starts a CardDeleteTask on
 * AsyncRunner with itself as parent, so the task can read its service, callback and params. Errors
 * go straight to the ResultCallback.
 */
package app.oppo.recharge;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.justgo.lib.entity.result.GenerateSignResult;

import java.util.Map;

import app.common.AsyncRunner;
import app.nfc.channel.ResultCallback;

class SignCallback extends ErrorCodeActionRequestCallback<GenerateSignResult> {

    final OppoPayService service;

    final ResultCallback callback;

    /**
     * A raw map shared with CardDeleteTask, which adds "signData" to it before calling deleteCard.
     */
    final Map params;

    SignCallback(OppoPayService service, ResultCallback callback, Map params) {
        this.service = service;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onSuccess(GenerateSignResult result) {
        AsyncRunner.runAsync(new CardDeleteTask(this, result));
    }

    @Override
    public void onFailure(String errorMsg, Exception e) {
        e.printStackTrace();
        if (callback != null) {
            // Local failures report code "-1". Server errors below turn the numeric id into text,
            // so 404 becomes "404".
            callback.onFailure("-1", errorMsg);
        }
    }

    @Override
    public void onServerReturnError(int errorId, String message) {
        if (callback != null) {
            callback.onFailure(errorId + "", message);
        }
    }
}
