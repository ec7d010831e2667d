/*
 * Mutable outcome of a recording step: a success flag, the config and the output file path. Each
 * setter returns this, so calls can be chained.
 */
package com.webank.mbank.wecamera.record;

import com.webank.mbank.wecamera.record.config.RecordConfig;

public class RecordResult {
    private boolean success;
    private String filePath;
    private RecordConfig config;

    /**
     * Builds the result through the chained setters; success is taken from the startResult
     * argument.
     */
    public static RecordResult create(boolean startResult, RecordConfig config,
                                      String recordFilePath) {
        return new RecordResult().setSuccess(startResult)
                .setConfig(config).setFilePath(recordFilePath);
    }

    /**
     * Failed result with a null config and a null path, so getConfig() on it returns null.
     */
    public static RecordResult createEmpty() {
        return create(false, null, null);
    }

    /**
     * Successful result for the given config and path.
     */
    public static RecordResult createStarted(RecordConfig config, String recordFilePath) {
        return create(true, config, recordFilePath);
    }

    public String getFilePath() {
        return filePath;
    }

    public RecordResult setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public RecordResult setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public RecordConfig getConfig() {
        return config;
    }

    public RecordResult setConfig(RecordConfig config) {
        this.config = config;
        return this;
    }
}
