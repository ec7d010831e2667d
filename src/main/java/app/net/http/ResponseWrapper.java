/*
 * Outcome of parsing one reply, built only through success or error.
 */
package app.net.http;

import pay.sdk.core.net.ApiError;

/**
 * 解析后的应答：结果或错误
 */
public class ResponseWrapper<T> {

    public interface ResponseListener<T> {
        void onResponse(T response, String errorCode);
    }

    public interface ErrorListener {
        void onErrorResponse(ApiError error);
    }

    public final T result;
    public final String cacheControl;
    public final ApiError error;

    private ResponseWrapper(T result, String cacheControl, ApiError error) {
        this.result = result;
        this.cacheControl = cacheControl;
        this.error = error;
    }

    public static <T> ResponseWrapper<T> success(T result, String cacheControl) {
        return new ResponseWrapper<>(result, cacheControl, null);
    }

    public static <T> ResponseWrapper<T> error(ApiError error) {
        return new ResponseWrapper<>(null, null, error);
    }

    public boolean isSuccess() {
        // Success means only that error is null, so success(null, ...) still counts as a success
        // with a null result. Error wrappers always carry a null result and a null cacheControl.
        return error == null;
    }
}
