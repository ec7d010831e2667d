/*
 * Sends HTTP requests through OkHttp and delivers each outcome on the main thread. http is the
 * entry point: GET goes to getAsyn, which puts the parameters in the query string, and every other
 * method goes to httpRequestIsNotGet, which builds a form, multipart or typed body from HttpParam.
 * Both paths build a fresh OkHttpClient per request, add headers, build the Request and hand it to
 * okHttpExecute. okHttpExecute enqueues the call and posts responseSuccess or responseFailure
 * through the static okHandler. Subclasses can change behaviour through overridable hooks: params,
 * both result methods, timeOut, getSecureModule and isRetryOnConnectionFailure. The versions here
 * return their input unchanged or fixed defaults.
 */
package com.obrinor.jscizizen.net.base.client;

import android.os.Handler;
import android.os.Looper;

import com.obrinor.jscizizen.net.base.ObrinorHttpWrapperImpl;
import com.obrinor.jscizizen.net.base.callback.HttpCallback;
import com.obrinor.jscizizen.net.base.config.HttpMethod;
import com.obrinor.jscizizen.net.base.header.Header;
import com.obrinor.jscizizen.net.base.header.HttpHeaders;
import com.obrinor.jscizizen.net.base.param.FileParam;
import com.obrinor.jscizizen.net.base.param.HttpParam;
import com.obrinor.jscizizen.net.base.secure.SSLDefaultConfig;
import com.obrinor.jscizizen.net.base.secure.SecureModule;
import app.core.util.json.JsonUtil;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

import lib.base.ActionContext;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.ByteString;

/**
 * OKHttp网络请求真正使用的Client
 * 
 */
public class ObrinorOKHttpClient extends ObrinorHttpWrapperImpl {

    // TAG
    protected final String TAG = getClass().getSimpleName();

    // 超时时间，单位秒
    private static final long TIMEOUT_CONNECT = 15L;
    private static final long TIMEOUT_READ = 15L;
    private static final long TIMEOUT_WRITE = 15L;

    // log tag
    private static final String TAG_HEADER = "header-->";
    /**
     * Log prefixes. TAG_BODY_REAL marks parameters before the params() hook, TAG_BODY the values
     * actually sent, and TAG_FILE the multipart file parts.
     */
    private static final String TAG_BODY = "body-->";
    private static final String TAG_BODY_REAL = "real body-->";
    private static final String TAG_FILE = "file-->";

    // 主线程Handler，用于分发回调
    private static Handler okHandler;

    /**
     * okHandler is static, so each construction replaces the one handler all instances share.
     * Because it is bound to the main looper, every posted callback runs on the UI thread.
     */
    public ObrinorOKHttpClient() {
        okHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 添加Header，并打印Header信息
     * 
     * @param builder Request.Builder对象
     * @param headers 请求Header
     * @param url 请求URL
     */
    private void addHeaders(Request.Builder builder, HttpHeaders headers, String url) {
        // Null or empty headers add nothing and log nothing.
        if (headers == null || headers.isEmpty()) return;
        LogUtils.debug(TAG, "请求接口URL：" + url + " Header信息");
        for (Iterator<Header> iterator = headers.iterator(); iterator.hasNext();) {
            Header param = iterator.next();
            printParamInfo(TAG_HEADER, param.getKey(), param.getValue());
            // addHeader appends rather than replaces, so a repeated key becomes several header
            // lines.
            builder.addHeader(param.getKey(), param.getValue());
        }
    }

    /**
     * 创建多数据，包括文件
     * 
     * @param httpParam 请求数据
     * @return 返回RequestBody
     */
    private RequestBody createRequestBody(HttpParam httpParam) {
        // A null httpParam gives a null body, and so does any type other than 1 or 2.
        if (httpParam == null) return null;
        RequestBody requestBody = null;
        // 1：Map类型参数
        if (httpParam.getType() == 1) {
            Object orignParams = httpParam.getParams();
            // A non-Map params object fails here with ClassCastException. httpRequestIsNotGet
            // catches it and reports it through responseFailure.
            if (orignParams != null && !(orignParams instanceof Map)) throw new ClassCastException("HttpParam.TYPE_MAP类型的请求参数传入必须为Map集合或者NULL，详见HttpParam params");
            @SuppressWarnings("unchecked")
            Map<String, String> params = (orignParams == null || !(orignParams instanceof Map<?, ?>)) ? null : (Map<String, String>) orignParams;
            MediaType fileMediaType = httpParam.getFileMediaType();
            // File parts default to application/octet-stream when HttpParam has no file media
            // type.
            if (fileMediaType == null) fileMediaType = MediaType.parse("application/octet-stream");
            // Goes to the map overload, which builds a multipart body when the file list is
            // non-empty and a form-encoded body otherwise.
            requestBody = createRequestBody(params, httpParam.getFileParamList(), fileMediaType);
        } else if (httpParam.getType() == 2) {
            // 2：按参数类型直接生成RequestBody
            requestBody = createRequestBodyByHttpParamType(httpParam);
        }
        return requestBody;
    }

    /**
     * 根据参数类型创建单一RequestBody
     * 
     * @param httpParam 请求参数
     * @return 返回RequestBody
     */
    private RequestBody createRequestBodyByHttpParamType(HttpParam httpParam) {
        Object param = httpParam.getParams();
        RequestBody body = null;
        // Checks run in this order: String, ByteString, File, then JSON. For example, a Map passed
        // with type 2 is sent as its JSON text, all with httpParam.getMediaType().
        if (param instanceof String) {
            body = RequestBody.create(httpParam.getMediaType(), (String) param);
        } else if (param instanceof ByteString) {
            body = RequestBody.create(httpParam.getMediaType(), (ByteString) param);
        } else if (param instanceof File) {
            body = RequestBody.create(httpParam.getMediaType(), (File) param);
        } else {
            // Any other object, null included, is serialized to JSON by JsonUtil.toJson.
            body = RequestBody.create(httpParam.getMediaType(), JsonUtil.toJson(param));
        }
        // Logs toString of the parameter, so a File logs its path.
        LogUtils.debug(TAG, param == null ? "null" : param.toString());
        return body;
    }

    /**
     * 返回OkHttpClient实例
     * 
     * @param url 请求URL
     * @return 返回OkHttpClient实例
     */
    private OkHttpClient getOkHttpClient(URL url) {
        // A new client is built for every request. The single timeOut() value sets the connect,
        // read and write timeouts in seconds: 15 here, 45 in JsCardHttpClient.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().retryOnConnectionFailure(isRetryOnConnectionFailure()).connectTimeout(timeOut(), TimeUnit.SECONDS).readTimeout(timeOut(), TimeUnit.SECONDS).writeTimeout(timeOut(), TimeUnit.SECONDS);
        // https
        String protocol = url.getProtocol();
        // The protocol is lower-cased, so "HTTPS" matches too. Plain http keeps OkHttp's default
        // socket settings.
        if (protocol.toLowerCase().equals("https")) {
            // 支持https
            builder.sslSocketFactory((SSLSocketFactory) getSecureModule().getSocketFactory(), (X509TrustManager) getSecureModule().getTrustManager());
            // The default hostname verifier is replaced only when the module supplies one.
            if (getSecureModule().getHostnameVerifier() != null) {
                builder.hostnameVerifier(getSecureModule().getHostnameVerifier());
            }
        }
        return builder.build();
    }

    /**
     * 根据HttpMethod生成相应的Request
     * 
     * @param method HttpMethod请求方式POST、GET等
     * @param url 请求的URL
     * @param requestBody RequestBody
     * @param builder Request.Builder对象
     * @return 返回Request
     */
    private Request getRequest(HttpMethod method, URL url, RequestBody requestBody, Request.Builder builder) {
        // GET ignores requestBody. POST, DELETE and PUT attach it, and any other method returns
        // null.
        if (method == HttpMethod.GET) return builder.url(url).get().build();
        if (method == HttpMethod.POST) return builder.url(url).post(requestBody).build();
        if (method == HttpMethod.DELETE) return builder.url(url).delete(requestBody).build();
        if (method == HttpMethod.PUT) return builder.url(url).put(requestBody).build();
        return null;
    }

    /**
     * 将OkHttp Response的Headers转换为{@link HttpHeaders}
     * 
     * @param response okHttp的Response
     * @return 返回{@link HttpHeaders}
     */
    private HttpHeaders headers(Response response) {
        // The result is never null: a null response gives an empty HttpHeaders.
        HttpHeaders headers = new HttpHeaders();
        if (response == null) return headers;
        Headers okHttpHeaders = response.headers();
        // Headers are read by index, so a repeated header name becomes separate Header entries.
        for (int i = 0; i < okHttpHeaders.size(); i++) {
            headers.add(new Header(okHttpHeaders.name(i), okHttpHeaders.value(i)));
        }
        return headers;
    }

    /**
     * 将HttpHeaders转换为Map集合
     * 
     * @param headers {@link HttpHeaders}
     * @return Map<String headerName, String headerValue>
     */
    private Map<String, String> headersToMap(HttpHeaders headers) {
        // Returns null, not an empty map, for no headers. A later duplicate key overwrites an
        // earlier one, so only the last value of a repeated header stays.
        if (headers == null || headers.isEmpty()) return null;
        Map<String, String> headerMap = new HashMap<String, String>();
        for (Iterator<Header> iterator = headers.iterator(); iterator.hasNext();) {
            Header header = iterator.next();
            headerMap.put(header.getKey(), header.getValue());
        }
        return headerMap;
    }

    /**
     * 非GET请求
     * 
     * @param method 请求方式
     * @param showLoading 是否显示等待对话框
     * @param msg 等待对话框的等待内容
     * @param loadingWrapper ActionContext
     * @param url 请求的URL
     * @param httpParam 请求数据及请求Header
     * @param callback 请求回调
     */
    private void httpRequestIsNotGet(final HttpMethod method, final boolean showLoading, final String msg, final ActionContext loadingWrapper, String url, HttpParam httpParam, final HttpCallback<String> callback) {
        // show 等待对话框
        if (loadingWrapper != null && showLoading) loadingWrapper.showLoading(msg);
        // The log says POST for every non-GET method.
        LogUtils.info(TAG, "请求接口URL：" + url + " Type：POST");
        URL completeURL = null;
        // Any exception before enqueue is caught below, such as a malformed URL, a non-Map type-1
        // params object or a failed TLS cast. It goes to responseFailure directly on the calling
        // thread, not through okHandler.
        try {
            // 完整的URL，解析异常时进入catch
            completeURL = new URL(url);
            // get okHttpClient
            OkHttpClient okHttpClient = getOkHttpClient(completeURL);
            // 打印请求参数
            LogUtils.debug(TAG, "请求接口URL：" + url + " 参数信息：");
            // 创建RequestBody
            RequestBody requestBody = createRequestBody(httpParam);
            // The body is built before the headers are added; the two do not depend on each other.
            Request.Builder builder = new Request.Builder();
            // build header
            addHeaders(builder, httpParam.getHeaders(), url);
            // build request
            Request request = getRequest(method, completeURL, requestBody, builder);
            // From here on, the outcome arrives asynchronously through the Callback in
            // okHttpExecute.
            okHttpExecute(okHttpClient, request, loadingWrapper, showLoading, callback);
        } catch (Exception e) {
            // 错误日志
            LogUtils.error(TAG, e.getMessage());
            // 请求发生错误，分发失败回调
            responseFailure(showLoading, callback, loadingWrapper, e);
        }
    }

    /**
     * 将{@link Map }转换为{@link HttpHeaders}
     * 
     * @param headerMap Map<String headerName, String headerValue>
     * @return {@link HttpHeaders}
     */
    private HttpHeaders mapToHeaders(Map<String, String> headerMap) {
        // Returns null for a null or empty map, which addHeaders treats as having no headers.
        if (headerMap == null || headerMap.isEmpty()) return null;
        HttpHeaders headers = new HttpHeaders();
        // The iterator is raw-typed, so each entry is cast back to Entry<String, String>.
        Iterator<?> it = headerMap.entrySet().iterator();
        while (it.hasNext()) {
            @SuppressWarnings("unchecked")
            Entry<String, String> entry = (Entry<String, String>) it.next();
            String key = entry.getKey();
            String value = entry.getValue();
            headers.add(new Header(key, value));
        }
        return headers;
    }

    /**
     * 完成okhttp网络请求并且处理回调
     */
    private void okHttpExecute(OkHttpClient okHttpClient, final Request request, final ActionContext loadingWrapper, final boolean showLoading, final HttpCallback<String> callback) {
        // 用OkHttp执行网络请求
        okHttpClient.newCall(request).enqueue(new Callback() {
            // Runs on an OkHttp worker thread. Posting to okHandler moves the failure callback to
            // the main thread.
            @Override
            public void onFailure(final Call call, final IOException e) {
                // 记录错误日志
                LogUtils.error(TAG, e.getMessage());
                okHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 分发失败回调
                        responseFailure(showLoading, callback, loadingWrapper, e);
                    }

                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 读取响应内容
                final String temp;
                try {
                    // Reads the whole body as one string. The HTTP status code is not checked, so
                    // any response that arrives, whatever its status, goes on to responseSuccess.
                    temp = response.body().string();
                } catch (IOException e) {
                    // A failed body read goes to the same onFailure, so the caller sees a single
                    // failure path.
                    onFailure(call, e);
                    return;
                }
                String url = "";
                if (request != null) {
                    // The URL is used only for the log line.
                    url = request.url().toString();
                }
                // 获取header
                HttpHeaders headers = headers(response);
                // First the HttpHeaders form of the result hook runs. Only if it returns the body
                // unchanged is the Map form tried. Here both return their input, so returnValue
                // equals temp. If a subclass's header-based hook alters the text, the map-based
                // hook is skipped.
                String returnValue = result(headers, temp);
                if (returnValue.equals(temp)) {
                    returnValue = result(headersToMap(headers), temp);
                }
                LogUtils.debug(TAG, "请求接口URL：" + url + " 返回：\n" + returnValue);
                // A final copy is needed so the Runnable can capture it.
                final String resultNoHeader = returnValue;
                // 分发成功回调
                okHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread through okHandler.
                        responseSuccess(showLoading, callback, resultNoHeader, loadingWrapper);
                    }
                });
            }
        });
    }

    /**
     * 打印请求参数
     * 
     * @param tag 打印前缀
     * @param key 打印Key
     * @param value 打印Value
     */
    private void printParamInfo(String tag, String key, String value) {
        // All parameter and header logging goes through here at debug level.
        LogUtils.debug(TAG, tag + key + ":" + value);
    }

    /**
     * 打印请求参数
     * 
     * @param tag 打印前缀
     * @param params 请求参数Map，Map<String paramName, String paramValue>
     */
    private void printParams(String tag, Map<String, String> params) {
        // Null or empty parameter maps log nothing.
        if (params == null || params.isEmpty()) return;
        // 请求参数
        for (Iterator<Entry<String, String>> iterator = params.entrySet().iterator(); iterator.hasNext();) {
            Entry<String, String> entry = iterator.next();
            printParamInfo(tag, entry.getKey(), entry.getValue());
        }
    }

    /**
     * Param values are URL-encoded before being appended to the URL.
     */
    @Override
    public void getAsyn(boolean showLoading, String msg, ActionContext loadingWrapper, String url, Map<String, String> params, HttpHeaders headers, final HttpCallback<String> callback) {
        // 显示等待对话框
        if (loadingWrapper != null && showLoading) loadingWrapper.showLoading(msg);
        // 打印原始参数
        printParams(TAG_BODY_REAL, params);
        // 参数转化为真正要提交的参数
        Map<String, String> realParams = params(params);
        // 请求日志
        LogUtils.info(TAG, "请求接口URL：" + url + " Type：GET");
        URL completeURL = null;
        try {
            // URL
            StringBuilder urlSb = new StringBuilder(url);
            // URL
            urlSb.append("?");
            if (realParams != null && !realParams.isEmpty()) {
                LogUtils.debug(TAG, "请求接口URL：" + url + " 参数信息：");
                for (Iterator<Entry<String, String>> itor = realParams.entrySet().iterator(); itor.hasNext();) {
                    Entry<String, String> e = itor.next();
                    // Only values are URL-encoded, as UTF-8; keys are appended as given.
                    // String.valueOf turns a null value into the text "null".
                    urlSb.append("&").append(e.getKey()).append("=").append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                    printParamInfo(TAG_BODY, e.getKey(), e.getValue());
                }
            }
            // The final URL is parsed inside try, so a malformed URL becomes responseFailure
            // instead of an exception to the caller.
            completeURL = new URL(urlSb.toString());
            // okHttpClient
            OkHttpClient okHttpClient = getOkHttpClient(completeURL);
            // 创建Request.Builder
            Request.Builder builder = new Request.Builder();
            // build header
            addHeaders(builder, headers, url);
            // GET passes a null body, which getRequest ignores.
            okHttpExecute(okHttpClient, getRequest(HttpMethod.GET, completeURL, null, builder), loadingWrapper, showLoading, callback);
        } catch (Exception e) {
            // 错误日志
            LogUtils.error(TAG, e.getMessage());
            // 请求错误，分发失败回调
            responseFailure(showLoading, callback, loadingWrapper, e);
        }
    }

    /**
     * Returns its input unchanged. getAsyn and the map-based body builder send whatever this
     * returns, after logging the raw values.
     */
    @Override
    public Map<String, String> params(Map<String, String> params) {
        return params;
    }

    @Override
    public String result(HttpHeaders headers, String result) {
        return result;
    }

    @Override
    public String result(Map<String, String> headers, String result) {
        return result;
    }

    @Override
    public long timeOut() {
        // Returns TIMEOUT_READ, 15 seconds, which getOkHttpClient uses for all three timeouts.
        return TIMEOUT_READ;
    }

    @Override
    public SecureModule getSecureModule() {
        // Called up to four times per HTTPS request in getOkHttpClient, so each call's return
        // value is used as it comes.
        return SSLDefaultConfig.createHttpsDefaultModule();
    }

    @Override
    public void http(final HttpMethod method, final boolean showLoading, final String msg, final ActionContext loadingWrapper, String url, final HttpParam httpParam, final HttpCallback<String> callback) {
        // A null method does nothing: no loading dialog and no callback.
        if (method == null) return;
        if (method == HttpMethod.GET) {
            // For GET, httpParam must not be null, because it is dereferenced before any try
            // block.
            Object orignParams = httpParam.getParams();
            // 非Map类型的参数按NULL处理
            @SuppressWarnings("unchecked")
            Map<String, String> params = (orignParams == null || !(orignParams instanceof Map<?, ?>)) ? null : (Map<String, String>) orignParams;
            getAsyn(showLoading, msg, loadingWrapper, url, params, httpParam.getHeaders(), callback);
        } else {
            // Every non-GET method goes here, so it is built from HttpParam.
            httpRequestIsNotGet(method, showLoading, msg, loadingWrapper, url, httpParam, callback);
        }
    }

    @Override
    public void postAsyn(boolean showLoading, String msg, ActionContext loadingWrapper, String url, Map<String, String> params, Map<String, String> headers, List<FileParam> files, HttpCallback<String> callback) {
        HttpParam httpParam = new HttpParam();
        // 1：Map类型参数
        httpParam.setType(1);
        httpParam.setFileParamList(files);
        httpParam.setParams(params);
        // An empty or null header map becomes null, which adds no headers.
        httpParam.setHeaders(mapToHeaders(headers));
        // Goes through http, so a subclass override of http also applies to postAsyn.
        http(HttpMethod.POST, showLoading, msg, loadingWrapper, url, httpParam, callback);
    }

    /**
     * 创建请求数据，包括文件
     * 
     * @param params 请求参数
     * @param files 文件列表
     * @param fileMediaType 文件类型
     * @return 返回RequestBody
     */
    private RequestBody createRequestBody(Map<String, String> params, List<FileParam> files, MediaType fileMediaType) {
        // 打印原始参数
        printParams(TAG_BODY_REAL, params);
        // The raw parameters are logged first; the values sent come from the params() hook.
        RequestBody requestBody = null;
        // 参数转化为真正要提交的参数
        Map<String, String> realParams = params(params);
        // 提交文件
        if (files != null && !files.isEmpty()) {
            // Any file makes the whole request multipart/form-data, with the ordinary parameters
            // as text parts.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // 请求参数
            if (realParams != null && !realParams.isEmpty()) {
                for (Iterator<Entry<String, String>> iterator = realParams.entrySet().iterator(); iterator.hasNext();) {
                    Entry<String, String> entry = iterator.next();
                    // In multipart mode, entries with a null value are left out.
                    if (entry.getValue() != null) {
                        builder.addFormDataPart(entry.getKey(), entry.getValue());
                        // 请求参数日志
                        printParamInfo(TAG_BODY, entry.getKey(), entry.getValue());
                    }
                }
            }
            // 文件参数
            for (FileParam fileParam : files) {
                // Every file uses the same fileMediaType, and srcFile is read when OkHttp writes
                // the body.
                RequestBody fileBody = RequestBody.create(fileMediaType, fileParam.srcFile);
                // pName is the form field name and fileName the file name sent in the part.
                builder.addFormDataPart(fileParam.pName, fileParam.fileName, fileBody);
                // 文件参数日志
                printParamInfo(TAG_FILE, fileParam.pName, fileParam.fileName);
            }
            requestBody = builder.build();
        } else {
            // 只提交请求参数
            FormBody.Builder builder = new FormBody.Builder();
            // 请求参数
            if (realParams != null && !realParams.isEmpty()) {
                for (Iterator<Entry<String, String>> iterator = realParams.entrySet().iterator(); iterator.hasNext();) {
                    Entry<String, String> entry = iterator.next();
                    // Without files, parameters are form-url-encoded, and entries are not filtered
                    // for null values here.
                    builder.add(entry.getKey(), entry.getValue());
                    // 请求参数日志
                    printParamInfo(TAG_BODY, entry.getKey(), entry.getValue());
                }
            }
            // Empty parameters still give an empty FormBody rather than null, so POST, PUT and
            // DELETE get a body.
            requestBody = builder.build();
        }
        return requestBody;
    }

    /**
     * 该请求是否需要重试连接，默认为false<br/>
     * 
     * @return boolean
     */
    protected boolean isRetryOnConnectionFailure() {
        // Passed to retryOnConnectionFailure for each new OkHttpClient. Subclasses override this
        // to turn retries on.
        return false;
    }
}
