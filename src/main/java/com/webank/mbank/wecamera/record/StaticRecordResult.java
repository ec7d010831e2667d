/*
 * ResultSource that holds a ready RecordResult, so get() returns it at once without blocking. The
 * factories mirror those of RecordResult. create sets success from startResult, createEmpty gives
 * a failed result with a null config and path, and createStarted gives a successful one.
 */
package com.webank.mbank.wecamera.record;

import com.webank.mbank.wecamera.record.config.RecordConfig;

public class StaticRecordResult implements ResultSource<RecordResult> {

    private RecordResult result;

    public StaticRecordResult(RecordResult result) {
        this.result = result;
    }

    public static ResultSource<RecordResult> create(boolean startResult, RecordConfig config,
                                                    String recordFilePath) {
        return new StaticRecordResult(RecordResult.create(startResult, config, recordFilePath));
    }

    public static ResultSource<RecordResult> createEmpty() {
        return create(false, null, null);
    }

    public static ResultSource<RecordResult> createStarted(RecordConfig config,
                                                           String recordFilePath) {
        return create(true, config, recordFilePath);
    }

    @Override
    public RecordResult get() {
        return result;
    }
}
