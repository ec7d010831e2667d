/*
 * A Timeout that ignores every setting and never throws; the setters return this instance, so
 * chained calls still work.
 */
package io.source;

import java.util.concurrent.TimeUnit;

final class NoOpTimeout extends Timeout {
    @Override
    public Timeout timeout(long timeout) {
        return this;
    }

    @Override
    public Timeout timeout(long duration, TimeUnit unit) {
        return this;
    }


    @Override
    public void throwIfReached() {

    }
}
