package com.webank.facelight.ui.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Liveness progress: a translucent bar rising from initHeight (above the view bottom) by
 * endHeight times the progress (0..1).
 */
public class FaceProgressView extends View {
    private final Paint paint = new Paint();
    private float initHeight;
    private float endHeight;
    private float progress;
    private ValueAnimator animator;

    public FaceProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColor(Color.BLUE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        paint.setAlpha(0x60);
        invalidate();
    }

    public void setInitHeight(float initHeight) {
        this.initHeight = initHeight;
    }

    public void setEndHeight(float endHeight) {
        this.endHeight = endHeight;
    }

    public void startProgress(int durationMs, float target) {
        animateTo(target, durationMs, null);
    }

    public void finishProgress(int durationMs, ProgressCallback callback) {
        animateTo(1f, durationMs, callback);
    }

    private void animateTo(float target, int durationMs, final ProgressCallback callback) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(progress, target).setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (callback != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    callback.onProgressEnd();
                }
            });
        }
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float bottom = getHeight() - initHeight;
        canvas.drawRect(0, bottom - endHeight * progress, getWidth(), bottom, paint);
    }

    public interface ProgressCallback {
        void onProgressEnd();
    }
}
