/*
 * Camera parameter step that saves the current exposure compensation through FRSetISObackup, then
 * sets exposure to the camera's minimum and logs that value.
 */
package com.webank.facelight.ui.fragment;

import android.hardware.Camera;

import com.tencent.youtuface.YoutuFaceReflect;
import com.webank.mbank.wecamera.config.operator.CameraHandle;
import com.webank.mbank.wecamera.config.operator.ParameterOperator;

import report.LogUtil;

class ExposureSetter implements ParameterOperator {
    final FaceLiveFragment fragment;
    ExposureSetter(FaceLiveFragment outer) {
        fragment = outer;
    }
    @Override
    public void operate(Camera.Parameters parameters, CameraHandle v1Parameters) {
        // Stays 0 if reading the current value throws, so 0 is then the value backed up and later
        // restored.
        int compensation = 0;
        try {
            compensation = parameters.getExposureCompensation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        YoutuFaceReflect.getInstance().FRSetISObackup(compensation);
        int minCompensation = parameters.getMinExposureCompensation();
        parameters.setExposureCompensation(minCompensation);
        LogUtil.logDebug("FaceLiveFragment","CameraPreview,MinExposureCompensation=" + minCompensation);
    }
}
