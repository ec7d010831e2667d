package com.obrinor.jscizizen.realname.impl;

import com.obrinor.jscizizen.realname.FaceVerifyCallback;

class FaceVerifyStarter implements com.webank.facelight.callback.ErrorCallback {

    final FaceVerifyLauncher outer;
    final FaceVerifyCallback callback;

    FaceVerifyStarter(FaceVerifyLauncher o, FaceVerifyCallback callback) {
        outer = o;
        this.callback = callback;
    }


    /**
     * After the face SDK finishes its setup, this opens the face screen on the launcher's context.
     */
    @Override
    public void onClose() {
        // 拉起人脸识别界面
        com.webank.facelight.verify.FaceVerifySdk.getInstance().startVerifyActivity(outer.context,
                new FaceVerifyResultHandler(this));
    }

    /**
     * Setup failed, so the face screen is never shown and only the error text reaches the caller.
     */
    @Override
    public void onError(com.webank.facelight.data.ErrorInfo result) {
        callback.onFaceError(result.getMessage());
    }
}
