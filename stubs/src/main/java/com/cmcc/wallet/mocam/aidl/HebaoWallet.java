package com.cmcc.wallet.mocam.aidl;

import android.content.Intent;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the China Mobile wallet app (和包, not served): its NFC service (bound with action
 * com.cmcc.wallet.intent.ACT_NFC_SERVICE) and its SDK entry screen. It keeps the SIM's SEID and
 * the card applets installed on the SIM. A session is verified as soon as its callback is
 * registered (task 140); queries (150-190) are answered through the callback; install and
 * uninstall requests come to the entry screen, whose answer is the intent it starts in the
 * calling app ({@link #answer}). A test hands the service to the app through Robolectric's service
 * binding and passes each entry-screen intent the app starts to {@link #answer}.
 */
public class HebaoWallet extends MocamService.Stub {
    public final Set<String> applets = new HashSet<>();
    public String seid = "CM0000000000000000000001";
    private final Map<Long, MocamCallback> sessions = new HashMap<>();
    private long lastSession;

    @Override
    public synchronized long createSession(String json) {
        return ++lastSession;
    }

    @Override
    public void registerCallback(long sessionId, MocamCallback callback) throws RemoteException {
        synchronized (this) {
            sessions.put(sessionId, callback);
        }
        callback.onResult(140, 0, 1, "{\"sessionId\":" + sessionId + ",\"msg\":\"身份认证成功\"}");
    }

    @Override
    public synchronized void closeSession(long sessionId) {
        sessions.remove(sessionId);
    }

    @Override
    public int sendCommand(long sessionId, int command, int mode, String data) {
        return sessions.containsKey(sessionId) ? 0 : 10000;
    }

    @Override
    public int sendRequest(long sessionId, int commandId, int mode, String json) throws RemoteException {
        MocamCallback callback;
        String applet;
        synchronized (this) {
            callback = sessions.get(sessionId);
            applet = json.replaceAll(".*\"appletAID\":\"([0-9A-Fa-f]*)\".*", "$1");
        }
        if (callback == null) {
            return 10000;
        }
        if (commandId == 190) {
            callback.onResult(190, 0, 1, "{\"SEID\":\"" + seid + "\",\"msg\":\"查询成功\"}");
        } else if (commandId == 150 && !applets.contains(applet)) {
            callback.onResult(150, 0, 2, "{\"code\":13040,\"msg\":\"没有找到该卡片应用\"}");
        } else {
            callback.onResult(commandId, 0, 1, "{\"msg\":\"查询成功\"}");
        }
        return 0;
    }

    /** The entry screen's work on a request intent: the intent it starts back in the calling app. */
    public synchronized Intent answer(Intent request) throws JSONException {
        JSONObject in = new JSONObject(request.getStringExtra("request"));
        int command = in.optInt("command");
        String applet = in.optString("appletId");
        JSONObject out = new JSONObject().put("command", command).put("data", applet);
        if (!sessions.containsKey(in.optLong("session"))) {
            out.put("code", 10000).put("msg", "身份认证失败");
        } else if (command == 100 && !applets.add(applet)) {
            out.put("code", 11001).put("msg", "卡应用已经下载，无需重复下载");
        } else if (command == 110 && !applets.remove(applet)) {
            out.put("code", 10005).put("msg", "没有找到该卡片应用");
        } else {
            out.put("code", 0).put("msg", "操作成功");
        }
        return new Intent().setClassName(request.getPackage(), "com.cmcc.wallet.nfc.api.core.operate.ClientEntryActivity")
                .putExtra("response", out.toString());
    }
}
