/*
 * Handles the retake choice of PhotoPickerDialog. It closes the dialog, then either requests the
 * camera permission or passes the file and request code to CameraHelper.retakePhoto.
 */
package com.obrinor.justgo.lib.widget;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import base.lib.core.common.media.camera.CameraHelper;

import java.io.File;

class CameraRetryClickListener implements View.OnClickListener {

    final PhotoPickerDialog dialog;
    final Activity activity;
    final File photoFile;
    /**
     * retakePhoto takes the file before the request code, the reverse of takePhoto's argument
     * order.
     */
    final int requestCode;

    CameraRetryClickListener(PhotoPickerDialog dialog, Activity activity, File photoFile, int requestCode) {
        this.dialog=dialog;
        this.activity = activity;
        this.photoFile = photoFile;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the picker is closed even when only a permission request follows.
        dialog.dismiss();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasCameraPermission = android.support.v4.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            // Without the permission, nothing is retaken on this click; the request goes out with
            // the fixed code 2002.
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                //没有权限，申请权限。
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 2002);
            } else {
                CameraHelper.retakePhoto(dialog.context, photoFile, requestCode, activity);
            }
        } else {
            // Below API 23 no runtime permission exists, so the camera is used directly.
            CameraHelper.retakePhoto(dialog.context, photoFile, requestCode, activity);
        }
    }

}
