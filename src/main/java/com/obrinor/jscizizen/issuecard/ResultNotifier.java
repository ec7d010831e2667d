/*
 * Wraps one success delivery as a Runnable. run hands the stored result to onSuccess, and does
 * nothing when the callback is null.
 */
package com.obrinor.jscizizen.issuecard;

import app.nfc.channel.ResultCallback;

class ResultNotifier implements Runnable {
    final IssueCardHandler handler;
    final ResultCallback callback;
    final Object result;

    ResultNotifier(final IssueCardHandler handler, final ResultCallback callback, final Object result) {
        this.handler = handler;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
