/*
 * Runs CountdownButton's countdown on a background thread, posting one tick per second to the
 * handler until the count drops below zero or running turns false.
 */
package com.obrinor.justgo.lib.widget;

class CountdownRunnable implements Runnable {

    final CountdownButton owner;

    CountdownRunnable(CountdownButton owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while (owner.running) {
            try {
                //while循环去执行发送倒计时。
                owner.handler.sendEmptyMessage(1245843);
                Thread.sleep(1000);//因为在这里执行的是耗时操作Sleep了1秒，所以并不用担心cpu的使用问题。
                owner.countdown = owner.countdown - 1;
                // Starting from 3, ticks are sent at 3, 2, 1 and 0; the count then becomes -1, the
                // loop breaks, and about four seconds have passed.
                if (owner.countdown < 0) {
                    break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt posts the finish message, but the loop continues while running
                // stays true.
                owner.handler.sendEmptyMessage(160579);
            }
        }
        // Only a run that ends while running is still true posts the finish message.
        if (owner.running) {
            owner.handler.sendEmptyMessage(160579);
        } else {
            // Stopped: no finish, but a new Thread so that a later start() can run again.
            owner.timerThread = new Thread(owner.countdownTask);
        }
    }

}
