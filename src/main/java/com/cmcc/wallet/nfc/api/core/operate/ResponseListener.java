/*
 * Receives raw response text; parseResponse calls onResult before parsing it.
 */
package com.cmcc.wallet.nfc.api.core.operate;

public interface ResponseListener {
    void onPrepare(String text);

    void onResult(String result);
}
