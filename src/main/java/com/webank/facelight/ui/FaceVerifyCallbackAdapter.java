/*
 * Bridges the permission helper's listener to FaceVerifyActivity. Rationale, grant and result
 * events are passed unchanged to the matching activity method.
 */
package com.webank.facelight.ui;

import app.permission.PermissionHelper;

/**
 * 刷脸权限回调
 *
 */
public class FaceVerifyCallbackAdapter implements PermissionHelper.PermissionListener {
    private FaceVerifyActivity activity;

    public FaceVerifyCallbackAdapter(FaceVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showRationale(PermissionHelper.RationaleListener stepCallback) {
        activity.showPermissionRationale(stepCallback);
    }

    @Override
    public void onGranted(String[] permissions) {
        activity.onPermissionGranted();
    }

    @Override
    public void onResult(String[] permissions, int[] grantResults) {
        activity.onPermissionResult(permissions, grantResults);
    }

    /**
     * Always returns false and does nothing else, so a denial is not passed on to the activity.
     */
    @Override
    public boolean onDenied(String[] permissions) {
        return false;
    }
}
