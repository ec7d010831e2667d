/*
 * Carries one reply's fields to the UI thread and passes them to
 * CmccWalletOperator.handleResponse, together with the activity held by the originating callback.
 */
package wallet.nfc;

import org.json.JSONException;

class ResultDispatchTask
        implements Runnable {
    final ResponseCallbackImpl callback;
    final int resultCode;
    final String data;
    final String message;
    final int commandId;

    ResultDispatchTask(ResponseCallbackImpl callback, int resultCode, String message, int commandId, String data) {
        this.callback = callback;
        this.resultCode = resultCode;
        this.message = message;
        this.commandId = commandId;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            callback.operator.handleResponse(callback.activity, resultCode, message, commandId, data);
        }
        catch (JSONException jsonException) {
            Logger.debug("error : " + jsonException.getMessage());
        }
    }
}
