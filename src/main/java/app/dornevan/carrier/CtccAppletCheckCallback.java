/*
 * Reacts to the outcome of the disconnect-and-delete step started by CtccEnrollRunnable. Both
 * paths first set the registry's city from the owner's region. On ready it connects with
 * CtccAuthCallback to start user auth and applet download; on failure it reports code "-110".
 */
package app.dornevan.carrier;

import app.dornevan.JiangsuCityRegistry;
import wallet.nfc.Logger;

class CtccAppletCheckCallback implements CtccBinder.StepCallback {

    final CtccEnrollRunnable parent;

    CtccAppletCheckCallback(CtccEnrollRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onReady() {
        JiangsuCityRegistry.setCityCode(parent.owner.region.getCityCode());
        Logger.info("tttttttest no card info, do userauth & applet download");
        parent.owner.connect(new CtccAuthCallback(this));
    }

    @Override
    public void onFailed() {
        JiangsuCityRegistry.setCityCode(parent.owner.region.getCityCode());
        parent.callback.onFailure("-110", "当前常州applet存在, 但是删卡失败");
    }
}
