/*
 * Keeps a set of frame listeners for one opened camera. Between start and stop it has a
 * PreviewFrameCallback bound to this processor installed on the camera.
 */
package com.webank.mbank.wecamera.camera.v1;

import com.webank.mbank.wecamera.config.model.CameraOption;
import com.webank.mbank.wecamera.preview.FrameListener;
import com.webank.mbank.wecamera.preview.PreviewController;
import com.webank.mbank.wecamera.preview.PreviewFrame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Delivers the camera's preview callback frames to the listeners, on its own frame thread.
 */
public class V1PreviewProcessor implements PreviewController {
    final CameraV1 cameraV1;
    final CameraOption previewSize;
    final int previewFormat;
    final ExecutorService frameExecutor = Executors.newSingleThreadExecutor();
    /**
     * Copy-on-write, so adding or removing listeners while a frame is being delivered does not
     * disturb that loop.
     */
    private final List<FrameListener> listeners = new CopyOnWriteArrayList<>();

    public V1PreviewProcessor(CameraV1 cameraV1, CameraOption previewSize, int previewFormat) {
        this.cameraV1 = cameraV1;
        this.previewSize = previewSize;
        this.previewFormat = previewFormat;
    }

    void notifyFrameChange(PreviewFrame frame) {
        // Listeners are called in the order they were added, on the thread that calls this method.
        for (FrameListener listener : listeners) {
            listener.onPreviewFrame(frame);
        }
    }

    @Override
    public void addListener(FrameListener listener) {
        // Null and repeated listeners are ignored, so each listener gets each frame once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeAllListeners() {
        listeners.clear();
    }

    @Override
    public void removeListener(FrameListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void start() {
        cameraV1.camera().setPreviewCallback(new PreviewFrameCallback(this));
    }

    @Override
    public void stop() {
        // Clearing the callback stops delivery, but listeners stay registered for the next start.
        cameraV1.camera().setPreviewCallback(null);
    }
}
