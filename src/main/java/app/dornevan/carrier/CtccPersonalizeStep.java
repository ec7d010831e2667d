/*
 * First listener of the Nanjing path. After a "1200" install result it installs again with an
 * empty AID and passes control to CtccPersonalizeFirstStep; other codes fail the runnable's
 * callback.
 */
package app.dornevan.carrier;

import wallet.nfc.Logger;

class CtccPersonalizeStep implements CtccBinder.ResultListener {

    final CtccAuthCallback parent;

    CtccPersonalizeStep(CtccAuthCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String code, String desc) {
        Logger.error("SIM_CTCC", "code: " + code + ", desc: " + desc);
        if ("1200".equals(code)) {
            parent.parent.parent.owner.installApplet(parent.parent.parent.owner.context, new CtccPersonalizeFirstStep(this), "");
        } else {
            parent.parent.parent.callback.onFailure(code, desc);
        }
    }
}
