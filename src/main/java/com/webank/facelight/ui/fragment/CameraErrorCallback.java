package com.webank.facelight.ui.fragment;

import com.webank.mbank.wecamera.b.a_2;
import com.webank.mbank.wecamera.b.d_2;

/**
 * camera相关错误的监听
 */
class CameraErrorCallback implements a_2 {
    final FaceLiveFragment fragment;
    CameraErrorCallback(FaceLiveFragment outer) {
        fragment = outer;
    }
    @Override
    public void a(d_2 error) {
        // Codes 1, 11 and 21 map to -1, and code 3 maps to -2. Any other code is only printed and
        // never reaches the fragment.
        switch (error.a()) {
            case 1:
                fragment.setErrorInfo(-1, error.d());
                break;
            case 3:
                fragment.setErrorInfo(-2, error.d());
                break;
            case 11:
                fragment.setErrorInfo(-1, error.d());
                break;
            case 21:
                fragment.setErrorInfo(-1, error.d());
                break;
            default:
                error.printStackTrace();
        }
    }
}
