/*
 * Builds selectors that pick a size by its area rank. Each one sorts a copy of the camera's
 * supported sizes by ascending area. The fallback selector takes an exact 640x480 entry when the
 * list has one and otherwise defers to the largest-area selector.
 */
package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.config.OptionSet;
import com.webank.mbank.wecamera.config.model.CameraOption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Size choices by area; fallback prefers 640x480, else the largest size.
 */
public class SizeOptions {

    public static OptionSet<CameraOption> largest() {
        return byRank(1f);
    }

    public static OptionSet<CameraOption> medium() {
        return byRank(0.5f);
    }

    public static OptionSet<CameraOption> smallest() {
        return byRank(0f);
    }

    public static OptionSet<CameraOption> fallback() {
        return new OptionSet<CameraOption>() {
            @Override
            public CameraOption select(List<CameraOption> supported) {
                CameraOption vga = new CameraOption(640, 480);
                // contains goes through CameraOption equality, so 640x480 must match an entry by
                // value. An empty list falls through to largest, which returns null.
                return supported.contains(vga) ? vga : largest().select(supported);
            }
        };
    }

    /**
     * rank 0 is the smallest area, 1 the largest.
     */
    private static OptionSet<CameraOption> byRank(final float rank) {
        return new OptionSet<CameraOption>() {
            @Override
            public CameraOption select(List<CameraOption> supported) {
                if (supported.isEmpty()) {
                    return null;
                }
                // Sorting a copy leaves the order of the caller's list untouched.
                List<CameraOption> sorted = new ArrayList<>(supported);
                Collections.sort(sorted, new Comparator<CameraOption>() {
                    @Override
                    public int compare(CameraOption a, CameraOption b) {
                        return a.area() - b.area();
                    }
                });
                // The index is rank times the last index, rounded. For five sizes, medium gives
                // round(0.5 * 4) = 2, the middle one, and largest gives 4, the biggest area.
                return sorted.get(Math.round(rank * (sorted.size() - 1)));
            }
        };
    }
}
