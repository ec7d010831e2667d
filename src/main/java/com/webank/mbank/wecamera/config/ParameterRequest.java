/*
 * Wraps a CameraConfig; ParameterRequestBuilder builds one that holds only parameter operators.
 */
package com.webank.mbank.wecamera.config;

/**
 * A parameter update for an opened camera.
 */
public class ParameterRequest {
    private final CameraConfig config;

    public ParameterRequest(CameraConfig config) {
        this.config = config;
    }

    public CameraConfig getConfig() {
        return config;
    }
}
