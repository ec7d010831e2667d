/*
 * Wraps one failure delivery as a Runnable so it can be scheduled and run later. run calls
 * onFailure with the stored code and message, and does nothing when the callback is null.
 */
package com.obrinor.jscizizen.issuecard;

import app.nfc.channel.ResultCallback;

class ErrorNotifier implements Runnable {
    final IssueCardHandler handler;
    final ResultCallback callback;
    final String code;
    final String message;

    ErrorNotifier(final IssueCardHandler handler, final ResultCallback callback, final String code, final String message) {
        this.handler = handler;
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }
}
