package com.webank.facelight.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.webank.mbank.wecamera.view.CameraView;

/**
 * The face preview: camera view, blurred last frame, cover with the head frame, liveness progress
 * and the success tip, kept at the set height:width ratio.
 */
public class PreviewFrameLayout extends FrameLayout {
    private double aspectRatio;
    private int previewWidth;
    private int previewHeight;
    private final CameraView cameraView;
    private final ImageView blurView;
    private final FaceOverlay overlay;
    private final FaceProgressView progressView;
    private final TipView tipView;

    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        cameraView = new CameraView(context, null);
        blurView = new ImageView(context);
        blurView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        blurView.setVisibility(GONE);
        overlay = new FaceOverlay(context, this);
        progressView = new FaceProgressView(context, null);
        progressView.setVisibility(GONE);
        tipView = new TipView(context, null);
        addView(cameraView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(blurView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(overlay, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(progressView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(tipView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width * aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public FaceOverlay getFaceOverlay() {
        return overlay;
    }

    public FaceOverlay getFaceViewController() {
        return overlay;
    }

    public CameraView getCameraView() {
        return cameraView;
    }

    public TipView getTipView() {
        return tipView;
    }

    public FaceProgressView getProgressView() {
        return progressView;
    }

    public RectF getHeadBorderRect() {
        return FrameRectHelper.headBorder(getWidth(), getHeight());
    }

    public void setPreviewSize(int width, int height) {
        this.previewWidth = width;
        this.previewHeight = height;
    }

    /**
     * Maps a rect of the landscape preview frame onto this portrait view: the mirrored front camera
     * turned by its sensor orientation amounts to swapping the axes.
     */
    public RectF mapToViewRect(Rect rect) {
        if (previewWidth == 0 || previewHeight == 0) {
            return new RectF(rect);
        }
        float scaleX = getWidth() / (float) previewHeight;
        float scaleY = getHeight() / (float) previewWidth;
        return new RectF(rect.top * scaleX, rect.left * scaleY, rect.bottom * scaleX, rect.right * scaleY);
    }

    public void setBlurImageView(Bitmap bitmap) {
        blurView.setImageBitmap(bitmap);
    }

    public void showBlurImage() {
        blurView.setVisibility(VISIBLE);
    }
}
