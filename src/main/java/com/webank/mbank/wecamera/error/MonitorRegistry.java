/*
 * Keeps one static list of monitors for the whole process. onError logs each failure once and then
 * passes it to every registered monitor in registration order.
 */
package com.webank.mbank.wecamera.error;

import com.webank.mbank.wecamera.log.Logger;
import com.webank.mbank.wecamera.monitor.CameraMonitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide list of monitors that hear every camera failure.
 */
public class MonitorRegistry {
    /**
     * The copy-on-write list lets register run while onError is iterating, without a
     * ConcurrentModificationException.
     */
    private static final List<CameraMonitor> MONITORS = new CopyOnWriteArrayList<>();

    public static void register(CameraMonitor monitor) {
        // Duplicates are skipped, so a monitor registered twice still hears each error only once.
        if (!MONITORS.contains(monitor)) {
            MONITORS.add(monitor);
        }
    }

    public static void onError(CameraException e) {
        Logger.error("WeCamera", e, "camera error %d: %s", e.getCode(), e.getMessage());
        for (CameraMonitor monitor : MONITORS) {
            monitor.onError(e);
        }
    }
}
