/*
 * This is the second job BackgroundTask.execute queues. Whatever the future's outcome, one
 * ResultDeliverTask is posted, so the callback runs once each time this runs.
 */
package com.webank.mbank.wecamera.image;

import java.util.concurrent.ExecutionException;

// waits for the task's future, then hands its result to the main thread
class FutureResultTask<T> implements Runnable{

    final BackgroundTask task;
    final BackgroundTask.Callback<T> callback;

    FutureResultTask(BackgroundTask task, BackgroundTask.Callback<T> callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        T result = null;
        try {
            result = (T) task.future.get();
        } catch (InterruptedException e) {
            // On interruption or a failure inside the future, result stays null and the callback
            // receives null.
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        task.mainHandler.post(new ResultDeliverTask(this, result));
    }
}
