package com.obrinor.jscizizen.realname.impl;

import com.obrinor.jscizizen.realname.FaceVerifyCallback;

class FaceVerifyStarter implements com.webank.facelight.d.b_2 {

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
    public void a() {
        // 拉起人脸识别界面
        com.webank.facelight.e.a_2.e().a(outer.context,
                new FaceVerifyResultHandler(this));
    }

    /**
     * Setup failed, so the face screen is never shown and only the error text reaches the caller.
     */
    @Override
    public void a(com.webank.facelight.c.b_2 result) {
        callback.onFaceError(result.b());
    }
}
