/*
 * Forwards a click on the second option image to the caller's listener, and ignores the click when
 * that listener is null.
 */
package app.common;

import android.view.View;

/**
 * 增加第二个选择之后的img事件处理。
 */
final class SecondOptionClickListener implements View.OnClickListener {

    final View.OnClickListener listener;

    SecondOptionClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
