/*
 * Redraws the activity's input view when a message with what 10001 arrives and ignores all other
 * messages; it runs on the looper of the thread that created it.
 */
package cn.zalreria.iprotect.plugin;

import android.os.Handler;
import android.os.Message;

class RedrawHandler extends Handler {
    final CKbdActivity activity;

    RedrawHandler(CKbdActivity act) {
        this.activity = act;
    }

    public void handleMessage(Message msg) {
        // 10001: redraw the input view
        if (msg.what == 10001) {
            activity.inputView.invalidate();
        }
    }
}
