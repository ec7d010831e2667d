/*
 * Checked exception for failed requests, built from either a message or a cause.
 */
package pay.sdk.core.net;

/**
 * 请求失败：网络不通、应答无法解析等
 */
public class ApiError extends Exception {

    public ApiError(String message) {
        super(message);
    }

    public ApiError(Throwable cause) {
        super(cause);
    }
}
