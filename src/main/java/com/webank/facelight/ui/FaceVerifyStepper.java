/*
 * Holds the current step of the face-verify flow and turns each step change into one call on a
 * StepCallback. setStep stores the step, records a start time for the preview and find-face steps,
 * and then dispatches. getStepStartTime reports the start of whichever of those two steps was
 * entered last, and later steps leave that time unchanged.
 */
package com.webank.facelight.ui;

import wallet.nfc.Logger;

/**
 * 刷脸流程的步骤状态
 *
 */
public class FaceVerifyStepper {
    private StepCallback callback;
    private long stepStartTime;
    private Step step;

    public FaceVerifyStepper(StepCallback callback) {
        this.callback = callback;
    }

    public Step getStep() {
        return step;
    }

    public void setStep(Step step) {
        // With no callback the step is not stored either, so getStep keeps its old value.
        if (callback == null) {
            Logger.info("FaceVerifyStatus", "setCurrentStep mInterface == null error!");
            return;
        }
        // The step is stored before dispatch, so a callback that reads getStep already sees the
        // new step. A null step throws NullPointerException at the switch.
        this.step = step;
        switch (step) {
            case PREVIEW:
                stepStartTime = System.currentTimeMillis();
                Logger.verbose("FaceVerifyStatus", "Preview start at " + stepStartTime);
                // Only the preview callback's return value is used: true starts a PreviewTimer
                // given 2000 and 1000. The other callbacks' results are ignored.
                if (callback.onPreview()) {
                    new PreviewTimer(this, 2000, 1000).start();
                }
                break;
            case FINDFACE:
                stepStartTime = System.currentTimeMillis();
                Logger.verbose("FaceVerifyStatus", "FINDFACE start at " + stepStartTime);
                callback.onFindFace();
                break;
            case LIVEPREPARE:
                callback.onLivePrepare();
                break;
            case FACELIVE:
                Logger.debug("FaceVerifyStatus","setCurrentStep ThreadName = " + Thread.currentThread().getName());
                callback.onFaceLive();
                break;
            case UPLOAD:
                callback.onUpload();
                break;
            case OUTOFTIME:
                callback.onOutOfTime();
                break;
            case FINISHED:
                callback.onFinished();
                break;
            case ERROR:
                callback.onError();
                break;
        }
    }

    public long getStepStartTime() {
        return stepStartTime;
    }

    public enum Step {
        PREVIEW,
        FINDFACE,
        LIVEPREPARE,
        FACELIVE,
        UPLOAD,
        OUTOFTIME,
        ERROR,
        FINISHED
    }

    public enum ReflectType {
        REFLECTION;
    }

    public interface StepCallback {
        boolean onPreview();

        boolean onFindFace();

        boolean onLivePrepare();

        boolean onFaceLive();

        boolean onUpload();

        boolean onOutOfTime();

        boolean onError();

        boolean onFinished();
    }
}
