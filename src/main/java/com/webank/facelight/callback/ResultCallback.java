/*
 * Receives the final VerifyResult once face verification finishes.
 */
package com.webank.facelight.callback;

import com.webank.facelight.data.VerifyResult;

public interface ResultCallback {
    /**
     * SDK 扫脸结果回调
     */
    void onFinish(VerifyResult result);
}
