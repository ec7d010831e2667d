/*
 * Base for a deferred call. Subclasses supply enqueue; cancel forwards to the wrapped Call only if
 * one was given. error() builds an ErrorCall that fails at once.
 */
package net.garrobex;

public abstract class ApiCall<T> {
    private Call<T> call;

    public ApiCall() {
    }

    public ApiCall(Call<T> call) {
        this.call = call;
    }

    public static <T> ApiCall<T> error(int code, String message) {
        return new ErrorCall(code, message);
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public abstract void enqueue(Call.Callback<T> callback);
}
