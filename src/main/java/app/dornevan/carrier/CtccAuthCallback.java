/*
 * Runs after the device connect succeeds. It calls userAuth synchronously with the AID, "01" and
 * the device's SE id, and installs the applet only if the result contains "0700". The follow-up
 * listener depends on the current city. Nanjing gets CtccPersonalizeStep, which installs a second
 * time before enrolling; other cities get CtccPersonalizeRetryStep, which enrolls directly. All
 * failures, including exceptions, go to the enroll runnable's callback.
 */
package app.dornevan.carrier;

import app.dornevan.JiangsuCityRegistry;
import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;

class CtccAuthCallback implements ResultCallback<Object> {

    final CtccAppletCheckCallback parent;

    CtccAuthCallback(CtccAppletCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object result) {
        try {
            // A null result makes toString throw here; the catch below reports that as "-1".
            Logger.info("check device success ~" + result.toString());
            String authResult = parent.parent.owner.ctccService.userAuth(parent.parent.owner.getAid(), "01", parent.parent.owner.deviceInfo
                    .getSeId());
            Logger.info("*****************authResult:" + authResult);
            // A null auth result, or one without "0700", counts as an authentication failure with
            // code "-66".
            if (authResult != null && authResult.contains("0700")) {
                if (JiangsuCityRegistry.getCurrentCity() == JiangsuCityRegistry.JiangsuCity.JS_NANJING) {
                    // Nanjing installs the applet a second time before enrolling
                    parent.parent.owner.installApplet(
                            parent.parent.owner.context,
                            new CtccPersonalizeStep(this),
                            parent.parent.owner.getAid()
                    );
                } else {
                    parent.parent.owner.installApplet(
                            parent.parent.owner.context,
                            new CtccPersonalizeRetryStep(this),
                            parent.parent.owner.getAid()
                    );
                }

            } else {
                parent.parent.callback.onFailure("-66", "电信鉴权失败");
            }

        } catch (Exception e) {
            e.printStackTrace();
            parent.parent.callback.onFailure("-1", "e:" + e.getMessage());
        }
    }

    @Override
    public void onFailure(String code, String message) {
        // The incoming code is dropped; every connect failure is reported as "-1".
        parent.parent.callback.onFailure("-1", "err msg:" + message);
    }
}
