/*
 * Runs one HTTP call with OkHttp and reports its outcome. perform builds the request from url and
 * getHeaders, adds a form body from getParams for method 1, and executes it synchronously. Non-2xx
 * codes, I/O failures and ApiErrors become error wrappers, and successful replies go to
 * parseNetworkResponse. deliver then routes the wrapper to deliverResponse or to the error
 * listener, skipping both once cancel has been called. The status code that perform records is
 * what deliver passes on, so perform must run first.
 */
package app.net.http;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import app.net.http.error.AuthFailureException;
import app.net.http.util.ParamEncoder;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import pay.sdk.core.net.ApiError;

/**
 * One request: perform runs it on the calling (worker) thread, deliver hands the result to the
 * listeners on the thread that calls it, unless the request was cancelled in between.
 */
public abstract class BaseRequest<T> {

    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");

    /** 1 = POST, otherwise GET */
    private final int method;
    private final String url;
    private final ResponseWrapper.ErrorListener errorListener;
    private String tag;
    /**
     * Volatile, so a cancel issued from another thread is seen by deliver.
     */
    private volatile boolean canceled;
    /**
     * Written by perform and read by deliver; it stays 0 if no reply ever arrived.
     */
    private int statusCode;

    public BaseRequest(int method, String url, ResponseWrapper.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    protected abstract ResponseWrapper<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response, String errorCode);

    public Map<String, String> getHeaders() throws AuthFailureException {
        return new HashMap<>();
    }

    protected Map<String, String> getParams() throws AuthFailureException {
        return null;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void cancel() {
        canceled = true;
    }

    public ResponseWrapper<T> perform(OkHttpClient client) {
        try {
            Request.Builder builder = new Request.Builder().url(url);
            for (Map.Entry<String, String> header : getHeaders().entrySet()) {
                // 尚无 Cookie 时不发送该头
                if (header.getValue() != null) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            if (method == 1) {
                Map<String, String> params = getParams();
                // Any method other than 1 adds no body, which OkHttp sends as GET; a null params
                // map posts an empty form.
                builder.post(RequestBody.create(FORM, params == null ? "" : ParamEncoder.encode(params)));
            }
            // execute blocks until the reply arrives, which is why perform belongs on a worker
            // thread.
            Response response = client.newCall(builder.build()).execute();
            try {
                statusCode = response.code();
                if (!response.isSuccessful()) {
                    // For example, a 404 reply becomes an ApiError with message "HTTP 404" and is
                    // never parsed.
                    return ResponseWrapper.error(new ApiError("HTTP " + statusCode));
                }
                // 头名不区分大小写
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                Headers received = response.headers();
                for (String name : received.names()) {
                    // Headers.get returns the last value of a repeated header, so only that value
                    // is kept.
                    headers.put(name, received.get(name));
                }
                // The body is read fully into bytes before finally closes the response.
                return parseNetworkResponse(new NetworkResponse(statusCode, response.body().bytes(), headers));
            } finally {
                response.close();
            }
        } catch (IOException e) {
            return ResponseWrapper.error(new ApiError(e));
        } catch (ApiError e) {
            return ResponseWrapper.error(e);
        }
    }

    public void deliver(ResponseWrapper<T> response) {
        if (canceled) {
            return;
        }
        if (response.isSuccess()) {
            // The recorded HTTP status, such as "200", travels as the errorCode string.
            deliverResponse(response.result, String.valueOf(statusCode));
        } else {
            errorListener.onErrorResponse(response.error);
        }
    }
}
