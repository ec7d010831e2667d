/*
 * Runs on the main looper and hands the result captured at posting time to the FutureResultTask's
 * callback.
 */
package com.webank.mbank.wecamera.image;

class ResultDeliverTask<T> implements Runnable{

    final FutureResultTask task;
    final T result;

    ResultDeliverTask(FutureResultTask task, T result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        task.callback.onResult(result);
    }
}
