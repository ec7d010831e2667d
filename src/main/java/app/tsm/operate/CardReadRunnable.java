/*
 * When run, reads the card through the task's service and hands the result to the task's callback.
 */
package app.tsm.operate;

/**
 * 蓝牙卡重新连接后读卡
 */
class CardReadRunnable implements Runnable {
    final ReadCardTask task;

    CardReadRunnable(ReadCardTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.service.readCard(task.callback);
    }
}
