/*
 * Shows the preview tip view for 1000 and, when it completes, hands the stored verify result to
 * ResultCallback to deliver.
 */
package com.webank.facelight.ui.fragment;

import com.webank.facelight.data.VerifyResult;

class DelayedResultRunnable implements Runnable {
    final VerifyResult result;
    final FaceLiveFragment fragment;
    DelayedResultRunnable(FaceLiveFragment parent, VerifyResult result) {
        fragment = parent;
        this.result = result;
    }

    @Override
    public void run() {
        fragment.previewLayout.getTipView().show(1000, new ResultCallback(this));
    }
}
