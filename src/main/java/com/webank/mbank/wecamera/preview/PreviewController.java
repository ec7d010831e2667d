/*
 * Contract for starting and stopping preview delivery to registered FrameListener callbacks.
 */
package com.webank.mbank.wecamera.preview;

public interface PreviewController {
    void addListener(FrameListener listener);

    void removeAllListeners();

    void removeListener(FrameListener listener);

    void start();

    void stop();
}
