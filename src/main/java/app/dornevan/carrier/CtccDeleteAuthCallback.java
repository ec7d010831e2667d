/*
 * Continues a delete once the device check succeeds by deleting the applet for the owner's AID,
 * with CtccDeleteStep reading the result. A failed check folds its code and message into two text
 * strings.
 */
package app.dornevan.carrier;

import app.nfc.channel.ResultCallback;

class CtccDeleteAuthCallback implements ResultCallback<Object> {

    final CtccBinder owner;
    final ResultCallback callback;

    CtccDeleteAuthCallback(CtccBinder owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        owner.deleteApplet(owner.context, new CtccDeleteStep(this), owner.getAid());
    }

    @Override
    public void onFailure(String code, String message) {
        callback.onFailure("验证设备状态失败 code : " + code, "des : " + message);
    }
}
