/*
 * Read-only card and device queries, each answered asynchronously through ResponseCallback rather
 * than by return value.
 */
package com.cmcc.wallet.nfc.api.core.query;

public interface CardQueryApi {
    void doGetSimInfo(String data);

    void queryAllCardInfomation(String data);

    void doCheckCardInstalled(String data);

    void doCheckDefaultCard(String data);

    void doCheckUpdate(String data);

    void doCheckNFCFeature(String data);
}
