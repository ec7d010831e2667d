/*
 * Applies CountdownButton's timer messages on the looper this handler was created on, so the timer
 * thread never touches the view itself.
 */
package com.obrinor.justgo.lib.widget;

import android.os.Handler;
import android.os.Message;

import com.obrinor.jscizizen.activity.ActivityStack;
import app.storage.UserPrefs;

class CountdownHandler extends Handler {

    final CountdownButton owner;

    CountdownHandler(CountdownButton owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 1245843 shows the current count inside the confirm label, read when the message is
        // handled.
        if (msg.what == 1245843) {
            //显示倒计时
            owner.setText("确认（" + owner.countdown + "）");
        } else if (msg.what == 160579) {
            owner.setEnabled(true);
            owner.setSelected(false);
            owner.setText(owner.originalText);
            // Code 160579 restores the button, then calls clearUserData on UserPrefs and finishAll
            // on ActivityStack.
            UserPrefs.getInstance(owner.getContext()).clearUserData();
            ActivityStack.getInstance().finishAll();
            // A Java Thread cannot be started twice, so a fresh one wrapping countdownTask
            // replaces the spent one.
            owner.timerThread = new Thread(owner.countdownTask);
        }
    }
}
