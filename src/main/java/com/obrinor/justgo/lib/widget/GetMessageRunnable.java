/*
 * Counts GetMessageButton down on a background thread, sending one tick per second until the count
 * falls below zero or running turns false.
 */
package com.obrinor.justgo.lib.widget;

class GetMessageRunnable implements Runnable {

    final GetMessageButton owner;

    GetMessageRunnable(GetMessageButton owner) {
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
                if (owner.countdown < 0) {
                    break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                owner.handler.sendEmptyMessage(160579);
            }
        }
        // Sent after the loop in every case, so the button is restored whether the count ran out
        // or running was cleared.
        owner.handler.sendEmptyMessage(160579);
    }

}
