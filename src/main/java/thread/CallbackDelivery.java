/*
 * Runs on the main thread to pass a CallbackTask's result to its callback. It skips a null
 * callback and prints any exception the callback throws, so the exception does not escape to the
 * main looper.
 */
package thread;

class CallbackDelivery<T> implements Runnable {
    final CallbackTask<T> task;
    final T result;

    CallbackDelivery(CallbackTask<T> task, T result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            try {
                task.callback.onResult(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
