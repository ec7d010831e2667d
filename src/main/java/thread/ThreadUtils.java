/*
 * Shared threading helpers built on one main-thread Handler and a fixed pool of three worker
 * threads. submit returns a Future whose exceptions SafeCallable turns into null, execute runs a
 * Runnable without giving back a result, submitWithCallback delivers a result on the main thread,
 * and postDelayed and runOnMain schedule work on the main looper.
 */
package thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThreadUtils {
    /**
     * Package-visible so that CallbackTask can post results to the main thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * At most three tasks run at once, and later submissions wait in the pool's queue.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(3);

    public static <T> Future<T> submit(Callable<T> task) {
        return executor.submit(new SafeCallable<T>(task));
    }

    public static void execute(Runnable runnable) {
        // The returned Future is dropped, so an exception thrown by the runnable is never
        // reported.
        executor.submit(new RunnableTask(runnable));
    }

    public static void postDelayed(Runnable runnable, long delayMs) {
        mainHandler.postDelayed(runnable, delayMs);
    }

    public static <T> void submitWithCallback(Callable<T> task, Callback<T> callback) {
        executor.submit(new CallbackTask<T>(task, callback));
    }

    public static void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public interface Callback<T> {
        void onResult(T result);
    }
}
