/*
 * Callback interface that receives an Android Message through onMessage.
 */
package com.velrorio.pay.app.callback;

import android.os.Message;

public interface MessageCallback {

    void onMessage(Message message);
}
