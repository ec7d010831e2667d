/*
 * Thrown from getHeaders or getParams; BaseRequest.perform catches it as an ApiError.
 */
package app.net.http.error;

import pay.sdk.core.net.ApiError;

/**
 * 请求头或参数无法给出
 */
public class AuthFailureException extends ApiError {

    public AuthFailureException(String message) {
        super(message);
    }
}
