/*
 * Receives camera lifecycle events and copies the opened camera's state into the fragment and the
 * shared CameraConfig. On prepare it reports a success code through handleError. On open it
 * records the preview size, reads the camera's facing and orientation, and orients the camera. It
 * then stores these settings, tags the preview thread with the resulting rotation and calls
 * onCameraReady.
 */
package com.webank.facelight.ui.fragment;

import android.hardware.Camera;

import com.webank.facelight.camera.CameraConfig;
import com.webank.mbank.wecamera.CameraListenerAdapter;
import com.webank.mbank.wecamera.config.ParameterSelection;
import com.webank.mbank.wecamera.config.operator.CameraHandle;
import com.webank.mbank.wecamera.device.CameraDevice;
import com.webank.mbank.wecamera.device.CameraParameters;
import com.webank.facelight.verify.VerifyState;

import sdk.base.record.VideoRecorder;
import report.LogUtil;

/**
 * 打开摄像头回调
 */
class CameraOpenCallback extends CameraListenerAdapter {
    final FaceLiveFragment fragment;
    CameraOpenCallback(FaceLiveFragment outer) {
        fragment = outer;
    }
    @Override
    public void onCameraPrepared(CameraDevice preparedCamera) {
        super.onCameraPrepared(preparedCamera);
        // Resets the shared errorInfo object in place to code 0 before passing it to handleError.
        fragment.errorInfo.setCode(0);
        fragment.errorInfo.setMessage("success");
        fragment.handleError(fragment.errorInfo);
    }

    @Override
    public void onCameraOpened(CameraDevice openedCamera, CameraParameters parameters,
            ParameterSelection selection) {
        super.onCameraOpened(openedCamera, parameters, selection);
        LogUtil.logDebug("FaceLiveFragment", "cameraOpened ,previewSize=" + selection.previewSize().toString());
        // Stored on the fragment, where PreviewSizeRunnable later reads it to size the preview
        // layout.
        fragment.previewWidth = selection.previewSize().getWidth();
        fragment.previewHeight = selection.previewSize().getHeight();
        VerifyState.getInstance().setLanguage(fragment.previewWidth + " * " + fragment.previewHeight);
        fragment.faceDetector.setPreviewSize(fragment.previewWidth, fragment.previewHeight);
        if (CameraConfig.getInstance().isAutoFocus()) {
            // recordStartRetry is refreshed with this camera's id only on the auto-focus path;
            // otherwise getCameraInfo below uses whatever value it already held.
            fragment.recordStartRetry = ((CameraHandle) parameters).cameraId();
            fragment.checkMeteringSupport(((CameraHandle) parameters).camera().getParameters());
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(fragment.recordStartRetry, info);
        // The facing value goes into displayRotation and the sensor orientation into
        // unusedRotation, which is then used to orient the camera.
        fragment.displayRotation = info.facing;
        fragment.unusedRotation = info.orientation;
        fragment.setCameraOrientation(((CameraHandle) parameters).camera(), fragment.unusedRotation);
        CameraConfig.getInstance().setCameraFacing(1);
        CameraConfig.getInstance().setDisplayRotation(fragment.displayRotation);
        CameraConfig.getInstance().setSensorOrientation(fragment.unusedRotation);
        // The three config setters above run before getCameraRotation is read here and for the
        // preview thread tag.
        LogUtil.logDebug("FaceLiveFragment","cameraOpened ,tag=" + CameraConfig.getInstance().getCameraRotation());
        fragment.previewThread.setTag(CameraConfig.getInstance().getCameraRotation());
        fragment.onCameraReady();
        if (CameraConfig.getInstance().isApiLevelSupported()) {
            fragment.recordPath = VideoRecorder.getInstance().getRecordPath();
        }
    }

}
