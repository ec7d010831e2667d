/*
 * Single entry point for handing a JSON request string onward.
 */
package com.cmcc.wallet.nfc.api.core.operate;

import android.content.Context;

public interface MocamRequestSender {
    void sendRequestToMocam(Context context, String value);
}
