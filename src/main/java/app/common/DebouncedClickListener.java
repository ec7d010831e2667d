/*
 * Sends a click to onSingleClick if 5000 ms have passed since the last accepted click, else to
 * onRapidClick; the static timestamp is shared by all instances and subclasses.
 */
package app.common;

import android.view.View;

/**
 * 防止按钮多次快速点击，解决重复提交
 */
public abstract class  DebouncedClickListener implements View.OnClickListener {
    private static long lastClickTime;
    private static final int DEBOUNCE_INTERVAL = 5000;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Rapid clicks leave the timestamp alone: accepted at 0, a click at 3000 is rapid, and one
        // at 5000 passes.
        if (currentTime - lastClickTime >= DEBOUNCE_INTERVAL) {
            lastClickTime = currentTime;
            onSingleClick(v);
        } else {
            onRapidClick(v);
        }
    }

    /**
     * 单击事件
     *
     * @param v 被点击的View
     */
    public abstract void onSingleClick(View v);

    /**
     * 快速点击二次事件
     *
     * @param v 被点击的View
     */
    public abstract void onRapidClick(View v);
}
