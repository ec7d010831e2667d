/*
 * Posted by ResponseCallback on success. It passes the converted object, or the raw Response or
 * String, to onSuccess, then calls onFinish.
 */
package net.garrobex;

class BodyNotify implements Runnable {
    final Object body;
    final ResponseCallback responseCallback;

    BodyNotify(ResponseCallback responseCallback, Object body) {
        this.responseCallback = responseCallback;
        this.body = body;
    }

    @Override
    public void run() {
        responseCallback.callback.onSuccess(responseCallback.request, body);
        responseCallback.callback.onFinish();

    }
}
