package com.webank.mbank.wecamera.config;

/**
 * A feature added to the camera through CameraBuilder.addFeature.
 */
public interface CameraFeature {
}
