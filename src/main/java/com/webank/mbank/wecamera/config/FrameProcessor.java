package com.webank.mbank.wecamera.config;

/**
 * Preview frame handler set through CameraBuilder.setFrameProcessor.
 */
public interface FrameProcessor {
}
