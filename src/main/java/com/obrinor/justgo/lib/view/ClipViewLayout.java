/*
 * Avatar cropper that shows a bitmap in a matrix-scaled ImageView and lets drags and pinches
 * change that matrix, masking everything outside a centred square frame. onSizeChanged computes
 * the frame and setImageSrc loads the bitmap; both call fitImage, so the image covers the frame
 * whichever of the two runs last. clip draws the same bitmap with the same matrix into a
 * frame-sized bitmap, so the output matches what is visible inside the frame.
 */
package com.obrinor.justgo.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * 头像裁剪：图片可拖动、双指缩放，居中的正方形取景框内的部分由 {@link #clip()} 取出。
 */
public class ClipViewLayout extends FrameLayout {

    private static final String TAG = "ClipViewLayout";
    //载入图片的最大边长
    private static final int MAX_SIZE = 1280;

    private final ImageView imageView;
    /**
     * The single transform shared by the ImageView and clip. Every gesture changes it and then
     * pushes it to the view.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Stays empty until the first onSizeChanged, which makes fitImage and clip do nothing before
     * layout.
     */
    private final Rect frame = new Rect();
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * The previous pointer position, used to turn each move into a delta.
     */
    private float lastX;
    private float lastY;

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskPaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the gesture's focus keeps the point between the fingers fixed, and
                // successive factors multiply into the matrix.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * 载入图片并铺满取景框
     */
    public void setImageSrc(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            decode(uri, options);
            options.inSampleSize = 1;
            // Doubles the sample size until the longest side fits MAX_SIZE. For a 4000x3000 image:
            // 4000/2 = 2000 is still too big, 4000/4 = 1000 fits, so inSampleSize is 4 and the
            // image decodes at 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            // A stream that isn't an image decodes to null. The view is then cleared, and fitImage
            // returns early.
            bitmap = decode(uri, options);
        } catch (IOException e) {
            Log.e(TAG, "load image failed: " + uri, e);
            bitmap = null;
        }
        imageView.setImageBitmap(bitmap);
        fitImage();
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        // The finally block closes the stream even when decoding throws. The null check covers a
        // resolver that returns no stream.
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        // The frame side is the smaller dimension minus 30dp on each side. For a 1080x1920 view at
        // density 3, the margin is 90 and the side is 900, giving a frame from (90,510) to
        // (990,1410).
        int side = Math.min(w, h) - 2 * margin;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        fitImage();
    }

    private void fitImage() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // Taking the larger ratio makes the image cover the frame with no gaps. For example, a
        // 1000x750 bitmap in a 900 frame scales by max(0.9, 1.2) = 1.2, to 1200x900.
        float scale = Math.max((float) frame.width() / bitmap.getWidth(), (float) frame.height() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        // Centres the scaled bitmap on the frame; since setScale starts over, any earlier drag or
        // pinch is discarded.
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2, frame.centerY() - bitmap.getHeight() * scale / 2);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the scale detector first so it can track pinches. A move then pans
        // only with one finger down and no pinch in progress.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    imageView.setImageMatrix(matrix);
                }
                // Updated even when the move is ignored, so the next single-finger move starts
                // from the current position rather than a stale one.
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Returning true claims the whole gesture, so MOVE events keep arriving.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The mask is drawn after the children so it sits over the image. The four rectangles
        // cover the area around the frame without overlapping.
        super.dispatchDraw(canvas);
        // 取景框外加遮罩
        canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
        canvas.drawRect(frame, borderPaint);
    }

    /**
     * 裁剪取景框内的图片
     *
     * @return 裁剪结果，未载入图片时为 null
     */
    public Bitmap clip() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        // The output is frame-sized, for example 900x900 for the frame above, in ARGB_8888.
        Bitmap result = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Shifting by the frame's top-left corner maps view coordinates onto the output, so
        // drawing with the view's matrix reproduces exactly the framed area.
        canvas.translate(-frame.left, -frame.top);
        canvas.drawBitmap(bitmap, matrix, null);
        return result;
    }
}
