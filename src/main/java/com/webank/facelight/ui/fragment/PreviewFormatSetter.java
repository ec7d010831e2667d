package com.webank.facelight.ui.fragment;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import com.webank.mbank.wecamera.camera.v1.a_2;
import com.webank.mbank.wecamera.camera.v1.v;

class PreviewFormatSetter implements v {
    final FaceLiveFragment fragment;

    PreviewFormatSetter(FaceLiveFragment outer) {
        fragment = outer;
    }

    /**
     * Forces NV21, so frames reaching the preview callback arrive in that layout.
     */
    @Override
    public void a(Camera.Parameters parameters, a_2 v1Parameters) {
        parameters.setPreviewFormat(ImageFormat.NV21);
    }
}
