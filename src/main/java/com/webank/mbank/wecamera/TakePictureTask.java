/*
 * Produces the ImageFrame behind the ImageLoader from CameraController.takePicture. It runs on the
 * camera thread as a FutureTask, optionally tries auto-focus, takes the picture and restarts
 * preview before returning the frame.
 */
package com.webank.mbank.wecamera;

import com.webank.mbank.wecamera.image.DecodeConfig;
import com.webank.mbank.wecamera.image.ImageFrame;
import com.webank.mbank.wecamera.log.Logger;

import java.util.concurrent.Callable;

class TakePictureTask implements Callable<ImageFrame> {

    final CameraController controller;
    final DecodeConfig pictureConfig;

    TakePictureTask(CameraController controller, DecodeConfig pictureConfig) {
        this.controller = controller;
        this.pictureConfig = pictureConfig;
    }

    @Override
    public ImageFrame call() throws Exception {
        Logger.debug("WeCamera", "execute take picture task.");
        // With a sample size of 3, focus is tried up to three times and stops at the first
        // success. A size of 0 or less skips focusing, and the picture is taken even if every
        // attempt fails.
        if (pictureConfig.isEnabled()) {
            //最多对焦getSampleSize()次，对焦成功则停止
            for (int i = 0; i < pictureConfig.getSampleSize(); i++) {
                Logger.debug("WeCamera", "auto focus (" + (i + 1) + ") times.");
                boolean isFocus = controller.camera.autoFocus();
                if (isFocus) {
                    break;
                }
            }
        }
        ImageFrame image = controller.camera.takePicture();
        controller.camera.startPreview();
        return image;
    }
}
