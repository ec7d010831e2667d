package com.webank.facelight.ui.fragment;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 人脸预览view的控制接口
 */
public interface FaceViewController {
    /**
     * The argument is named tintColor, and callers here pass colour values.
     */
    void setProgress(int tintColor);

    void setMessage(String message);

    void setTextColor(int color);

    void setTitle(String text);

    void setTextResource(int resid);

    RectF mapToPreviewRect(Rect frame);

    void setFaceRect(RectF faceRect);

    RectF getFaceRect();
}
