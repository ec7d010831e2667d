/*
 * Process-wide scheduler that runs one-off Runnables and repeating Jobs on a single-thread
 * executor. Repeating jobs are keyed by id in futures, so a second job with the same id is
 * refused. Each repeating job is wrapped with a SharedPreferences key derived from its id;
 * scheduleJob reads the time stored under that key to shorten the first delay, so that a job which
 * ran recently is not run again too early.
 */
package com.xiaomi.channel.commonutils.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class JobScheduler {
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance;
     * the Context from the first call is the only one ever used.
     */
    private static volatile JobScheduler instance = null;
    private ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    /**
     * Maps job id to its repeating future; guarded by lock.
     */
    private SparseArray<ScheduledFuture> futures = new SparseArray<>();
    private Object lock = new Object();
    SharedPreferences prefs;

    private JobScheduler(Context context) {
        // Mode 0 is private to the app.
        prefs = context.getSharedPreferences("mipush_extra", 0);
    }

    public static JobScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (JobScheduler.class) {
                if (instance == null) {
                    instance = new JobScheduler(context);
                }
            }
        }
        return instance;
    }

    private static String getLastJobKey(int jobId) {
        // For example, job id 5 maps to the key "last_job_time5".
        return "last_job_time" + jobId;
    }

    private ScheduledFuture getFuture(Job job) {
        synchronized (lock) {
            return futures.get(job.getId());
        }
    }

    public void schedule(Runnable job) {
        scheduleWithDelay(job, 0);
    }

    public void scheduleWithDelay(Runnable job, int delay) {
        // With one executor thread, all jobs run one after another, and a long job delays the
        // others.
        executor.schedule(job, delay, TimeUnit.SECONDS);
    }

    /**
     * @param interval seconds
     */
    public boolean scheduleJob(Job job, int interval) {
        return scheduleJob(job, interval, 0);
    }

    /**
     * @param interval seconds
     * @param delay    seconds
     */
    public boolean scheduleJob(Job job, int interval, int delay) {
        if (job == null) {
            return false;
        }

        ScheduledFuture future = getFuture(job);
        if (future != null) {
            return false;
        }

        String key = getLastJobKey(job.getId());
        TimedJob jobWrapper = new TimedJob(this, job, key);
        long lastTime = prefs.getLong(key, 0);
        long current = System.currentTimeMillis();
        // abs treats a clock that moved backwards as elapsed time. With no stored time, lastTime
        // is 0 and the gap is huge, so the given delay is kept.
        long timeIntervalSeconds = Math.abs(current - lastTime) / 1000;
        // The first run waits until a full interval has passed since the last one. For example,
        // interval 3600, delay 0 and 600 s elapsed gives delay 3000; with interval 100, delay 30
        // and 80 s elapsed, 80 is not below 70, so 30 is kept.
        if (timeIntervalSeconds < interval - delay) {
            delay = interval - (int)timeIntervalSeconds;
        }

        // Under scheduleAtFixedRate, an exception thrown by a run stops all later runs, while the
        // future stays in futures.
        future = executor.scheduleAtFixedRate(jobWrapper, delay, interval, TimeUnit.SECONDS);
        synchronized (lock) {
            futures.put(job.getId(), future);
        }

        return true;
    }

    public abstract static class Job implements Runnable {
        public abstract int getId();
    }

    static class JobWrapper implements Runnable {
        Job job;

        public JobWrapper(Job job) {
            this.job = job;
        }

        /**
         * beforeRun and afterRun have empty bodies here and run around the job; an exception from
         * job.run skips afterRun.
         */
        void beforeRun() {
        }

        void afterRun() {
        }

        @Override
        public void run() {
            beforeRun();
            job.run();
            afterRun();
        }
    }
}
