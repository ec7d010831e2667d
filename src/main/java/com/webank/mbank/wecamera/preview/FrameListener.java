/*
 * Callback that receives each camera preview frame as a PreviewFrame.
 */
package com.webank.mbank.wecamera.preview;

public interface FrameListener {
    void onPreviewFrame(PreviewFrame frame);
}
