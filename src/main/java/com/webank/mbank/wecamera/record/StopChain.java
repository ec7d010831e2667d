/*
 * Fluent hook for registering callbacks that fire when recording stops.
 */
package com.webank.mbank.wecamera.record;

public interface StopChain {
    StopChain addStopListener(StopListener listener);
}
