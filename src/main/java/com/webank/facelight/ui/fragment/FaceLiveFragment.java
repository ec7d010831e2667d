/*
 * Runs the camera-based face liveness screen: it opens the front camera, passes preview frames to
 * a face checker and to a background liveness thread, records a short video, and packages the best
 * photo plus an optional video into an encrypted success result for the caller. The fragment is
 * the StepCallback given to its FaceVerifyStepper, and its on* step methods start timers,
 * recording, the liveness mask and the upload. Camera, sensor and SDK callbacks arrive on other
 * threads and reach views through ThreadUtils.runOnMain. Shared fields link these paths: liveMode,
 * the pass flags, bestImagePath and recordPath, and the three error fields that failure paths fill
 * before failToResultPage reports them. Order matters: onCreate builds the stepper and liveness
 * SDK, initView builds views, detector and camera, onStart opens the camera, onResume enters
 * PREVIEW, and onStop closes everything and marks the flow FINISHED.
 */
package com.webank.facelight.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.youtuface.Timeval;
import com.tencent.youtuface.YoutuFaceReflect;
import com.tencent.youtufacelive.YTPreviewHandlerThread;
import com.tencent.youtufacelive.YTPreviewMask;
import com.tencent.youtufacelive.tools.YTFaceLiveLogger;
import com.tencent.youtufacelive.tools.YTUtils;
import com.tencent.youtulivecheck.YoutuLiveCheck;
import com.webank.facelight.R;
import com.webank.facelight.camera.CameraConfig;
import com.webank.facelight.request.BaseParams;
import com.webank.facelight.data.ErrorInfo;
import com.webank.facelight.data.VerifyResult;
import com.webank.facelight.ui.FaceVerifyStepper;
import com.webank.facelight.ui.camera.FallbackFlashSelector;
import com.webank.facelight.ui.camera.FallbackFocusSelector;
import com.webank.facelight.ui.camera.PreviewSizeSelector;
import com.webank.facelight.ui.camera.PrimaryFlashSelector;
import com.webank.facelight.ui.camera.PrimaryFocusSelector;
import com.webank.facelight.ui.component.FrameRectHelper;
import com.webank.facelight.ui.component.HomeWatcher;
import com.webank.facelight.ui.component.PreviewFrameLayout;
import com.webank.facelight.verify.BlurHelper;
import com.webank.facelight.verify.CountDownTimer;
import com.webank.facelight.verify.DeviceUtils;
import com.webank.facelight.verify.FaceChecker;
import com.webank.facelight.verify.FaceVerifySdk;
import com.webank.facelight.verify.VerifyState;
import com.webank.facelight.verify.WakeLockHelper;
import com.webank.mbank.wecamera.CameraBuilder;
import com.webank.mbank.wecamera.CameraController;
import com.webank.mbank.wecamera.CameraListenerAdapter;
import com.webank.mbank.wecamera.config.operator.ParameterOperator;
import com.webank.mbank.wecamera.config.model.CameraFacing;
import com.webank.mbank.wecamera.config.model.CropMode;
import com.webank.mbank.wecamera.config.request.ParameterRequestBuilder;
import com.webank.mbank.wecamera.config.selector.FlashOptions;
import com.webank.mbank.wecamera.config.selector.SizeOptions;
import com.webank.mbank.wecamera.device.CameraProviders;
import com.webank.mbank.wecamera.log.Logger;
import com.webank.mbank.wecamera.preview.PreviewFrame;
import com.webank.mbank.wecamera.view.CameraView;

import sdk.base.record.VideoRecorder;
import report.LogReporter;
import report.LogUtil;
import sdk.base.tools.report.crypto.AesCipher;
import sdk.base.tools.report.crypto.RsaCipher;
import sdk.base.tools.report.crypto.RsaException;
import thread.ThreadUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements FaceViewController so the FaceChecker built in initFaceChecker can draw the face
 * rectangle and set tip text, colors and progress through this fragment.
 */
public class FaceLiveFragment extends BaseFragment
        implements FaceVerifyStepper.StepCallback, FaceViewController {

    private static final String TAG = "FaceLiveFragment";
    /**
     * Both light values go into the upload JSON. When lightDiffLux is still null at upload,
     * uploadFaceVerify substitutes "300".
     */
    String lightDiffStr;
    String lightDiffLux;
    FaceVerifyStepper stepController;
    /**
     * Set in handleError by any camera code it does not map to an error. Once true, later -1/-2
     * codes are only logged as a restart error instead of failing the session.
     */
    private boolean soundLoaded = false;
    /**
     * The three error fields are filled just before onCameraFail or failToResultPage.
     * failToResultPage copies them into the ErrorInfo it returns, and reportFaceLiveInfo copies
     * them into the report.
     */
    String errorCode = null;
    String errorMsg = null;
    String errorDisplayMsg = null;
    private CameraController weCamera;
    FaceVerifySdk faceVerifyConfig;
    /**
     * Together with livePassed, this must be true before isCameraReady lets the upload start.
     */
    boolean faceCheckPassed;
    boolean livePassed;
    /**
     * Latch for isCameraReady. It is set by the first successful check and never cleared in the
     * shown code, so a second caller gets false.
     */
    private boolean uploadReady;
    PreviewFrameLayout previewLayout;
    private CameraView cameraConfig;
    FaceChecker faceDetector;
    /**
     * Chosen by setLiveMode. Mode 1 makes processFrame blur one frame, and mode 0 enables frame
     * throttling during FACELIVE.
     */
    private int liveMode;
    /**
     * Makes the mode-1 background blur happen only on the first frame after the mode is set.
     */
    private boolean blurDone;
    /**
     * Full path of the saved best photo. It is null until saveBestImage succeeds or after it
     * fails, and a null value makes checkRecordFile fail with 41005.
     */
    private String bestImagePath;
    private String bestImageDir;
    /**
     * True only when the camera reports at least one metering area. When false, setMeteringAreas
     * stores the list but does not touch the camera.
     */
    private boolean meteringSupported;

    /**
     * Preview dimensions read by the face checker call, the recorder setup, NV21 rotation, JPEG
     * conversion and metering-rect mapping.
     */
    int previewWidth;
    int previewHeight;

    private SoundPool soundPool;
    private int soundId;
    private HomeWatcher orientationHelper;

    TextView luxText;
    private TextView pyrText;
    private TextView percentText;
    View tipView;
    TextView tipText;
    private boolean isTryAgain;
    private CameraListenerAdapter cameraCallback;

    private WakeLockHelper memoryMonitor = new WakeLockHelper(120000);

    int displayRotation;
    int unusedRotation;
    String recordPath;

    List<Camera.Area> meteringAreas;
    /**
     * One ResultInfo reused for every error. initViews resets it, and setErrorInfo overwrites code
     * and message before handing it to handleError.
     */
    ResultInfo errorInfo = new ResultInfo();
    /**
     * Non-null once startPreviewThread has run. sendFrameToHandler drops frames while it is null.
     */
    Handler previewHandler;
    YTPreviewHandlerThread previewThread;
    YTPreviewMask previewMask;
    private double lastAngle = 0.0d;

    /**
     * Can return null, which checkRecordFile handles: it fails only when video checking is on, and
     * otherwise uploads without video.
     */
    private String getRecordPath() {
        return recordPath;
    }

    /**
     * Creates the liveness thread only when previewHandler is null, so repeated calls while a
     * handler exists do nothing. The handler is built on the thread's own looper with the thread
     * as its Handler.Callback, so the thread itself processes the messages posted by
     * sendFrameToHandler.
     */
    private void startPreviewThread(YTPreviewHandlerThread.IUploadListener iUploadListener,
                                    YTPreviewHandlerThread.ISetCameraParameterListener paramListener) {
        if (this.previewHandler == null) {
            this.previewThread = new YTPreviewHandlerThread("previewThread", iUploadListener, paramListener);
            this.previewThread.start();
            this.previewHandler = new Handler(this.previewThread.getLooper(), this.previewThread);
        }
    }

    /**
     * Sets loose time regulation and routes the liveness SDK's log lines into LogUtil before
     * starting the frame thread. Called from onCreate and again from onPreview on a retry.
     */
    private void initYoutuSdk() {

        YoutuFaceReflect.getInstance().FRSetTimeRegulationStrength(YoutuFaceReflect.TIME_REGULATION_LOOSE);
        YTFaceLiveLogger.enableLog();
        YTFaceLiveLogger.setLog(new FaceLiveLogAdapter());

        startPreviewThread(new UploadResultListener(this), new MeteringAreaListener(this));
    }

    /**
     * Only posts HideViewTask to the main thread. onDestroy calls it only when isAutoFocus is set,
     * the same condition under which onCreate initialised the liveness SDK.
     */
    final void releaseLogger() {

        ThreadUtils.runOnMain(new HideViewTask(this));

    }

    /**
     * Posts QuitPreviewThreadTask to the main thread rather than touching the light sensor.
     * onPause is where the sensor listener is unregistered.
     */
    final void releaseSensor() {
        ThreadUtils.runOnMain(new QuitPreviewThreadTask(this));
    }

    /**
     * Initialises the reflection engine before the mask starts changing color. MaskStateListener
     * and FaceLiveTickCallback receive the mask's progress from then on.
     */
    private void startFaceLive() {
        YoutuFaceReflect.getInstance().FRInit(true);
        LogUtil.logError(TAG, "startFaceLive ThreadName = " + Thread.currentThread().getName());
        // previewMask is only looked up in initViews when isAutoFocus is set.
        this.previewMask.startChangeColor(new MaskStateListener(this), new FaceLiveTickCallback(this));
    }

    /**
     * Static, so the frame count and last pass time carry over between fragment instances and
     * retries. Only processFrame updates them.
     */
    private static int frameCounter;
    private static long lastFrameTime;


    private SensorManager sensorManager;
    private Sensor lightSensor;
    /**
     * Registered in onResume and unregistered in onPause, and only when onCreate obtained a
     * SensorManager.
     */
    private SensorEventListener sensorListener = new LightSensorListener(this);

    /**
     * Encodes the NV21 buffer to an in-memory JPEG at quality 90, then decodes it back into a
     * Bitmap. Width is taken from previewHeight and height from previewWidth, and the crop rect
     * uses the same pair. Returns whatever BitmapFactory yields, which can be null.
     */
    private Bitmap convertYuvToBitmap(byte[] nv21){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.reset();
        Rect rect = new Rect(0, 0, getPreviewHeight(), getPreviewWidth());
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, getPreviewHeight(), getPreviewWidth(), null);
        image.compressToJpeg(rect, 90, baos);
        byte[] bytes = baos.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        try {
            baos.reset();
            baos.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return bitmap;
    }



    /**
     * Loads the public key from the raw resource on every call, encrypts the bytes, and returns
     * Base64.DEFAULT text, which includes line breaks. Any exception from loading or encrypting is
     * rethrown as a bare RsaException.
     */
    private String encryptWithRsa(Context context, byte[] bArr) throws RsaException {
        try {
            RsaCipher cipher = new RsaCipher();
            cipher.loadPublicKey(context.getResources().openRawResource(R.raw.idap_rsa_public_key));
            byte[] encrypt = cipher.encrypt(bArr);
            return Base64.encodeToString(encrypt, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RsaException();
        }
    }

    /**
     * Funnels a numeric error code through the shared ResultInfo into handleError, which decides
     * whether it ends the session.
     */
    void setErrorInfo(int i, String str) {
        this.errorInfo.setCode(i);
        this.errorInfo.setMessage(str);
        LogUtil.logError(TAG, str);
        handleError(this.errorInfo);
    }

    /**
     * getMaxNumMeteringAreas returns 0 when metering areas are not supported, so any positive
     * count enables setMeteringAreas.
     */
    void checkMeteringSupport(Camera.Parameters parameters) {
        int maxNumMeteringAreas = parameters.getMaxNumMeteringAreas();
        LogUtil.logDebug(TAG, "onResume,getMaxNumMeteringAreas=" + maxNumMeteringAreas);
        this.meteringSupported = maxNumMeteringAreas > 0;
    }

    /**
     * Only acts on devices whose Build.MODEL is "M5"; other models are left unchanged. Example:
     * display rotation 1 adds 90 and i = 270, so (270 + 90) % 360 = 0, and (360 - 0) % 360 = 0
     * becomes the display orientation.
     */
    void setCameraOrientation(Camera camera, int i) {
        if (Build.MODEL.equals("M5")) {
            int rotation = ((WindowManager) this.getActivity().getSystemService("window")).getDefaultDisplay().getRotation();
            int i2 = 0;
            if (rotation != 0) {
                if (rotation != 1) {
                    if (rotation == 2) {
                        i2 = 180;
                    } else if (rotation == 3) {
                        i2 = 270;
                    }
                } else {
                    i2 = 90;
                }
            }
            this.displayRotation = 1;
            camera.setDisplayOrientation(((360 - ((i + i2) % 360)) % 360));
        }
    }

    /**
     * Paints the face frame with a fixed blue, replacing the translucent color onPreview sets.
     */
    final void setMaskColor() {

        this.previewLayout.getFaceOverlay().setFrameColor(Color.parseColor("#409eff"));
    }

    /**
     * Both flags must be set. The mask listener (main thread) and the liveness thread both ask;
     * only the first to find both set gets true, so the upload starts once.
     */
    final synchronized boolean isCameraReady() {
        // Trace: livePassed and faceCheckPassed are true and uploadReady is false, so uploadReady
        // becomes true and the call returns true. Any later call sees uploadReady true and returns
        // false.
        if (!this.livePassed || !this.faceCheckPassed || this.uploadReady) {
            return false;
        }
        this.uploadReady = true;
        return true;
    }

    /**
     * The camera is only built when the network check passes. Otherwise weCamera stays null, so
     * onStart, onStop, setLiveMode and checkRecordFile skip it.
     */
    private void setupLive() {

        initViews();
        initFaceChecker();
        if (checkNetwork()) {
            initCamera();
        }
    }

    /**
     * Rejects the two network types reported as "NETWORN_NONE" and "NETWORN_2G", spelled as
     * DeviceUtils returns them. Failure sets code 41001 and goes straight to the result page,
     * which finishes the activity.
     */
    private boolean checkNetwork() {

        LogUtil.logDebug(TAG, "checkNetworkStatus");
        String networkType = DeviceUtils.getNetworkType(getActivity().getApplicationContext());
        if (!networkType.equals("NETWORN_NONE") && !networkType.equals("NETWORN_2G")) {
            return true;
        }
        this.errorCode = "41001";
        this.errorMsg = "无网络或2G网络";
        this.errorDisplayMsg = getStringRes(R.string.wbcf_network_not_surport);
        failToResultPage("WBFaceErrorDomainNativeProcess");
        return false;
    }

    /**
     * Must run before initFaceChecker and initCamera, because the camera builder renders into the
     * CameraView taken from previewLayout here.
     */
    private void initViews() {
        this.previewLayout = (PreviewFrameLayout) findView(R.id.wbcf_live_preview_layout);
        if (CameraConfig.getInstance().isDetected()) {
            this.previewLayout.getFaceOverlay().setDetectEnabled(true);
        }
        if (CameraConfig.getInstance().isAutoFocus()) {

            // previewMask is only assigned under isAutoFocus; otherwise the field stays null.
            this.previewMask = (YTPreviewMask) findView(R.id.wbcf_live_preview_mask);
        }

        this.luxText = (TextView) findView(R.id.luxTv);
        this.pyrText = (TextView) findView(R.id.pyrTv);
        this.percentText = (TextView) findView(R.id.percentTv);
        this.previewLayout.getFaceOverlay().setCoverColor(getActivity().getResources().getColor(R.color.wbcf_white));
        // A 4:3 aspect ratio for the preview container.
        this.previewLayout.setAspectRatio(1.3333333333333333d);
        this.tipView = (View) findView(R.id.tipHeight);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.tipView.getLayoutParams();
        int left = this.tipView.getLeft();
        // Moves the tip view up by 11% of the face frame's top. Example: top 200 gives a distance
        // of (int)(200 * 0.11) = 22, so the final top margin is 178.
        int i = FrameRectHelper.getFrameRect(getActivity()).top;
        LogUtil.logDebug(TAG, "origin top=" + i);
        int i2 = (int) (((float) i) * 0.11f);
        int i3 = i - i2;
        LogUtil.logDebug(TAG, "distance=" + i2 + "; final top=" + i3);
        layoutParams.setMargins(left, i3, layoutParams.rightMargin, layoutParams.bottomMargin);
        this.tipView.setLayoutParams(layoutParams);
        this.tipText = (TextView) findView(R.id.wbcf_live_tip_tv);
        VideoRecorder.getInstance().init(getActivity().getApplicationContext());
        this.cameraConfig = this.previewLayout.getCameraView();
        // Clears any code left from an earlier error so handleError starts from a clean
        // ResultInfo.
        this.errorInfo.reset();
    }

    /**
     * Starts the checker only after giving it the stepper and this fragment as view controller.
     * NoFaceCallback gets the checker's no-face events.
     */
    private void initFaceChecker() {

        NoFaceCallback noFaceCallback = new NoFaceCallback(this);
        this.faceDetector = new FaceChecker(getActivity().getApplicationContext(), noFaceCallback);
        this.faceDetector.setStepController(this.stepController);
        this.faceDetector.setViewController(this);
        this.faceDetector.start();
    }

    /**
     * Builds the front-camera controller with center crop, a primary and a fallback selector each
     * for flash, focus and preview size, and two parameter operators applied when parameters are
     * set. Building does not open the camera; onStart does.
     */
    private void initCamera() {
        PreviewFrameCallback previewFrameCallback = new PreviewFrameCallback(this);
        CameraErrorCallback cameraErrorCallback = new CameraErrorCallback(this);

        this.weCamera = new CameraBuilder(getActivity().getApplicationContext())
                .facing(CameraFacing.FRONT)
                .into(this.cameraConfig)
                .provider(CameraProviders.create())
                .logger(this.cameraListener)
                .errorCallback(cameraErrorCallback)
                .scaleType(CropMode.CROP_CENTER)
                .flashMode(FlashOptions.firstAvailable(new PrimaryFlashSelector(), new FallbackFlashSelector()))
                .focusMode(FlashOptions.firstAvailable(new PrimaryFocusSelector(), new FallbackFocusSelector()))
                .previewSize(FlashOptions.firstAvailable(new PreviewSizeSelector(getActivity()), SizeOptions.fallback()))
                .previewCallback(previewFrameCallback)
                .parameterOperator(new PreviewFormatSetter(this))
                .parameterOperator(new FocusAreaParamsSetter(this))
                .build();
        // Kept in a field so onStop can remove the same listener instance.
        this.cameraCallback = new CameraOpenCallback(this);
        this.weCamera.addListener(this.cameraCallback);
    }

    private int getPreviewWidth() {
        return this.previewWidth;
    }

    private int getPreviewHeight() {
        return this.previewHeight;
    }

    /**
     * Called per preview frame. It produces a one-time blurred background in mode 1, then decides
     * whether the face checker sees this frame.
     */
    void processFrame(PreviewFrame frame) {

        // The blur path needs API 17 or later. Below that it only logs, but blurDone is still set,
        // so it is not retried.
        if(liveMode == 1 && !blurDone){
            if(Build.VERSION.SDK_INT >= 17) {
                // ui后台模糊
                showLastPic(frame.getData());
            }else{
                LogUtil.logError(TAG, "android version is below 17! CANT BLUR!");
            }
            blurDone = true;
        }

        if (this.stepController.getStep() != null) {
            boolean skipFrame = false;
            //镜像前置摄像头，抽帧
            if(CameraConfig.getInstance().isMirror() && this.stepController.getStep().equals(FaceVerifyStepper.Step.FACELIVE)){
                // In mode 0 during mirrored FACELIVE, a frame passes when 100 ms have elapsed
                // since the last pass or when frameCounter hits a multiple of 3. Example at about
                // 33 ms per frame: frames 3, 6 and 9 pass on the counter, and the timer rule adds
                // a pass whenever a 100 ms gap builds up between them.
                if(liveMode == 0) {
                    //时间处理法，每100ms发一帧
                    long now = System.currentTimeMillis();
                    if (lastFrameTime == 0) {
                        lastFrameTime = now;
                    } else if ((now - lastFrameTime >= 100)) {
                        skipFrame = true;
                        lastFrameTime = now;
                    }

                    // 帧处理
                    frameCounter++;
                    if (frameCounter % 3 == 0) {
                        skipFrame = true;
                        lastFrameTime = now;
                    }
                }
            }

            // PREVIEW, FINDFACE and LIVEPREPARE send every frame to the checker. FACELIVE sends
            // only throttled frames and only in mode 0, so mode 1 and mode 2 frames never reach it
            // in that step.
            if (this.stepController.getStep().equals(FaceVerifyStepper.Step.PREVIEW) || this.stepController.getStep().equals(FaceVerifyStepper.Step.FINDFACE) ||
                    (this.stepController.getStep().equals(FaceVerifyStepper.Step.FACELIVE) && skipFrame && liveMode == 0) ||
                    this.stepController.getStep().equals(FaceVerifyStepper.Step.LIVEPREPARE)) {
                this.faceDetector.checkFrame(frame.getData(), getPreviewWidth(), getPreviewHeight());

            }


        } else {
            LogUtil.logError(TAG, "faceVerifyStatus.getmCurrentStep()=null");
        }
    }



    /**
     * Copies the frame into a message with what = 1 and the keys frame_data, width, height and
     * angle for the liveness thread. Frames are dropped when the thread has not been started or
     * while currentRotation equals Surface.ROTATION_180.
     */
    void sendFrameToHandler(PreviewFrame frame ){

        if(this.previewHandler != null && currentRotation != Surface.ROTATION_180) {
            Message msg = Message.obtain();
            Bundle mBundle = new Bundle();


            mBundle.putByteArray("frame_data", frame.getData());
            mBundle.putInt("width", frame.getSize().width);
            mBundle.putInt("height", frame.getSize().height);
            mBundle.putDouble("angle", lastAngle);

            msg.setData(mBundle);
            msg.what = 1;
            this.previewHandler.sendMessage(msg);
        }
    }

    int recordStartRetry = 0;
    Logger.LogPrinter cameraListener = new CameraLogAdapter(this);


    /**
     * Recording runs only on supported API levels and while attached. When codec creation fails it
     * logs and returns without starting the recorder or the timer.
     */
    private void startMediaRecord() {
        if (CameraConfig.getInstance().isApiLevelSupported() && getActivity() != null) {
            boolean createMediaCodec = VideoRecorder.getInstance().createMediaCodec(getActivity().getApplicationContext(), this.recordStartRetry, getPreviewWidth(), getPreviewHeight());
            if (!createMediaCodec) {
                LogUtil.logError(TAG, "createMediaCodec failed, not record");
                return;
            }
            VideoRecorder.getInstance().startRecord();
            // A 5000 ms countdown ticking every 1000 ms; onFinished and onStop cancel it.
            this.recordTimer = new RecordCountDownTimer(this, 5000, 1000).start();
        }
    }

    /**
     * The root view must be focusable in touch mode and hold focus, or key events never reach
     * BackKeyListener.
     */
    private void bindKeyListener() {

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new BackKeyListener(this));
    }

    /**
     * -1 means no rotation has been recorded. onPreview resets it to -1 on a retry.
     */
    int currentRotation = -1;



    /**
     * Plays the sound only after SoundPool reports the load complete; playing earlier could find
     * the sample not yet loaded.
     */
    private static final class PlaySoundListener implements SoundPool.OnLoadCompleteListener {
        private int soundStreamId;

        public PlaySoundListener(int i) {
            this.soundStreamId = i;
        }

        @Override
        public void onLoadComplete(SoundPool soundPool, int i, int i2) {

            LogUtil.logDebug(TAG, "PlayVoice BEGIN");
            // Full volume on both channels, priority 1, no loop (0) and normal rate (1.0).
            soundPool.play(this.soundStreamId, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }

    /**
     * Maps each liveness SDK log level onto the matching LogUtil call, keeping the SDK's own tag.
     */
    static class FaceLiveLogAdapter implements YTFaceLiveLogger.IFaceLiveLogger {
        @Override
        public void d(String tag, String msg) {
            LogUtil.logDebug(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            LogUtil.logError(tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            LogUtil.logInfoWithTag(tag, msg);
        }

        @Override
        public void v(String tag, String msg) {
            LogUtil.logVerbose(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            LogUtil.logWarn(tag, msg);
        }
    }

    /**
     * Called from the frame thread via showLastPic. The bitmap is applied on the main thread by
     * BlurImageTask.
     */
    public void showBlurredBitmap(Bitmap blurredBitmap) {
        ThreadUtils.runOnMain(new BlurImageTask(this, blurredBitmap));
    }

    /**
     * Marks the flow FINISHED first, so a later uploadFaceVerify sees FINISHED and stops. The
     * result page itself is reached on the main thread through MessageRunnable and setMessage.
     */
    private void onCameraFail(String errorDomain) {

        this.stepController.setStep(FaceVerifyStepper.Step.FINISHED);
        LogUtil.logDebug(TAG, "camera fail, need trans thread");
        ThreadUtils.runOnMain(new MessageRunnable(this, errorDomain));
    }

    /**
     * Does nothing when the activity is gone or already finishing. Otherwise it marks FINISHED,
     * records free memory, sends the report, delivers a failed VerifyResult built from the three
     * error fields, and finishes the activity.
     */
    void failToResultPage(String str) {
        String str2 = TAG;
        if (getActivity() == null) {
            LogUtil.logDebug(str2, "failToResultPage Activity is null");
        } else if (!getActivity().isFinishing()) {
            LogUtil.logDebug(str2, "failToResultPage goToResultPage");
            this.stepController.setStep(FaceVerifyStepper.Step.FINISHED);
            if (getActivity() != null) {
                Activity activity = getActivity();
                long availableMemory = DeviceUtils.getAvailableMemory(activity);
                // Divides by 1024 twice. Example: 268435456 becomes 256, which is stored as the
                // end-memory value.
                long j = availableMemory / 1024 / 1024;
                LogUtil.logDebug(TAG, "startMemorySize=" + availableMemory + ";" + "endMemorySizeKb =" + availableMemory + ";" + "endMemorySizeMb =" + j);
                VerifyState.getInstance().setBaseTimestamp(j);
            }
            reportFaceLiveInfo(this.errorDisplayMsg, str);
            // Called on every exit path in this class, just before the result callback fires.
            this.faceVerifyConfig.setVerifying(true);
            if (this.faceVerifyConfig.getResultCallback() != null) {
                VerifyResult verifyResult = new VerifyResult();
                verifyResult.setSuccess(false);
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setDomain(str);
                errorInfo.setCode(this.errorCode);
                errorInfo.setMessage(this.errorDisplayMsg);
                errorInfo.setDetail(this.errorMsg);
                verifyResult.setError(errorInfo);
                this.faceVerifyConfig.getResultCallback().onFinish(verifyResult);
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            LogUtil.logDebug(str2, "failToResultPage Activity is finishing!");
        }
    }

    /**
     * Stores the mode even when the camera does not exist yet, but only pushes camera parameters
     * when weCamera exists. Modes 2, 0 and 1 each apply a different operator; any other value
     * changes only liveMode.
     */
    final void setLiveMode(int mode){
        liveMode = mode;
        if (weCamera != null) {
            if(mode == 2){
                weCamera.updateParameters(new ParameterRequestBuilder().addOperator(new ExposureRestorer(this))
                        .build());
            } else if(mode == 0){
                weCamera.updateParameters(new ParameterRequestBuilder().addOperator(new AutoWhiteBalanceLocker(this))
                        .build());
            } else if(mode == 1){
                weCamera.updateParameters(new ParameterRequestBuilder().addOperator(new ExposureSetter(this))
                        .build());
                // Converts System.nanoTime to microseconds, then splits it into seconds and
                // leftover microseconds. Example: 5,250,000 µs gives Timeval(5, 250000).
                long mass = System.nanoTime() / 1000L;
                Timeval timeval = new Timeval(mass / 1000000L, (int) (mass % 1000000L));
                YoutuFaceReflect.getInstance().FRSetISOchangeTime(timeval);
                YoutuFaceReflect.getInstance().FRSetDoingDelayCalc(true);
            }

        }
    }

    /**
     * Returns "" instead of throwing when the fragment is detached, so an error path can still
     * proceed with an empty display message.
     */
    private String getStringRes(int i) {
        String str = TAG;
        if (isAdded()) {
            return getResources().getString(i);
        }
        LogUtil.logError(str, "the faceRecordFragment is not attached to Activity");
        return "";
    }

    private CountDownTimer recordTimer;
    private CountDownTimer findFaceTimer;


    /**
     * Requires a best photo, then, if video recording is configured, checks the video size. Files
     * under 55000 bytes or over 3000000 bytes fail with code -10 when video checking is on, and
     * otherwise upload without video. A size in range uploads with video.
     */
    private void checkRecordFile() {
        LogUtil.logDebug(TAG, "checkRecordFile");
        String bestImagePath = getBestImagePath();
        if (bestImagePath == null) {
            LogUtil.logError(TAG, "best image is null!");
            this.errorCode = "41005";
            this.errorMsg = "PIC_FILE_IO_FAILED,best image is null!";
            this.errorDisplayMsg = getStringRes(R.string.wbcf_light_get_pic_failed);
            onCameraFail("WBFaceErrorDomainNativeProcess");
            return;
        }
        this.faceVerifyConfig.setToken(bestImagePath);
        File file = new File(bestImagePath);
        // File sizes are reported in whole KB. Example: 153600 bytes is recorded as 150.
        VerifyState.getInstance().setLastCheckpoint(file.length() / 1024);
        if (this.faceVerifyConfig.isRecordVideo()) {
            if (this.weCamera == null) {
                return;
            }
            String recordPath = getRecordPath();
            if (recordPath == null) {
                LogUtil.logError(TAG, "mCamera.getMediaFile is null!");
                if (this.faceVerifyConfig.isVideoCheck()) {
                    setErrorInfo(-10, "The Record File Path is null!");
                    return;
                } else {
                    LogUtil.logError(TAG, "ignore mCamera.getMediaFile is null, upload a null file");
                }
            } else {
                this.faceVerifyConfig.setSessionId(recordPath);
                File file2 = new File(recordPath);
                VerifyState.getInstance().setBizNo(recordPath);
                VerifyState.getInstance().setCheckpoint(file2.length() / 1024);
                // Example: a 2,000,000 byte video is neither under 55000 nor over 3000000, so
                // uploadFaceVerify(false) includes it in the payload.
                if (file2.length() < 55000) {
                    LogUtil.logError(TAG, "REFLECTION MODE:The Record File Size is too small! outFile length=" + file2.length());
                    if (this.faceVerifyConfig.isVideoCheck()) {
                        setErrorInfo(-10, "MID MODE:The Record File Size is too small! outFile length=" + file2.length());
                    } else {
                        uploadFaceVerify(true);
                    }
                    return;
                } else if (file2.length() <= 3000000) {
                    uploadFaceVerify(false);
                    return;
                } else {
                    LogUtil.logError(TAG, "REFLECTION MODE:The Record File Size is too big! outFile length=" + file2.length());
                    if (this.faceVerifyConfig.isVideoCheck()) {
                        setErrorInfo(-10, "REFLECTION MODE:The Record File Size is too big! outFile length=" + file2.length());
                    } else {
                        uploadFaceVerify(true);
                    }
                    return;
                }
            }
        } else {
            LogUtil.logDebug(TAG, "no need to upload video");
        }
        // Reached when video is not recorded, or when the record path is null and video checking
        // is off. Either way the upload carries only the photo.
        uploadFaceVerify(true);
    }

    /**
     * Runs only while a pool exists and a sample was loaded, so repeated calls after release do
     * nothing. Nulling the field makes later calls skip the block.
     */
    private void releaseSoundPool() {
        if (this.soundPool != null && this.soundId > 0) {
            this.soundPool.stop(this.soundId);
            this.soundPool.release();
            this.soundPool.setOnLoadCompleteListener(null);

            this.soundPool = null;
        }
    }


    /**
     * Delegates to previewLayout to map a frame-space rect into view coordinates for drawing.
     */
    @Override
    public RectF mapToPreviewRect(Rect rect) {

        return this.previewLayout.mapToViewRect(rect);
    }

    @Override
    public void setFaceRect(RectF rectF) {

        this.previewLayout.getFaceOverlay().drawFaceRect(rectF);
    }

    /**
     * Mapping by code: -50 gives 41006 and fails. -10 and -20 give 41004 and fail only when video
     * checking is on. -21 gives 41004 "RECORD_START_FAILED" under the same condition. -1 and -2
     * give 41003 before soundLoaded is set, and are only logged after. Every other code just sets
     * soundLoaded. Nothing happens when the fragment is detached.
     */
    public void handleError(ResultInfo info) {
        if (getActivity() != null) {
            int code = info.getCode();
            if (code != -50) {
                if (code != -10) {
                    if (code != -21) {
                        if (code != -20) {
                            switch (code) {
                                case -2:
                                case -1:
                                    if (!this.soundLoaded) {
                                        this.errorCode = "41003";
                                        this.errorMsg = "open/preview failed," + info.getMessage();
                                        this.errorDisplayMsg = getStringRes(R.string.wbcf_open_camera_permission);
                                        LogUtil.logError(TAG, this.errorDisplayMsg + ": " + info.getMessage());
                                        onCameraFail("WBFaceErrorDomainNativeProcess");
                                        return;
                                    }
                                    LogUtil.logWarn(TAG, "restart camera error");
                                    return;
                            }
                            this.soundLoaded = true;
                            return;
                        } else if (!this.faceVerifyConfig.isVideoCheck()) {
                            return;
                        }
                    } else if (!this.faceVerifyConfig.isVideoCheck()) {
                        return;
                    } else {
                        this.errorCode = "41004";
                        this.errorMsg = "RECORD_START_FAILED," + info.getMessage();
                        this.errorDisplayMsg = getStringRes(R.string.wbcf_video_record_failed);
                        LogUtil.logError(TAG, this.errorDisplayMsg + ": " + info.getMessage());
                        onCameraFail("WBFaceErrorDomainNativeProcess");
                        return;
                    }
                }
                if (!this.faceVerifyConfig.isVideoCheck()) {
                    return;
                }
                this.errorCode = "41004";
                this.errorMsg = "FILE_IO_FAILED/MEDIA_RECORD_FAILED," + info.getMessage();
                this.errorDisplayMsg = getStringRes(R.string.wbcf_video_record_failed);
                LogUtil.logError(TAG, this.errorDisplayMsg + ": " + info.getMessage());
                onCameraFail("WBFaceErrorDomainNativeProcess");
                return;
            }
            this.errorCode = "41006";
            this.errorMsg = "RECORD_FILE_TOO_BIG," + info.getMessage();
            this.errorDisplayMsg = "视频大小不满足要求";
            LogUtil.logError(TAG, this.errorDisplayMsg + ": " + info.getMessage());
            onCameraFail("WBFaceErrorDomainNativeProcess");
        }
    }

    @Override
    public void setPyrText(String text) {
        this.pyrText.setText(text);
    }

    @Override
    public void setPercentText(String text) {
        this.percentText.setText(text);
    }

    /**
     * screenRect is the same object as rect. After trans2ScreenRect it is mapped into camera
     * metering coordinates for the preview layout's size, wrapped as one area, and handed to the
     * main thread.
     */
    void setMeteringArea(Rect rect) {
        Rect screenRect = rect;
        YTUtils.trans2ScreenRect(this.getActivity().getApplicationContext(), this.getPreviewWidth(), this.getPreviewHeight(), screenRect);
        String str = TAG;
        StringBuilder sb = new StringBuilder();
        sb.append("setMeteringAreasIfNeeded*** new screenRect left=");
        sb.append(rect.left);
        sb.append(", top=");
        sb.append(rect.top);
        sb.append(",right=");
        sb.append(rect.right);
        sb.append(", bottom=");
        sb.append(rect.bottom);
        LogUtil.logError(str, sb.toString());
        Rect translateToMeteringAreaCoordinate = YTUtils.translateToMeteringAreaCoordinate(this.previewLayout.getWidth(), this.previewLayout.getHeight(), screenRect);
        List<Camera.Area> arrayList = new ArrayList<>();
        // Weight 1000 is the largest weight Camera.Area accepts, and this is the only area in the
        // list.
        arrayList.add(new Camera.Area(translateToMeteringAreaCoordinate, 1000));
        LogUtil.logError(TAG, "setMeteringAreasIfNeeded meteringAreaRect left=" + translateToMeteringAreaCoordinate.left + ", top=" + translateToMeteringAreaCoordinate.top + ",right=" + translateToMeteringAreaCoordinate.right + ", bottom=" + translateToMeteringAreaCoordinate.bottom);
        ThreadUtils.runOnMain(new SetMeteringRectTask(this, arrayList));
        
    }


    /**
     * Saves the list first so the metering operator can use it. The camera is updated only when
     * checkMeteringSupport found support, and any exception from the update is caught and printed.
     */
    public void setMeteringAreas(List<Camera.Area> list) {
        LogUtil.logError(TAG, "WeCamera setMeteringAreas threadName=" + Thread.currentThread().getName());
        this.meteringAreas = list;
        if (this.meteringSupported) {
            try {
                this.weCamera.updateParameters(new ParameterRequestBuilder()
                    .addOperator(new MeteringParamsSetter(this)).build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the error code, message, display text and domain into VerifyState, then assembles one
     * labelled report from VerifyState values and sends it immediately. Success calls it with a
     * fixed status and "DomainSuccess" as the domain.
     */
    private void reportFaceLiveInfo(String str, String str2) {
        VerifyState.getInstance().setLightColor(this.errorCode);
        VerifyState.getInstance().setLightId(this.errorMsg);
        VerifyState.getInstance().setVerifyToken(str);
        VerifyState.getInstance().setNonce(str2);
        String str3 = "\\n sdkInfo=" + VerifyState.getInstance().getSessionId() + "\\n ID=" + VerifyState.getInstance().getDeviceModel() + "\\n face_live_time=" + VerifyState.getInstance().getTotalDuration() + "\\n light_diff_time=" + VerifyState.getInstance().getStepDuration() + "\\n light_diff_length=" + VerifyState.getInstance().getLightLevel() + "\\n lux= " + VerifyState.getInstance().getAppId() + "\\n start_memory_MB=" + VerifyState.getInstance().getRawTimestamp() + "\\n end_memory_MB=" + VerifyState.getInstance().getBaseTimestamp() + "\\n memory_used_MB=" + VerifyState.getInstance().getTimestampDelta() + "\\n network_time=" + VerifyState.getInstance().getSpanLength() + "\\n label=" + VerifyState.getInstance().getActionType() + "\\n error_code=" + VerifyState.getInstance().getFaceCount() + "\\n face_code=" + VerifyState.getInstance().getLightColor() + "\\n face_msg=" + VerifyState.getInstance().getLightId() + "\\n show_msg=" + VerifyState.getInstance().getVerifyToken() + "\\n domain=" + VerifyState.getInstance().getNonce() + "\\n OrderNo=" + VerifyState.getInstance().getSignature() + "\\n VideoPath=" + VerifyState.getInstance().getBizNo() + "\\n PreviewSize=" + VerifyState.getInstance().getLanguage() + "\\n FrameSize=" + VerifyState.getInstance().getRandomCode() + "\\n FrameNum=" + VerifyState.getInstance().getRetryCount() + "\\n VideoSize=" + VerifyState.getInstance().getCheckpoint() + "KB\\n BestPicSize=" + VerifyState.getInstance().getLastCheckpoint() + "KB";
        LogReporter.getInstance().sendLogImmediately(str3);
    }

    /**
     * z = true means no video in the payload. The photo, and the video when included, are read and
     * Base64-encoded. A fresh AES key encrypts the Base64 of the JSON payload, the key itself is
     * RSA-encrypted, and both go into a successful VerifyResult delivered on the main thread.
     */
    private void uploadFaceVerify(boolean z) {
        // Once any path has set FINISHED, including onCameraFail and onStop, no upload happens.
        if (this.stepController.getStep().equals(FaceVerifyStepper.Step.FINISHED)) {
            LogUtil.logDebug(TAG, "On finish Step,No more works!");
            return;
        }
        if (getActivity() != null) {
            Context activity = getActivity();
            long availableMemory = DeviceUtils.getAvailableMemory(activity);
            long j = availableMemory / 1024 / 1024;
            LogUtil.logDebug(TAG, "startMemorySize=" + availableMemory + ";" + "endMemorySizeKb =" + availableMemory + ";" + "endMemorySizeMb =" + j);
            VerifyState.getInstance().setBaseTimestamp(j);
        }
        reportFaceLiveInfo("活体成功", "DomainSuccess");
        LogUtil.logDebug(TAG, "startFaceUplaod!");
        String deviceInfo = BaseParams.getDeviceInfo();
        String token = this.faceVerifyConfig.getToken();
        String identityStr = null;
        String str = null;
        try {
            // When reading the photo fails, photoStr stays null and the JSON omits that key, since
            // JSONObject.put with a null value removes the entry.
            str = Base64.encodeToString(DeviceUtils.readFileBytes(token), 0);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError(TAG, "返回base64 string exception：" + e.getMessage());
        }
        String str2 = null;
        if (!z) {
            String sessionId = this.faceVerifyConfig.getSessionId();
            try {
                str2 = Base64.encodeToString(DeviceUtils.readFileBytes(sessionId), 0);
            } catch (Exception e2) {
                e2.printStackTrace();
                LogUtil.logError(TAG, "返回base64 string exception：" + e2.getMessage());
            }
        }
        String timeout = this.faceVerifyConfig.getTimeout();
        boolean isShowEnvChoose = this.faceVerifyConfig.isShowEnvChoose();
        LogUtil.logDebug(TAG, "lightDiffStr=" + this.lightDiffStr + "; lightDiffLux=" + this.lightDiffLux);
        // A missing lux reading is replaced by "300" for the payload, while VerifyState records
        // "lux is null" so the report shows that the default was used.
        if (this.lightDiffLux == null) {
            LogUtil.logWarn(TAG, "lightDiffLux is null!set default value!");
            this.lightDiffLux = "300";
            VerifyState.getInstance().setAppId("lux is null");
        } else {
            VerifyState.getInstance().setAppId(this.lightDiffLux);
        }
        // The key is new on each upload. If RSA encryption fails, str3 stays null and the result
        // carries a null token.
        String generateKey = AesCipher.generateKey();

        String str3 = null;
        try {
            str3 = encryptWithRsa(getActivity(), generateKey.getBytes("utf8"));
            LogUtil.logDebug(TAG, "enAESKey=" + str3);
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("deviceInfo", deviceInfo);
            jSONObject.put("photoStr", str);
            jSONObject.put("lightDiffLux", this.lightDiffLux);
            jSONObject.put("lightDiffStr", this.lightDiffStr);
            jSONObject.put("luxJudge", timeout);
            jSONObject.put("lightDiffGrey", isShowEnvChoose);
            if (!z) {
                jSONObject.put("userVideoStr", str2);
            }
        } catch (JSONException e4) {
            e4.printStackTrace();
        }
        try {
            String jSONObject2 = jSONObject.toString();

            LogUtil.logDebug(TAG, "origin length=" + jSONObject2.length());
            // The JSON text is Base64-encoded before AES encryption, and the ciphertext is
            // Base64-encoded again. If any step throws, identityStr stays null.
            String encodeToString = Base64.encodeToString(jSONObject2.getBytes("utf8"), 0);
            LogUtil.logDebug(TAG, "originIdentifyStr length=" + encodeToString.length());
            byte[] encrypt = AesCipher.encrypt(encodeToString, "utf8", generateKey.getBytes("utf8"));
            identityStr = Base64.encodeToString(encrypt, Base64.DEFAULT);
            LogUtil.logDebug(TAG, "identityStr=" + identityStr);
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        VerifyResult verifyResult = new VerifyResult();
        verifyResult.setSuccess(true);
        verifyResult.setToken(str3);
        verifyResult.setVideoData(identityStr);
        // The result is delivered from the main thread by DelayedResultRunnable.
        ThreadUtils.runOnMain(new DelayedResultRunnable(this, verifyResult));
    }

    /**
     * Turns one preview frame into a blurred background image. Only four getCameraRotation values
     * are handled; any other value returns without a picture. Values 6 and 5 rotate the NV21 data
     * first, value 7 also rotates, and 7 and 5 also mirror horizontally. A null bitmap falls
     * through to the error log.
     */
    private void showLastPic(byte[] data){
        LogUtil.logDebug(TAG,"showLastPic");
        int rotate = CameraConfig.getInstance().getCameraRotation();
        Bitmap bitmap = null;
        Bitmap blur = null;
        switch (rotate){
            case 6 :
                LogUtil.logDebug(TAG,"showLastPic ROTATE_CLOCKWISE_90");
                bitmap = convertYuvToBitmap(DeviceUtils.rotateNv21(data,previewWidth,previewHeight));
                if(bitmap != null){
                    blur = BlurHelper.blur(getActivity().getApplicationContext(), bitmap);
                    if(blur != null) {
                        showBlurredBitmap(blur);
                    }else{
                        LogUtil.logError(TAG,"showLastPic blur is null");
                    }
                    return;
                }
                break;

            case 1 :
                LogUtil.logDebug(TAG,"showLastPic ROTATE_CLOCKWISE_0");
                bitmap = convertYuvToBitmap(data);
                if(bitmap != null){
                    blur = BlurHelper.blur(getActivity().getApplicationContext(), bitmap);
                    if(blur != null) {
                        showBlurredBitmap(blur);
                    }else{
                        LogUtil.logError(TAG,"showLastPic blur is null");
                    }
                    return;
                }
                break;

            case 7:
                LogUtil.logDebug(TAG,"showLastPic ROTATE_CLOCKWISE_270_MIRROR");
                data = DeviceUtils.rotateNv21(data, previewWidth,previewHeight);
                bitmap = convertYuvToBitmap(data);
                if(bitmap != null){
                    Matrix matrix = new Matrix();
                    matrix.postScale(-1.0F,1.0F);
                    // postScale(-1, 1) flips the image left to right. createBitmap with filtering
                    // produces the mirrored copy that gets blurred.
                    Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                    blur = BlurHelper.blur(getActivity().getApplicationContext(), bm);
                    if(blur != null) {
                        showBlurredBitmap(blur);
                    }else{
                        LogUtil.logError(TAG,"showLastPic blur is null");
                    }
                    return;
                }
                break;
            case 5:
                LogUtil.logDebug(TAG,"showLastPic ROTATE_CLOCKWISE_90_MIRROR");
                bitmap = convertYuvToBitmap(DeviceUtils.rotateNv21(data,previewWidth,previewHeight));
                if(bitmap != null){
                    Matrix matrix = new Matrix();
                    matrix.postScale(-1.0F,1.0F);
                    Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    blur = BlurHelper.blur(getActivity().getApplicationContext(), bm);
                    if(blur != null) {
                        showBlurredBitmap(blur);
                    }else{
                        LogUtil.logError(TAG,"showLastPic blur is null");
                    }
                    return;
                }
                break;
            default:
                return;
        }
        LogUtil.logError(TAG,"onPreviewFrame bitmap is null");
    }

    /**
     * Writes the bitmap as a quality-90 JPEG to
     * filesDir/YoutuLiveSavedImages/IMAGE_<millis>/LIVE_BEST_IMG.jpg, so each save gets its own
     * directory. A null bitmap changes nothing. A failed directory creation or file open sets
     * bestImagePath to null.
     */
    void saveBestImage(Bitmap bitmap) {
        String filesPath;
        if (bitmap != null) {
            FileOutputStream fileOutputStream;
            String str = "IMAGE_";
            if (getActivity() == null) {
                return;
            }
            filesPath = getActivity().getFilesDir().getPath().toString();
            str = str + System.currentTimeMillis();
            this.bestImageDir = filesPath + "/" + "YoutuLiveSavedImages" + "/" + str;
            File file = new File(this.bestImageDir);
            // exists() is checked first because mkdirs returns false for a directory that already
            // exists.
            if (file.exists() || file.mkdirs()) {
                File file2 = new File(file, "LIVE_BEST_IMG" + ".jpg");
                try {
                    fileOutputStream = new FileOutputStream(file2);
                } catch (FileNotFoundException e) {
                    fileOutputStream = null;
                    e.printStackTrace();
                    this.bestImagePath = null;
                    return;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                try {
                    fileOutputStream.flush();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                try {
                    fileOutputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                LogUtil.logDebug(TAG, "lightDiff已拉到最佳照片");
                // The path is only recorded after compress, flush and close; flush and close
                // errors are printed but do not clear the path.
                this.bestImagePath = file.getPath() + File.separator + "LIVE_BEST_IMG" + ".jpg";
                return;
            }
            LogUtil.logInfoWithTag(TAG, "failed to createAdapter media dir!");
            this.bestImagePath = null;
            return;
        }
    }

    @Override
    public void setTextResource(int i) {
        // Posted to the main thread because the face checker can call these view methods from a
        // worker thread.
        ThreadUtils.runOnMain(new SetTextRunnable(this, i));
    }

    @Override
    public void showHint(int i) {
        ThreadUtils.runOnMain(new SetTextColorTask(this, i));
    }

    @Override
    public void showFaceState(int i) {
        ThreadUtils.runOnMain(new ProgressRunnable(this, i));
    }

    /**
     * Shows the keep-face-in tip and a translucent frame color. When the network check passes it
     * plays the prompt, and on a retry it also shows the mask, resets currentRotation, raises
     * brightness and restarts the liveness SDK thread. The recorder is re-enabled either way.
     */
    @Override
    public boolean onPreview() {
        LogUtil.logInfoWithTag(TAG, "preview");
        this.tipText.setText(R.string.wbcf_keep_face_in);
        this.previewLayout.getFaceOverlay().setFrameColor(-1275068417);
        if (checkNetwork()) {
            playVoice(R.raw.wbcf_keep_face_in);
            if (this.isTryAgain) {
                this.previewMask.setVisibility(View.VISIBLE);
                this.currentRotation = -1;
                YTUtils.setAppBrightness(getActivity(), 255);
                initYoutuSdk();
            }
        }
        if (CameraConfig.getInstance().isApiLevelSupported()) {
            VideoRecorder.getInstance().setStopped(false);
        }
        return true;
    }

    /**
     * Reaching FINDFACE cancels the LIVEPREPARE countdown, if one is running.
     */
    @Override
    public boolean onFindFace() {
        LogUtil.logInfoWithTag(TAG, "findFace");
        if (this.findFaceTimer != null) {
            this.findFaceTimer.cancel();
            this.findFaceTimer = null;
        }
        return false;
    }

    /**
     * Starts a 1500 ms countdown ticking every 500 ms. onFindFace, onFinished and onStop cancel
     * it.
     */
    @Override
    public boolean onLivePrepare() {
        LogUtil.logInfoWithTag(TAG, "livePrepare");
        this.tipText.setText(R.string.wbcf_face_check_ok);
        this.findFaceTimer = new FaceLiveCountDownTimer(this, 1500L, 500L).start();
        return false;
    }

    /**
     * When the SDK says to skip, nothing starts and it returns false. Otherwise it refreshes the
     * UI on the main thread, starts recording, then starts the liveness mask.
     */
    @Override
    public boolean onFaceLive() {
        LogUtil.logInfoWithTag(TAG, "facelive");
        if (this.faceVerifyConfig.shouldSkipFaceLive()) {
            return false;
        }
        ThreadUtils.runOnMain(new UiRefreshRunnable(this));
        startMediaRecord();
        startFaceLive();
        return true;
    }

    /**
     * Stops sound and recording before checkRecordFile, so the video file is final when its size
     * is measured.
     */
    @Override
    public boolean onUpload() {
        releaseSoundPool();
        LogUtil.logInfoWithTag(TAG, "upload");
        ThreadUtils.runOnMain(new ResetUiRunnable(this));
        if (CameraConfig.getInstance().isApiLevelSupported()) {
            VideoRecorder.getInstance().setStopped(true);
        }
        checkRecordFile();
        return false;
    }

    /**
     * Reports failure code 41007 to the caller and finishes the activity, without changing the
     * step.
     */
    @Override
    public boolean onOutOfTime() {
        this.faceVerifyConfig.setVerifying(true);
        if (this.faceVerifyConfig.getResultCallback() != null) {
            VerifyResult verifyResult = new VerifyResult();
            verifyResult.setSuccess(false);
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setDomain("WBFaceErrorDomainNativeProcess");
            errorInfo.setCode("41007");
            errorInfo.setMessage("人脸在框检测超时");
            errorInfo.setDetail("预检测人脸超时");
            verifyResult.setError(errorInfo);
            this.faceVerifyConfig.getResultCallback().onFinish(verifyResult);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
        return false;
    }

    /**
     * Each call creates a new one-stream pool and replaces the field. The sample plays from
     * PlaySoundListener once its load completes.
     */
    public void playVoice(int resId) {
        LogUtil.logDebug(TAG, "PlayVoice IN");
        // 1 stream at most, stream type 1, quality 1.
        this.soundPool = new SoundPool(1, 1, 1);
        if (getActivity() != null && this.soundPool != null) {
            this.soundId = this.soundPool.load(getActivity().getApplicationContext(), resId, 1);
            this.soundPool.setOnLoadCompleteListener(new PlaySoundListener(this.soundId));
        }
    }

    /**
     * Reports failure code 41010 to the caller and finishes the activity.
     */
    @Override
    public boolean onError() {
        this.faceVerifyConfig.setVerifying(true);
        if (this.faceVerifyConfig.getResultCallback() != null) {
            VerifyResult verifyResult = new VerifyResult();
            verifyResult.setSuccess(false);
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setDomain("WBFaceErrorDomainNativeProcess");
            errorInfo.setCode("41010");
            errorInfo.setMessage("风险控制超出次数");
            errorInfo.setDetail("风险控制超出次数");
            verifyResult.setError(errorInfo);
            this.faceVerifyConfig.getResultCallback().onFinish(verifyResult);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
        return false;
    }

    /**
     * Cancels both timers, stops the face checker with true, releases sound, and releases the
     * recorder only on supported API levels.
     */
    @Override
    public boolean onFinished() {
        LogUtil.logInfoWithTag(TAG, "finished!");
        if (this.recordTimer != null) {
            this.recordTimer.cancel();
            this.recordTimer = null;
        }
        if (this.findFaceTimer != null) {
            this.findFaceTimer.cancel();
            this.findFaceTimer = null;
        }
        this.faceDetector.stop(true);
        releaseSoundPool();
        if (CameraConfig.getInstance().isApiLevelSupported()) {
            VideoRecorder.getInstance().release();
        }
        return false;
    }

    /**
     * The head border comes from previewLayout, in the same view coordinates used by
     * mapToPreviewRect.
     */
    @Override
    public RectF getHeadBorderRect() {
        return this.previewLayout.getHeadBorderRect();
    }

    @Override
    public void setProgress(int tintColor) {
        // Routes through showFaceState so progress updates reach the view on the main thread.
        showFaceState(tintColor);
    }

    @Override
    public void setTextColor(int color) {
        // Routes through showHint so color changes reach the view on the main thread.
        showHint(color);
    }

    /**
     * MessageRunnable hands the error domain of a camera failure here, on the main thread.
     */
    @Override
    public void setMessage(String message) {
        failToResultPage(message);
    }

    /**
     * Called on the camera thread once the camera is open: sizes the preview view and starts frame
     * delivery.
     */
    final void onCameraReady() {
        setPreviewSize();
        this.weCamera.startPreview();
    }

    /**
     * Tints the progress view with the SDK's base blue resource; it needs the fragment attached to
     * read resources.
     */
    final void prepareProgressView() {
        this.previewLayout.getProgressView().setColor(getResources().getColor(R.color.wbcf_sdk_base_blue));
    }

    /**
     * 活体结束：停止人脸检测
     */
    final void finishLive() {
        this.faceDetector.stop(false);
    }

    /**
     * 释放活体线程
     */
    final void releaseLive() {
        releaseSensor();
    }

    /**
     * Logs the calling thread, then applies the size on the main thread through
     * PreviewSizeRunnable.
     */
    public void setPreviewSize() {
        LogUtil.logError(TAG, "FaceLiveFragmentNew  setPreviewSize" + Thread.currentThread().getName());
        ThreadUtils.runOnMain(new PreviewSizeRunnable(this));
    }

    /**
     * Logs and returns null when no photo has been saved; checkRecordFile turns that into error
     * 41005.
     */
    public String getBestImagePath() {
        if (this.bestImagePath == null) {
            LogUtil.logError(TAG, "lightDiff最佳照片为空！");
            return null;
        }
        LogUtil.logDebug(TAG, "return lightDiff最佳照片");
        return this.bestImagePath;
    }

    /**
     * Runs setupLive after the layout is inflated, because setupLive looks up views by id.
     */
    @Override
    public void initView() {
        LogUtil.logDebug(TAG, "setFragmentView");
        inflateContent(R.layout.wbcf_fragment_face_live);
        hideTitleBar();
        findClickableView(R.id.wbcf_back_rl);
        setupLive();
    }

    /**
     * The top-left back button cancels with code 41000, marks FINISHED and finishes the activity.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.wbcf_back_rl) {
            this.stepController.setStep(FaceVerifyStepper.Step.FINISHED);
            this.faceVerifyConfig.setVerifying(true);
            if (this.faceVerifyConfig.getResultCallback() != null) {
                VerifyResult verifyResult = new VerifyResult();
                verifyResult.setSuccess(false);
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setDomain("WBFaceErrorDomainNativeProcess");
                errorInfo.setCode("41000");
                errorInfo.setMessage("用户取消");
                errorInfo.setDetail("左上角返回键：用户验证中取消");
                verifyResult.setError(errorInfo);
                this.faceVerifyConfig.getResultCallback().onFinish(verifyResult);
            }
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }


    /**
     * Holds the last numeric error and its message for handleError. reset puts the code back to 0.
     */
    public class ResultInfo {
        private int code = 0;
        private String message = null;

        public void reset() {
            this.code = 0;
            this.message = null;
        }

        public void setCode(int i) {
            this.code = i;
        }

        public void setMessage(String str) {
            this.message = str;
        }

        public int getCode() {
            return this.code;
        }

        public String getMessage() {
            return this.message;
        }


    }

    /**
     * Reads the retry flag from the arguments before anything else. When isAutoFocus is set, it
     * mirrors the preview, maximises brightness, loads models and the licence, starts the liveness
     * SDK and gets the light sensor; otherwise sensorManager stays null.
     */
    @Override
    public void onCreate(Bundle bundle) {
        LogUtil.logDebug(TAG, "onCreate");
        super.onCreate(bundle);
        if(getArguments() != null){
            isTryAgain = getArguments().getBoolean("isTryAgain");
            LogUtil.logDebug(TAG, "isTryAgain ="+isTryAgain);
        }
        this.faceVerifyConfig = FaceVerifySdk.getInstance();
        this.stepController = new FaceVerifyStepper(this);
        this.orientationHelper = new HomeWatcher(getActivity().getApplicationContext());
        // The listener captures the stepper and activity directly, so it can end the session
        // without going through the fragment.
        this.orientationHelper.setOnHomePressedListener(new HomeKeyListener(this.faceVerifyConfig, getActivity(), this.stepController));
        if(CameraConfig.getInstance().isAutoFocus()){
            CameraConfig.getInstance().setMirror(true);
            YTUtils.setAppBrightness(getActivity(),255);
            LogUtil.logDebug(TAG,"use assets YTModelLoc");
            YTUtils.initModel(getActivity().getApplicationContext());
            YoutuLiveCheck.initLicenceStr(getActivity(),faceVerifyConfig.getKeyLicence());
            initYoutuSdk();
            sensorManager = (SensorManager)getActivity().getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        }
    }

    /**
     * Static, so it holds no reference to the fragment itself. A home press is treated as a user
     * cancel with code 41000.
     */
    static class HomeKeyListener implements HomeWatcher.OnHomePressedListener {
        private FaceVerifySdk fragmentFaceVerify;
        private Activity activity;
        private FaceVerifyStepper stepCtrl;

        public HomeKeyListener(FaceVerifySdk faceVerifySdk, Activity activity2, FaceVerifyStepper stepController) {
            this.fragmentFaceVerify = faceVerifySdk;
            this.activity = activity2;
            this.stepCtrl = stepController;
        }

        @Override
        public void onHomePressed() {
            LogUtil.logError(TAG, "onHomePressed");
            this.stepCtrl.setStep(FaceVerifyStepper.Step.FINISHED);
            this.fragmentFaceVerify.setVerifying(true);
            if (this.fragmentFaceVerify.getResultCallback() != null) {
                VerifyResult verifyResult = new VerifyResult();
                verifyResult.setSuccess(false);
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setDomain("WBFaceErrorDomainNativeProcess");
                errorInfo.setCode("41000");
                errorInfo.setMessage("用户取消");
                errorInfo.setDetail("手机home键：用户验证中取消");
                verifyResult.setError(errorInfo);
                this.fragmentFaceVerify.getResultCallback().onFinish(verifyResult);
            }
            // Finishes the activity even when no result callback is set.
            this.activity.finish();
        }

        @Override
        public void onHomeLongPressed() {
            LogUtil.logError(TAG, "onHomeLongPressed");
        }
    }

    /**
     * Releases SDK resources only when isAutoFocus is set, matching the condition under which
     * onCreate created them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.logInfoWithTag(TAG, "onDestroy");
        if(CameraConfig.getInstance().isAutoFocus()){
            releaseLogger();
            releaseSensor();
        }

        releaseSoundPool();
    }

    /**
     * Undoes onResume: stops home watching, releases the wake lock and unregisters the light
     * sensor.
     */
    @Override
    public void onPause() {
        LogUtil.logDebug(TAG, "onPause");
        super.onPause();
        releaseSoundPool();
        if (this.orientationHelper != null) {
            this.orientationHelper.stopWatch();
        }

        this.memoryMonitor.releaseWakeLock();
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }

    /**
     * Re-enters PREVIEW on each resume unless the flow already FINISHED, so returning to a
     * finished session does not restart it.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logDebug(TAG, "onResume");
        bindKeyListener();
        if (this.orientationHelper != null) {
            this.orientationHelper.startWatch();
        }

        this.memoryMonitor.acquireWakeLock(getActivity().getApplicationContext());
        if (sensorManager != null) {
            // Uses SENSOR_DELAY_UI, the rate the platform intends for UI updates.
            sensorManager.registerListener(sensorListener,lightSensor, SensorManager.SENSOR_DELAY_UI);
        }
        FaceVerifyStepper.Step currStep = this.stepController.getStep();
        if (currStep == null || !currStep.equals(FaceVerifyStepper.Step.FINISHED)) {
            this.stepController.setStep(FaceVerifyStepper.Step.PREVIEW);
        } else {
            LogUtil.logError(TAG, "already finished!");
        }

    }

    /**
     * Opens the camera only if it was built and the flow has not finished. Opening fires
     * CameraOpenCallback, which leads to onCameraReady.
     */
    @Override
    public void onStart() {
        LogUtil.logDebug(TAG, "onStart");
        super.onStart();
        FaceVerifyStepper.Step currStep = this.stepController.getStep();
        if (currStep != null && currStep.equals(FaceVerifyStepper.Step.FINISHED)) {
            LogUtil.logError(TAG, "already finished!");
        } else if (this.weCamera != null) {
            this.weCamera.open();
        }

    }

    /**
     * Closes the camera and removes its listener, then sets FINISHED so later frames, uploads and
     * timers stop. The checker loses its view controller, and timers and sound are released.
     */
    @Override
    public void onStop() {
        LogUtil.logInfoWithTag(TAG, "onStop");
        super.onStop();
        if (this.weCamera != null) {
            this.weCamera.close();
            this.weCamera.removeListener(this.cameraCallback);
            this.weCamera.stopPreview();
        }

        this.stepController.setStep(FaceVerifyStepper.Step.FINISHED);
        this.faceDetector.stop(true);
        this.faceDetector.setViewController(null);
        if (this.recordTimer != null) {
            this.recordTimer.cancel();
            this.recordTimer = null;
        }

        if (this.findFaceTimer != null) {
            this.findFaceTimer.cancel();
            this.findFaceTimer = null;
        }

        releaseSoundPool();
    }
}
