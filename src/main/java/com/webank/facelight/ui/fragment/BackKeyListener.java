/*
 * Handles the back key during the live check. When the back key is released, it ends the step flow
 * and reports a user-cancel failure to the result callback, if one is set. It also stops the
 * preview mask in mode 0 and finishes the activity.
 */
package com.webank.facelight.ui.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.webank.facelight.data.ErrorInfo;
import com.webank.facelight.data.VerifyResult;
import com.webank.facelight.ui.FaceVerifyStepper;

class BackKeyListener implements View.OnKeyListener {
    final FaceLiveFragment fragment;

    BackKeyListener(FaceLiveFragment outer) {
        fragment = outer;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-up is acted on, so one press runs the cancel path once rather than for both its
        // down and up events.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // 捕捉返回键
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                fragment.stepController.setStep(FaceVerifyStepper.Step.FINISHED);
                // This exit path sets the verifying flag to true, as ResultCallback also does
                // before it delivers a result.
                fragment.faceVerifyConfig.setVerifying(true);
                if(fragment.faceVerifyConfig.getResultCallback() != null) {
                    VerifyResult result = new VerifyResult();
                    result.setSuccess(false);
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setDomain("WBFaceErrorDomainNativeProcess");
                    errorInfo.setCode("41000");
                    errorInfo.setMessage("用户取消");
                    errorInfo.setDetail("手机返回键：用户验证中取消");
                    result.setError(errorInfo);
                    fragment.faceVerifyConfig.getResultCallback().onFinish(result);
                }
                if(fragment.currentRotation == 0) {
                    fragment.previewMask.cancel();
                }
                if(fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                // Returning true consumes the back key, so the default back handling does not run
                // as well.
                return true;
            }
            return false;
        }
        return false;
    }
}
