/*
 * Fluent hook for registering callbacks that fire when recording is cancelled.
 */
package com.webank.mbank.wecamera.record;

public interface CancelChain {
    CancelChain addCancelListener(CancelListener listener);
}
