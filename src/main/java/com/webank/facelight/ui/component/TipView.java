package com.webank.facelight.ui.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.webank.facelight.R;

/**
 * Shows "verify success" for a while, then hides and tells the listener.
 */
public class TipView extends TextView {

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.wbcf_verify_success);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xB0000000);
        setGravity(Gravity.CENTER);
        setPadding(40, 20, 40, 20);
        setVisibility(GONE);
    }

    public void show(int durationMs, final OnCompleteListener listener) {
        setVisibility(VISIBLE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
                listener.onComplete();
            }
        }, durationMs);
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
