/*
 * Turns a tap on a device row into a connect request for the dialog.
 */
package com.obrinor.justgo.lib.widget;

import android.view.View;
import android.widget.AdapterView;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
  final BluetoothDeviceDialog owner;
  
  DeviceItemClickListener(BluetoothDeviceDialog owner) {
    this.owner = owner;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Loading is shown here and hidden by the 998 message. The row position travels in arg1 so
    // DispatchMessageRunnable can pick the device from devices.
    this.owner.bluetoothHelper.showLoading("正在与蓝牙卡进行连接...");
    this.owner.getHandler().sendMessage(this.owner.getHandler().obtainMessage(997, position, -1));
  }
}
