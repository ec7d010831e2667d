package com.xiaomi.channel.commonutils.misc;

/**
 * Stand-in for the part of the MiPush SDK's job helpers that is not in the tree: the callbacks that
 * JobHandler delivers.
 */
class HandlerHolder {

    interface JobCallback {
        void onJobAccepted();

        void onStopJob();
    }
}
