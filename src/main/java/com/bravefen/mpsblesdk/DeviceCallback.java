package com.bravefen.mpsblesdk;

/**
 * 蓝牙通讯回调内容
 */
public interface DeviceCallback {
    /**
     * 连接状态发生变化
     * @param connected true-连接；false-断开连接
     */
    void onConnectionChanged(boolean connected);

    /**
     * 蓝牙操作结果
     * @param newState 连接状态
     * @param status 返回状态码
     */
    void onResult(String newState, String status);
}
