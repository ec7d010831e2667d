/*
 * Builds names from an optional prefix and name, appending a process-wide counter so repeated
 * names differ.
 */
package app.util;

import java.util.concurrent.atomic.AtomicInteger;

public class NameGenerator {
    private static AtomicInteger counter = new AtomicInteger(0);

    private static final int maxValue = Integer.MAX_VALUE;

    public static String generateName(String prefix, String name) {
        StringBuilder builder = new StringBuilder(16);

        if (prefix != null) {
            builder.append(prefix);
            builder.append('.');
        }

        // Only a non-null name advances the counter: prefix db and name pool give db.pool1 on the
        // first call, while a null name yields db. with no number.
        if (name != null) {
            builder.append(name);
            int id = counter.incrementAndGet();
            // Mask off the sign bit so the suffix stays non-negative after overflow
            builder.append(id & 0x7fffffff);
        }
        return builder.toString();
    }
}
