/*
 * Wraps a Callable so any Exception it throws is printed and turned into a null result, which
 * makes Future.get after ThreadUtils.submit return null for those cases.
 */
package thread;

import java.util.concurrent.Callable;

final class SafeCallable<T> implements Callable<T> {
    final Callable<T> callable;

    SafeCallable(Callable<T> task) {
        this.callable = task;
    }

    @Override
    public T call() {
        try {
            return callable.call();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
