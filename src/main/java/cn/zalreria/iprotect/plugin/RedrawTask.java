/*
 * Sends redraw messages to the activity's handler at roughly doubling intervals, so the input view
 * is repainted a few times while the surface settles.
 */
package cn.zalreria.iprotect.plugin;

class RedrawTask implements Runnable {
    final CKbdActivity activity;

    RedrawTask(CKbdActivity act) {
        this.activity = act;
    }

    public void run() {
        long startTime = System.currentTimeMillis();
        long delay = 10;
        // Trace, ignoring scheduling delay: it sleeps until elapsed time reaches delay - 5, then
        // doubles delay and sends. Sends happen near 10, 30, 70, 150 and 310 ms, when delay
        // becomes 20, 40, 80, 160 and 320, and 320 ends the loop. An interrupted sleep skips the
        // continue, so the delay doubles and a message goes out at once.
        while (delay < 300) {
            if (System.currentTimeMillis() - startTime < delay - 5) {
                try {
                    Thread.sleep(delay);
                    continue;
                } catch (InterruptedException e) {
                }
            }
            delay += delay;
            activity.messageHandler.sendEmptyMessage(10001);
        }
    }
}
