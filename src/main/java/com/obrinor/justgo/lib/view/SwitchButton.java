/*
 * Draws a pill-shaped switch on its own canvas from a single int status. Any value other than 1 is
 * drawn and treated as off. The view registers itself as its own click listener, so setting
 * another click listener replaces the toggling.
 */
package com.obrinor.justgo.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮：0 关，1 开。点击先切换状态再通知监听；setCurrentStatus 只改状态，不通知。
 */
public class SwitchButton extends View implements View.OnClickListener {

    private int currentStatus;
    private OnSwitchListener onSwitchListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any status other than 1 becomes 1. For example, a status of 2 set through
        // setCurrentStatus turns on at the next click.
        currentStatus = currentStatus == 1 ? 0 : 1;
        invalidate();
        if (onSwitchListener != null) {
            onSwitchListener.onSwitch();
        }
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(int status) {
        this.currentStatus = status;
        invalidate();
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.onSwitchListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track ends are semicircles of half the height. For a 100×40 view, the knob centre
        // sits at x 80 when on and x 20 when off, with a radius of 17.
        float radius = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        paint.setColor(currentStatus == 1 ? Color.parseColor("#3782EC") : Color.parseColor("#CCCCCC"));
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = currentStatus == 1 ? getWidth() - radius : radius;
        canvas.drawCircle(cx, radius, radius - 3, paint);
    }
}
