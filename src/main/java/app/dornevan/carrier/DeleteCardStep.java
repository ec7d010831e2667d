/*
 * When its first operation succeeds, it calls activate on the binder and lets DeleteCardCallback
 * report. If that operation fails, onFailed is signalled directly and activate is never called.
 */
package app.dornevan.carrier;

import app.nfc.channel.ResultCallback;

class DeleteCardStep implements ResultCallback<Object> {

    final CtccBinder owner;
    final CtccBinder.StepCallback callback;

    DeleteCardStep(CtccBinder owner, CtccBinder.StepCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        owner.activate(new DeleteCardCallback(this));
    }

    @Override
    public void onFailure(String code, String message) {
        callback.onFailed();
    }
}
