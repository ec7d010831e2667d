package com.webank.facelight.ui.fragment;

import android.view.View;

import com.tencent.youtufacelive.IYTMaskStateListener;
import com.webank.facelight.R;
import com.webank.facelight.config.FaceConfig;
import com.webank.facelight.record.VerifyRecord;
import com.webank.facelight.ui.FaceVerifyStepper;

import lib.kit.record.RecordController;
import wallet.nfc.Logger;

class MaskStateListener implements IYTMaskStateListener {
    final FaceLiveFragment fragment;

    /**
     * Drives the UI and preview thread from changes in the mask state.
     */
    MaskStateListener(final FaceLiveFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onStateChanged(final int state) {

        // Skips the update when the fragment is detached or the activity is closing, to avoid
        // touching dead views.
        if (null == fragment.getActivity()) {
            Logger.info("FaceLiveFragment", "mPreviewMask onStateChanged getActivity is null");
            return;
        }

        if (fragment.getActivity().isFinishing()) {
            Logger.info("FaceLiveFragment", "mPreviewMask onStateChanged Activity is finishing!");
            return;
        }
        Logger.debug("FaceLiveFragment", "onStateChanged state=" + state);
        fragment.handleMaskState(state);

        // The state is handled before it is stored, so handleMaskState can still read the previous
        // maskState.
        fragment.maskState = state;


        if (fragment.previewThread == null) {
            return;
        }
        fragment.previewThread.setState(state);

        // State 2 starts liveness: recording stops, the handler gets message 2, and progress
        // begins.
        if (state == 2) {
            if (FaceConfig.getInstance().isRecordEnabled()) {
                RecordController.getInstance().setStopped(true);
            }
            // Without a handler, none of the liveness start below runs.
            if (fragment.previewHandler == null) {
                return;
            }

            fragment.previewHandler.sendEmptyMessage(2);
            fragment.isLiveStarted = true;
            VerifyRecord.getInstance().setLiveStartTime(System.currentTimeMillis());
            fragment.tipText.setText(R.string.wbcf_verify);
            fragment.prepareProgressView();
            fragment.previewView.getProgressView().setVisibility(View.VISIBLE);
            final float top = fragment.previewView.getHeadBorderRect().top;
            final float bottom = fragment.previewView.getHeadBorderRect().bottom;

            final float height = fragment.previewView.getHeight();

            // The progress rises from the head border's bottom: for example, height 1000 and
            // bottom 700 gives an init of 300.
            float initHeight = height - bottom;
            float endHeight = bottom - top;

            Logger.info("FaceLiveFragment", "top=" + top + ";bottom=" + bottom + ";height=" + height + ";init=" + initHeight + ";end =" + endHeight);
            fragment.previewView.getProgressView().setInitHeight(initHeight);
            fragment.previewView.getProgressView().setEndHeight(endHeight);

            // Runs the progress for 5000 ms with 0.6f.
            fragment.previewView.getProgressView().startProgress(5000, 0.6f);
            VerifyRecord.getInstance().setProgressStartTime(System.currentTimeMillis());
            // Upload may already be possible if data arrived first.
            if (fragment.canUpload()) {
                Logger.info("FaceLiveFragment", "face live end go to upload");
                fragment.stepper.setStep(FaceVerifyStepper.Step.UPLOAD);
            }
        } else if (state == 0) {
            VerifyRecord.getInstance().setIdleTime(System.currentTimeMillis());
        }

    }
}
