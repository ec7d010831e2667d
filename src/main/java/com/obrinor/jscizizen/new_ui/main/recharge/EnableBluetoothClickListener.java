/*
 * Confirm action for the Bluetooth-off dialog built in RechargeResultClickListener: it opens the
 * system Bluetooth settings screen from the owner's activity and expects no result back.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class EnableBluetoothClickListener implements View.OnClickListener {
    // 开启蓝牙按钮相应的方法--直接跳转到手机的蓝牙设置界面

    final RechargeResultClickListener owner;

    EnableBluetoothClickListener(RechargeResultClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        owner.activity.startActivity(intent);
    }
}
