/*
 * Posted from ResponseCallback.onFailure. It carries the code and message from request.errorCode
 * and messageOf, passes 2 as the second argument, then calls onFinish.
 */
package net.garrobex;

import java.io.IOException;

class FailureNotify implements Runnable {
    final ResponseCallback responseCallback;
    final int code;
    final String message;
    final IOException exception;

    FailureNotify(ResponseCallback responseCallback, int code, String message, IOException ex) {
        this.responseCallback = responseCallback;
        this.code = code;
        this.message = message;
        this.exception = ex;
    }

    @Override
    public void run() {
        responseCallback.callback.onFailed(responseCallback.request, 2, this.code, message, this.exception);
        responseCallback.callback.onFinish();
    }
}
