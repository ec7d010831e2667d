/*
 * Recording backend contract; each operation returns a ResultSource whose get() yields the
 * outcome.
 */
package com.webank.mbank.wecamera.record;

import com.webank.mbank.wecamera.record.config.RecordConfig;

public interface Recorder {

    ResultSource<RecordResult> stop();

    ResultSource<RecordResult> start(RecordConfig config, String recordFilePath);

    boolean isRecording();

    ResultSource<RecordResult> cancel();
}
