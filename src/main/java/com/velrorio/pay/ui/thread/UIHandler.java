/*
 * Delivers messages on the Looper passed to the constructor and forwards each one to the
 * MessageCallback set through setListener; until a listener is set, messages are simply dropped.
 */
package com.velrorio.pay.ui.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velrorio.pay.app.callback.MessageCallback;

public class UIHandler extends Handler {

    private MessageCallback listener;

    public UIHandler(Looper looper) {
        super(looper);
    }

    public void setListener(MessageCallback setListener) {
        listener = setListener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (listener != null) {
            listener.onMessage(msg);
        }
    }
}
