/*
 * Camera parameter step that sets the preview format to NV21, so the frames that
 * PreviewFrameCallback records and processes arrive in that YUV layout.
 */
package com.webank.facelight.ui.fragment;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import com.webank.mbank.wecamera.config.operator.CameraHandle;
import com.webank.mbank.wecamera.config.operator.ParameterOperator;

class PreviewFormatSetter implements ParameterOperator {
    final FaceLiveFragment fragment;

    PreviewFormatSetter(FaceLiveFragment outer) {
        fragment = outer;
    }

    @Override
    public void operate(Camera.Parameters parameters, CameraHandle v1Parameters) {
        parameters.setPreviewFormat(ImageFormat.NV21);
    }
}
