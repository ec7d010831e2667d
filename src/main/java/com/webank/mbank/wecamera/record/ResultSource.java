/*
 * Supplier of a value that get() may block to produce.
 */
package com.webank.mbank.wecamera.record;

public interface ResultSource<V> {
    V get();
}
