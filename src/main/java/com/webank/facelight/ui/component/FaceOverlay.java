package com.webank.facelight.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * Covers the preview outside the head frame, draws the frame, and the detected face when enabled.
 * Setters may be called from any thread.
 */
public class FaceOverlay extends View {
    private final PreviewFrameLayout layout;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean detectEnabled;
    private int coverColor = Color.WHITE;
    private int frameColor = Color.WHITE;
    private RectF faceRect;

    public FaceOverlay(Context context, PreviewFrameLayout layout) {
        super(context);
        this.layout = layout;
    }

    public void setDetectEnabled(boolean detectEnabled) {
        this.detectEnabled = detectEnabled;
        postInvalidate();
    }

    public void setCoverColor(int coverColor) {
        this.coverColor = coverColor;
        postInvalidate();
    }

    public void setFrameColor(int frameColor) {
        this.frameColor = frameColor;
        postInvalidate();
    }

    /**
     * The frame tint shows how the check is going.
     */
    public void setProgress(int tintColor) {
        setFrameColor(tintColor);
    }

    public void drawFaceRect(RectF faceRect) {
        this.faceRect = faceRect;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF border = layout.getHeadBorderRect();
        Path cover = new Path();
        cover.setFillType(Path.FillType.EVEN_ODD);
        cover.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        cover.addOval(border, Path.Direction.CCW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(coverColor);
        canvas.drawPath(cover, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(frameColor);
        canvas.drawOval(border, paint);
        if (detectEnabled && faceRect != null) {
            canvas.drawRect(faceRect, paint);
        }
    }
}
