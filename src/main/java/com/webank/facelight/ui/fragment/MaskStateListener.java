/*
 * Reacts to state changes reported by the face-live engine's preview mask. Each state goes to the
 * fragment's setLiveMode and currentRotation, then to the preview thread. State 2 also stops video
 * recording, signals the preview handler, starts the verify progress animation and may move the
 * stepper to UPLOAD; state 0 records a step start time. Nothing runs once the activity is gone or
 * finishing.
 */
package com.webank.facelight.ui.fragment;

import android.view.View;

import com.tencent.youtufacelive.IYTMaskStateListener;
import com.webank.facelight.R;
import com.webank.facelight.camera.CameraConfig;
import com.webank.facelight.ui.FaceVerifyStepper;
import com.webank.facelight.verify.VerifyState;

import sdk.base.record.VideoRecorder;
import wallet.nfc.Logger;

class MaskStateListener implements IYTMaskStateListener {
    final FaceLiveFragment fragment;

    MaskStateListener(final FaceLiveFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onStateChanged(final int state) {

        if (null == fragment.getActivity()) {
            Logger.info("FaceLiveFragment", "mPreviewMask onStateChanged getActivity is null");
            return;
        }

        if (fragment.getActivity().isFinishing()) {
            Logger.info("FaceLiveFragment", "mPreviewMask onStateChanged Activity is finishing!");
            return;
        }
        Logger.debug("FaceLiveFragment", "onStateChanged state=" + state);
        fragment.setLiveMode(state);

        // The state is handled before it is stored, so setLiveMode can still read the previous
        // currentRotation.
        fragment.currentRotation = state;


        // Without a preview thread the state is still recorded in the fragment, but no thread work
        // or state-specific work follows.
        if (fragment.previewThread == null) {
            return;
        }
        fragment.previewThread.setState(state);

        if (state == 2) {
            if (CameraConfig.getInstance().isApiLevelSupported()) {
                VideoRecorder.getInstance().setStopped(true);
            }
            // If this early return is taken, recording has already been stopped, but the
            // check-passed flag, timers and progress are left untouched.
            if (fragment.previewHandler == null) {
                return;
            }

            fragment.previewHandler.sendEmptyMessage(2);
            fragment.faceCheckPassed = true;
            VerifyState.getInstance().setStartTime(System.currentTimeMillis());
            fragment.tipText.setText(R.string.wbcf_verify);
            fragment.prepareProgressView();
            fragment.previewLayout.getProgressView().setVisibility(View.VISIBLE);
            final float top = fragment.previewLayout.getHeadBorderRect().top;
            final float bottom = fragment.previewLayout.getHeadBorderRect().bottom;

            final float height = fragment.previewLayout.getHeight();

            // initHeight is the space below the head border and endHeight is the border's own
            // height; with layout height 1600, top 400 and bottom 1000, both come to 600.
            float initHeight = height - bottom;
            float endHeight = bottom - top;

            Logger.info("FaceLiveFragment", "top=" + top + ";bottom=" + bottom + ";height=" + height + ";init=" + initHeight + ";end =" + endHeight);
            fragment.previewLayout.getProgressView().setInitHeight(initHeight);
            fragment.previewLayout.getProgressView().setEndHeight(endHeight);

            fragment.previewLayout.getProgressView().startProgress(5000, 0.6f);
            VerifyState.getInstance().setStepEnd(System.currentTimeMillis());
            // Upload starts here only if the camera is ready; otherwise this state leaves the
            // stepper as it is.
            if (fragment.isCameraReady()) {
                Logger.info("FaceLiveFragment", "face live end go to upload");
                fragment.stepController.setStep(FaceVerifyStepper.Step.UPLOAD);
            }
        } else if (state == 0) {
            VerifyState.getInstance().setStepStart(System.currentTimeMillis());
        }

    }
}
