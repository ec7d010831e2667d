/*
 * Button with a 60-step count driven by a background thread made in init from GetMessageRunnable,
 * with GetMessageHandler as its handler. start disables the button and stop re-enables it.
 */
package com.obrinor.justgo.lib.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

public class GetMessageButton extends Button {

  int countdown;//倒计时时间
  Runnable countdownTask;
  Handler handler;
  Thread timerThread;
  String originalText;

  private final int tagA = 0x130293;
  private final int tagB = 0x27343;

  boolean running = true;//设置是否暂停定时器

  public GetMessageButton(Context context) {
    super(context);
    init();
  }

  private void init() {
    countdown = 60;
    originalText = (String) getText();
    handler = new GetMessageHandler(this);
    countdownTask = new GetMessageRunnable(this);
    timerThread = new Thread(countdownTask);
  }

  /**
   * 停止定时器
   */
  public void stop() {
    // stop only clears the flag and re-enables the button; the thread is not ended.
    running = false;
    setEnabled(true);
  }

  /**
   * 开启定时器
   */
  public void start() {
    // start resets the count to 60 and disables the button each time, but it starts the thread
    // only if the thread is not already alive.
    running = true;
    countdown = 60;
    setEnabled(false);
    if (timerThread.isAlive()) {
      return;
    }
    timerThread.start();
  }

  public GetMessageButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public GetMessageButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }
}
