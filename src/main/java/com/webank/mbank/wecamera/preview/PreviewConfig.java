/*
 * Holds the preview settings as plain fields with getters and chained setters. Nothing is
 * validated or derived, so every value, including a null facing or size, reads back exactly as it
 * was set. Width and height are stored apart from size and are never tied to it.
 */
package com.webank.mbank.wecamera.preview;

import com.webank.mbank.wecamera.config.model.CameraFacing;
import com.webank.mbank.wecamera.config.model.CameraOption;

/**
 * Config to open the camera
 */
@SuppressWarnings("unused")
public class PreviewConfig {

    private CameraFacing facing;    //camera target
    private CameraOption size;      //target preview size
    private int rotation;           //the frame camera generate data rotation degree
    private int fps;                //camera preview fps
    private int width;              //预览数据期望的宽度
    private int height;             //预览数据期望的高度


    public CameraFacing getFacing() {
        // Stays null until setFacing is called; the int fields start at 0.
        return facing;
    }

    /**
     * Every setter returns this, so a config can be built in one chained expression.
     */
    @SuppressWarnings("unused")
    public PreviewConfig setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getHeight()
    {
        return  height;
    }

    /**
     * Stored as given; zero or negative values are kept.
     */
    public PreviewConfig setFps(int fps) {
        this.fps = fps;
        return this;
    }

    public CameraOption getSize() {
        return size;
    }

    public int getFps() {
        return fps;
    }

    public PreviewConfig setFacing(CameraFacing facing) {
        this.facing = facing;
        return this;
    }

    public int getRotation() {
        return rotation;
    }

    @SuppressWarnings("unused")
    public PreviewConfig setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getWidth()
    {
        return width;
    }

    /**
     * The size object is kept by reference, so changing it later also changes what this config
     * returns.
     */
    public PreviewConfig setSize(CameraOption size) {
        this.size = size;
        return this;
    }

    /**
     * Stored as given; nothing here limits it to 0, 90, 180 or 270 or wraps it into 0..359.
     */
    public PreviewConfig setRotation(int rotation) {
        this.rotation = rotation;
        return this;
    }
}
