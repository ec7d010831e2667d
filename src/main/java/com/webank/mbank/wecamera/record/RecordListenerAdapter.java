/*
 * No-op base for all recording callbacks, so a subclass overrides only the ones it needs.
 */
package com.webank.mbank.wecamera.record;

public abstract class RecordListenerAdapter implements CancelListener, StartListener,
        StopListener {

    @Override
    public void onStart(RecordResult result) {

    }

    /**
     * Receives the tick count from ProgressTicker, one tick per TICK_INTERVAL_MS of recording.
     */
    public void onProgress(int second) {

    }

    @Override
    public void onStop(RecordResult result) {

    }

    @Override
    public void onCancelled(RecordResult result) {

    }
}
