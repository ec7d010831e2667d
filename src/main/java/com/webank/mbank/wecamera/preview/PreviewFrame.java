/*
 * Read-only holder for one camera preview buffer, handed to FrameListener.onPreviewFrame. It keeps
 * the frame's width, height, camera facing and a CameraOption size. The constructor stores the
 * byte array by reference and getData returns that same array. A consumer that changes or keeps
 * the data therefore shares it with whoever built the frame.
 */
package com.webank.mbank.wecamera.preview;

import com.webank.mbank.wecamera.config.model.CameraFacing;
import com.webank.mbank.wecamera.config.model.CameraOption;

/**
 * Camera preview frame.
 */
public class PreviewFrame {
    private byte[] data;

    private int width;
    private int height;

    private CameraFacing facing;

    private CameraOption size;

    /**
     * @param data  预览数据
     * @param width 预览数据的宽度
     * @param height 预览数据的高度
     * @param facing 前置/后置的信息
     */
    public PreviewFrame(CameraOption size, byte[] data, int width, int height, CameraFacing facing) {
        this.size = size;
        this.data = data;
        this.width = width;
        this.height = height;
        this.facing = facing;
    }

    public CameraFacing getFacing() {
        return facing;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public CameraOption getSize() {
        return size;
    }
}
