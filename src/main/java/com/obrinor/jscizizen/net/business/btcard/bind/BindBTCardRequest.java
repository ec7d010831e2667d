/*
 * Body of a bind call: the card's Bluetooth name, MAC and product type, each a string left null
 * until set; the same three fields appear in QueryBindedBTCardResult.
 */
package com.obrinor.jscizizen.net.business.btcard.bind;

public class BindBTCardRequest {
    private String bluetoothName;
    private String mac;
    private String productType;

    public String getBluetoothName() {
        return bluetoothName;
    }

    public String getMac() {
        return mac;
    }

    public String getProductType() {
        return productType;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
