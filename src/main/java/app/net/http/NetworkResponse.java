/*
 * Holds one HTTP reply as BaseRequest hands it to parsers; the body array and header map are kept
 * as passed in.
 */
package app.net.http;

import java.util.Map;

/**
 * 一次 HTTP 应答：状态码、正文和应答头
 */
public class NetworkResponse {

    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
