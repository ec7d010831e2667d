/*
 * Receives BLE scan results for MpsBleSdk and forwards each newly seen device to its scanListener
 * as a BleScanResult. The owner's scannedDevices list records which devices were already reported.
 */
package com.bravefen.mpsblesdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

class ScanCallback implements BluetoothAdapter.LeScanCallback {

  final MpsBleSdk owner;

  ScanCallback(MpsBleSdk owner) {
    this.owner = owner;
  }

  @Override
  public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
    // Only the first sighting of each device is reported; later advertisements, even with a new
    // rssi, are dropped.
    if (!owner.scannedDevices.contains(device)) {
      owner.scannedDevices.add(device);

      BleScanResult bleScanResult = new BleScanResult(
              device,
              device.getName(),
              device.getAddress(),
              scanRecord,
              rssi
      );
      // The raw advertisement bytes and rssi are passed on as received.
      owner.scanListener.onDeviceFound(bleScanResult);
    }

  }
}
