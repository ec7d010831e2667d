/*
 * Runs when the Bluetooth device dialog reports a finished connection. It opens the traffic-card
 * list through startActivityIfPermitted and finishes the host activity, so back navigation skips
 * the NFC card page.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.content.Intent;

import com.obrinor.jscizizen.new_ui.mine.cards.toolcards.MyTrafficCardsActivity;
import com.obrinor.justgo.lib.widget.BluetoothDeviceDialog;

class TrafficCardDialogCallback implements BluetoothDeviceDialog.ConnectFinishListener {
   final BluetoothCheckClickListener outer;

   TrafficCardDialogCallback(BluetoothCheckClickListener outer) {
      this.outer = outer;
   }

   @Override
   public void onFinished() {
      Intent intent = new Intent(this.outer.activity.getContext(), MyTrafficCardsActivity.class);
      this.outer.activity.startActivityIfPermitted(intent);
      this.outer.activity.hostActivity.finish();
   }
}
