/*
 * Tracks the current CameraController, a chosen facing, and the active recorder and capture
 * session, so a caller can swap cameras while managing recording and capture. switchFacing only
 * flips the stored facing. openCamera closes the current controller and, through a
 * ControllerAttachListener, makes the given controller current and opens it once the old camera
 * reports stopped. Recording and capture calls go to whichever controller is current at that
 * moment.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.capture.CaptureConfig;
import com.webank.mbank.wecamera.capture.CaptureSession;
import com.webank.mbank.wecamera.config.model.CameraFacing;
import com.webank.mbank.wecamera.record.ChainableRecorder;
import com.webank.mbank.wecamera.record.config.RecordConfig;

/**
 * CameraSwitcher.
 */
public class CameraSwitcher {

    private ChainableRecorder recorder;

    private CameraFacing cameraFacing;

    CameraController controller;

    CaptureSession pictureTaker;

    public CameraSwitcher(CameraFacing initialFacing, CameraController initialCamera) {
        this.cameraFacing = initialFacing;
        this.controller = initialCamera;
    }

    public boolean isRecording() {
        return recorder != null && recorder.isRecording();
    }

    public CameraFacing switchFacing() {
        cameraFacing = (cameraFacing == CameraFacing.FRONT) ? CameraFacing.BACK : CameraFacing.FRONT;
        return cameraFacing;
    }

    public void releasePictureTaker() {
        if (pictureTaker != null) {
            pictureTaker.release();
            pictureTaker = null;
        }
    }

    public void stopRecording() {
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
    }


    public ChainableRecorder startDefaultRecording() {
        // startRecording() with no names passes a null path, so this throws
        // IllegalArgumentException unless the controller's RecordConfig has a save path.
        recorder = controller.startRecording();
        return this.recorder;
    }

    public void openCamera(CameraController controllerNext) {
        // Both must be non-null; otherwise nothing happens and the current controller stays open.
        if (controllerNext != null && controller != null) {
            controller.addListener(new ControllerAttachListener(this, controllerNext));
            controller.close();
        }
    }

    /**
     * 立即拍摄一张图片
     */
    public void startCapture(CaptureConfig params) {
        this.pictureTaker = controller.startCapture(params);
    }

    public ChainableRecorder startRecordingTo(RecordConfig toCompressRecord, String targetRecordPath) {
        this.recorder = controller.startRecording(toCompressRecord, targetRecordPath);
        return this.recorder;
    }

    public void pauseRecording() {
        if (recorder != null) {
            // Calls cancel rather than stop and clears the field, so isRecording reports false
            // afterwards.
            recorder.cancel();
            recorder = null;
        }
    }
}
