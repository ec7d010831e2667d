/*
 * Confirm-button handler for the Bluetooth-off dialog that OrderActionClickListener shows; a click
 * opens the system Bluetooth settings screen through the order details activity.
 */
package com.obrinor.jscizizen.new_ui.mine.order;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class BluetoothSettingsClickListener implements View.OnClickListener {
    final OrderActionClickListener owner;

    BluetoothSettingsClickListener(OrderActionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        owner.activity.startActivity(intent);
    }
}
