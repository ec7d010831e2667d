/*
 * Last step of face verification. On finish it passes a successful VerifyResult to the callback
 * held by the FaceVerifyStarter, and for a failure it passes only the error's message to
 * onFaceError.
 */
package com.obrinor.jscizizen.realname.impl;

import com.webank.facelight.callback.ResultCallback;
import com.webank.facelight.data.VerifyResult;

class FaceVerifyResultHandler implements ResultCallback {

    final FaceVerifyStarter outer;

    FaceVerifyResultHandler(FaceVerifyStarter o) {
        this.outer = o;
    }


    @Override
    public void onFinish(VerifyResult result) {
        if (result.isSuccess()) {
            outer.callback.onFaceResult(result);
        } else {
            outer.callback.onFaceError(result.getError().getMessage());
        }
    }
}
