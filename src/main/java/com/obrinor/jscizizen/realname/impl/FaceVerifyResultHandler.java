package com.obrinor.jscizizen.realname.impl;

class FaceVerifyResultHandler implements com.webank.facelight.callback.ResultCallback {

    final FaceVerifyStarter outer;

    FaceVerifyResultHandler(FaceVerifyStarter o) {
        this.outer = o;
    }


    /**
     * A passing result is sent whole to onFaceResult; otherwise only the error text is sent to
     * onFaceError.
     */
    @Override
    public void onResult(com.webank.facelight.data.VerifyResult result) {
        if (result.isSuccess()) {
            outer.callback.onFaceResult(result);
        } else {
            outer.callback.onFaceError(result.getError().getMessage());
        }
    }
}
