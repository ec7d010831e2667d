package sdk.core.ui.base;

/**
 * Passes the task to the shared executor of BaseCoreActivity so it runs off the caller's thread; the
 * activity reference is kept but not used.
 */
class BackgroundTask implements Runnable {
    final BaseCoreActivity activity;
    final Runnable task;

    BackgroundTask(BaseCoreActivity activity, Runnable task) {
        this.activity = activity;
        this.task = task;
    }

    @Override
    public void run() {
        (BaseCoreActivity.executor).execute(task);
    }
}
