/*
 * Describes one request bound to an ApiConfig. enqueue runs it asynchronously and returns a Call,
 * and execute returns the converted result directly. The callback reports start, then success or
 * failure, then finish.
 */
package net.garrobex;

import java.io.IOException;

/**
 * 一次请求：可异步(enqueue)、同步(execute)执行，也可取消。
 */
public interface Call<T> {

    ApiCall asCall(Class<T> type);

    Call enqueue(Class<T> type, Callback<T> callback);

    T execute(Class<T> type);

    void cancel();

    ApiConfig context();

    /**
     * Results arrive on the main thread. status is 0 for a non-2xx reply (code = HTTP code), 1 for
     * a conversion error, 2 for a transport failure.
     */
    interface Callback<T> {
        void onStart(Call call);

        void onSuccess(Call call, T result);

        void onFailed(Call call, int status, int code, String msg, IOException e);

        void onFinish();
    }
}
