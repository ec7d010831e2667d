/*
 * Receives the record result after a recording has been cancelled.
 */
package com.webank.mbank.wecamera.record;

public interface CancelListener {
    void onCancelled(RecordResult result);
}
