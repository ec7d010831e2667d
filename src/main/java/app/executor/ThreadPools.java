/*
 * Holds one fixed-size thread pool, created once when the class loads, with one thread per
 * available processor core.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {
    static ExecutorService executor;

    static {
        executor = Executors.newFixedThreadPool(
               Runtime.getRuntime().availableProcessors() );
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

}
