/*
 * Body of an unbind call; it names the card by Bluetooth name only, without a MAC.
 */
package com.obrinor.jscizizen.net.business.btcard.unbind;

public class UnbindBTCardRequest {
    private String bluetoothName;

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }
}
