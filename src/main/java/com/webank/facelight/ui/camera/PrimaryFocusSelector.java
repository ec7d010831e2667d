package com.webank.facelight.ui.camera;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.OptionSet;

import java.util.List;

/**
 * Continuous video focus, so the face stays sharp without focus calls.
 */
public class PrimaryFocusSelector implements OptionSet<String> {
    @Override
    public String select(List<String> supported) {
        return supported.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
                ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO : null;
    }
}
