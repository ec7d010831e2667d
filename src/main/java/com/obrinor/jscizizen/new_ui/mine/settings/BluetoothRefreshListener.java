/*
 * Called when the Bluetooth device dialog finishes connecting; it rereads the card name from
 * UserPrefs so the settings row shows the newly connected device.
 */
package com.obrinor.jscizizen.new_ui.mine.settings;

import com.obrinor.justgo.lib.widget.BluetoothDeviceDialog;

import app.storage.UserPrefs;

class BluetoothRefreshListener implements BluetoothDeviceDialog.ConnectFinishListener {
    final SettingActivity activity;

    BluetoothRefreshListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.deviceNameText.setText(UserPrefs.getInstance(activity.getContext()).getBtCardName());
    }
}
