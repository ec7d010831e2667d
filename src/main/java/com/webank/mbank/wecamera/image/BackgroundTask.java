/*
 * Runs one FutureTask on a single-thread executor that belongs to this object, then delivers the
 * result to a callback on the main looper.
 */
package com.webank.mbank.wecamera.image;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class BackgroundTask<T> {

    FutureTask<T> future;
    Handler mainHandler;
    private ExecutorService executor;

    public BackgroundTask(FutureTask<T> future) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.future = future;
        executor = Executors.newSingleThreadExecutor();
    }

    public void execute(Callback<T> callback) {
        // The order matters: on the single thread the FutureResultTask runs only after the future
        // has finished.
        executor.submit(future);
        executor.submit(new FutureResultTask(this,callback));
    }

    public interface Callback<T> {

        void onResult(T t);
    }
}
