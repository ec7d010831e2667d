/*
 * Draws a viewfinder overlay: a centred frame sized from the screen width, four rectangles masking
 * the area around it, a text line above it, and an L-shaped mark at each corner. All geometry is
 * computed once in the constructor from the screen size, and onDraw only paints it. The overlay
 * therefore assumes the view covers the whole screen from its top-left corner.
 */
package com.obrinor.justgo.lib.view.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.obrinor.justgo.lib.view.grid.util.DensityUtils;

class CameraTopRectView extends View {

    private Paint borderPaint;
    private int cornerLength; // 边框角的长度

    public int getFrameLeft() {
        return frameLeft;
    }

    public int getFrameTop() {
        return frameTop;
    }


    public int getFrameBottom() {
        return frameBottom;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getFrameRight() {
        return frameRight;
    }

    private int viewHeight;
    private int viewWidth;


    private int screenHeight;
    private int screenWidth;


    private int spareValue;

    public int frameWidth;
    public int frameHeight;
    private int frameTop;
    private int frameBottom;
    private int frameLeft;
    private int frameRight;

    private static final int STROKE_WIDTH = 10;// 画笔宽度
    private static final int  FRAME_SIZE = 66;
    private static final int FRAME_MARGIN = 50;
    private static final int CORNER_OFFSET = (int) (STROKE_WIDTH * 1.0f);
    private static final int CORNER_INSET = (int) (STROKE_WIDTH * 1.0f);

    private Paint maskPaint;
    private Rect maskRect;
    private int textBaseline;
    private static final String HINT_TEXT = "";

    @SuppressWarnings("deprecation")
    public CameraTopRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) context;
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        // Frame coordinates are screen pixels, since the view is taken to be as large as the
        // screen.
        viewHeight = screenHeight;
        viewWidth = screenWidth;

        // 根据屏幕大小计算取景框的宽高
        frameWidth = viewWidth - DensityUtils.dpToPx(activity, 20f);
        // With a 1080 px wide screen and dpToPx returning 60, frameWidth is 1020 and frameHeight
        // is 1020 * 54 / 85.6, about 643; on a 1920 px tall screen frameTop is then 638 and
        // frameLeft is 30.
        frameHeight = (int) (frameWidth * 54 / 85.6);

        frameTop = (viewHeight - frameHeight) / 2;
        frameLeft = (viewWidth - frameWidth) / 2;
        frameBottom = frameTop + frameHeight;
        frameRight = frameLeft + frameWidth;

        // Each corner arm is a ninth of the screen width, 120 px on a 1080 px screen.
        cornerLength = screenWidth / 9;

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.parseColor("#52bad1"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(STROKE_WIDTH);
        borderPaint.setAlpha(255);




        // 遮罩层;
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStrokeWidth(3);
        maskPaint.setTextSize(35.0f);

        // The band from 80 px to 10 px above the frame, where the text line is centred.
        maskRect = new Rect(frameLeft, frameTop - 80, frameRight, frameTop
                - 10);
        Paint.FontMetricsInt fmInt = maskPaint.getFontMetricsInt();
        // Centres the text vertically in that band, with fm.top negative: a 70 px band with fm.top
        // of -37 and fm.bottom of 10 gives top + (70 - 10 - 37) / 2 + 37 = top + 48.
        textBaseline = maskRect.top + (maskRect.bottom - maskRect.top - fmInt.bottom + fmInt.top)
                / 2 - fmInt.top;
        maskPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制4个遮罩
        maskPaint.setColor(Color.TRANSPARENT);
        // maskRect holds the text band here, set by the constructor before the first draw and by
        // the end of the previous draw afterwards.
        canvas.drawRect(maskRect, maskPaint);

        // 绘下侧
        maskPaint.setColor(Color.TRANSPARENT);//背景颜色
        // The four rectangles tile everything outside the frame: the bottom and top ones span the
        // full width, while the left and right ones cover only the frame's rows.
        maskRect = new Rect(0, viewHeight / 2 + frameHeight / 2, viewWidth, viewHeight);
        canvas.drawRect(maskRect, maskPaint);

        // 绘上侧
        maskRect = new Rect(0, 0, viewWidth, viewHeight / 2 - frameHeight / 2);
        canvas.drawRect(maskRect, maskPaint);

        // 绘左侧
        maskRect = new Rect(0, viewHeight / 2 - frameHeight / 2,
                (viewWidth - frameWidth) / 2, viewHeight / 2 + frameHeight / 2);
        canvas.drawRect(maskRect, maskPaint);

        // 绘右侧
        maskRect = new Rect(
                viewWidth - (viewWidth - frameWidth) / 2, viewHeight / 2 - frameHeight / 2,
                viewWidth, viewHeight / 2 + frameHeight / 2);
        canvas.drawRect(maskRect, maskPaint);

        // 绘提示框上方的提示文字
        maskRect = new Rect(frameLeft, frameTop - 80, frameRight,
                frameTop - 10);
        maskPaint.setColor(Color.WHITE);
        canvas.drawText(HINT_TEXT, maskRect.centerX(), textBaseline, maskPaint);

        // 上边两角的横线
        canvas.drawLine(frameLeft, frameTop, frameLeft + cornerLength, frameTop, borderPaint);
        canvas.drawLine(frameRight - cornerLength, frameTop, frameRight, frameTop, borderPaint);

        // 上边两角的竖线
        canvas.drawLine(frameLeft, frameTop, frameLeft, frameTop + cornerLength, borderPaint);
        canvas.drawLine(frameRight, frameTop, frameRight, frameTop + cornerLength, borderPaint);

        // 下边两角的横线
        canvas.drawLine(frameLeft, frameBottom, frameLeft + cornerLength, frameBottom,borderPaint);
        canvas.drawLine(frameRight - cornerLength, frameBottom, frameRight, frameBottom, borderPaint);

        // 下边两角的竖线
        canvas.drawLine(frameLeft, frameBottom - cornerLength, frameLeft, frameBottom,borderPaint);
        canvas.drawLine(frameRight, frameBottom - cornerLength, frameRight, frameBottom,borderPaint);
    }
}
