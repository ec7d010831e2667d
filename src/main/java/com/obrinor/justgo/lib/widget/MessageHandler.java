/*
 * Main-looper handler that forwards every message to BluetoothDeviceDialog.handleMessage.
 */
package com.obrinor.justgo.lib.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MessageHandler extends Handler {
  final BluetoothDeviceDialog owner;
  
  MessageHandler(BluetoothDeviceDialog owner, Looper looper) {
    super(looper);
    this.owner = owner;
  }
  
  @Override
  public void dispatchMessage(Message message) {
    this.owner.handleMessage(message);
  }
}
