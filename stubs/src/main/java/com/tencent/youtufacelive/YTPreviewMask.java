package com.tencent.youtufacelive;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the YouTu reflection mask view (part of the liveness engine, not served): on the
 * main looper it reports state 0, shows a short sequence of screen colours with one tick each, then
 * reports state 2.
 */
public class YTPreviewMask extends View {
    private static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    private static final int TICK_MS = 300;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public YTPreviewMask(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startChangeColor(final IYTMaskStateListener stateListener, final TickCallback tickCallback) {
        cancel();
        stateListener.onStateChanged(0);
        for (int i = 0; i <= COLORS.length; i++) {
            final int index = i;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (index < COLORS.length) {
                        setBackgroundColor(COLORS[index]);
                        tickCallback.onTick(index, TICK_MS, 1);
                    } else {
                        setBackgroundColor(Color.TRANSPARENT);
                        stateListener.onStateChanged(2);
                    }
                }
            }, (long) TICK_MS * i);
        }
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public interface TickCallback {
        void onTick(int index, int duration, int unit);
    }
}
