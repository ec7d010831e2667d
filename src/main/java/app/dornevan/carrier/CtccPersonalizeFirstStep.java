/*
 * Final listener of the Nanjing install path: "1200" runs the owner's enrollment with the original
 * request and callback, and any other code fails that callback.
 */
package app.dornevan.carrier;

import wallet.nfc.Logger;

class CtccPersonalizeFirstStep implements CtccBinder.ResultListener {

    final CtccPersonalizeStep parent;

    CtccPersonalizeFirstStep(CtccPersonalizeStep parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String code, String desc) {
        Logger.error("SIM_CTCC", "code: " + code + ", desc: " + desc);
        if ("1200".equals(code)) {
            Logger.info("ctcc personalizationData ");
            // Four parent hops lead through CtccPersonalizeStep, CtccAuthCallback and
            // CtccAppletCheckCallback to the CtccEnrollRunnable that holds the request.
            parent.parent.parent.parent.owner.runEnroll(parent.parent.parent.parent.request, parent.parent.parent.parent.callback);
        } else {
            parent.parent.parent.parent.callback.onFailure(code, desc);
        }
    }
}
