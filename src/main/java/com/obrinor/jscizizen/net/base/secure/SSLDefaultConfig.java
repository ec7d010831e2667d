/*
 * Builds one shared HTTPS module from the platform defaults, lazily on first use. The trust
 * manager factory gets a null keystore, so the system certificates decide trust. A TLS context
 * built from those trust managers supplies the socket factory, and the module keeps that factory
 * together with the first trust manager.
 */
package com.obrinor.jscizizen.net.base.secure;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * https默认配置：系统默认的证书校验和主机名校验
 */
public class SSLDefaultConfig {
    private static SecureModule defaultModule;

    public static synchronized SecureModule createHttpsDefaultModule() {
        // The method is synchronized, so concurrent first calls build only one module. A failed
        // build leaves this null, and the next call tries again.
        if (defaultModule == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                TrustManager[] trustManagers = factory.getTrustManagers();
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagers, null);
                SecureModule module = new SecureModule();
                module.setTrustManager(trustManagers[0]);
                module.setSocketFactory(sslContext.getSocketFactory());
                defaultModule = module;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return defaultModule;
    }
}
