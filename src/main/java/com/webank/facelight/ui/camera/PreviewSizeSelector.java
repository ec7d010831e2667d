package com.webank.facelight.ui.camera;

import android.app.Activity;
import android.graphics.Point;
import android.view.Surface;

import com.webank.mbank.wecamera.config.OptionSet;
import com.webank.mbank.wecamera.config.model.CameraOption;
import com.webank.mbank.wecamera.utils.CameraUtils;

import java.util.List;

/**
 * The preview size that best fits the screen (portrait display, landscape sensor).
 */
public class PreviewSizeSelector implements OptionSet<CameraOption> {
    private final Activity activity;

    public PreviewSizeSelector(Activity activity) {
        this.activity = activity;
    }

    @Override
    public CameraOption select(List<CameraOption> supported) {
        Point screen = CameraUtils.getRealDisplaySize(activity);
        Point best = CameraUtils.getOptimalPreviewSize(supported, new CameraOption(screen.x, screen.y),
                CameraUtils.getDisplayRotation(activity), Surface.ROTATION_90);
        return best == null ? null : new CameraOption(best.x, best.y);
    }
}
