/*
 * Exposes the recording settings through getters only. Each value is read back as stored, and no
 * checks or defaults are applied here.
 */
package com.webank.mbank.wecamera.record.config;

import com.webank.mbank.wecamera.record.RecordListenerAdapter;

/**
 * Recording settings: where to save, who listens, and the longest duration in ms (0 = no limit).
 */
public class RecordConfig {
    private String savePath;
    private RecordListenerAdapter listener;
    private int maxDuration;

    public String getSavePath() {
        return savePath;
    }

    public RecordListenerAdapter getListener() {
        return listener;
    }

    public int getMaxDuration() {
        return maxDuration;
    }
}
