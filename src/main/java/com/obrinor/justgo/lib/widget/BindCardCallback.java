/*
 * Reports the result of the bind-card request sent by DispatchMessageRunnable. Each of the three
 * outcomes shows a toast through the dialog's ActionContext and logs the detail.
 */
package com.obrinor.justgo.lib.widget;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;

import wallet.nfc.Logger;

class BindCardCallback extends ErrorCodeActionRequestCallback<Object> {
  final DispatchMessageRunnable owner;
  
  BindCardCallback(DispatchMessageRunnable owner) {
    this.owner = owner;
  }
  
  @Override
  public void onFailure(String message, Exception exception) {
    // owner.owner reaches the BluetoothDeviceDialog, whose bluetoothHelper shows the toast.
    this.owner.owner.bluetoothHelper.showToast("绑定蓝牙卡失败");
    Logger.debug("绑定蓝牙卡失败 : " + message);
  }
  
  @Override
  public void onServerReturnError(int code, String message) {
    this.owner.owner.bluetoothHelper.showToast("绑定蓝牙卡异常");
    Logger.debug("绑定蓝牙卡失败 : " + code + ", " + message);
  }
  
  @Override
  public void onSuccess(Object result) {
    this.owner.owner.bluetoothHelper.showToast("绑定蓝牙卡成功");
    Logger.debug("绑定蓝牙卡成功");
  }
}
