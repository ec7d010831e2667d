/*
 * Click handler that opens the system Bluetooth settings screen from its RechargeButtonHandler
 * owner's activity. Nothing is awaited and no state changes here.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class TransportBluetoothClickListener implements View.OnClickListener {
    // 开启蓝牙点击出现的蓝牙页面

    final RechargeButtonHandler owner;

    TransportBluetoothClickListener(RechargeButtonHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        owner.activity.startActivity(intent);
    }
}
