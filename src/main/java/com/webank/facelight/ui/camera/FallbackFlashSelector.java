package com.webank.facelight.ui.camera;

import com.webank.mbank.wecamera.config.OptionSet;

import java.util.List;

/**
 * Without "off", the first flash mode the camera offers.
 */
public class FallbackFlashSelector implements OptionSet<String> {
    @Override
    public String select(List<String> supported) {
        return supported.isEmpty() ? null : supported.get(0);
    }
}
