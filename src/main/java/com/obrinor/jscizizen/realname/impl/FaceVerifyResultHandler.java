package com.obrinor.jscizizen.realname.impl;

class FaceVerifyResultHandler implements com.webank.facelight.d.c_2 {

    final FaceVerifyStarter outer;

    FaceVerifyResultHandler(FaceVerifyStarter o) {
        this.outer = o;
    }


    /**
     * A passing result is sent whole to onFaceResult; otherwise only the error text is sent to
     * onFaceError.
     */
    @Override
    public void a(com.webank.facelight.c.c_2 result) {
        if (result.d()) {
            outer.callback.onFaceResult(result);
        } else {
            outer.callback.onFaceError(result.b().b());
        }
    }
}
