/*
 * Reads the result of the second delete started by CtccDeleteInnerStep. "1200" reports success and
 * "1201" reports failure to the inner step's callback; any other code is only logged, and the
 * callback is not called.
 */
package app.dornevan.carrier;

import wallet.nfc.Logger;

class CtccDeleteFinalCallback implements CtccBinder.ResultListener {

    final CtccDeleteInnerStep parent;

    CtccDeleteFinalCallback(CtccDeleteInnerStep parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String code, String desc) {
        if ("1200".equals(code)) {
            Logger.info("ctcc delete success ");
            parent.callback.onSuccess("删除成功");
        } else if ("1201".equals(code)) {
            Logger.info("ctcc delete fail ");
            parent.callback.onFailure(code, desc);
        } else {
            Logger.info("ctcc delete not end");
        }
    }
}
