/*
 * Applies GetMessageButton's timer messages on the handler's looper so the background thread never
 * updates the view directly.
 */
package com.obrinor.justgo.lib.widget;

import android.os.Handler;
import android.os.Message;

class GetMessageHandler extends Handler {

    final GetMessageButton owner;

    GetMessageHandler(GetMessageButton owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1245843) {
            //显示倒计时
            owner.setEnabled(false);
            owner.setSelected(true);
            // During counting the button is disabled and selected, and it shows just the number.
            owner.setText("" + owner.countdown);
        } else if (msg.what == 160579) {
            owner.setEnabled(true);
            owner.setSelected(false);
            owner.setText(owner.originalText);
            // A started Thread cannot be reused, so a new one from countdownTask is prepared for
            // the next start.
            owner.timerThread = new Thread(owner.countdownTask);
        }
    }
}
