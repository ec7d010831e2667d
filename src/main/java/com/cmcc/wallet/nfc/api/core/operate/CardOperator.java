/*
 * Builds a JSON request for each card action and tags it with the current session id. It then
 * launches the entry activity of whichever known Mocam package is installed. Replies come back as
 * an Intent that ClientEntryActivity hands to parseResponse, which gives the raw text to a
 * ResponseListener and the parsed fields to the ResponseCallback. doTransmit instead calls
 * MocamService directly and needs setMocamService and a positive setSessionId first. Failures are
 * reported through the optional callback.
 */
package com.cmcc.wallet.nfc.api.core.operate;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.cmcc.wallet.mocam.aidl.MocamService;
import com.cmcc.wallet.nfc.api.core.ResponseCallback;
import com.cmcc.wallet.nfc.api.core.utils.AppMangerUtils;
import com.cmcc.wallet.nfc.api.core.utils.CardCommand;
import com.cmcc.wallet.nfc.api.core.utils.CardErrorCode;
import com.cmcc.wallet.nfc.api.core.utils.OpenSdkCfg;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CardOperator implements CardOperation {

    /**
     * Zero means no session: it is still sent as "session" in every request, but doTransmit
     * refuses to run until a positive id is set.
     */
    private long sessionId = 0;
    private MocamService mocamService;
    /**
     * May be null; every report is then skipped, so requests still go out but their outcome is not
     * delivered.
     */
    private ResponseCallback responseCallback;

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    protected void parseResponse(Intent data, ResponseListener listener) {
        // Without a "response" extra nothing runs, not even the listener.
        if (data != null && data.hasExtra("response")) {
            String result = data.getStringExtra("response");
            // The listener gets the raw text before parsing, so ClientEntryActivity asks to finish
            // even when the JSON turns out bad.
            listener.onResult(result);
            // Defaults stand for any key that is missing or not reached before a parse error; e.g.
            // {"code":0,"command":100} reports 0, RESPONSE_ERROR_MSG, 100 and an empty data
            // string.
            int code = CardErrorCode.RESPONSE_ERROR;
            String msg = CardErrorCode.RESPONSE_ERROR_MSG;
            int command = 0;
            String value = "";
            try {
                JSONObject object = new JSONObject(result);
                if (object.has("code")) {
                    code = object.getInt("code");
                }
                if (object.has("msg")) {
                    msg = object.getString("msg");
                }
                if (object.has("command")) {
                    command = object.getInt("command");
                }
                if (object.has("data")) {
                    value = object.getString("data");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (responseCallback != null) {
                responseCallback.onResponse(code, msg, command, value);
            }
        }
    }

    public void setMocamService(MocamService service) {
        this.mocamService = service;
    }

    public void setResponseCallback(ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    @Override
    public void sendRequestToMocam(Context context, String value) {
        if (AppMangerUtils.isMocamInstalled(context)) {
            try {
                JSONObject object = new JSONObject(value);
                // Overwrites any "session" key the caller supplied; e.g. doInstallCard's
                // {"appletId":aid,"command":100,"isUpdate":false} leaves here with "session"
                // added.
                object.put("session", this.sessionId);
                Intent intent = new Intent();
                intent.putExtra("request", object.toString());
                intent.setPackage(context.getPackageName());
                // Explicit target: the package chosen by getMocamPackageName, probed in the same
                // order as the install check above, plus the fixed entry activity class.
                intent.setComponent(new ComponentName(AppMangerUtils.getMocamPackageName(context), OpenSdkCfg.MOCAM_SDK_ENTRY));
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK; the other two flags keep the launch out of recents and
                // the back stack.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }
                context.startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
                if (responseCallback != null) {
                    responseCallback.onResponse(CardErrorCode.REQUEST_PARAMS_ERROR, CardErrorCode.REQUEST_PARAMS_ERROR_MSG, 0, null);
                }
            }
        } else {
            // None of the known packages is installed, so the request is never built.
            if (responseCallback != null) {
                responseCallback.onResponse(CardErrorCode.UNINSTALL_MOCAM_ERROR, CardErrorCode.UNINSTALL_MOCAM_ERROR_MSG, 0, null);
            }
        }
    }

    @Override
    public void doInstallCard(Context context, String aid, boolean isRepair) {
        Map<String, Object> dataArgs = new HashMap<>();
        dataArgs.put("appletId", aid);
        dataArgs.put("command", CardCommand.COMMAND_INSTALL);
        // isRepair travels as "isUpdate"; the command stays COMMAND_INSTALL either way.
        dataArgs.put("isUpdate", isRepair);
        JSONObject data = new JSONObject(dataArgs);
        sendRequestToMocam(context, data.toString());
    }

    @Override
    public void doUninstallCard(Context context, String aid) {
        Map<String, Object> dataArgs = new HashMap<>();
        dataArgs.put("appletId", aid);
        dataArgs.put("command", CardCommand.COMMAND_UNINSTALL);
        JSONObject data = new JSONObject(dataArgs);
        sendRequestToMocam(context, data.toString());
    }

    @Override
    public int doTransmit(String aid, String apdu) {
        // Needs both a set service and a positive session; with the default sessionId of 0 this
        // always falls through to VERIFY_ERROR.
        if (mocamService != null && sessionId > 0) {
            try {
                // The service's int result is returned as is and nothing goes to the callback.
                return mocamService.sendCommand(sessionId, CardCommand.COMMAND_TRANSMIT, 0, apdu);
            } catch (RemoteException e) {
                e.printStackTrace();
                return CardErrorCode.CONNECTION_ERROR;
            }
        }
        // The failure is reported to the callback under COMMAND_VERIFY as well as returned.
        if (responseCallback != null) {
            responseCallback.onResponse(CardErrorCode.VERIFY_ERROR, "认证错误", CardCommand.COMMAND_VERIFY, "未安装和包");
        }
        return CardErrorCode.VERIFY_ERROR;
    }

    @Override
    public void doInitSE(Context context, String aid) {
        Map<String, Object> dataArgs = new HashMap<>();
        dataArgs.put("appletId", aid);
        dataArgs.put("command", CardCommand.COMMAND_INIT_SE);
        JSONObject data = new JSONObject(dataArgs);
        sendRequestToMocam(context, data.toString());
    }

    @Override
    public void doChangeDefaultCard(Context context, String aid, boolean isChange) {
        Map<String, Object> dataArgs = new HashMap<>();
        dataArgs.put("appletId", aid);
        dataArgs.put("command", CardCommand.COMMAND_CHANGE_DEFAULT);
        // isChange travels as "forceSet" next to COMMAND_CHANGE_DEFAULT.
        dataArgs.put("forceSet", isChange);
        JSONObject data = new JSONObject(dataArgs);
        sendRequestToMocam(context, data.toString());
    }
}
