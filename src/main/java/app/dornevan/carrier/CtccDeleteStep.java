/*
 * Reads the delete result for the path started by CtccDeleteAuthCallback and reports to that
 * object's ResultCallback.
 */
package app.dornevan.carrier;

import wallet.nfc.Logger;

class CtccDeleteStep implements CtccBinder.ResultListener {

    final CtccDeleteAuthCallback parent;

    CtccDeleteStep(CtccDeleteAuthCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String code, String desc) {
        Logger.error("delete SIM_CTCC", "code: " + code + ", desc: " + desc);
        // On this path "0701" counts as success, alongside "1200".
        if ("0701".equals(code) || "1200".equals(code)) {
            Logger.info("ctcc delete success ");
            parent.callback.onSuccess("删除成功");
        } else if ("1201".equals(code)) {
            Logger.info("ctcc delete fail ");
            parent.callback.onFailure(code, desc);
        } else {
            // An unrecognized code whose description contains "reference" ends the delete as a
            // failure. desc must be non-null here, or contains throws.
            if (desc.contains("reference")) {
                parent.callback.onFailure(code, desc);
            } else {
                Logger.info("ctcc delete not end");
            }
        }
    }
}
