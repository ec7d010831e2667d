/*
 * Passes each message that the shared UI handler delivers to this activity's handleMessage.
 */
package com.velrorio.pay.ui.base;

import android.os.Message;

import com.velrorio.pay.app.callback.MessageCallback;

class ActivityMessageCallback implements MessageCallback {
    final CommonBaseActivity activity;

    ActivityMessageCallback(CommonBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(Message message) {
        activity.handleMessage(message);
    }
}
