/*
 * Receives the record result once starting the recording has completed.
 */
package com.webank.mbank.wecamera.record;

public interface StartListener {
    void onStart(RecordResult result);
}
