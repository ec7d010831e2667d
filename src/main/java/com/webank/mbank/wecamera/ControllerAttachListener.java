/*
 * Hands a CameraSwitcher over from the outgoing controller to the next one. Before the close it
 * drops the capture session and cancels recording. After the stop it makes the next controller
 * current and queues its open behind the running stop task on the shared camera thread.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.device.CameraDevice;

/**
 * Opens the next controller once the current camera has stopped.
 */
class ControllerAttachListener extends CameraListenerAdapter {

    final CameraSwitcher holder;
    final CameraController controller;

    ControllerAttachListener(CameraSwitcher holder, CameraController controller) {
        this.holder = holder;
        this.controller = controller;
    }

    @Override
    public void onCameraStopped() {
        holder.controller = controller;
        controller.open();
    }

    @Override
    public void onBeforeCameraClose(CameraDevice camera) {
        holder.pictureTaker = null;
        holder.pauseRecording();
    }
}
