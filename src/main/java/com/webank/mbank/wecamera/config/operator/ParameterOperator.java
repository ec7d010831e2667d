/*
 * applyConfig runs these after its own sizes, modes and zoom have been set.
 */
package com.webank.mbank.wecamera.config.operator;

import android.hardware.Camera;

/**
 * Edits the parameters of the opened camera before they are set.
 */
public interface ParameterOperator {
    void operate(Camera.Parameters parameters, CameraHandle handle);
}
