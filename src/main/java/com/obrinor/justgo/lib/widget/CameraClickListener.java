/*
 * Handles the take-photo choice of PhotoPickerDialog. It closes the dialog, then either asks for
 * the camera permission or passes the file and request code to CameraHelper.takePhoto.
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

class CameraClickListener implements View.OnClickListener{

    final PhotoPickerDialog dialog;
    final Activity activity;
    /**
     * Forwarded to takePhoto; the permission request uses the fixed code 2001 instead.
     */
    final int requestCode;
    final File photoFile;

    CameraClickListener(PhotoPickerDialog dialog, Activity activity, int requestCode, File photoFile) {
        this.dialog=dialog;
        this.activity = activity;
        this.requestCode = requestCode;
        this.photoFile = photoFile;
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the permission check, so the dialog is closed whichever branch runs.
        dialog.dismiss();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasCameraPermission = android.support.v4.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
            // When the permission is missing, this click takes no photo. The request result is
            // delivered to the activity's permission callback.
            if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                // 没有权限，申请权限。
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 2001);
            } else {
                CameraHelper.takePhoto(dialog.context, requestCode, photoFile, activity);
            }
        } else {
            // Below API 23 permissions are granted at install time, so no runtime check is made.
            CameraHelper.takePhoto(dialog.context, requestCode, photoFile, activity);
        }
    }

}
