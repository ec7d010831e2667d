/*
 * Runs when the result tip finishes. It marks the config as verifying, delivers the stored result
 * to the result callback if one is set, then finishes the hosting activity.
 */
package com.webank.facelight.ui.fragment;

import com.webank.facelight.ui.component.TipView;

class ResultCallback implements TipView.OnCompleteListener {
    final DelayedResultRunnable outer;

    ResultCallback(DelayedResultRunnable parent) {
        outer = parent;
    }

    @Override
    public void onComplete() {
        outer.fragment.faceVerifyConfig.setVerifying(true);
        if(outer.fragment.faceVerifyConfig.getResultCallback() != null) {
            outer.fragment.faceVerifyConfig.getResultCallback().onFinish(outer.result);
        }
        outer.fragment.getActivity().finish();
    }
}
