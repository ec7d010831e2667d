/*
 * Receives init failures through onFailed, and onClose once both readiness flags are set.
 */
package com.webank.facelight.callback;

import com.webank.facelight.data.ErrorInfo;

public interface ErrorCallback {
    /**
     * SDK 初始化失败的错误信息监听器
     */
    void onFailed(ErrorInfo error);

    void onClose();
}
