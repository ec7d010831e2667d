/*
 * Receives the record result after a recording has been stopped.
 */
package com.webank.mbank.wecamera.record;

public interface StopListener {
    void onStop(RecordResult result);
}
