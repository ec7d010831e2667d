/*
 * Drives a button through a countdown. While ticking it is unclickable and shows the tick
 * background and the whole seconds left plus a suffix; when done it shows the finish text and
 * background and becomes clickable again. Counting starts only when start() is called.
 */
package com.velrorio.pay.utils.ui;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 倒计时按钮类。<br/>
 */
public class CountDownButton extends CountDownTimer {
    private Button button;

    private String tickSuffix;

    private int tickBackground;

    private int finishBackground;

    private String finishText;

    public CountDownButton(long millisInFuture, long countDownInterval, Button button,
                           int tickBackground, int finishBackground, String tickSuffix, String finishText) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.tickBackground = tickBackground;
        this.tickSuffix = tickSuffix;
        this.finishBackground = finishBackground;
        this.finishText = finishText;
    }

    @Override
    @SuppressLint("NewApi")
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        this.button.setBackgroundResource(tickBackground);
        // Integer division truncates, so 59,500 ms left shows "59" followed by tickSuffix.
        button.setText((millisUntilFinished / 1000) + tickSuffix);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFinish() {
        button.setText(finishText);
        button.setClickable(true);
        this.button.setBackgroundResource(finishBackground);
    }

}
