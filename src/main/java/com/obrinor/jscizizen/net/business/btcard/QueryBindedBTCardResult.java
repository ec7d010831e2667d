/*
 * Holds the bound card's Bluetooth name, MAC and product type as strings; the fields match
 * BindBTCardRequest, so a queried binding can be copied setter by setter into a bind request.
 */
package com.obrinor.jscizizen.net.business.btcard;

public class QueryBindedBTCardResult {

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
