/*
 * Confirm action of the Bluetooth-off dialog in SettingActivity: opens the system Bluetooth
 * settings page, where the user can switch Bluetooth on.
 */
package com.obrinor.jscizizen.new_ui.mine.settings;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class BluetoothSettingsListener implements View.OnClickListener {
    final SettingActivity activity;

    BluetoothSettingsListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //跳转到系统蓝牙设置
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        activity.startActivity(intent);
    }
}
