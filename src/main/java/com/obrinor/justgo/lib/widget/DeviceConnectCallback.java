/*
 * Handles the connection result for the device queried in BluetoothDeviceDialog.connectDevice. It
 * records the connection state globally, saves the device on success, and closes the dialog in
 * every case.
 */
package com.obrinor.justgo.lib.widget;

import android.bluetooth.BluetoothDevice;

import com.bravefen.mpsblesdk.DeviceCallback;
import com.obrinor.jscizizen.config.AppConfig;

import wallet.nfc.Logger;
import app.storage.UserPrefs;

class DeviceConnectCallback implements DeviceCallback {
  final BluetoothDeviceDialog owner;
  
  final BluetoothDevice device;
  
  DeviceConnectCallback(BluetoothDeviceDialog owner, BluetoothDevice device) {
    this.owner = owner;
    this.device = device;
  }
  
  @Override
  public void onConnectionChanged(boolean connected) {
    // AppConfig.enabled mirrors the latest connection state, so it is false after a disconnect or
    // a failed connect.
    AppConfig.enabled = connected;
    Logger.info("device name:" + this.device.getName() + ", addr:" + this.device.getAddress());
    if (connected) {
      UserPrefs.getInstance(this.owner.context).setBtCardName(this.device.getName());
      UserPrefs.getInstance(this.owner.context).setBtCardAddr(this.device.getAddress());
      // 996 is queued before the 998 below, so the bind request, built from the name and address
      // just saved, runs before the dismiss.
      this.owner.getHandler().sendEmptyMessage(996);
    } 
    // The listener is told the attempt finished whether or not it connected.
    if (this.owner.listener != null)
      this.owner.listener.onFinished(); 
    this.owner.getHandler().sendEmptyMessage(998);
  }
  
  @Override
  public void onResult(String first, String second) {}
}
