/*
 * Ends card opening after an APDU failure led to clearing personal data. Success and failure each
 * toast their own result and close the screen with an empty message.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import app.nfc.channel.ResultCallback;

class ClearDataCallback implements ResultCallback<Object> {
    final ApduCallback apduCallback;

    ClearDataCallback(ApduCallback inner) {
        this.apduCallback = inner;
    }

    @Override
    public void onSuccess(Object result) {
        this.apduCallback.activity.actionContext.toast("开卡失败, 已清除个人化数据");
        this.apduCallback.activity.finishWithMessage("");
    }

    @Override
    public void onFailure(String code, String message) {
        this.apduCallback.activity.actionContext.toast("开卡失败, 清除个人化数据失败");
        this.apduCallback.activity.finishWithMessage("");
    }
}
