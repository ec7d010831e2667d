/*
 * Listener for the single applet install used outside Nanjing: "1200" runs the owner's enrollment,
 * and any other code fails the callback with the given code and description.
 */
package app.dornevan.carrier;

import wallet.nfc.Logger;

class CtccPersonalizeRetryStep implements CtccBinder.ResultListener {

    final CtccAuthCallback parent;

    CtccPersonalizeRetryStep(CtccAuthCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String code, String desc) {
        Logger.error("SIM_CTCC", "code: " + code + ", desc: " + desc);
        if ("1200".equals(code)) {
            Logger.info("ctcc personalizationData ");
            // Three parent hops reach the CtccEnrollRunnable that holds the request and callback.
            parent.parent.parent.owner.runEnroll(parent.parent.parent.request, parent.parent.parent.callback);
        } else {
            parent.parent.parent.callback.onFailure(code, desc);
        }
    }
}
