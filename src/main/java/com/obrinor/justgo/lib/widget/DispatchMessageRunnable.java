/*
 * Runs on the UI thread and carries out one BluetoothDeviceDialog message chosen by its what code:
 * refresh the list, hide loading and dismiss, connect the device at arg1, or send the bind-card
 * request.
 */
package com.obrinor.justgo.lib.widget;

import android.os.Message;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.btcard.bind.BindBTCardRequest;

import app.storage.UserPrefs;

class DispatchMessageRunnable implements Runnable {
  final BluetoothDeviceDialog owner;
  
  final Message message;
  
  DispatchMessageRunnable(BluetoothDeviceDialog owner, Message message) {
    this.owner = owner;
    this.message = message;
  }
  
  @Override
  public void run() {
    int what = this.message.what;
    if (what == 999) {
      synchronized (this.owner.adapter) {
        this.owner.adapter.notifyDataSetChanged();
      } 
    } else if (what == 998) {
      this.owner.bluetoothHelper.hideLoading();
      this.owner.dismiss();
    } else if (what == 997) {
      BluetoothDeviceDialog dialog = this.owner;
      // arg1 holds the clicked row position set by DeviceItemClickListener.
      dialog.connectDevice(dialog.devices.get(this.message.arg1));
    } else if (what == 996) {
      // Name and address come from UserPrefs, where DeviceConnectCallback stored them just before
      // sending 996. The result goes to BindCardCallback.
      BindBTCardRequest request = new BindBTCardRequest();
      request.setBluetoothName(UserPrefs.getInstance(this.owner.context).getBtCardName());
      request.setMac(UserPrefs.getInstance(this.owner.context).getBtCardAddr());
      request.setProductType("CU-BT-ZQ");
      JustGoHttp.http(IApiService.class).bindBTCard(false, this.owner.bluetoothHelper, request, new BindCardCallback(this));
    } 
  }
}
