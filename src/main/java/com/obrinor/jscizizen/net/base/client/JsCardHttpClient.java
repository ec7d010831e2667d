/*
 * Reuses the OkHttp client but returns 45 from timeOut, which the base uses as its connect, read
 * and write timeout in seconds.
 */
package com.obrinor.jscizizen.net.base.client;

/**
 * 网络请求client，超时时间为45秒
 */
public class JsCardHttpClient extends ObrinorOKHttpClient {

    // 超时时间
    private static final long TIMEOUT = 45L;

    @Override
    public long timeOut() {
        return TIMEOUT;
    }
}
