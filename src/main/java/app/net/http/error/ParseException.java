/*
 * An ApiError that carries the underlying Throwable as its cause.
 */
package app.net.http.error;

import pay.sdk.core.net.ApiError;

/**
 * 应答无法解析
 */
public class ParseException extends ApiError {

    public ParseException(Throwable cause) {
        super(cause);
    }
}
