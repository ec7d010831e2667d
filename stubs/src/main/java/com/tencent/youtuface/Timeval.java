package com.tencent.youtuface;

/**
 * Stand-in for the YouTu engine's time value (seconds and microseconds).
 */
public class Timeval {
    public final long sec;
    public final int usec;

    public Timeval(long sec, int usec) {
        this.sec = sec;
        this.usec = usec;
    }
}
