/*
 * Copies the opened camera's CameraInfo into the controller and releases its one-count openLatch,
 * unblocking callers waiting in getCameraConfig.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.config.ParameterSelection;
import com.webank.mbank.wecamera.device.CameraDevice;
import com.webank.mbank.wecamera.device.CameraParameters;

/**
 * 内部类，用于对openCamera完成情况的监听
 * 统一实现，方便在{@link CameraController#open()} 方法中使用{@link CameraController#openLatch} 进行同步等待。
 * 因为open的自身实现相对比较复杂，在调用{@link CameraController#open()}之后，后续可能需要用到cameraConfig，但openCamera方法没有同步完成。
 * 为了防止因竞争导致的空指针，专门设计的一个同步方案，保证openCamera之后的一些基础数据准备完成。
 */
class OpenLatchListener extends CameraListenerAdapter {

    final CameraController controller;

    OpenLatchListener(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onCameraOpened(CameraDevice camera, CameraParameters cameraParams,
            ParameterSelection parameterSelection) {
        // This is assigned before countDown, so a thread released from the await in
        // getCameraConfig sees it. Later opens refresh it, while extra countDown calls on the
        // spent latch do nothing.
        controller.cameraConfig = cameraParams.getCameraInfo();
        //打开后主动释放openLatch，否则等待相机配置的线程无法开始进行后续工作。
        controller.openLatch.countDown();
    }
}
