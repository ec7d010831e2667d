/*
 * Holds what a Bluetooth scan reports for one device: the device handle, name, address, signal
 * strength and raw advertisement bytes. Any of three constructors or the setters fill it, and
 * ScanListener.onDeviceFound receives it.
 */
package com.bravefen.mpsblesdk;

import android.bluetooth.BluetoothDevice;

/**
 * 扫描到的蓝牙设备
 */
public class BleScanResult {

    /**
     * 设备对象
     */
    private BluetoothDevice device;
    /**
     * 设备名称
     */
    private String name;
    /**
     * 设备address
     */
    private String address;
    /**
     * 设备rssi信号强度
     */
    private int rssi;

    /**
     * 扫描到设备的广播数据
     */
    private byte[] scanRecord;

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }

    /**
     * Fills every field; the scanRecord array is stored by reference, so later changes to the
     * caller's array show through getScanRecord.
     */
    public BleScanResult(BluetoothDevice device, String name, String address, byte[] scanRecord, int rssi) {
        this.device = device;
        this.name = name;
        this.address = address;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    /**
     * Leaves device and scanRecord null, so code reading getDevice or getScanRecord from such an
     * object must handle null.
     */
    public BleScanResult(String name, String address, int rssi) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
    }

    public BleScanResult() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRssi() {
        return rssi;
    }


    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }
}
