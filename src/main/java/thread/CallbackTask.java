/*
 * Runs a Callable on a pool thread and posts its result to the main thread through
 * CallbackDelivery. If the Callable throws, the exception is printed and the callback still runs,
 * receiving null.
 */
package thread;

import java.util.concurrent.Callable;

final class CallbackTask<T> implements Runnable {
    final Callable<T> callable;
    final ThreadUtils.Callback<T> callback;

    CallbackTask(Callable<T> task, ThreadUtils.Callback<T> callback) {
        this.callable = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        T result = null;
        try {
            result = callable.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ThreadUtils.mainHandler.post(new CallbackDelivery<T>(this, result));
    }
}
