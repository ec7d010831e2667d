/*
 * Runs after the handler's cancelCard call on the branch where the service step failed. If that
 * call succeeds, the shared cards map goes to the original callback as a success. If it fails, the
 * callback gets -999 with a message saying the device has no card.
 */
package com.obrinor.jscizizen.issuecard;

import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.utils.LogUtils;
import app.nfc.channel.ResultCallback;

class BtFailureCallback implements ResultCallback<TsmCard> {
    final ServiceStepCallback service;

    BtFailureCallback(final ServiceStepCallback service) {
        this.service = service;
    }

    @Override
    public void onSuccess(final TsmCard obj) {
        LogUtils.e("JsyktIssueCardHandler", "not hw, bt err, sim succ");
        this.service.handler.postResult(this.service.callback, IssueCardHandler.cards);
    }

    @Override
    public void onFailure(final String code, final String reason) {
        LogUtils.e("JsyktIssueCardHandler", "not hw, bt err, sim err : " + code + "------------" + reason);
        this.service.handler.postError(this.service.callback, "-999", "当前设备没有卡片");
    }
}
