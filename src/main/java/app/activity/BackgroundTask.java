package app.activity;

/**
 * Passes the task to the shared executor of BaseActivity so it runs off the caller's thread; the
 * activity reference is kept but not used.
 */
class BackgroundTask implements Runnable {
    final BaseActivity activity;
    final Runnable task;

    BackgroundTask(BaseActivity activity, Runnable task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        (BaseActivity.executor).execute(task);
    }
}
