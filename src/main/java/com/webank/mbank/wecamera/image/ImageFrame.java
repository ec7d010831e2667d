/*
 * Mutable holder for a captured image's bytes, camera facing and rotation, with chained setters.
 * createMatrix passes facing and rotation to CameraUtils to build the Matrix that BitmapDecoder
 * applies.
 */
package com.webank.mbank.wecamera.image;

import android.graphics.Matrix;

import com.webank.mbank.wecamera.config.model.CameraFacing;
import com.webank.mbank.wecamera.utils.CameraUtils;

public class ImageFrame {

    private byte[] data;
    private CameraFacing camera;
    private int rotation;


    public CameraFacing getCamera() {
        return camera;
    }

    public byte[] getData() {
        return data;
    }

    public int getRotation() {
        return rotation;
    }

    public ImageFrame setCamera(CameraFacing camera) {
        this.camera = camera;
        return this;
    }

    public ImageFrame setRotation(int rotation) {
        this.rotation = rotation;
        return this;
    }

    public ImageFrame setData(byte[] data) {
        // Keeps the array reference as passed, so later writes to that array show through getData.
        this.data = data;
        return this;
    }

    /**
     * Static, so BitmapDecoder passes getCamera and getRotation explicitly rather than the frame.
     */
    public static Matrix createMatrix(CameraFacing camera, int rotation){
        return CameraUtils.createTransformMatrix(camera, rotation);
    }
}
