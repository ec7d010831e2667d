/*
 * Maps camera library error codes onto the fragment's error state, passing the library message
 * along. Codes 1, 11 and 21 become -1 and code 3 becomes -2.
 */
package com.webank.facelight.ui.fragment;

import com.webank.mbank.wecamera.monitor.CameraMonitor;
import com.webank.mbank.wecamera.error.CameraException;

/**
 * camera相关错误的监听
 */
class CameraErrorCallback implements CameraMonitor {
    final FaceLiveFragment fragment;
    CameraErrorCallback(FaceLiveFragment outer) {
        fragment = outer;
    }
    @Override
    public void onError(CameraException error) {
        switch (error.getCode()) {
            case 1:
                fragment.setErrorInfo(-1, error.getMessage());
                break;
            case 3:
                fragment.setErrorInfo(-2, error.getMessage());
                break;
            case 11:
                fragment.setErrorInfo(-1, error.getMessage());
                break;
            case 21:
                fragment.setErrorInfo(-1, error.getMessage());
                break;
            // Any other code only prints its stack trace and leaves the fragment's error info as
            // it was.
            default:
                error.printStackTrace();
        }
    }
}
