/*
 * Operations the face preview view offers: tip and progress colors and text, the face rectangle,
 * and mapping of frame rectangles into preview coordinates.
 */
package com.webank.facelight.ui.fragment;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 人脸预览view的控制接口
 */
public interface FaceViewController {
    /**
     * ResetUiRunnable and UiRefreshRunnable pass a color int here.
     */
    void setProgress(int tintColor);

    void setMessage(String message);

    void setTextColor(int color);

    void setTextResource(int resid);

    RectF mapToPreviewRect(Rect frame);

    void setFaceRect(RectF faceRect);

    void setPyrText(String text);

    void setPercentText(String text);

    /**
     * Tint of the tip text.
     */
    void showHint(int color);

    /**
     * Tint of the face frame.
     */
    void showFaceState(int color);

    RectF getHeadBorderRect();
}
