/*
 * post wraps the caller's ResponseListener in a ServerJsonRequest, records it in pending and
 * performs it on a pool thread. The result is then handed to the main looper, where the request
 * leaves pending and is delivered. cancelAll walks pending and cancels every request whose tag
 * matches. pending is the only state shared between the calling thread, the pool threads and the
 * main thread, so every access to it synchronizes on the list itself.
 */
package sdk.core.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.json.ServerJsonRequest;
import app.net.http.BaseRequest;
import app.net.http.ResponseWrapper;
import okhttp3.OkHttpClient;
import org.json.JSONObject;
import pay.sdk.core.net.ApiError;

/**
 * 网关请求：表单 POST 在后台线程发出，应答在主线程交给监听器
 */
public class HttpClient {

    /**
     * One client serves every request, each with 30-second connect and read timeouts.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * A cached pool starts a new thread whenever all existing threads are busy, so requests never
     * queue behind one another.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final List<BaseRequest<?>> pending = new ArrayList<>();

    public static void post(Context context, final String requestName, final ResponseListener listener,
                            Map<String, String> params, String url, final String tag) {
        final ServerJsonRequest request = new ServerJsonRequest(url,
                new ResponseWrapper.ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response, String errorCode) {
                        // requestName and tag are captured here, so one listener can serve several
                        // requests and tell them apart.
                        listener.onResponse(requestName, response, tag);
                    }
                },
                new ResponseWrapper.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiError error) {
                        listener.onErrorResponse(requestName, error, tag);
                    }
                }, params);
        request.setTag(tag);
        synchronized (pending) {
            pending.add(request);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final ResponseWrapper<JSONObject> result = request.perform(client);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Removal happens on the main thread just before delivery, so a cancelAll
                        // issued before this point still finds the request.
                        synchronized (pending) {
                            pending.remove(request);
                        }
                        request.deliver(result);
                    }
                });
            }
        });
    }

    public static void cancelAll(String tag) {
        synchronized (pending) {
            for (BaseRequest<?> request : pending) {
                // A null tag cancels nothing, and requests posted with a null tag can never be
                // cancelled. Cancelled requests stay in pending until their result comes back.
                if (tag != null && tag.equals(request.getTag())) {
                    request.cancel();
                }
            }
        }
    }
}
