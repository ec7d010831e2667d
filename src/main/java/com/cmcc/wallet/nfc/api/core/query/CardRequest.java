/*
 * Turns card queries into JSON commands and sends them to the remote service under the current
 * session. MocamManager injects the service after binding, the session id after authentication and
 * the listener on registration. Local failures (bad JSON, no service, no session) are reported at
 * once through the callback. Results of requests that are sent arrive later through MocamManager's
 * callback stub, not here.
 */
package com.cmcc.wallet.nfc.api.core.query;

import android.os.RemoteException;

import com.cmcc.wallet.mocam.aidl.MocamService;
import com.cmcc.wallet.nfc.api.core.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CardRequest implements CardQueryApi {
    private ResponseCallback callback;
    private int requestMode;
    private long sessionId;
    private MocamService aidlService;

    public CardRequest() {
        super();
        // Passed as the mode argument of every sendRequest; nothing here changes it.
        requestMode = 0;
    }

    /**
     * For example, buildCommand(150, "A000") yields a JSON object with commandID 150 and appletAID
     * "A000"; with null data, org.json drops the appletAID key.
     */
    public String buildCommand(int commandId, String data) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("commandID", commandId);
            obj.put("appletAID", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj.toString();
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setAidlService(MocamService aidlService) {
        this.aidlService = aidlService;
    }

    public void setCallback(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void doCheckCardInstalled(String data) {
        // Each check only wraps its data with its own command ID; queryAllCardInfomation then
        // reads that ID back out to route the request.
        data = buildCommand(150, data);
        queryAllCardInfomation(data);
    }

    @Override
    public void doCheckDefaultCard(String data) {
        data = buildCommand(160, data);

        queryAllCardInfomation(data);
    }

    @Override
    public void doCheckNFCFeature(String data) {
        data = buildCommand(180, data);

        queryAllCardInfomation(data);
    }

    @Override
    public void doCheckUpdate(String data) {
        data = buildCommand(170, data);

        queryAllCardInfomation(data);
    }

    @Override
    public void doGetSimInfo(String data) {
        data = buildCommand(190, data);

        queryAllCardInfomation(data);
    }

    /**
     * Expects data that is already a JSON command with an integer commandID, as built by the check
     * methods.
     */
    @Override
    public void queryAllCardInfomation(String data) {
        // If data cannot be parsed, the error is reported and nothing is sent.
        int commandId = 0;
        try {
            commandId = new JSONObject(data).getInt("commandID");
        } catch (JSONException e) {
            // As in the branches below, the callback is only called when one is set.
            if (callback != null) {
                callback.onResponse(10004, "\u8bf7\u6c42\u53c2\u6570\u683c\u5f0f\u9519\u8bef", 0, "\u67e5\u8be2\u5931\u8d25");
            }
            return;
        }
        // The session id only becomes positive after MocamManager receives a successful
        // authentication result.
        if (aidlService != null && sessionId > 0) {
            try {
                // A remote failure is only logged, so the listener gets no response for this
                // request.
                aidlService.sendRequest(sessionId, commandId, requestMode, data);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (callback != null) {
            // Both checks can fire: before doVerify the service is null and the session is 0, so
            // the listener receives 10001 and then 10000 for the same call.
            if (aidlService == null) {
                callback.onResponse(10001, "\u8fde\u63a5AIDL\u670d\u52a1\u5931\u8d25", commandId, "\u67e5\u8be2\u5931\u8d25");
            }
            if (sessionId <= 0) {
                callback.onResponse(10000, "\u8eab\u4efd\u8ba4\u8bc1\u5931\u8d25", commandId, "\u67e5\u8be2\u5931\u8d25");
            }
        }
    }

}
