/*
 * Confirm action of the "Bluetooth off" dialog built by OrderPlaceClickListener. It starts the
 * system Bluetooth settings screen through the order activity.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.content.Intent;
import android.view.View;

class BluetoothSettingsClickListener implements View.OnClickListener {
   final OrderPlaceClickListener owner;

   BluetoothSettingsClickListener(OrderPlaceClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View v) {
      // This action string is the value of Settings.ACTION_BLUETOOTH_SETTINGS.
      Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
      this.owner.activity.startActivity(intent);
   }
}
