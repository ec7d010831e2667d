package app.ipc.progress;

import android.os.RemoteException;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the China Telecom wallet plug-in (package chinatelecom.mwallet.open, not served):
 * its SE operation service. It keeps whether this phone is registered with it, the SIM's SEID
 * (its token) and the applets installed on the SIM, and answers with the plug-in's codes: 1000
 * ready or 0501 not registered (queryValue), 0400 registered (getDeviceId; an unregistered phone
 * gets the registration SMS instead, which the user confirms: a test sets {@link #registered}),
 * 0500 logged in (getSessionId), 0700 authorised for this SEID (userAuth). Installs ("01") and
 * deletes ("04") of an applet report through the registered progress callback: 1200 done, 1201
 * failed.
 */
public class TelecomSeWallet extends OpenAbilityService.Stub {
    public boolean registered = true;
    public String seid = "CT0000000000000000000001";
    public final Set<String> applets = new HashSet<>();
    private IProgressCallback callback;

    @Override
    public String queryValue(String appId, String packageName) {
        return registered ? "1000" : "0501";
    }

    @Override
    public String getDeviceId() {
        return registered ? "0400" : "0401";
    }

    @Override
    public String getSessionId() {
        return registered ? "0500" : "0501";
    }

    @Override
    public String getToken() {
        return seid;
    }

    @Override
    public boolean isReady() {
        return registered;
    }

    @Override
    public String removeValue(String operation, String aid) throws RemoteException {
        boolean done = true;
        synchronized (this) {
            if ("04".equals(operation)) {
                done = applets.remove(aid);
            } else {
                applets.add(aid);
            }
        }
        if (callback != null) {
            callback.onComplete(done ? "1200" : "1201", done ? "操作成功" : "应用不存在");
        }
        return done ? "1200" : "1201";
    }

    @Override
    public void registerCallback(IProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public String userAuth(String aid, String operation, String seid) {
        return this.seid.equals(seid) ? "0700" : "0701";
    }
}
