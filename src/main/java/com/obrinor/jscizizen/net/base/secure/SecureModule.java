/*
 * Mutable holder for a HostnameVerifier, a SocketFactory and a TrustManager with plain getters and
 * setters. Each field stays null until its setter is called, and nothing is validated or
 * synchronized.
 */
package com.obrinor.jscizizen.net.base.secure;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.TrustManager;

public class SecureModule {
    private HostnameVerifier hostnameVerifier;
    /**
     * Typed as javax.net.SocketFactory rather than SSLSocketFactory, so a plain non-TLS factory
     * also fits here.
     */
    private SocketFactory socketFactory;
    private TrustManager trustManager;

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public SocketFactory getSocketFactory() {
        return socketFactory;
    }

    public TrustManager getTrustManager() {
        return trustManager;
    }

    public void setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
    }

    public void setSocketFactory(SocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }

    public void setTrustManager(TrustManager trustManager) {
        this.trustManager = trustManager;
    }
}
