/*
 * Card actions a client can ask for; install, uninstall, SE init and default-card change go out as
 * requests, while doTransmit returns a code directly.
 */
package com.cmcc.wallet.nfc.api.core.operate;

import android.content.Context;

public interface CardOperation extends MocamRequestSender {
    void doInstallCard(Context context, String aid, boolean isRepair);
    void doUninstallCard(Context context, String aid);
    int doTransmit(String aid, String apdu);
    void doInitSE(Context context, String aid);
    void doChangeDefaultCard(Context context, String aid, boolean isChange);
}
