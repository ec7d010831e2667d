/*
 * Namespace for the one-method Logger interface that ApiConfig.log stores.
 */
package net.garrobex;

/**
 * Log sink of the HTTP layer.
 */
public class HttpClient {
    public interface Logger {
        void log(String msg);
    }
}
