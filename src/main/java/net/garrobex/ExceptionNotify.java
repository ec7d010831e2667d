/*
 * Posted when a successful body cannot be read or converted. It reports onFailed with code -1 and
 * the exception's message, then calls onFinish.
 */
package net.garrobex;

import java.io.IOException;

class ExceptionNotify implements Runnable {
    final IOException exception;
    final ResponseCallback responseCallback;

    ExceptionNotify(ResponseCallback responseCallback, IOException exception) {
        this.responseCallback = responseCallback;
        this.exception = exception;
    }

    @Override
    public void run() {
        responseCallback.callback.onFailed(responseCallback.request, 1, -1, exception.getMessage(), exception);
        responseCallback.callback.onFinish();
    }
}
