package com.webank.facelight.ui.fragment;

import android.hardware.Camera;

import com.webank.mbank.wecamera.camera.v1.a_2;
import com.webank.mbank.wecamera.camera.v1.v;

class AutoWhiteBalanceLocker implements v {
    final FaceLiveFragment fragment;

    AutoWhiteBalanceLocker(FaceLiveFragment outer) {
        fragment = outer;
    }

    @Override
    public void a(Camera.Parameters parameters, a_2 v1Parameters) {
        // Failures are printed and swallowed, so a device without the lock still goes on.
        try {
            parameters.setAutoWhiteBalanceLock(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
