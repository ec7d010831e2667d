/*
 * Countdown whose ticks do nothing. Only when it finishes does it set the in-verify tip text and
 * move the step controller to FACELIVE, so the live check starts after the full delay its creator
 * gave.
 */
package com.webank.facelight.ui.fragment;

import com.webank.facelight.R;
import com.webank.facelight.ui.FaceVerifyStepper;
import com.webank.facelight.verify.CountDownTimer;

import report.LogUtil;

/**
 * 倒计时结束后进入人脸活体检测环节
 */
class FaceLiveCountDownTimer extends CountDownTimer {
    final FaceLiveFragment fragment;
    FaceLiveCountDownTimer(FaceLiveFragment outer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = outer;
    }
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        fragment.tipText.setText(R.string.wbcf_in_verify);
        LogUtil.logDebug("FaceLiveFragment", "countDown FINISH, goning to facelive");
        fragment.stepController.setStep(FaceVerifyStepper.Step.FACELIVE);
    }
}
