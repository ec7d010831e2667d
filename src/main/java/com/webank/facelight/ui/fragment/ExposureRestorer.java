package com.webank.facelight.ui.fragment;

import android.hardware.Camera;

import com.tencent.youtuface.YoutuFaceReflect;
import com.webank.mbank.wecamera.camera.v1.a_2;
import com.webank.mbank.wecamera.camera.v1.v;

class ExposureRestorer implements v {
    final FaceLiveFragment fragment;

    ExposureRestorer(FaceLiveFragment outer) {
        fragment = outer;
    }

    @Override
    public void a(Camera.Parameters parameters, a_2 v1Parameters) {
        // Restores the compensation saved by ExposureSetter and unlocks white balance. If
        // restoring exposure throws, the unlock is skipped too.
        int exposureCompensation = (int) YoutuFaceReflect.getInstance().FRGetISObackup();
        try {
            parameters.setExposureCompensation(exposureCompensation);
            parameters.setAutoWhiteBalanceLock(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
