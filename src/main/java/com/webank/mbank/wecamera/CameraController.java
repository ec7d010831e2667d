package com.webank.mbank.wecamera;

import android.content.Context;
import android.text.TextUtils;

import com.webank.mbank.wecamera.capture.CaptureConfig;
import com.webank.mbank.wecamera.capture.CaptureSession;
import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.config.CameraInfo;
import com.webank.mbank.wecamera.config.ParameterRequest;
import com.webank.mbank.wecamera.config.model.CameraFacing;
import com.webank.mbank.wecamera.config.model.CropMode;
import com.webank.mbank.wecamera.device.CameraDevice;
import com.webank.mbank.wecamera.device.CameraParameters;
import com.webank.mbank.wecamera.device.CameraProvider;
import com.webank.mbank.wecamera.focus.AutoFocusCallback;
import com.webank.mbank.wecamera.image.DecodeConfig;
import com.webank.mbank.wecamera.image.ImageFrame;
import com.webank.mbank.wecamera.image.ImageLoader;
import com.webank.mbank.wecamera.preview.FrameListener;
import com.webank.mbank.wecamera.preview.PreviewController;
import com.webank.mbank.wecamera.record.AsyncRecorder;
import com.webank.mbank.wecamera.record.ChainableRecorder;
import com.webank.mbank.wecamera.record.RecordController;
import com.webank.mbank.wecamera.record.RecordResult;
import com.webank.mbank.wecamera.record.Recorder;
import com.webank.mbank.wecamera.record.ResultSource;
import com.webank.mbank.wecamera.record.config.RecordConfig;
import com.webank.mbank.wecamera.surface.PreviewSurface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * 相机控制器
 * 通过该类对摄像头进行控制，包含打开关闭，以及预览等操作行为。
 */
public class CameraController {
    private static final String LOG_TAG = "WeCamera";

    /**
     * Head thread used for camera control, such as open/close/start-preview. That make api call
     * async.
     */
    private static ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Used for interact with parent activity.
     */
    Context context;

    /**
     * The camera instance used for camera control.
     * {@link CameraDevice}
     */
    CameraDevice camera;

    /**
     * preview config required.
     */
    PreviewSurface previewSurface;

    /**
     * Need use it to find out which camera we want to get.
     */
    CameraFacing cameraFacing = CameraFacing.BACK;

    /**
     * All parameters we want to select.
     */
    CameraConfig formatConfig;

    /**
     * camera config for selecting, for more detail.
     * {@link CameraInfo}
     */
    CameraInfo cameraConfig;

    /**
     * Camera parameters of the opened camera.
     */
    CameraParameters cameraParameters;

    /**
     * Needed when make a full preview display.
     */
    CropMode cropMode;

    /**
     * Opened flag.
     */
    volatile boolean opened;

    /**
     * Preview flag.
     */
    boolean previewStarted = false;

    /**
     * Fallback for startRecording when the caller passes no config of its own.
     */
    private RecordConfig recordConfig;
    private Recorder recordStorage;

    /**
     * Preview frame handler.
     */
    PreviewController frameHandler;

    /**
     * Camera built-in listener, and user defined listener.
     */
    CameraListenerList listeners;

    /**
     * User defined listeners.
     */
    List<FrameListener> frameListeners;

    /**
     * A async latch control open camera and the camera parameter we get.
     */
    CountDownLatch openLatch = new CountDownLatch(1);

    /**
     * picture taker.
     */
    CaptureSession pictureTaker;

    /**
     * constructor method.
     */
    CameraController(Context context, CameraProvider cameraProvider,
            PreviewSurface previewSurface,
            CameraFacing cameraFacing, CameraConfig formatConfig, CropMode cropMode,
            CameraListener listener, FrameListener frameListener, RecordConfig recordConfig) {
        this.context = context;
        //立即缓存
        this.camera = cameraProvider.get();
        this.previewSurface = previewSurface;
        this.cameraFacing = cameraFacing;
        this.formatConfig = formatConfig;
        this.cropMode = cropMode;

        // The user listener is added before OpenLatchListener, so it gets onCameraOpened before
        // cameraConfig is set and the latch is released.
        this.listeners = new CameraListenerList();
        listeners.addListener(listener);
        this.frameListeners = new ArrayList<>();
        // A null frame listener is dropped, which leaves the list empty.
        if (frameListener != null) {
            this.frameListeners.add(frameListener);
        }
        this.recordConfig = recordConfig;
        //add custom listener for open latch
        addListener(new OpenLatchListener(this));
    }

    /**
     * open camera in async way.
     */
    public void open() {
        // Every controller shares one static single-thread executor. Open, close, preview, focus,
        // zoom and picture tasks therefore run one at a time in submission order, across
        // controllers too.
        EXECUTOR.submit(new OpenCameraTask(this));
    }

    /**
     * start preview.
     */
    public void startPreview() {
        EXECUTOR.submit(new StartPreviewTask(this));
    }

    /**
     * close camera, destroy all used resources.
     */
    public void close() {
        EXECUTOR.submit(new StopCameraTask(this));
    }

    /**
     * stop preview, and still holding camera object for next preview.
     */
    public void stopPreview() {
        EXECUTOR.submit(new StopPreviewTask(this));
    }

    /**
     * take picture with default config.
     */
    public ImageLoader takePicture() {
        return takePicture(null);
    }

    /**
     * take picture with given config, result delivered by {@link ImageLoader}.
     */
    public ImageLoader takePicture(final DecodeConfig userDecodeConfig) {
        // A null config falls back to a default DecodeConfig.
        final DecodeConfig pictureConfig = userDecodeConfig == null ? new DecodeConfig()
                : userDecodeConfig;
        ImageLoader imageLoader = new ImageLoader();
        FutureTask<ImageFrame> frameFuture = new FutureTask<>(new TakePictureTask(this,
                pictureConfig));
        // The picture is taken on the camera thread. The returned ImageLoader wraps the pending
        // future, so this call returns before the capture is done.
        EXECUTOR.submit(frameFuture);
        return imageLoader.setFuture(frameFuture);
    }


    /**
     * 开始采集图片
     */
    public CaptureSession startCapture(CaptureConfig params) {
        // Runs on the caller's thread, not the executor. The new session replaces any earlier one
        // and is released when the camera is closed.
        pictureTaker = camera.createCaptureSession();
        pictureTaker.setConfig(params);
        return pictureTaker.start();
    }


    /**
     * The store path comes from savedPath, the given config or the builder's recordConfig. If all
     * three are empty, IllegalArgumentException is thrown.
     */
    public ChainableRecorder startRecording(RecordConfig config, String savedPath) {
        if (TextUtils.isEmpty(savedPath) && (config == null || TextUtils.isEmpty(config.getSavePath())) && (
                recordConfig == null || TextUtils.isEmpty(recordConfig.getSavePath()))) {
            throw new IllegalArgumentException("you must config record store path");
        }
        // The argument config wins over the builder's recordConfig. With neither, a default
        // RecordConfig is used.
        RecordConfig resolvedConfig = config == null ? recordConfig : config;
        resolvedConfig = resolvedConfig == null ? new RecordConfig() : resolvedConfig;
        final Recorder recorder = this.camera.getRecorder();
        //异步接受callback
        recordStorage = new AsyncRecorder(recorder, EXECUTOR);
        // The AsyncRecorder kept in recordStorage is also handed to the returned RecordController.
        // savedPath is passed on even when it is null.
        final ResultSource<RecordResult> resultSource = recordStorage.start(resolvedConfig,
                savedPath);
        return new RecordController(resultSource, recordStorage, EXECUTOR);
    }

    /**
     * 录制视频到指定的路径，路径拼接的时候使用了系统的分隔符
     */
    public ChainableRecorder startRecording(String... fileNames) {
        String fullPath = null;
        // Names are joined with the platform separator, for example ("video", "a.mp4") gives
        // "video/a.mp4". No names leaves the path null, so a configured save path is then
        // required.
        if (fileNames != null && fileNames.length > 0) {
            fullPath = TextUtils.join(File.separator, fileNames);
        }
        return startRecording(null, fullPath);
    }


    /**
     * Remove the given {@link CameraListener} from the list of listeners.
     */
    public CameraController removeListener(CameraListener listener) {
        listeners.removeListener(listener);
        return this;
    }


    /**
     * 获取相机的配置信息
     * 这里解决了openCamera的竞争问题，在打开成功后会有cameraParameters通知，设置cameraConfig。因此不需要
     * 在这里使用synchronize加锁，仅仅使用CountDownLatch
     */
    public CameraInfo getCameraConfig() {
        try {
            // Blocks until the first onCameraOpened releases the latch. On interrupt it returns
            // whatever cameraConfig holds, which may still be null.
            openLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return cameraConfig;
    }

    public static CameraController create(Context context, CameraFacing cameraFacing,
            PreviewSurface
                    previewSurface) {
        // Shortcut for a builder with only facing and surface set. A null facing becomes FRONT and
        // a null surface is ignored.
        return new CameraBuilder(context).setCameraFacing(cameraFacing)
                .setPreviewSurface(previewSurface)
                .build();

    }

    /**
     * Remove the given {@link FrameListener} from the list of frameListeners.
     */
    public CameraController removeFrameListener(final FrameListener frameListener) {
        // Removal also reaches frameHandler when one exists, so the change applies while
        // previewing.
        if (frameListener != null) {
            frameListeners.remove(frameListener);
            if (frameHandler != null) {
                frameHandler.removeListener(frameListener);
            }
        }
        return this;
    }

    /**
     * Add the given {@link CameraListener} to the list of listeners. Never listeners will be
     * notified
     * for all previous camera events before they were added.
     */
    public CameraController addListener(CameraListener listener) {
        // Null and duplicate listeners are ignored by CameraListenerList.
        listeners.addListener(listener);
        return this;
    }

    /**
     * Returns true if the camera is opened.
     */
    public boolean isOpened() {
        // opened is volatile so any thread sees the value that StopCameraTask writes on the camera
        // thread.
        return opened;
    }

    /**
     * auto focus in async way.
     */
    public void autoFocus(final AutoFocusCallback callback) {
        // The callback is reached through AutoFocusResultTask, posted after focusing ends.
        EXECUTOR.submit(new AutoFocusTask(this, callback));
    }

    /**
     * zoom camera in async way.
     */
    public void setZoom(final float percent) {
        // percent goes to the device unchanged; only the builder's zoom level is range-checked.
        EXECUTOR.submit(new ZoomTask(this, percent));
    }

    public void updateParameters(ParameterRequest parameters) {
        // Applied on the camera thread after every task already queued.
        EXECUTOR.submit(new UpdateParameterTask(this, parameters));
    }

    /**
     * Add the given {@link FrameListener} to the list of frameListeners. Never frameListeners
     * will be
     * notified for all previous frame events before they were added.
     */
    public CameraController addFrameListener(FrameListener frameListener) {
        if (frameListener != null) {
            frameListeners.add(frameListener);
            // Also registered with frameHandler when it exists, so a listener added during preview
            // gets frames from then on.
            if (frameHandler != null) {
                frameHandler.addListener(frameListener);
            }
        }
        return this;
    }

    /**
     * execute runnable on camera thread.
     *
     * @param runnable camera thread task.
     * @return current controller
     */
    public CameraController runOnCameraThread(Runnable runnable) {
        if (runnable != null) {
            // Null runnables are ignored; others run after every task already queued.
            EXECUTOR.submit(runnable);
        }
        return this;
    }

}
