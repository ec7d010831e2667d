package com.bravefen.mpsblesdk;

/**
 * 扫描设备过程监听
 */
public interface ScanListener  {
    /**
     * 监听扫描到的设备
     * @param device 扫描到设备的类
     */
    void onDeviceFound(BleScanResult device);
}
