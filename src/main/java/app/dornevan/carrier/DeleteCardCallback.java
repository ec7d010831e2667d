/*
 * Turns the result of the owner's activate call into the step callback: success signals ready, and
 * failure logs the code and message and signals failed.
 */
package app.dornevan.carrier;

import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;

class DeleteCardCallback implements ResultCallback<Object> {

    final DeleteCardStep owner;

    DeleteCardCallback(DeleteCardStep owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        owner.callback.onReady();
    }

    @Override
    public void onFailure(String code, String message) {
        Logger.warn("delete card err, code : " + code + ", msg : " + message);
        owner.callback.onFailed();
    }
}
