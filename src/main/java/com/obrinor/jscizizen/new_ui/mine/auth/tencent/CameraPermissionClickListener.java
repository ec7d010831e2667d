/*
 * Starts the face scan at once when camera permission is already held; otherwise it asks for
 * permission, and TencentAuthActivity.onRequestPermissionsResult starts the scan once the user
 * grants it.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import android.Manifest;
import android.view.View;

import app.common.PermissionUtils;

class CameraPermissionClickListener implements View.OnClickListener {
    final TencentAuthActivity activity;

    CameraPermissionClickListener(TencentAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PermissionUtils.hasPermissions(activity.getContext(), new String[]{Manifest.permission.CAMERA})) {
            activity.startFaceScan();
        } else {
            // This request code must equal the 10086 checked in
            // TencentAuthActivity.onRequestPermissionsResult, or a grant will not start the scan.
            PermissionUtils.requestPermissions(activity.getContext(), new String[]{Manifest.permission.CAMERA}, 10086);
        }
    }
}
