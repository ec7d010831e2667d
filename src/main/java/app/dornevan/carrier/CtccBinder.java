/*
 * Adapts the wallet service set by setCtccService to the AbstractTsmDeviceService flow. connect
 * runs a fixed init, register, login and token sequence, stores the token as the SE id and reports
 * deviceInfo. Install and delete both register ctccCallback and then call removeValue with mode
 * "01" or "04". Their listener goes into installCallback, one field that each new call overwrites.
 * enrollCard records the current city and runs CtccEnrollRunnable on a new thread. Until
 * setCtccService runs, ctccService is null and the methods that use it fail or report errors.
 */
package app.dornevan.carrier;

import android.content.Context;
import android.os.RemoteException;

import app.dornevan.JiangsuCityRegistry;
import app.common.AppConstants;
import app.ipc.progress.IProgressCallback;
import app.ipc.progress.OpenAbilityService;
import app.nfc.channel.ResultCallback;
import app.oppo.recharge.AbstractTsmDeviceService;
import app.tsm.operate.CtccTsmService;
import app.nfc.channel.TsmService;
import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;
import com.obrinor.justgo.lib.service.dorneVan.JsyktCtccWalletDorneVanService;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import wallet.nfc.CtccWalletOperator;
import wallet.nfc.Logger;

public class CtccBinder extends AbstractTsmDeviceService {
    private static final String TAG = "CTCC_BINDER";

    /**
     * Used by disconnectAndDelete, which calls onReady directly when no applet with the default
     * AID is installed.
     */
    interface StepCallback {
        void onReady();

        void onFailed();
    }

    public CtccBinder(TsmService tsmService, JsyktCtccWalletDorneVanService service) {
        super(tsmService, service);
        // The channel comes from the service's core. Its field declaration below has no
        // initializer, so this assignment is kept.
        channel = service.getCore();
    }

    private CtccTsmService channel;

    /**
     * Set by enrollCard just before the worker thread starts, so it holds the city current at that
     * call.
     */
    JiangsuCityRegistry.JiangsuCity region;

    ResultListener installCallback;

    OpenAbilityService ctccService;

    /**
     * Created once during field initialization and registered again before every install and
     * delete request.
     */
    private final IProgressCallback ctccCallback = new InstallStatusListener(this);

    private JsyktCtccWalletDorneVanService dorneVanService2;

    @Override
    public void disconnect(final ResultCallback<Object> callback) {
        channel.closeChannel();
        connect(new CtccDeleteAuthCallback(this, callback));
    }

    @Override
    protected String getSpId() {
        return AppConstants.TYPE_CT_SWP;
    }

    /**
     * Deletes the applet at getAid(). JS_NANJING listens through CtccDeleteInnerStep, and every
     * other city through CtccDeleteSimpleStep.
     */
    final void activate(final ResultCallback<Object> callback) {
        if (JiangsuCityRegistry.getCurrentCity() == JiangsuCityRegistry.JiangsuCity.JS_NANJING) {
            deleteApplet(context, new CtccDeleteInnerStep(this, callback), getAid());
        } else {
            deleteApplet(context, new CtccDeleteSimpleStep(this, callback), getAid());
        }
    }

    /**
     * Refreshes device info and then calls the inherited enrollCard directly, bypassing this
     * class's thread-spawning override. Any exception becomes failure code "111111".
     */
    final void runEnroll(TSMEnrollCardRequest request, ResultCallback<TsmApduResult> callback) {
        try {
            super.initDeviceInfo(dorneVanService);
            super.enrollCard(request, callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("111111", "电信开卡失败");
        }
    }

    /**
     * Replaces every occurrence of AID_PREFIX, e.g. "A000000632010105300…" becomes
     * "A000000632010106300…". A command without the prefix is returned unchanged.
     */
    final String getAid() {
        String recordsCommand = channel.getRecordsCommand();
        String REAL_POS_AID = recordsCommand.replace("A000000632010105", "A000000632010106");
        return REAL_POS_AID;
    }

    @Override
    public void getSeid(final ResultCallback<String> callback) {
        // Stores the token and then reads the SE id back through CtccWalletOperator rather than
        // passing the token on. Only RemoteException is caught, so a null ctccService throws out
        // of this method.
        try {
            String token = ctccService.getToken();
            Logger.debug("*****************get card seid only:" + token);
            CtccWalletOperator.getInstance().setSeid(context, token);
            callback.onSuccess(CtccWalletOperator.getInstance().getSeid(dorneVanService));
        } catch (RemoteException e) {
            e.printStackTrace();
            callback.onFailure("-1", e.getMessage());
        }
    }

    @Override
    protected String getSeId() {
        return CtccWalletOperator.getInstance().getSeid(dorneVanService);
    }

    public interface ResultListener {
        void onResult(String code, String data);
    }

    /**
     * A RemoteException or a missing ctccService is logged and gives false.
     */
    public boolean isNfcSupported() {
        boolean checkResult = false;
        try {
            checkResult = ctccService.isReady();
        } catch (RemoteException e) {
            Logger.error(TAG, "check device fail:" + e.getMessage());
        } catch (NullPointerException e) {
            Logger.error(TAG, "check device fail null :" + e.getMessage());
        }
        Logger.info("is support nfc :" + checkResult);
        return checkResult;
    }

    void disconnectAndDelete(String cityCode, StepCallback callback) {
        // The city code is set before the installed-applet check, because that check uses
        // getDefaultAid and so JiangsuCityRegistry's current city.
        JiangsuCityRegistry.setCityCode(cityCode);
        if (channel.isAppletInstalled(AppConstants.getDefaultAid())) {
            Logger.info("disconnect channel...");
            channel.closeChannel();
            Logger.info("ready to delete ctcc card, check device status");
            connect(new DeleteCardStep(this, callback));
        } else {
            // Nothing is installed for that AID, so the caller is released at once and no delete
            // runs.
            callback.onReady();
        }
    }

    public boolean isCtccInstalled(Context context) {
        boolean ctcc = CtccWalletOperator.getInstance().isWalletInstalled(context);
        if (ctcc)
            Logger.info("ctcc has installed");
        else {
            Logger.info("need to download ctcc");
        }
        return ctcc;
    }

    /**
     * Mode "01" installs, where deleteApplet uses "04". Failures report "-1", with an "e:" or
     * "ne:" prefix that tells a RemoteException from a null service.
     */
    final void installApplet(
            final Context context,
            final ResultListener callback,
            final String applet
    ) {
        try {
            this.installCallback = callback;
            registerCallback(ctccCallback);
            ctccService.removeValue("01", applet);
        } catch (RemoteException e) {
            Logger.error(TAG, "install ac fail:" + e.getMessage());
            callback.onResult("-1", "e:" + e.getMessage());
        } catch (NullPointerException e) {
            Logger.error(TAG, "install ac fail null :" + e.getMessage());
            callback.onResult("-1", "ne:" + e.getMessage());
        }
    }

    @Override
    public void enrollCard(TSMEnrollCardRequest request, ResultCallback<TsmApduResult> callback) {
        Logger.info("ctcc enroll card");
        region = JiangsuCityRegistry.getCurrentCity();
        CtccEnrollRunnable r = new CtccEnrollRunnable(this, callback, request);
        new Thread(r).start();
    }

    public void setCtccService(OpenAbilityService service) {
        this.ctccService = service;
    }

    /**
     * Stores the listener and re-registers ctccCallback before each request. registerCallback only
     * logs its own RemoteException, so removeValue is still attempted.
     */
    public void deleteApplet(Context context, final ResultListener callback, final String applet) {
        try {
            this.installCallback = callback;
            registerCallback(ctccCallback);
            // On failure the listener gets "1201", the failure code the delete listeners end on.
            ctccService.removeValue("04", applet);
        } catch (RemoteException e) {
            Logger.error(TAG, "delete ac fail:" + e.getMessage());
            callback.onResult("1201", "e:" + e.getMessage());
        } catch (NullPointerException e) {
            Logger.error(TAG, "delete ac fail null :" + e.getMessage());
            callback.onResult("1201", "ne:" + e.getMessage());
        }
    }

    /**
     * A RemoteException is only logged. A null ctccService throws NullPointerException, which
     * installApplet and deleteApplet catch.
     */
    public void registerCallback(IProgressCallback callback) {
        try {
            ctccService.registerCallback(callback);
            Logger.info("register callback");
        } catch (RemoteException e) {
            Logger.error(TAG, "regisiterCallback fail:" + e.getMessage());
        }
    }

    @Override
    public void connect(ResultCallback<Object> callback) {
        try {
            Logger.info("***************** init ctcc start");
            // The reply is checked by substring. Containing "1000" continues. "0501" triggers a
            // getDeviceId call whose result is discarded, then fails with code "23". Anything else
            // fails with "-99" and the reply text.
            String initValue = ctccService.queryValue("YOUR_CTCC_APP_ID", "com.obrinor.jscizizen");
            Logger.info("***************** initValue:" + initValue);
            if (initValue.contains("1000")) {
                // 初始化成功，继续注册和登录
            } else if (initValue.contains("0501")) {
                ctccService.getDeviceId();
                callback.onFailure("23", "当前手机未注册, 请查收注册短信");
                return;
            } else {
                callback.onFailure("-99", "设备检测失败:" + initValue);
                return;
            }

            // isReady's result is only logged; false does not stop the sequence.
            Logger.info("*****************checkDevice Result:" + ctccService.isReady());

            Logger.info("*****************regist ctcc start");
            String registerReturn = ctccService.getDeviceId();
            Logger.info("*****************registerReturn:" + registerReturn);
            String lastReturn = registerReturn;
            // Registration must contain "0400" and login must contain "0500". Otherwise the
            // failure "-99" carries whichever reply came last.
            if (registerReturn.contains("0400")) {
                Logger.info("*****************login ctcc start");
                String loginReturn = ctccService.getSessionId();
                lastReturn = loginReturn;
                Logger.info("*****************loginReturn:" + loginReturn);
                if (loginReturn.contains("0500")) {
                    Logger.info("*****************get ctcc seid start");
                    // The token is saved in both CtccWalletOperator and deviceInfo before success
                    // is reported with deviceInfo.
                    String token = ctccService.getToken();
                    Logger.debug("*****************get card seid:" + token);
                    CtccWalletOperator.getInstance().setSeid(context, token);
                    deviceInfo.setSeId(token);
                    callback.onSuccess(deviceInfo);
                    return;
                }
            }
            callback.onFailure("-99", "设备检测失败:" + lastReturn);
        } catch (Exception e) {
            // Any exception, including a null reply reaching contains, maps to "-1".
            e.printStackTrace();
            callback.onFailure("-1", "err msg:" + e.getMessage());
        }
    }
}
