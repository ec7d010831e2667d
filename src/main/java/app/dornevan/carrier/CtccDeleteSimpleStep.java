/*
 * Maps a single applet delete result onto the callback. "1200" becomes success with a fixed
 * message, and "1201" becomes failure with the given code and description.
 */
package app.dornevan.carrier;

import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;

class CtccDeleteSimpleStep implements CtccBinder.ResultListener {

    final CtccBinder owner;
    final ResultCallback callback;

    CtccDeleteSimpleStep(CtccBinder owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResult(String code, String desc) {
        Logger.error("delete SIM_CTCC inner", "code: " + code + ", desc: " + desc);
        if ("1200".equals(code)) {
            Logger.info("ctcc delete success ");
            callback.onSuccess("删除成功");
        } else if ("1201".equals(code)) {
            Logger.info("ctcc delete fail ");
            callback.onFailure(code, desc);
        } else {
            // For any code other than these two the callback is left uncalled.
            Logger.info("ctcc delete not end");
        }
    }
}
