/*
 * Adapts a FutureTask to ResultSource. get() blocks until the task completes. Any failure,
 * interruption or cancellation is logged and returned as null, so callers must handle null.
 */
package com.webank.mbank.wecamera.record;

import com.webank.mbank.wecamera.log.Logger;

import java.util.concurrent.FutureTask;

public class FutureResult<T> implements ResultSource<T> {

    private static final String TAG = "FutureResult";

    private FutureTask<T> future;

    public FutureResult(FutureTask<T> future) {
        this.future = future;
    }

    @Override
    public T get() {
        T result = null;

        try {
            result = future.get();
        } catch (Exception e) {
            Logger.error(TAG, e, "get future task's result failed.");
        }

        return result;
    }
}
