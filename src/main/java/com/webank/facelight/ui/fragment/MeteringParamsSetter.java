/*
 * Camera parameter operator that copies the fragment's meteringAreas into Camera.Parameters. The
 * field is read each time operate runs, so it applies whatever list the fragment holds at that
 * moment.
 */
package com.webank.facelight.ui.fragment;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.operator.CameraHandle;
import com.webank.mbank.wecamera.config.operator.ParameterOperator;

/**
 * 用于配置测光框参数
 *
 */
class MeteringParamsSetter implements ParameterOperator {
    final FaceLiveFragment fragment;

    MeteringParamsSetter(final FaceLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void operate(final Camera.Parameters params, final CameraHandle result) {
        params.setMeteringAreas(fragment.meteringAreas);
    }
}
