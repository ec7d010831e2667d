/*
 * Wraps a Runnable for ThreadUtils.execute; run only calls the wrapped task.
 */
package thread;

final class RunnableTask implements Runnable {
    final Runnable runnable;

    RunnableTask(Runnable task) {
        this.runnable = task;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
