/*
 * Holds decode settings: an enabled flag that starts true and a sample size that starts at 1. It
 * offers chained setters and an of factory.
 */
package com.webank.mbank.wecamera.image;

public class DecodeConfig {

    private boolean enabled = true;
    private int sampleSize = 1;

    public DecodeConfig() {
    }

    public static DecodeConfig of(boolean enable, int sampleSize) {
        return new DecodeConfig(enable, sampleSize);
    }

    public int getSampleSize() {
        return sampleSize;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public DecodeConfig setEnabled(boolean enable) {
        this.enabled = enable;
        return this;
    }

    public DecodeConfig(boolean enable, int sampleSize) {
        this.enabled = enable;
        this.sampleSize = sampleSize;
    }

    /**
     * Stored as given, with no check of its range.
     */
    public DecodeConfig setSampleSize(int sampleSize) {
        this.sampleSize = sampleSize;
        return this;
    }
}
