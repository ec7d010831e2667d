/*
 * Receives BLE scan results for BluetoothDeviceDialog. Each new device whose name passes the
 * filter is added to both its adapter and its devices list, and a list refresh is requested.
 */
package com.obrinor.justgo.lib.widget;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.text.TextUtils;

import wallet.nfc.Logger;

class BluetoothScanCallback extends ScanCallback {
  final BluetoothDeviceDialog owner;
  
  BluetoothScanCallback(BluetoothDeviceDialog owner) {
    this.owner = owner;
  }
  
  @Override
  public void onScanResult(int callbackType, ScanResult result) {
    Logger.debug("callback type : " + callbackType + ", result:" + result.getDevice().getName() + ", rssi : " + result.getRssi());
    super.onScanResult(callbackType, result);
    BluetoothDevice device = result.getDevice();
    Logger.verbose("Bluetooth callback", "device:" + device.getName());
    // Names that are empty, or the literal text "null", are dropped.
    if (!TextUtils.isEmpty(device.getName()) && !"null".equals(device.getName())) {
      if (device.getName().startsWith("__MPS_") || device.getName().startsWith("JSYKT_")) {
        // skip devices that are already in the list
        for(int i = 0; i < this.owner.devices.size(); ++i) {
          BluetoothDevice addedDevice = (BluetoothDevice)this.owner.devices.get(i);
          if (addedDevice.getName().equals(result.getDevice().getName()) && addedDevice.getAddress().equals(result.getDevice().getAddress())) {
            Logger.verbose("has added device : " + result.getDevice().getName());
            return;
          }
        }
        // The adapter and devices are appended together, so a clicked row position indexes the
        // same device. Message 999 then refreshes the list on the UI thread.
        this.owner.adapter.addItem(device);
        this.owner.devices.add(device);
        this.owner.getHandler().sendEmptyMessage(999);
      }
    } else {
      Logger.verbose("invalid data, pass");
    }
  }
}
