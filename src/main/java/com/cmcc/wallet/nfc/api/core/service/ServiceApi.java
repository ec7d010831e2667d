/*
 * Verification and unbinding, implemented by MocamManager and forwarded by CardUtils.
 */
package com.cmcc.wallet.nfc.api.core.service;

import android.content.Context;

public interface ServiceApi {
    void doVerify(Context context, String data);

    void unBindService(Context context);
}
