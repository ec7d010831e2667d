/*
 * Listener receiving a result code, message, command ID and payload.
 */
package com.cmcc.wallet.nfc.api.core;

/**
 * 类名称：com.cmcc.wallet.nfc.api.core
 * 类描述： 结果回调接口
 */
public interface ResponseCallback {
    void onResponse(int resultCode, String resultMessage, int commandId, String data);
}
