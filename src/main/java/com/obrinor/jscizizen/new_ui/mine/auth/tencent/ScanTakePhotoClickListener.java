/*
 * Chooses which side the shutter captures, based on the scan type and on which files already
 * exist.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import android.view.View;

class ScanTakePhotoClickListener implements View.OnClickListener {
    final ScanIdCardActivity activity;

    ScanTakePhotoClickListener(ScanIdCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // In the combined mode the front is taken first; once frontFile is set, each further press
        // takes the back.
        if (ScanIdCardActivity.SCAN_AND_REALNAME.equals(activity.scanType)) {
            if (activity.frontFile == null) {
                activity.takeFrontPhoto();
            } else {
                activity.takeBehindPhoto();
            }
        } else if (ScanIdCardActivity.SCAN_FRONT.equals(activity.scanType)) {
            // The single-side modes capture only once; further presses are ignored once the file
            // exists.
            if (activity.frontFile == null) {
                activity.takeFrontPhoto();
            }
        } else if (ScanIdCardActivity.SCAN_BEHIND.equals(activity.scanType)) {
            if (activity.behindFile == null) {
                activity.takeBehindPhoto();
            }
        }
    }
}
