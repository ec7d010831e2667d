/*
 * Passes the result of the terminal id lookup on to the card query. On success the id goes to
 * queryTerminalCards. On failure an empty string is passed instead. Either way the query runs with
 * the same loading dialog and callback, and a failed id lookup is never reported to the caller.
 */
package com.obrinor.jscizizen.issuecard;

import app.nfc.channel.ResultCallback;
import lib.base.ActionContext;

class TerminalIdCallback implements ResultCallback<String> {
    final IssueCardHandler handler;
    final ActionContext loadingDialog;
    final ResultCallback callback;

    TerminalIdCallback(final IssueCardHandler handler, final ActionContext loadingDialog, final ResultCallback callback) {
        super();
        this.handler = handler;
        this.loadingDialog = loadingDialog;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final String entity) {
        handler.queryTerminalCards(entity, loadingDialog, callback);
    }

    @Override
    public void onFailure(final String code, final String reason) {
        handler.queryTerminalCards("", loadingDialog, callback);
    }
}
