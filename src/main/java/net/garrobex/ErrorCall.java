/*
 * Never touches the network. enqueue calls onFailed on the caller's thread at once, with a null
 * request, 1, and the stored code and message; onStart and onFinish are not called.
 */
package net.garrobex;

final class ErrorCall extends ApiCall {
    final int code;
    final String message;

    ErrorCall(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public void enqueue(Call.Callback callback) {
        callback.onFailed(null, 1, code, message, null);
    }

}
