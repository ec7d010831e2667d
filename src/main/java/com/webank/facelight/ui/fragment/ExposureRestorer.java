/*
 * Camera parameter step that reverses ExposureSetter. It restores the exposure compensation saved
 * through FRSetISObackup, read back with FRGetISObackup and cast to int, and releases the auto
 * white balance lock.
 */
package com.webank.facelight.ui.fragment;

import android.hardware.Camera;

import com.tencent.youtuface.YoutuFaceReflect;
import com.webank.mbank.wecamera.config.operator.CameraHandle;
import com.webank.mbank.wecamera.config.operator.ParameterOperator;

class ExposureRestorer implements ParameterOperator {
    final FaceLiveFragment fragment;

    ExposureRestorer(FaceLiveFragment outer) {
        fragment = outer;
    }

    @Override
    public void operate(Camera.Parameters parameters, CameraHandle v1Parameters) {
        int exposureCompensation = (int) YoutuFaceReflect.getInstance().FRGetISObackup();
        try {
            // If setting the exposure throws, the white balance unlock after it is skipped as
            // well.
            parameters.setExposureCompensation(exposureCompensation);
            parameters.setAutoWhiteBalanceLock(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
