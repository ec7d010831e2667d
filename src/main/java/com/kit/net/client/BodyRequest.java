/*
 * Fluent request type on ApiRequest that builds its own OkHttp call from three parts: the base URL
 * from buildRequest, query parameters from params, and the stored body under the given method.
 * Each body call replaces the previous body, so only the last one is sent; in the form variant
 * that body holds a single key and value.
 */
package com.kit.net.client;

import net.garrobex.ApiClient;
import net.garrobex.ApiRequest;
import net.garrobex.CachePolicy;

import java.util.Map;

import model.BaseRecord;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request with a JSON body (body(BaseRecord)) or a form body (body(key, value)); with neither it is
 * sent without body. params are added to the url as query parameters.
 */
public class BodyRequest<T> extends ApiRequest<T, BodyRequest> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private RequestBody body;
    private Map<String, String> params;

    public BodyRequest(ApiClient source, String url, String method) {
        super(source, url, method);
    }

    public BodyRequest<T> params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public BodyRequest<T> body(BaseRecord record) {
        body = RequestBody.create(JSON, record.getTitle());
        return this;
    }

    public BodyRequest<T> body(String key, String value) {
        body = new FormBody.Builder().add(key, value).build();
        return this;
    }

    @Override
    protected okhttp3.Call buildCall() {
        // The base URL comes from the text of buildRequest().build(); params are then appended to
        // it as encoded query parameters.
        okhttp3.HttpUrl.Builder url = okhttp3.HttpUrl.parse(String.valueOf(buildRequest().build())).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) url.addQueryParameter(e.getKey(), e.getValue());
        }
        // OkHttp's method check rejects a POST-like method without a body, and a GET or HEAD with
        // one, so method and body must agree.
        okhttp3.Request request = headersBuilder.url(url.build()).method(method, body).build();
        if (context().logMode() != CachePolicy.Mode.NONE && context().logger() != null) {
            // Logs the final URL, query included, only when logging is on and a logger exists.
            context().logger().log(method + " " + request.url());
        }
        return context().client().newCall(request);
    }
}
