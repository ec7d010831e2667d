/*
 * Click handler on RechargeActivity's Bluetooth prompt that opens the system Bluetooth settings
 * screen. It expects no result and does not finish the recharge screen.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class RechargeBluetoothClickListener implements View.OnClickListener {
    // 点击不支持蓝牙界面，跳到蓝牙设置界面

    final RechargeActivity activity;

    RechargeBluetoothClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        activity.startActivity(intent);
    }
}
