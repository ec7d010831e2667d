/*
 * Carries a single step change, so FaceChecker's moveTo can apply it later through runOnMain
 * instead of on the frame thread.
 */
package com.webank.facelight.verify;

import com.webank.facelight.ui.FaceVerifyStepper;

/**
 * Moves the stepper on the main thread, where the step callbacks touch views and start timers.
 */
class StepTask implements Runnable {
    final FaceVerifyStepper stepper;
    final FaceVerifyStepper.Step step;

    StepTask(FaceVerifyStepper stepper, FaceVerifyStepper.Step step) {
        this.stepper = stepper;
        this.step = step;
    }

    @Override
    public void run() {
        stepper.setStep(step);
    }
}
