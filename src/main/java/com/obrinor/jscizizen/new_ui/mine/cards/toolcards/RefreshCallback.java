/*
 * Called when the Bluetooth device dialog reports a finished connection; it asks the cards
 * activity to query the bound Bluetooth card again.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards;

import com.obrinor.justgo.lib.widget.BluetoothDeviceDialog;

class RefreshCallback implements BluetoothDeviceDialog.ConnectFinishListener {
    final MyTrafficCardsActivity activity;

    RefreshCallback(MyTrafficCardsActivity paramMyTrafficCardsActivity) {
        this.activity = paramMyTrafficCardsActivity;
    }

    @Override
    public void onFinished() {
        this.activity.queryBindedBluetoothCard();
    }
}
