package com.obrinor.jscizizen.realname;

import com.webank.facelight.data.VerifyResult;

/**
 * 描述：内部人脸识别流程的回调接口
 */
public interface FaceVerifyCallback {

    /**
     * 人脸识别的回调方法
     */
    void onFaceResult(VerifyResult result);

    /**
     * 人脸识别发生异常的回调方法
     */
    void onFaceError(String msg);
}
