package com.webank.facelight.ui.camera;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.OptionSet;

import java.util.List;

/**
 * Auto focus when continuous video focus is missing.
 */
public class FallbackFocusSelector implements OptionSet<String> {
    @Override
    public String select(List<String> supported) {
        return supported.contains(Camera.Parameters.FOCUS_MODE_AUTO) ? Camera.Parameters.FOCUS_MODE_AUTO : null;
    }
}
