/*
 * Process-wide camera settings held in one lazily created instance. They cover whether recording
 * is enabled, whether the camera was detected and whether the flow finished. They also hold the
 * facing, display rotation and sensor orientation that getCameraRotation turns into an EXIF
 * orientation value. FaceVerifySdk.checkParams sets enabled from its final recordVideo decision.
 */
package com.webank.facelight.camera;

import android.hardware.Camera;
import android.os.Build;
import android.view.Surface;

public class CameraConfig {

    private boolean enabled = true;
    /**
     * Set true by the constructor on API 16 (Jelly Bean) or later; setApiLevelSupported can
     * override it afterwards.
     */
    private boolean apiLevelSupported = false;

    /**
     * Both start false and are only ever set to true, by markDetected and markFinished; nothing
     * here turns them back off.
     */
    private boolean detected = false;
    private boolean finished = false;

    private int cameraFacing;   //0: CameraInfo.CAMERA_FACING_BACK (default); 1: Camera.CameraInfo.CAMERA_FACING_FRONT
    private int displayRotation;  //ROTATION_0(default); ROTATION_90
    private int sensorOrientation;

    private boolean mirror = false;
    private boolean autoFocus = true;
    /**
     * 是否在界面上显示调试信息（光照值）
     */
    private boolean showDebugInfo = false;

    private CameraConfig() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            apiLevelSupported = true;
        }
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when Holder is first touched inside getInstance, and
     * class initialization makes that creation happen once, even across threads.
     */
    private static class Holder {
        private static final CameraConfig INSTANCE = new CameraConfig();
    }


    public static CameraConfig getInstance() {
        return Holder.INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setApiLevelSupported(boolean apiLevelSupported) {
        this.apiLevelSupported = apiLevelSupported;
    }

    /**
     * 标记摄像头已经检测过
     */
    public void markDetected() {
        detected = true;
    }

    /**
     * 标记流程完成
     */
    public void markFinished() {
        finished = true;
    }

    /**
     * 是否可录制
     */
    public boolean isEnabled() {
        return enabled;
    }


    /**
     * 是否检测过
     */
    public boolean isDetected() {
        return detected;
    }

    public void setDisplayRotation(int displayRotation) {
        this.displayRotation = displayRotation;
    }

    public void setCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public void setSensorOrientation(int sensorOrientation) {
        this.sensorOrientation = sensorOrientation;
    }

    // 返回值 1、5、6、7 与 ExifInterface 的方向取值一致
    public int getCameraRotation() {

        // Example: front camera, ROTATION_90 and sensor 270 gives 7; front camera, ROTATION_0 and
        // sensor 90 gives 6; front at ROTATION_0 with sensor 270, or any back-camera case, falls
        // through to 1.
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                && displayRotation == Surface.ROTATION_90) {
            if (sensorOrientation == 90) {
                return 5;
            } else if (sensorOrientation == 270) {
                return 7;
            }
        } else if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                && displayRotation == Surface.ROTATION_0) {
            if (sensorOrientation == 90) {
                return 6;
            }
        }
        return 1;
    }


    public boolean isFinished() {
        return finished;
    }

    public boolean isMirror() {
        return mirror;
    }

    public boolean isAutoFocus() {
        return autoFocus;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isShowDebugInfo() {
        return showDebugInfo;
    }

    public boolean isApiLevelSupported() {
        return apiLevelSupported;
    }
}
