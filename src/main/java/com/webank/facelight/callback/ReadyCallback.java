/*
 * Listener with one method, onReady, for SDK initialization.
 */
package com.webank.facelight.callback;

public interface ReadyCallback {
    /**
     * SDK 初始化
     */
    void onReady();
}
