/*
 * Drives android.hardware.Camera for the wecamera layer. open finds and opens a camera by facing,
 * and applyConfig pushes the chosen sizes and modes, then records what the camera really took. The
 * preview, recorder and capture objects are built from that record. applyConfig must run before
 * getPreviewController or getRecorder, since both read the selection's preview size. close
 * releases the camera and turns preview calls into no-ops.
 */
package com.webank.mbank.wecamera.camera.v1;

import android.hardware.Camera;

import com.webank.mbank.wecamera.capture.CaptureSession;
import com.webank.mbank.wecamera.config.CameraConfig;
import com.webank.mbank.wecamera.config.OptionSet;
import com.webank.mbank.wecamera.config.ParameterSelection;
import com.webank.mbank.wecamera.config.model.CameraFacing;
import com.webank.mbank.wecamera.config.model.CameraOption;
import com.webank.mbank.wecamera.config.operator.ParameterOperator;
import com.webank.mbank.wecamera.device.CameraDevice;
import com.webank.mbank.wecamera.device.CameraParameters;
import com.webank.mbank.wecamera.image.ImageFrame;
import com.webank.mbank.wecamera.log.Logger;
import com.webank.mbank.wecamera.preview.PreviewConfig;
import com.webank.mbank.wecamera.preview.PreviewController;
import com.webank.mbank.wecamera.record.Recorder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * CameraDevice over android.hardware.Camera. Blocking calls (focus, picture) wait at most
 * WAIT_SECONDS for the camera's callback.
 */
public class V1CameraDevice implements CameraDevice {
    private static final String TAG = "V1CameraDevice";
    private static final int WAIT_SECONDS = 3;
    /**
     * Set by open and cleared by close; every method except startPreview and stopPreview assumes
     * it is set.
     */
    private CameraV1 cameraV1;
    private V1PreviewOperator previewOperator;
    private V1PreviewProcessor previewProcessor;
    /**
     * Last values read back by applyConfig; null until the first successful apply.
     */
    private ParameterSelection selection;

    @Override
    public CameraParameters open(CameraFacing facing) {
        int wanted = facing == CameraFacing.FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Takes the first camera id whose facing matches, reusing info for each id. With no match
        // the result is null, which OpenCameraTask reports as a missing facing.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == wanted) {
                Camera camera = Camera.open(id);
                cameraV1 = new CameraV1(camera, id, facing, info.orientation);
                previewOperator = new V1PreviewOperator(camera);
                Logger.debug(TAG, "opened camera %d", id);
                return cameraV1;
            }
        }
        return null;
    }

    @Override
    public void close() {
        if (cameraV1 != null) {
            // The preview callback is cleared before release, so no frame is delivered to a
            // released camera. Nulling the fields turns later preview start and stop into no-ops.
            cameraV1.camera().setPreviewCallback(null);
            cameraV1.camera().release();
            cameraV1 = null;
            previewOperator = null;
        }
    }

    @Override
    public void startPreview() {
        if (previewOperator != null) {
            previewOperator.startPreview();
        }
    }

    @Override
    public void stopPreview() {
        if (previewOperator != null) {
            previewOperator.stopPreview();
        }
    }

    @Override
    public boolean autoFocus() {
        // The callback writes into the array from another thread. If it does not arrive within
        // WAIT_SECONDS, or anything throws, the result stays false.
        final boolean[] focused = new boolean[1];
        final CountDownLatch latch = new CountDownLatch(1);
        try {
            cameraV1.camera().autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    focused[0] = success;
                    latch.countDown();
                }
            });
            latch.await(WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (Exception e) {
            Logger.error(TAG, e, "auto focus failed");
        }
        return focused[0];
    }

    @Override
    public ImageFrame takePicture() {
        // Facing and rotation are filled in before the shot, so on a timeout or error the frame is
        // still returned, just without data.
        final ImageFrame frame = new ImageFrame().setCamera(cameraV1.cameraFacing()).setRotation(cameraV1.orientation());
        final CountDownLatch latch = new CountDownLatch(1);
        try {
            cameraV1.camera().takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    frame.setData(data);
                    latch.countDown();
                }
            });
            latch.await(WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (Exception e) {
            Logger.error(TAG, e, "take picture failed");
        }
        return frame;
    }

    @Override
    public void setZoom(float percent) {
        Camera.Parameters parameters = cameraV1.camera().getParameters();
        if (parameters.isZoomSupported()) {
            // Percent scales the camera's max zoom: a max of 60 with 0.5 sets zoom 30. Without
            // zoom support the camera is left as is.
            parameters.setZoom((int) (parameters.getMaxZoom() * percent));
            cameraV1.camera().setParameters(parameters);
        }
    }

    @Override
    public ParameterSelection applyConfig(CameraConfig config) {
        // With no config or no open camera, the previous selection is returned unchanged; that is
        // null before the first apply.
        if (config == null || cameraV1 == null) {
            return selection;
        }
        Camera camera = cameraV1.camera();
        Camera.Parameters parameters = camera.getParameters();
        CameraOption previewSize = select(config.getPreviewSizes(), sizes(parameters.getSupportedPreviewSizes()));
        // Each choice that comes back null keeps the camera's current value; all choices are set
        // in one setParameters call.
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        CameraOption pictureSize = select(config.getPictureSizes(), sizes(parameters.getSupportedPictureSizes()));
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        String focusMode = select(config.getFocusModes(), parameters.getSupportedFocusModes());
        if (focusMode != null) {
            parameters.setFocusMode(focusMode);
        }
        String flashMode = select(config.getFlashModes(), parameters.getSupportedFlashModes());
        if (flashMode != null) {
            parameters.setFlashMode(flashMode);
        }
        Integer format = select(config.getPreviewFormats(), parameters.getSupportedPreviewFormats());
        if (format != null) {
            parameters.setPreviewFormat(format);
        }
        camera.setParameters(parameters);
        // Zoom goes after setParameters because setZoom reads and writes the parameters itself.
        // The config's operators run after that.
        if (config.getZoom() > 0) {
            setZoom(config.getZoom());
        }
        V1ParasOperatorGroup group = new V1ParasOperatorGroup();
        for (ParameterOperator operator : config.getOperators()) {
            group.addOperator(operator);
        }
        group.applyTo(cameraV1);
        // Reads the parameters back, so the selection holds what the camera accepted rather than
        // what was requested.
        parameters = camera.getParameters();
        Camera.Size preview = parameters.getPreviewSize();
        Camera.Size picture = parameters.getPictureSize();
        selection = new ParameterSelection(new CameraOption(preview.width, preview.height),
                new CameraOption(picture.width, picture.height), parameters.getFocusMode(), parameters.getFlashMode());
        return selection;
    }

    private static <T> T select(OptionSet<T> options, List<T> supported) {
        // A null option set, or a null supported list because the camera lists nothing, means no
        // choice.
        return options == null || supported == null ? null : options.select(supported);
    }

    /**
     * Copies Camera.Size values into CameraOption so option sets can match them by value.
     */
    private static List<CameraOption> sizes(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        List<CameraOption> options = new ArrayList<>();
        for (Camera.Size size : sizes) {
            options.add(new CameraOption(size.width, size.height));
        }
        return options;
    }

    @Override
    public PreviewConfig getPreviewConfig() {
        CameraOption size = selection == null ? null : selection.previewSize();
        // Width and height fall back to 0 when no selection exists yet.
        return new PreviewConfig().setFacing(cameraV1.cameraFacing()).setSize(size)
                .setRotation(cameraV1.orientation())
                .setWidth(size == null ? 0 : size.width).setHeight(size == null ? 0 : size.height);
    }

    @Override
    public PreviewController getPreviewController() {
        // Each call makes a new processor, which replaces the one createCaptureSession will wrap.
        // The preview format is read from the live parameters.
        previewProcessor = new V1PreviewProcessor(cameraV1, selection.previewSize(),
                cameraV1.camera().getParameters().getPreviewFormat());
        return previewProcessor;
    }

    @Override
    public Recorder getRecorder() {
        // The recorder uses the selected preview size as its video size.
        return new V1Recorder(cameraV1, selection.previewSize());
    }

    @Override
    public CaptureSession createCaptureSession() {
        // Before getPreviewController this wraps a null processor, and the session's start and
        // release then do nothing.
        return new CaptureSession(previewProcessor);
    }
}
