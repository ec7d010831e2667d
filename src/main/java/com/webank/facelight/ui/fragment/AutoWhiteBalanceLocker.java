/*
 * Camera parameter step that turns on the auto white balance lock; if setting the lock throws, the
 * exception is only printed and camera setup goes on.
 */
package com.webank.facelight.ui.fragment;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.operator.CameraHandle;
import com.webank.mbank.wecamera.config.operator.ParameterOperator;

class AutoWhiteBalanceLocker implements ParameterOperator {
    final FaceLiveFragment fragment;

    AutoWhiteBalanceLocker(FaceLiveFragment outer) {
        fragment = outer;
    }

    @Override
    public void operate(Camera.Parameters parameters, CameraHandle v1Parameters) {
        try {
            parameters.setAutoWhiteBalanceLock(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
