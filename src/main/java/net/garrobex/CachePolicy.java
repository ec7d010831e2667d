/*
 * Namespace for the two-value Mode enum that ApiConfig stores as its log level.
 */
package net.garrobex;

/**
 * Log level of the HTTP layer: NONE logs nothing, BASIC logs method and url of each call.
 */
public class CachePolicy {
    public enum Mode {
        NONE,
        BASIC
    }
}
