/*
 * Checks that Bluetooth is available before showing the device dialog, and shows a toast asking
 * the user to switch Bluetooth on otherwise. When the dialog reports a finished connection,
 * TrafficCardDialogCallback takes over.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.view.View;

import app.ble.scan.BleScanner;
import com.obrinor.justgo.lib.widget.BluetoothDeviceDialog;

class BluetoothCheckClickListener implements View.OnClickListener {
   final MyNFCCardActivity activity;

   BluetoothCheckClickListener(MyNFCCardActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      if(BleScanner.getInstance(this.activity.getContext()).isBluetoothAvailable()) {
         // The host activity, context and shared bluetoothHelper all come from MyNFCCardActivity,
         // so they must be set before this tap.
         new BluetoothDeviceDialog(this.activity.hostActivity, this.activity.getContext(), this.activity.bluetoothHelper, new TrafficCardDialogCallback(this)).show();
      } else {
         this.activity.showToast("请打开蓝牙开关");
      }
   }
}
