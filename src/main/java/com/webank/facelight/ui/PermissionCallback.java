/*
 * Reacts to the permission tip dialog. Confirm dismisses the dialog and lets the permission
 * request proceed; cancel reports the refusal to FaceVerifyActivity, dismisses the dialog and
 * cancels the request.
 */
package com.webank.facelight.ui;

import com.webank.facelight.ui.component.TipDialog;

import app.permission.PermissionHelper;
import wallet.nfc.Logger;

/**
 * Callback for Permission Action
 *
 */
class PermissionCallback implements TipDialog.Listener {
    final FaceVerifyActivity activity;
    final PermissionHelper.RationaleListener stepCallback;

    PermissionCallback(final FaceVerifyActivity activity, PermissionHelper.RationaleListener stepCallback) {
        this.activity = activity;
        this.stepCallback = stepCallback;
    }

    @Override
    public void onConfirm() {
        if (activity.tipDialog != null) {
            activity.tipDialog.dismiss();
        }
        stepCallback.onProceed();
    }

    @Override
    public void onCancel() {
        Logger.debug("FaceVerifyActivity", "user didnt open permissions!");
        // The refusal is reported before the dialog is dismissed and before the rationale listener
        // is cancelled.
        activity.onPermissionRefused("用户拒绝打开权限");
        if (activity.tipDialog != null) {
            activity.tipDialog.dismiss();
        }
        stepCallback.onCancel();
    }
}
