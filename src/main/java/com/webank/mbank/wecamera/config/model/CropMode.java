/*
 * Has one value, CROP_CENTER, so no other fill mode can be chosen.
 */
package com.webank.mbank.wecamera.config.model;

/**
 * How the preview fills its view.
 */
public enum CropMode {
    CROP_CENTER
}
