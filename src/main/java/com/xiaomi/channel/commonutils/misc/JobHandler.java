/*
 * Runs job callbacks on the given Looper's thread: message what 0 calls onJobAccepted and what 1
 * calls onStopJob on the JobCallback in msg.obj.
 */
package com.xiaomi.channel.commonutils.misc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class JobHandler extends Handler {
    final HandlerHolder holder;

    JobHandler(HandlerHolder handlerHolder, Looper looper){
        super(looper);
        holder = handlerHolder;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast happens for every message, so obj must be a JobCallback or null; any other what
        // value is ignored after the cast.
        HandlerHolder.JobCallback callback = (HandlerHolder.JobCallback) msg.obj;
        switch (msg.what) {
            case 0:
                callback.onJobAccepted();
                break;
            case 1:
                callback.onStopJob();
                break;
        }
        super.handleMessage(msg);
    }
}
