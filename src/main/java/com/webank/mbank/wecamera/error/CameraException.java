/*
 * Checked exception that carries an integer failure code along with the message and cause. create
 * is a static shortcut for the constructor, and getCode returns the code that monitors read.
 */
package com.webank.mbank.wecamera.error;

/**
 * A camera failure with its code: 1 open, 3 start preview, 8 stop preview, 22 parameter update.
 */
public class CameraException extends Exception {
    private final int code;

    public CameraException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public static CameraException create(int code, String message, Throwable cause) {
        return new CameraException(code, message, cause);
    }

    public int getCode() {
        return code;
    }
}
