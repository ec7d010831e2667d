/*
 * Posted for a non-2xx status. It passes 0, the status code and the reason phrase with no
 * exception, then calls onFinish; only code and message are read from the closed response.
 */
package net.garrobex;

import okhttp3.Response;

class ResponseNotify implements Runnable {
    final ResponseCallback responseCallback;
    final Response response;

    ResponseNotify(ResponseCallback responseCallback, Response response) {
        this.responseCallback = responseCallback;
        this.response = response;
    }

    @Override
    public void run() {
        responseCallback.callback.onFailed(responseCallback.request, 0, response.code(), response.message(), null);
        responseCallback.callback.onFinish();
    }
}
