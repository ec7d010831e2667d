/*
 * Ends a failed card opening after OpenCardCallback asked for personal data to be cleared. Either
 * outcome toasts whether the clearing worked and closes the screen with an empty message, reaching
 * the activity through OpenCardCallback and its ApduCallback.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import app.nfc.channel.ResultCallback;

class ClearDataAfterFailCallback implements ResultCallback<Object> {
    final OpenCardCallback outer;

    ClearDataAfterFailCallback(OpenCardCallback inner) {
        this.outer = inner;
    }

    @Override
    public void onSuccess(Object result) {
        this.outer.apduCallback.activity.actionContext.toast("开卡失败, 已清除个人化数据");
        this.outer.apduCallback.activity.finishWithMessage("");
    }

    @Override
    public void onFailure(String code, String message) {
        this.outer.apduCallback.activity.actionContext.toast("开卡失败, 清除个人化数据失败");
        this.outer.apduCallback.activity.finishWithMessage("");
    }
}
