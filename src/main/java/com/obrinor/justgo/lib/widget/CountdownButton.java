/*
 * Button whose countdown starts at 3 and runs on a background thread built in init from
 * CountdownRunnable, with CountdownHandler as its handler. start and stop only change the running
 * flag, the counter and the enabled state.
 */
package com.obrinor.justgo.lib.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

public class CountdownButton extends Button {

    int countdown;//倒计时时间
    Runnable countdownTask;
    Handler handler;
    Thread timerThread;
    String originalText;

    private final int tagA = 0x130293;
    private final int tagB = 0x27343;

    boolean running = true;//设置是否暂停定时器

    public CountdownButton(Context context) {
        super(context);
        init();
    }

    private void init() {
        countdown = 3;
        // originalText keeps the label the button had when it was constructed.
        originalText = (String) getText();
        handler = new CountdownHandler(this);
        countdownTask = new CountdownRunnable(this);
        timerThread = new Thread(countdownTask);
    }

    /**
     * 停止定时器
     */
    public void stop() {
        // stop clears the flag and re-enables the button; it does not end the thread.
        running = false;
        setEnabled(true);
    }

    /**
     * 开启定时器
     */
    public void start() {
        // start resets the counter to 3 each time. When the thread is already alive it returns
        // without starting another one.
        running = true;
        countdown = 3;
        if (timerThread.isAlive()) {
            return;
        }
        timerThread.start();
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountdownButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
}
