/*
 * Binds to the wallet's NFC service, authenticates the calling app by opening a session, and
 * routes remote results to one ResponseCallback. doVerify checks that a service app is installed,
 * then bindMocam binds or reuses the binding, and sendAppRequest creates a session and registers
 * mocamCallback. The authentication result (transaction 140) carries the session id, which is
 * pushed into the shared CardOperator and CardRequest so that later queries can be sent.
 * unBindService closes the session and removes the service from both. A callback must be set for
 * any outcome to be reported, because each reporting path checks for null first.
 */
package com.cmcc.wallet.nfc.api.core.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;

import com.cmcc.wallet.mocam.aidl.MocamService;
import com.cmcc.wallet.nfc.api.core.ResponseCallback;
import com.cmcc.wallet.nfc.api.core.query.CardRequest;
import com.cmcc.wallet.nfc.api.core.operate.CardOperator;
import com.cmcc.wallet.nfc.api.core.utils.AppMangerUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MocamManager implements ServiceApi {

    public static final String MOCAM_PACKAGE = "com.cmcc.wallet";
    public static final String HEBAO_PACKAGE = "com.cmcc.hebao";
    private static final String CYBER_PACKAGE = "com.cyber.wallet";
    private static final String ACTION_NFC_SERVICE = "com.cmcc.wallet.intent.ACT_NFC_SERVICE";
    private static final String PACKAGE_KEY = "key-Package";
    /**
     * Same value as Context.BIND_AUTO_CREATE, so binding starts the service if it is not running.
     */
    private static final int BIND_FLAGS = 1;
    private static final int DEFAULT_FLAGS = 0;
    /**
     * Initial session id; the positive-id checks treat it as not yet authenticated.
     */
    private static final int DEFAULT_STATE = 0;

    private static MocamManager instance;
    /**
     * The operator and request below are created once and handed out by the getters, so CardUtils
     * and the injections here always share the same instances.
     */
    private CardOperator operator = new CardOperator();
    private CardRequest cardRequest = new CardRequest();
    private ResponseCallback callback;
    private ServiceConnection serviceConnection;
    /**
     * Set in onServiceConnected and cleared on disconnect or unbind; bindMocam reads it to decide
     * whether to bind again.
     */
    private boolean bound;
    private MocamService remoteService;
    /**
     * 0 before authentication, -1 after a failed one, and positive after success.
     */
    private long sessionId;
    private String secret;
    private String channelId;
    /**
     * Stored by doVerify and later used by sendAppRequest and the callback stub, so doVerify must
     * run before either of them.
     */
    private Context context;

    private MocamManager() {
        bound = false;
        sessionId = DEFAULT_STATE;
        secret = "12345"; //固定值
        channelId = "";
    }

    /**
     * The connection object is built once and reused until unBindService clears it, so a reconnect
     * through it sends the appId captured when it was built.
     */
    private void bindMocam(Context ctx, final String appId) {
        if (serviceConnection == null) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    MocamService mocamService = MocamService.Stub.asInterface(service);
                    remoteService = mocamService;
                    bound = true;
                    // The session is requested as soon as the binding completes.
                    sendAppRequest(appId);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    //这里是AIDL连接失败
                    bound = false;
                    remoteService = null;
                    if (callback != null) {
                        callback.onResponse(10001, "\u8fde\u63a5AIDL\u670d\u52a1\u5931\u8d25", 140, "\u8fde\u63a5AIDL\u670d\u52a1\u5931\u8d25");
                    }
                }
            };
        }

        // A new bind happens only when there is no live binding; otherwise the session is
        // requested straight away with this appId.
        if (!bound || remoteService == null) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(ACTION_NFC_SERVICE);
            bundle.putString(PACKAGE_KEY, ctx.getPackageName());
            intent.putExtras(bundle);
            intent.setPackage(AppMangerUtils.getMocamPackageName(ctx));
            boolean boolBound = ctx.bindService(intent, serviceConnection, BIND_FLAGS);
            // A refused bind reports 10006 for transaction 140, with a JSON payload holding a
            // downloadUrl.
            if (!boolBound) {
                if (callback != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("downloadUrl", "http://tsm.payment.example/html/commons/?m=getmocam&os=Android");
                    JSONObject errJson = new JSONObject(map);
                    callback.onResponse(10006, "\u548c\u5305\u4e0d\u652f\u6301NFC\u5f00\u653e\u63a5\u53e3", 140, errJson.toString());
                }
            }
        } else {
            sendAppRequest(appId);
        }
    }

    private boolean isCyberWalletInstalled(Context context) {
        final List<PackageInfo> pkgList = context.getPackageManager()
                .getInstalledPackages(DEFAULT_FLAGS);
        for (int i = 0; i < pkgList.size(); i++) {
            PackageInfo info = pkgList.get(i);
            if (CYBER_PACKAGE.contains(info.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The service is injected before the session is created, so queries can reach it at once; they
     * still wait for a positive session id.
     */
    private void sendAppRequest(String appId) {
        cardRequest.setAidlService(remoteService); //注入Mocam aidl对象
        operator.setMocamService(remoteService);
        try {
            JSONObject obj = new JSONObject();
            obj.put("appaid", appId);
            obj.put("packageName", context.getPackageName());
            obj.put("secret", secret);
            // The id returned here is used only to register the callback; the stored sessionId
            // comes later from the transaction 140 result.
            long sId = remoteService.createSession(obj.toString());
            remoteService.registerCallback(sId, mocamCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
            // A dead service process leads to an unbind and a fresh bind, and the session request
            // is retried once the new connection completes.
            if (e instanceof DeadObjectException) {
                unBindService(context);
                bindMocam(context, appId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking so that concurrent first calls create a single manager.
     */
    public static MocamManager getInstance() {
        if (instance == null) {
            synchronized (MocamManager.class) {
                if (instance == null) {
                    instance = new MocamManager();
                }
            }
        }

        return instance;
    }

    public CardOperator getOperator() {
        return operator;
    }

    /**
     * Fans the listener out to the operator and the query request; passing null silences all
     * three.
     */
    public void setResponseCallback(ResponseCallback callback) {
        this.callback = callback;
        operator.setResponseCallback(this.callback);
        cardRequest.setCallback(this.callback);
    }

    public void setChannelId(String data) {
        channelId = data;
    }

    public CardRequest getCardRequest() {
        return cardRequest;
    }

    /**
     * Registered with each new session; onCheck answers 0 to every check.
     */
    private MocamCallbackStub mocamCallback = new MocamCallbackStub() {

        @Override
        public int onCheck(int transactionId, int taskId, String data) {
            return 0;
        }

        @Override
        public void onResult(int transactionId, int taskId, int result, String data) {
            // Defaults: the remote result becomes the result code and the message is "msg"; other
            // transaction IDs are forwarded with these unchanged.
            int resultCode = result;
            String resultMsg = "msg";
            // Transaction 140 is authentication.
            if (transactionId == 140) {
                if (result == ServiceCodes.CODE_ONE) {
                    try {
                        JSONObject obj = new JSONObject(data);
                        // For example, data {"sessionId":42,"msg":"ok"} with taskId 0 stores
                        // session 42 in both holders, and the listener gets code 0, message "ok"
                        // and data {"msg":"ok"}.
                        sessionId = obj.optLong("sessionId", -1);
                        resultMsg = obj.optString("msg", "\u8eab\u4efd\u8ba4\u8bc1\u5931\u8d25");
                        if (sessionId > 0) {
                            operator.setSessionId(sessionId);
                            cardRequest.setSessionId(sessionId);
                        }
                        // The session id is removed before forwarding, so the listener never sees
                        // it.
                        obj.remove("sessionId");
                        data = obj.toString();
                        resultCode = taskId;
                    } catch (JSONException e) {
                        // On unparsable data the result code stays the raw result and the message
                        // stays "msg".
                        sessionId = -1;
                        e.printStackTrace();
                    }
                } else if (result == ServiceCodes.CODE_TWO) {
                    sessionId = -1;
                    resultMsg = "\u548c\u5305\u5ba2\u6237\u7aef\u9519\u8bef";
                    resultCode = taskId;
                }
                // Code 16002 may come from taskId or from an unrecognised raw result; it sends
                // command 141 through the operator and skips the callback.
                if (resultCode == 16002) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("command", 141);
                    JSONObject obj_command = new JSONObject(map);
                    String res = obj_command.toString();
                    getOperator().sendRequestToMocam(context, res);
                    return;
                }
            } else if (transactionId == 160 || transactionId == 150 || transactionId == 180
                    || transactionId == 170 || transactionId == 190) {
                try {
                    // On success the code becomes 0; otherwise code and msg are read from the
                    // payload. A parse failure keeps whatever was assigned before it.
                    if (result == ServiceCodes.CODE_ONE) {
                        JSONObject obj = new JSONObject(data);
                        resultCode = 0;
                        resultMsg = obj.getString("msg");
                    } else {
                        JSONObject obj = new JSONObject(data);
                        resultCode = obj.getInt("code");
                        resultMsg = obj.getString("msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (callback != null) {
                callback.onResponse(resultCode, resultMsg, transactionId, data);
            }

        }

    };

    /**
     * Either of the two wallet packages is accepted. If neither is installed, the listener gets
     * 10002 for transaction 140 with a downloadUrl payload.
     */
    @Override
    public void doVerify(Context ctx, String appId) {
        context = ctx;
        boolean isMocamInstalled = AppMangerUtils.isMocamInstalled(context, HEBAO_PACKAGE)
                || AppMangerUtils.isMocamInstalled(context, MOCAM_PACKAGE);
        if (isMocamInstalled) {
            bindMocam(context, appId);
        } else {
            if (callback != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("downloadUrl", "http://tsm.payment.example/html/commons/?m=getmocam&os=Android");
                JSONObject errJson = new JSONObject(map);
                callback.onResponse(10002, "\u548c\u5305\u672a\u5b89\u88c5", 140, errJson.toString());
            }
        }
    }

    /**
     * Acts only when connected. The remote session is closed first, while the service is still
     * usable. Unbinding errors are ignored. Clearing the service makes later queries report 10001.
     * sessionId keeps its value, and the cleared connection is rebuilt with a new appId on the
     * next bind.
     */
    @Override
    public void unBindService(Context context) {
        if (serviceConnection != null && bound && remoteService != null) {
            try {
                remoteService.closeSession(sessionId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            try {
                context.unbindService(serviceConnection);
            } catch (Exception e) {
            }
            remoteService = null;
            cardRequest.setAidlService(null);
            operator.setMocamService(null);
            bound = false;
            serviceConnection = null;
        }
    }
}
