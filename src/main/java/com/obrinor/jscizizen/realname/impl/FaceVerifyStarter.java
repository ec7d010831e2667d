/*
 * Receives the SDK's init outcome. onClose opens the verify activity with a
 * FaceVerifyResultHandler, and onFailed passes the error message to the FaceVerifyCallback.
 */
package com.obrinor.jscizizen.realname.impl;

import com.obrinor.jscizizen.realname.FaceVerifyCallback;
import com.webank.facelight.callback.ErrorCallback;
import com.webank.facelight.data.ErrorInfo;
import com.webank.facelight.verify.FaceVerifySdk;

class FaceVerifyStarter implements ErrorCallback {

    final FaceVerifyLauncher outer;
    /**
     * FaceVerifyResultHandler reads this through the starter, so init errors and verify results
     * reach the same callback.
     */
    final FaceVerifyCallback callback;

    FaceVerifyStarter(FaceVerifyLauncher o, FaceVerifyCallback callback) {
        outer = o;
        this.callback = callback;
    }


    @Override
    public void onClose() {
        // 拉起人脸识别界面
        FaceVerifySdk.getInstance().startVerifyActivity(outer.context,
                new FaceVerifyResultHandler(this));
    }

    @Override
    public void onFailed(ErrorInfo result) {
        callback.onFaceError(result.getMessage());
    }
}
