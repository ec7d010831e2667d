/*
 * Restores the tip text to white and the face view progress to the base blue color.
 */
package com.webank.facelight.ui.fragment;

import com.webank.facelight.R;

class UiRefreshRunnable implements Runnable {
    final FaceLiveFragment fragment;
    UiRefreshRunnable(FaceLiveFragment parent) {
        fragment = parent;
    }
    @Override
    public void run() {
        // Fragment.getResources throws when the fragment is not attached, so the refresh is
        // skipped in that case.
        if (fragment.isAdded()) {
            fragment.tipText.setTextColor(fragment.getResources().getColor(R.color.wbcf_white));
            fragment.previewLayout.getFaceViewController().setProgress(fragment.getResources().getColor(R.color.wbcf_sdk_base_blue));
        }
    }
}
