package com.webank.facelight.ui.camera;

import android.hardware.Camera;

import com.webank.mbank.wecamera.config.OptionSet;

import java.util.List;

/**
 * Flash off while the face is lit by the screen.
 */
public class PrimaryFlashSelector implements OptionSet<String> {
    @Override
    public String select(List<String> supported) {
        return supported.contains(Camera.Parameters.FLASH_MODE_OFF) ? Camera.Parameters.FLASH_MODE_OFF : null;
    }
}
