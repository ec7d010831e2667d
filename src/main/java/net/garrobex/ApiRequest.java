/*
 * Base builder for one HTTP request over OkHttp. The subclass's buildCall makes the okhttp3.Call,
 * which getCall creates once and enqueue, execute and cancel then share. The constructor puts the
 * config's headers on headersBuilder as real HTTP headers. buildRequest puts the config's
 * requestHeaders, and the map filled by setHeader and putHeaders, onto the URL as query
 * parameters. enqueue wraps the callback in a ResponseCallback; execute blocks and converts the
 * body by the requested type. Chain methods return this cast to R.
 */
package net.garrobex;

import okhttp3.HttpUrl;
import okhttp3.HttpUrl.Builder;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class ApiRequest<T, R extends ApiRequest> implements Call<T> {
    protected String url;
    protected Map<String, String> headers;
    protected Request.Builder headersBuilder;
    protected String method;
    protected ApiClient source;
    /**
     * Cached by getCall, so cancel reaches the same call that was enqueued or executed.
     */
    private okhttp3.Call call;

    public ApiRequest(ApiClient source, String url, String method) {
        this.source = source;
        this.url = url;
        this.method = method;
        headersBuilder = new Request.Builder();
        //基础请求头部
        addHeaders(headersBuilder, source.config().headers());
    }

    /**
     * This overload adds each entry as a URL query parameter, not a header; addQueryParameter
     * appends, so a key present in both maps appears twice.
     */
    private Builder addHeaders(Builder builder, Map<String, String> map) {
        if (map != null && map.size() != 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    /**
     * This overload adds real HTTP headers; addHeader keeps earlier values of the same name.
     */
    private void addHeaders(Request.Builder builder, Map<String, String> map) {
        if (map != null && map.size() != 0) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * The defaults are code 0 and the exception's own message; ResponseCallback.onFailure reads
     * both for FailureNotify.
     */
    int errorCode(IOException e) {
        return 0;
    }

    String messageOf(IOException e) {
        return e.getMessage();
    }


    /**
     * Built on first use; cancel before any run still builds the call just to cancel it.
     */
    private okhttp3.Call getCall() {
        if (call == null) {
            call = buildCall();
        }
        return call;
    }

    protected final Builder buildRequest() {
        //基础URL
        Builder builder = HttpUrl.get(source.config().url(url)).newBuilder();
        //基础Config请求头部
        addHeaders(builder, source.config().requestHeaders());
        //添加请求头部
        addHeaders(builder, headers);
        return builder;
    }

    protected abstract okhttp3.Call buildCall();

    //============================链式请求调用=============================
    public final R tag(Object tag) {
        headersBuilder.tag(tag);
        // Unchecked cast: R must be the subclass's own type, or the caller's assignment fails with
        // ClassCastException.
        return (R) this;
    }


    public final R addHeader(String name, String value) {
        headersBuilder.addHeader(name, value);
        return (R) this;
    }

    public final R setHeader(String name, String value) {
        if (this.headers == null) {
            this.headers = new HashMap<>();
        }
        // Null or blank names are dropped without error.
        if (name != null && !name.trim().equals("")) {
            this.headers.put(name, value);
        }
        return (R) this;
    }

    public final R putHeaders(Map<String, String> headers) {
        if (this.headers == null) {
            this.headers = new HashMap<>();
        }
        if (headers != null && headers.size() != 0) {
            this.headers.putAll(headers);
        }
        return (R) this;
    }

    //==========================调用方式=====================
    @Override
    public ApiCall asCall(Class<T> type) {
        // This request is passed both as the request and as the wrapped Call, so ApiCall.cancel
        // cancels this request.
        return new TypedCall(this, this, type);
    }

    @Override
    public Call enqueue(Class<T> type, Callback<T> callback) {
        okhttp3.Call call = getCall();
        // onStart runs on the caller's thread before the call is queued.
        callback.onStart(this);
        // An okhttp3.Call runs only once; a second enqueue or execute on this request throws
        // IllegalStateException.
        call.enqueue(new ResponseCallback(this, callback, type));
        return this;
    }

    @Override
    public T execute(Class<T> type) {
        okhttp3.Call call = getCall();
        // okhttp3.Call.class returns the engine unexecuted so the caller can run it.
        if (type == okhttp3.Call.class) {
            return (T) call;
        } else {
            try {
                // Blocks the calling thread until the response arrives.
                Response response = call.execute();

                if (type == Response.class) {
                    // Response and Object both return the unread response; its body stays open
                    // until the caller closes it.
                    return (T) response;
                } else if (type == String.class) {
                    return (T) response.body().string();
                } else if (type == Object.class) {
                    return (T) response;
                } else {//实体类
                    try {
                        String value = response.body().string();
                        // Conversion errors and IOExceptions both end in null, so a null result
                        // cannot tell a failure from a converter that returned null.
                        return (T) source.config().converter().convert(value, type);
                    } catch (Exception e) {//解析异常
                        e.printStackTrace();
                        return null;
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    //==================取消请求==================
    @Override
    public void cancel() {
        getCall().cancel();
    }

    @Override
    public ApiConfig context() {
        return source.config();
    }
}
