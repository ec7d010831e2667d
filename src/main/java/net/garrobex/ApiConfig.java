/*
 * Collects request settings in one mutable object and builds the OkHttpClient from them on demand.
 * client() caches the built client; timeout clears that cache so the next call rebuilds with the
 * new values, and the other setters leave it alone. headers and requestHeaders return the live
 * maps, so callers fill them in place. url resolves a path against baseUrl, and converter turns
 * JSON text into objects through Gson.
 */
package net.garrobex;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Shared settings of every request: base url, timeouts (seconds), headers, query parameters added
 * to each url (requestHeaders), the JSON converter and the log sink.
 */
public class ApiConfig {
    private String baseUrl = "";
    private Context context;
    private int connectTimeout = 10;
    private int readTimeout = 10;
    private int writeTimeout = 10;
    private CachePolicy.Mode logMode = CachePolicy.Mode.NONE;
    private HttpClient.Logger logger;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> requestHeaders = new HashMap<>();
    private final Converter converter = new GsonConverter();
    private OkHttpClient client;

    public ApiConfig timeout(int connect, int read, int write) {
        connectTimeout = connect;
        readTimeout = read;
        writeTimeout = write;
        // Clearing the cache makes client() rebuild with the new timeouts. A client handed out
        // earlier keeps the old ones.
        client = null;
        return this;
    }

    public ApiConfig log(CachePolicy.Mode mode, HttpClient.Logger logger) {
        this.logMode = mode;
        this.logger = logger;
        return this;
    }

    public ApiConfig context(Context context) {
        this.context = context;
        return this;
    }

    public ApiConfig baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public Map<String, String> headers() {
        return headers;
    }

    public Map<String, String> requestHeaders() {
        return requestHeaders;
    }

    /**
     * An absolute url is kept; a relative path is appended to the base url.
     */
    public String url(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // Plain concatenation adds no separator: base "api/" with path "user" gives "api/user",
        // while base "api" would give "apiuser".
        return baseUrl + path;
    }

    public CachePolicy.Mode logMode() {
        return logMode;
    }

    public HttpClient.Logger logger() {
        return logger;
    }

    public Converter converter() {
        return converter;
    }

    /**
     * Synchronized, so two threads calling at once both get the same built client.
     */
    public synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public interface Converter {
        Object convert(String value, Class type) throws IOException;
    }

    static class GsonConverter implements Converter {
        private final Gson gson = new Gson();

        @Override
        public Object convert(String value, Class type) throws IOException {
            try {
                return gson.fromJson(value, type);
            } catch (JsonParseException e) {
                // Gson parse failures are rethrown as IOException, the checked type the Converter
                // contract declares.
                throw new IOException(e);
            }
        }
    }
}
