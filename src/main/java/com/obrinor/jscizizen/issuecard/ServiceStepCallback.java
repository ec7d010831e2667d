/*
 * Moves on to the next step whatever the outcome: both branches call the handler's cancelCard with
 * its appContext. Success picks SimIssueCallback and failure picks BtFailureCallback, and both
 * reach back through this object's handler and callback fields to report.
 */
package com.obrinor.jscizizen.issuecard;

import app.nfc.channel.ResultCallback;
import com.obrinor.justgo.nfc.entity.TsmCard;

class ServiceStepCallback implements ResultCallback<TsmCard> {
    final IssueCardHandler handler;
    final ResultCallback callback;

    ServiceStepCallback(final IssueCardHandler handler, final ResultCallback callback) {
        super();
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final TsmCard obj) {
        handler.cancelCard(handler.appContext, new SimIssueCallback(this));
    }

    @Override
    public void onFailure(final String code, final String reason) {
        this.handler.cancelCard(this.handler.appContext, new BtFailureCallback(this));
    }
}
