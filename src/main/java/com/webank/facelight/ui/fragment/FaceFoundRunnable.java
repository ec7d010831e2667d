/*
 * Resets the live-detection UI on the main thread, posted there by NoFaceCallback. Unless
 * currentRotation is 2, it sets that mode to -1 and passes it to the live mode and the preview
 * thread. It then restarts the mask, sets app brightness to 255 and returns to the FINDFACE step.
 */
package com.webank.facelight.ui.fragment;

import android.view.View;

import com.tencent.youtufacelive.tools.YTUtils;
import com.webank.facelight.ui.FaceVerifyStepper;

import report.LogUtil;

class FaceFoundRunnable implements Runnable {
    final NoFaceCallback parent;

    FaceFoundRunnable(NoFaceCallback outer) {
        parent = outer;
    }

    @Override
    public void run() {
        LogUtil.logVerbose("FaceLiveFragment", "FaceLiveFragment onDetectNoFaceInFaceLive");
        // Mode 2 is left untouched; every other value, -1 included, is reset again.
        if (parent.fragment.currentRotation == 2) {
            return;
        }
        parent.fragment.previewMask.setVisibility(View.INVISIBLE);
        parent.fragment.currentRotation = -1;
        parent.fragment.setLiveMode(parent.fragment.currentRotation);
        parent.fragment.previewThread.setState(parent.fragment.currentRotation);
        parent.fragment.previewMask.cancel();
        parent.fragment.previewMask.setVisibility(View.VISIBLE);
        YTUtils.setAppBrightness(parent.fragment.getActivity(), 255);
        parent.fragment.stepController.setStep(FaceVerifyStepper.Step.FINDFACE);
    }
}
