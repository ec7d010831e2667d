package com.xiaomi.channel.commonutils.misc;

/**
 * Stand-in for the part of the MiPush SDK's job helpers that is not in the tree: a scheduled job
 * that stores its last run time under its key, which JobScheduler reads to space the next start.
 */
class TimedJob extends JobScheduler.JobWrapper {

    private final JobScheduler scheduler;
    private final String key;

    TimedJob(JobScheduler scheduler, JobScheduler.Job job, String key) {
        super(job);
        this.scheduler = scheduler;
        this.key = key;
    }

    @Override
    void afterRun() {
        scheduler.prefs.edit().putLong(key, System.currentTimeMillis()).apply();
    }
}
