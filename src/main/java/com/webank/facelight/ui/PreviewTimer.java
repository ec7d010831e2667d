package com.webank.facelight.ui;

import com.webank.facelight.verify.CountDownTimer;

/**
 * Preview phase: when it ends while the step is still PREVIEW, face finding starts.
 */
class PreviewTimer extends CountDownTimer {
    final FaceVerifyStepper stepper;

    PreviewTimer(FaceVerifyStepper stepper, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.stepper = stepper;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (stepper.getStep() == FaceVerifyStepper.Step.PREVIEW) {
            stepper.setStep(FaceVerifyStepper.Step.FINDFACE);
        }
    }
}
