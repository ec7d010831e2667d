/*
 * Forwards a click on the first option image to the caller's listener; a null listener makes the
 * click a no-op.
 */
package app.common;

import android.view.View;

/**
 * 增加第一个选择之后的img事件处理。
 */
final class FirstOptionClickListener implements View.OnClickListener {

    final View.OnClickListener listener;

    FirstOptionClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
