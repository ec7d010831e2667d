/*
 * Fans each CameraListener event out to an ordered list, so CameraController can hold the
 * builder's listener and internal ones such as OpenLatchListener behind one CameraListener. Open,
 * prepare and surface events go in registration order. Close and stop events go in reverse order,
 * so listeners added last hear about teardown first. Registration ignores nulls and listeners
 * already present by equals.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.ParameterSelection;
import com.webank.mbank.wecamera.device.CameraDevice;
import com.webank.mbank.wecamera.device.CameraParameters;
import com.webank.mbank.wecamera.preview.PreviewConfig;
import com.webank.mbank.wecamera.surface.PreviewSurface;

import java.util.ArrayList;
import java.util.List;

/**
 * CameraListener facade.
 */
public class CameraListenerList implements CameraListener {

    /**
     * Insertion order decides notification order; CameraController adds the builder's listener
     * before OpenLatchListener, and later listeners come after both.
     */
    private List<CameraListener> listeners;

    public CameraListenerList() {
        listeners = new ArrayList<>();
    }

    /**
     * Add the given {@link CameraListener} to the list of listeners. Never listeners will be
     * notified
     * for all previous camera events before they were added.
     */
    public CameraListenerList addListener(CameraListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
        return this;
    }

    /**
     * Remove the given {@link CameraListener} from the list of listeners.
     */
    public CameraListenerList removeListener(CameraListener listener) {
        // remove drops the first equal entry, and since addListener rejects duplicates there is at
        // most one.
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
        return this;
    }

    @Override
    public void onCameraOpened(CameraDevice camera, CameraParameters cameraParams,
            ParameterSelection cameraSelection) {
        // The size is re-read on every step, so a listener added during this dispatch is also
        // notified in the same pass.
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onCameraOpened(camera, cameraParams, cameraSelection);
        }
    }

    @Override
    public void onBeforeCameraClose(final CameraDevice camera) {
        // Reverse order: with the builder's listener at index 0 and OpenLatchListener at 1,
        // OpenLatchListener hears the close first and the builder's listener last.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            listeners.get(i)
                    .onBeforeCameraClose(camera);
        }
    }

    @Override
    public void onCameraOpened(PreviewConfig config, CameraParameters cameraParams,
            ParameterSelection cameraSelection) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onCameraOpened(config, cameraParams, cameraSelection);
        }
    }

    @Override
    public void onSurfaceChanged(final PreviewSurface previewSurface,
            final ParameterSelection cameraSelection, final PreviewConfig config,
            final CameraParameters currentParams) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onSurfaceChanged(previewSurface, cameraSelection, config, currentParams);
        }
    }

    @Override
    public void onCameraPrepared(final CameraDevice camera) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i)
                    .onCameraPrepared(camera);
        }
    }

    @Override
    public void onCameraStopped() {
        // Also reversed, so a ControllerAttachListener added after construction submits the next
        // controller's open before the builder's listener hears of the stop.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            listeners.get(i)
                    .onCameraStopped();
        }
    }

}
