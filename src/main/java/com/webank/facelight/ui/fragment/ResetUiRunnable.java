/*
 * Resets the tip text color to white and passes one fixed int to the face view controller's
 * setProgress.
 */
package com.webank.facelight.ui.fragment;

import com.webank.facelight.R;

class ResetUiRunnable implements Runnable {
    final FaceLiveFragment fragment;
    ResetUiRunnable(FaceLiveFragment outer) {
        fragment = outer;
    }
    @Override
    public void run() {
        fragment.tipText.setTextColor(fragment.getResources().getColor(R.color.wbcf_white));
        fragment.previewLayout.getFaceViewController().setProgress(
                -1275068417);
    }
}
