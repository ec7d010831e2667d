/*
 * Fluent recording control: stop() and cancel() return chains on which stop or cancel listeners
 * can be added.
 */
package com.webank.mbank.wecamera.record;

public interface ChainableRecorder extends StopChain, CancelChain {
    ChainableRecorder addStartListener(StartListener listener);

    @Override
    ChainableRecorder addStopListener(StopListener listener);

    StopChain stop();

    boolean isRecording();

    @Override
    CancelChain addCancelListener(CancelListener listener);

    CancelChain cancel();
}
