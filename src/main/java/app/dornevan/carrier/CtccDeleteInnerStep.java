/*
 * Handles the first of two applet deletes. On "1200" it issues a second delete with an empty AID
 * and lets CtccDeleteFinalCallback report. On "1201" it fails the callback, and other codes are
 * only logged.
 */
package app.dornevan.carrier;

import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;

class CtccDeleteInnerStep implements CtccBinder.ResultListener {

    final CtccBinder owner;
    final ResultCallback callback;

    CtccDeleteInnerStep(CtccBinder owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(String code, String desc) {
        Logger.error("delete SIM_CTCC inner", "code: " + code + ", desc: " + desc);
        if ("1200".equals(code)) {
            Logger.info("ctcc delete success ");
            // Success is not reported at this point; the callback fires only when the second
            // delete finishes.
            owner.deleteApplet(owner.context, new CtccDeleteFinalCallback(this), "");
        } else if ("1201".equals(code)) {
            Logger.info("ctcc delete fail ");
            callback.onFailure(code, desc);
        } else {
            Logger.info("ctcc delete not end");
        }
    }
}
