/*
 * Immutable size compared by value, so lists of supported sizes can be searched with contains or
 * equals.
 */
package com.webank.mbank.wecamera.config.model;

/**
 * A width x height size (preview or picture).
 */
public class CameraOption {
    public final int width;
    public final int height;

    public CameraOption(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int area() {
        return width * height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CameraOption && ((CameraOption) o).width == width && ((CameraOption) o).height == height;
    }

    @Override
    public int hashCode() {
        // The same width and height give the same hash: 640x480 gives 640 * 31 + 480 = 20320.
        return width * 31 + height;
    }

    @Override
    public String toString() {
        // Prints as, for example, 640x480.
        return width + "x" + height;
    }
}
