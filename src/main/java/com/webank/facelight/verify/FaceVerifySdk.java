/*
 * Process-wide entry point for face verification. init stores the error callback, configures
 * networking and crash reporting, resets counters and requests the LightScore.json configuration.
 * It then validates the Bundle's InputData, fills the shared BaseParams values and sends the SSO
 * login request. startVerifyActivity later keeps the result callback and opens a verification
 * screen. The single instance keeps its state in package-private fields, getters and setters,
 * including the readiness flags that notifyIfReady turns into an onClose call.
 */
package com.webank.facelight.verify;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.bugly.webank.crashreport.CrashReport;
import com.tencent.youtufacelive.tools.YTUtils;
import com.tencent.youtulivecheck.YoutuLiveCheck;
import com.webank.facelight.request.BaseParams;
import com.webank.facelight.request.CdnConfigRequest;
import com.webank.facelight.request.CompareRequest;
import com.webank.facelight.camera.CameraConfig;
import com.webank.facelight.data.ErrorInfo;
import com.webank.facelight.data.IntentKeys;
import com.webank.facelight.callback.ErrorCallback;
import com.webank.facelight.callback.ResultCallback;
import com.webank.facelight.ui.FaceProtocalActivity;
import com.webank.facelight.ui.FaceVerifyActivity;
import com.webank.facelight.ui.FaceVerifyStepper;
import com.webank.facelight.ui.FaceVerifyStepper.ReflectType;

import net.garrobex.CachePolicy;
import net.garrobex.ServiceFactory;

import report.LogReporter;
import report.LogUtil;

import java.io.Serializable;

/**
 * SDK 使用入口
 */
public class FaceVerifySdk {

    /**
     * Created lazily by getInstance; every caller shares this one object and its state.
     */
    private static FaceVerifySdk instance;

    /**
     * Both counters go back to zero in initConfig on every init; controlCount only grows through
     * incrementControlCount, and retryCount is replaced through setRetryCount.
     */
    private int retryCount;
    private int controlCount;

    /**
     * Defaults to true; isInitialized also needs loaded, which starts false and changes only
     * through setLoaded.
     */
    private boolean permitted = true;

    private boolean verifying;

    /**
     * Stored by startVerifyActivity and returned by getResultCallback; null until that method
     * runs.
     */
    private ResultCallback resultCallback;
    private boolean loaded;
    /**
     * Replaced on each init call; notifyError and notifyIfReady do nothing while it is null.
     */
    ErrorCallback errorCallback;

    /**
     * Read from KEY_COLOR_MODE in checkParams, defaulting to COLOR_BLACK when the key is absent;
     * stays null if init got a null Bundle.
     */
    private String colorMode;

    /**
     * Read from KEY_SIT_ENV in init before checkParams runs; a null Bundle leaves the previous
     * value.
     */
    private boolean sitEnv;

    boolean showEnvChoose;

    /**
     * Final value is settled in checkParams: the caller's flag, cleared for five listed device
     * models or when videoSupported is false.
     */
    private boolean recordVideo;

    /**
     * Forced to false whenever recordVideo ends up false, so video checking never stays on without
     * recording.
     */
    private boolean videoCheck;

    private String sessionId = "";

    /**
     * Null until checkParams reads it; getVerifyMode and getKeyLicence dereference it, so they
     * need a non-null value stored first.
     */
    private InputData inputData;

    private String token = "";

    /**
     * Both must be true before notifyIfReady calls onClose, which then sets both back to false.
     */
    boolean licenceReady;
    boolean lightReady;

    /**
     * Detection settings are kept as strings and returned unchanged by the getters below; timeout
     * starts at 150, but initConfig sets it to 400 on each init.
     */
    String sampleCount = "2";

    String timeout = "150";
    String lightRatio = "0.2";
    String brightnessRatio = "0.5";

    /**
     * Head-pose limits as min/max pairs per axis: pitch and yaw from -15 to 15, roll from -10 to
     * 10.
     */
    String pitchMin = "-15";
    String pitchMax = "15";
    String yawMin = "-15";
    String yawMax = "15";
    String rollMin = "-10";
    String rollMax = "10";
    String scoreThreshold = "0.5";
    String lightDiffThreshold = "0.5";

    /**
     * Only the value 1 makes startVerifyActivity open FaceProtocalActivity; any other value,
     * including the default 0, opens FaceVerifyActivity.
     */
    String verifyMode = "0";

    String bizId = "";
    String faceData = "";

    static {
        // Runs on first use of the class. Without the native library (a host with no device
        // build of it) the error is logged and the class still loads.
        try {
            System.loadLibrary("YTFaceReflect");
        } catch (UnsatisfiedLinkError e) {
            LogUtil.logError("WbCloudFaceVerifySdk", "YTFaceReflect not loaded: " + e.getMessage());
        }
    }

    /**
     * 人脸云的地址：系统属性 face.server（如 http://127.0.0.1:8080）替换写死的主机。
     */
    static String faceServer(String url) {
        String server = System.getProperty("face.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }


    /**
     * 去cdn 上读取配置，修改配置
     */
    private void initConfig() {

        // Runs on every init, so counters from an earlier session never carry over; because init
        // calls it before checkParams, the configuration request is sent even when parameter
        // checks later fail.
        retryCount = 0;
        controlCount = 0;
        LogUtil.logDebug("WbCloudFaceVerifySdk", "initConfig retryCount=" + retryCount + "; controlCount=" + controlCount);

        timeout = "400";

        fetchLightScoreConfig();
    }

    private void fetchLightScoreConfig() {
        String CDN_URL = "https://cdn.example/faceid/LightScore.json";
        // The callback receives this instance; the address goes through faceServer, so the
        // face.server property can redirect it.
        CdnConfigRequest.request(faceServer(CDN_URL), new CdnConfigCallback(this));
    }

    final void notifyIfReady() {
        // The flags are cleared only in the callback branch; with no errorCallback they stay true
        // and no onClose is sent.
        if (licenceReady && lightReady) {
            if (errorCallback != null) {
                errorCallback.onClose();
                licenceReady = false;
                lightReady = false;
            }
        }
    }

    /**
     * 拼接SSO登录规范的url
     */
    private String buildSsoLoginUrl() {
        // Called only after checkParams has found inputData non-null and validated app id and
        // version; here nonce, user id and sign are checked, and any empty one reports 11000 and
        // returns null.
        String openApiAppId = BaseParams.getAppId();

        String openApiNonce = inputData.openApiNonce;
        if (openApiNonce == null || openApiNonce.length() == 0) {
            LogUtil.logError("WbCloudFaceVerifySdk", "openApiNonce is null!");
            notifyError("11000", "传入参数为空", "传入openApiNonce为空");
            return null;
        }
        openApiNonce = inputData.openApiNonce;

        String openApiUserId = inputData.openApiUserId;
        if (openApiUserId == null || openApiUserId.length() == 0) {
            LogUtil.logError("WbCloudFaceVerifySdk", "openApiUserId is null!");
            notifyError("11000", "传入参数为空", "传入openApiUserId为空");
            return null;
        }
        openApiUserId = inputData.openApiUserId;

        String openApiSign = inputData.openApiSign;
        if (openApiSign == null || openApiSign.length() == 0) {
            LogUtil.logError("WbCloudFaceVerifySdk", "openApiSign is null!");
            notifyError("11000", "传入参数为空", "传入openApiSign为空");
            return null;
        }
        openApiSign = inputData.openApiSign;

        String openApiAppVersion = BaseParams.getAppVersion();
        // Example result: api/idap/v2/ssoLogin?app_id=A&version=V&nonce=N&user_id=U&sign=S.
        String url = "api/idap/v2/ssoLogin?" +
                "app_id=" + openApiAppId +
                "&version=" + openApiAppVersion +
                "&nonce=" + openApiNonce +
                "&user_id=" + openApiUserId +
                "&sign=" + openApiSign;
        return url;
    }

    private void requestSsoLogin() {
        // A null path means an error was already reported, so nothing is sent; a non-null path
        // already has a query string, which suits CompareRequest appending &Tag_orderNo=.
        String url = buildSsoLoginUrl();
        if (url != null) {
            CompareRequest.request(url, new LoginResponseCallback(this));
        }
    }

    private void initNetwork(Context context) {
        // Must run before any request. It gives ServiceFactory the application context, so no
        // Activity is held, and sets timeouts of 10, an HTTP log bridge and the base URL, which
        // faceServer can redirect.
        LogUtil.setConfig(false, "cloud face");
        ServiceFactory.config().timeout(10, 10, 10)
                .log(CachePolicy.Mode.NONE, new HttpLogBridge(this))
                .context(context.getApplicationContext())
                .baseUrl(faceServer("https://api.example/"));
    }

    /**
     * 检测传入参数
     */
    private void checkParams(Context context, Bundle data) {

        // A null Bundle skips everything silently: no error and no SSO request. Each failed check
        // reports through notifyError and returns, so later BaseParams values keep their previous
        // contents and no login request is sent.
        if (data != null) {
            inputData = (InputData) data.getSerializable(IntentKeys.KEY_INPUT_DATA);
            colorMode = data.getString(IntentKeys.KEY_COLOR_MODE, IntentKeys.COLOR_BLACK);

            recordVideo = data.getBoolean(IntentKeys.KEY_RECORD_VIDEO, false);
            videoCheck = data.getBoolean(IntentKeys.KEY_VIDEO_CHECK, false);

            LogUtil.logError("WbCloudFaceVerifySdk", "======checkParams deviceModel=" + Build.MODEL);
            // These five device models always have recording turned off, whatever the caller asked
            // for.
            if ((Build.MODEL.equalsIgnoreCase("vivo Y928")) ||
                    (Build.MODEL.equalsIgnoreCase("HUAWEI MT2-C00")) ||
                    (Build.MODEL.equalsIgnoreCase("Coolpad Y70-C")) ||
                    (Build.MODEL.equalsIgnoreCase("Philips I928")) ||
                    (Build.MODEL.equalsIgnoreCase("TCL S720T"))) {
                recordVideo = false;
            }

            if (!videoSupported) {
                recordVideo = false;
            }

            if (!recordVideo) {
                videoCheck = false;
            }

            // CameraConfig's shared enabled flag follows the final recordVideo value, so camera
            // code sees the same decision.
            CameraConfig.getInstance().setEnabled(recordVideo);

            if (inputData != null) {

                if (TextUtils.isEmpty(inputData.openApiAppId)) {
                    LogUtil.logError("WbCloudFaceVerifySdk", "openApiAppId is null!");
                    notifyError("11000", "传入参数为空", "传入openApiAppId为空");
                    return;
                }
                BaseParams.setAppId(inputData.openApiAppId);

                if (TextUtils.isEmpty(inputData.openApiAppVersion)) {
                    LogUtil.logError("WbCloudFaceVerifySdk", "openApiAppVersion is null!");
                    notifyError("11000", "传入参数为空", "传入openApiAppVersion为空");
                    return;
                }
                BaseParams.setAppVersion(inputData.openApiAppVersion);

                if (TextUtils.isEmpty(inputData.keyLicence)) {
                    LogUtil.logError("WbCloudFaceVerifySdk", "keyLicence is null!");
                    notifyError("11000", "传入参数为空", "传入keyLicence为空");
                    return;
                }
                int verifyResult = YoutuLiveCheck.initLicenceStr(context, inputData.keyLicence);
                // Any return value other than 0 means the licence was rejected and is reported as
                // 11001.
                if (verifyResult != 0) {
                    LogUtil.logError("WbCloudFaceVerifySdk", "keyLicence is not valid!");
                    String detail = "传入keyLicence不可用";
                    notifyError("11001", detail, detail);
                    return;
                }

                YTUtils.setAppVersion("v2.0.0.6");
                VerifyState.getInstance().setSignature(inputData.agreementNo);
                if (TextUtils.isEmpty(inputData.agreementNo)) {
                    LogUtil.logError("WbCloudFaceVerifySdk", "agreementNo is null!");
                    notifyError("11000", "传入参数为空", "传入agreementNo为空");
                    return;
                }

                // Example: a 33-character agreementNo fails with 11006; one of 1 to 32 characters
                // becomes the shared order number.
                if (inputData.agreementNo.length() > 32 || inputData.agreementNo.length() == 0) {
                    notifyError("11006", "订单号异常", "订单号不能为0或者超过32位");
                    return;
                } else {
                    BaseParams.setOrderNo(inputData.agreementNo);
                }

                // compareType and deviceInfo are stored before requestSsoLogin because
                // CompareParams copies the BaseParams values when it is constructed inside that
                // request.
                BaseParams.setCompareType("lightDiff");

                reportDeviceInfo(context);

                requestSsoLogin();
            } else {
                LogUtil.logError("WbCloudFaceVerifySdk", "InputData is null!");
                notifyError("11000", "传入参数为空", "传入InputData对象为空");
            }
        }
    }

    /**
     * Every error raised by this class is tagged DOMAIN_PARAMS; with no errorCallback the error is
     * dropped.
     */
    private void notifyError(String code, String desc, String detail) {
        if (errorCallback != null) {
            ErrorInfo error = new ErrorInfo();
            error.setDomain(ErrorInfo.DOMAIN_PARAMS);
            error.setCode(code);
            error.setMessage(desc);
            error.setDetail(detail);
            errorCallback.onFailed(error);
        }
    }

    private static void initCrashReport(Context context) {
        // All CrashReport calls get the application context; reports are tagged with channel pro
        // and version v2.0.0.6.
        Context app = context.getApplicationContext();

        CrashReport.setSdkExtraData(app, "YOUR_BUGLY_APP_ID", "v2.0.0.6");

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(app);
        strategy.setAppChannel("pro");
        strategy.setAppPackageName(context.getApplicationContext().getPackageName());
        strategy.setAppVersion("v2.0.0.6");

        CrashReport.putUserData(app, "webank", "pro");

        CrashReport.initCrashReport(app, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    private void reportDeviceInfo(Context context) {
        String di = DeviceUtils.getImei(context);
        String dt = "Android";
        String dv = String.valueOf(Build.VERSION.SDK_INT);
        String deviceModel = Build.MODEL;
        LogUtil.logDebug("ForYouTuTest", "deviceModel=" + deviceModel);
        String dm = deviceModel;
        String st = DeviceUtils.getNetworkType(context);
        String wv = "v2.0.0.6";
        // Example on an API 28 device: di=<value from
        // DeviceUtils.getImei>;dt=Android;dv=28;dm=<model>;st=<network type>;wv=v2.0.0.6.
        // BaseParams.addLiveImageInfo may later append to this string.
        BaseParams.setDeviceInfo("di=" + di + ";dt=" + dt + ";dv=" + dv + ";dm=" + dm + ";st=" + st + ";wv=" + wv);
    }

    /**
     * 获取单例对象
     */
    public static FaceVerifySdk getInstance() {
        // Checks again inside the class lock, so two threads calling together still construct only
        // one instance.
        if (instance == null) {
            synchronized (FaceVerifySdk.class) {
                if (instance == null) {
                    instance = new FaceVerifySdk();
                }
            }
        }
        return instance;
    }


    /**
     * 是否允许使用SDK
     */
    public boolean isPermitted() {
        return permitted;
    }

    /**
     * True only after setLoaded(true) while permitted is still true; init itself never sets
     * loaded.
     */
    public boolean isInitialized() {
        return isLoaded() && isPermitted();
    }

    public boolean isVerifying() {
        return verifying;
    }

    public boolean isShowEnvChoose() {
        return showEnvChoose;
    }

    public boolean isSitEnv() {
        return sitEnv;
    }

    public boolean isRecordVideo() {
        return this.recordVideo;
    }

    public int getControlCount() {
        return controlCount;
    }

    public void incrementControlCount() {
        controlCount = controlCount + 1;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * <p>初始化</p>
     *
     * @param context       application的context
     * @param data          初始化的参数包
     * @param errorCallback 初始化时的错误回调函数
     */
    public void init(Context context, Bundle data, ErrorCallback errorCallback) {

        LogUtil.logDebug("WbCloudFaceVerifySdk", "init");
        // Stored first so that failures found by the following steps can be reported.
        this.errorCallback = errorCallback;

        if (data != null) {
            // Read here rather than in checkParams, so it is kept even when parameter checks fail.
            sitEnv = data.getBoolean(IntentKeys.KEY_SIT_ENV, false);
        }
        // Order matters: networking is configured before initConfig and checkParams send requests,
        // and LogReporter is set up after checkParams so it gets the app id stored there, or the
        // previous value if validation stopped earlier.
        initNetwork(context);
        initCrashReport(context);
        initConfig();
        checkParams(context, data);
        LogReporter.getInstance().init(context, faceServer("https://api.example"), BaseParams.getAppId(), BaseParams.getUserId());

        LogUtil.logDebug("WbCloudFaceVerifySdk", "sdkInfo=" + ("prorelease" + "v2.0.0.6" + "(SIMPLE LIGHT)"));
        // VerifyState's session id is a fixed build label, separate from this class's own
        // sessionId field.
        VerifyState.getInstance().setSessionId("prorelease" + "v2.0.0.6" + "(SIMPLE LIGHT)");

        // Example: 1,610,612,736 bytes available gives 1,572,864 KB and 1536 MB; integer division
        // drops remainders, and the MB figure is what VerifyState receives.
        long startMemorySize = DeviceUtils.getAvailableMemory(context);
        long startMemorySizeKb = startMemorySize / 1024;
        long startMemorySizeMb = startMemorySizeKb / 1024;
        LogUtil.logDebug("WbCloudFaceVerifySdk", "startMemorySize=" + startMemorySize
                + ";startMemorySizeKb =" + startMemorySizeKb + ";startMemorySizeMb =" + startMemorySizeMb);

        VerifyState.getInstance().setRawTimestamp(startMemorySizeMb);
    }

    /**
     * <p>启动刷脸界面</p>
     *
     * @param context        上下文
     * @param resultCallback 刷脸结果回调函数
     */
    public void startVerifyActivity(Context context, ResultCallback resultCallback) {

        // Replaces any earlier result callback; the screen opened depends only on the String
        // verifyMode field.
        this.resultCallback = resultCallback;

        Intent intent = null;
        if (verifyMode.equals("1")) {
            intent = new Intent();
            intent.setClass(context, FaceProtocalActivity.class);
        } else {
            intent = new Intent();
            intent.setClass(context, FaceVerifyActivity.class);
        }
        context.startActivity(intent);

    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public String getColorMode() {
        return colorMode;
    }

    public String getToken() {
        return token;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }


    /**
     * Serializable so the caller can put it into the init Bundle under KEY_INPUT_DATA; all fields
     * are final and are checked in checkParams and buildSsoLoginUrl.
     */
    public static class InputData implements Serializable {
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final String keyLicence;

        /**
         * Returned by getVerifyMode; separate from the String verifyMode field that
         * startVerifyActivity checks.
         */
        public final ReflectType verifyMode;

        public InputData(String agreementNo, String openApiAppId, String openApiAppVersion, String openApiNonce, String openApiUserId, String openApiSign, ReflectType verifyMode, String keyLicence) {
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        @Override
        public String toString() {
            return "InputData{" +
                    "agreementNo='" + agreementNo + '\'' +
                    ", openApiAppId='" + openApiAppId + '\'' +
                    ", openApiAppVersion='" + openApiAppVersion + '\'' +
                    ", openApiNonce='" + openApiNonce + '\'' +
                    ", openApiUserId='" + openApiUserId + '\'' +
                    ", openApiSign='" + openApiSign + '\'' +
                    ", verifyMode=" + verifyMode +
                    ", keyLicence='" + keyLicence + '\'' +
                    '}';
        }
    }


    public FaceVerifyStepper.ReflectType getVerifyMode() {
        return inputData.verifyMode;
    }

    public String getTimeout() {
        return timeout;
    }

    public String getSampleCount() {
        return sampleCount;
    }

    public String getBrightnessRatio() {
        return brightnessRatio;
    }

    public String getLightRatio() {
        return lightRatio;
    }

    public String getYawMax() {
        return yawMax;
    }

    public String getYawMin() {
        return yawMin;
    }

    public String getRollMax() {
        return rollMax;
    }

    public String getRollMin() {
        return rollMin;
    }

    public String getPitchMax() {
        return pitchMax;
    }

    public String getPitchMin() {
        return pitchMin;
    }

    public String getScoreThreshold() {
        return scoreThreshold;
    }

    public String getLightDiffThreshold() {
        return lightDiffThreshold;
    }

    public void setPermitted(boolean permitted) {
        this.permitted = permitted;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setVerifying(boolean verifying) {
        this.verifying = verifying;
    }

    /**
     * 是否跳过活体检测环节（默认不跳过）
     */
    public boolean shouldSkipFaceLive() {
        return false;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getBizId() {
        return bizId;
    }

    public String getFaceData() {
        return faceData;
    }

    public ResultCallback getResultCallback() {
        return resultCallback;
    }

    public boolean isVideoCheck() {
        return videoCheck;
    }

    public String getKeyLicence() {
        return inputData.keyLicence;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Defaults to true; when false, checkParams turns off both recording and video checking.
     */
    boolean videoSupported = true;
}
