/*
 * Passes the face SDK's outcome back to the activity held by the given SignCallback. Errors are
 * logged and reported to that activity's real-name callback with code -2; results go to
 * uploadFaceResult.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import com.obrinor.jscizizen.realname.FaceVerifyCallback;
import com.obrinor.weconexbaselibrary.utils.LogUtils;
import com.webank.facelight.data.VerifyResult;

class FaceLightCallback implements FaceVerifyCallback {
    final SignCallback signCallback;

    FaceLightCallback(SignCallback signCallback) {
        this.signCallback = signCallback;
    }

    @Override
    public void onFaceError(String error) {
        LogUtils.log("haha", "onFailed: " + error);
        // cancelListener comes from the RealNameManager provider and may be null, in which case
        // the error is only logged.
        if (signCallback.activity.cancelListener != null) {
            signCallback.activity.cancelListener.onRealNameError("-2", error);
        }
    }

    @Override
    public void onFaceResult(VerifyResult result) {
        signCallback.activity.uploadFaceResult(result);
    }
}
