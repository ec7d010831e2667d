/*
 * V1CameraDevice.applyConfig calls select with each list the camera reports.
 */
package com.webank.mbank.wecamera.config;

import java.util.List;

/**
 * Chooses one of the values a camera supports, or null to leave the camera's own value.
 */
public interface OptionSet<T> {
    T select(List<T> supported);
}
