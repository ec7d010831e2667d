/*
 * Runs after cancelCard on the branch where the service step succeeded. Whether that call succeeds
 * or fails, the shared cards map is posted to the original callback as a success. The caller
 * therefore never receives an error from this path; only the log line differs.
 */
package com.obrinor.jscizizen.issuecard;

import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.utils.LogUtils;
import app.nfc.channel.ResultCallback;

class SimIssueCallback implements ResultCallback<TsmCard> {
    final ServiceStepCallback service;

    SimIssueCallback(final ServiceStepCallback service) {
        this.service = service;
    }

    @Override
    public void onSuccess(final TsmCard obj) {
        LogUtils.e("JsyktIssueCardHandler", "not hw, bt succ, sim succ");
        this.service.handler.postResult(this.service.callback, IssueCardHandler.cards);
    }

    @Override
    public void onFailure(final String code, final String reason) {
        LogUtils.e("JsyktIssueCardHandler", "not hw, bt succ, sim err : " + code + "------------" + reason);
        this.service.handler.postResult(this.service.callback, IssueCardHandler.cards);
    }
}
