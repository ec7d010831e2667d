/*
 * Builds a single view sized to the system status bar height, hides it, and adds it to the decor
 * view. The setters then only change its visibility and background colour.
 */
package com.velrorio.pay.ui.statusbar;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Puts a coloured view behind the translucent status bar, at the top of the window's decor view.
 */
public class StatusBarTintHelper {

    private final View tintView;

    public StatusBarTintHelper(Activity activity) {
        Resources res = activity.getResources();
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimension is not found, which gives a
        // zero-height view.
        int height = resId > 0 ? res.getDimensionPixelSize(resId) : 0;
        tintView = new View(activity);
        tintView.setVisibility(View.GONE);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view is a FrameLayout, so these params with Gravity.TOP pin the view to the
        // top. It is added last, so it draws above the content.
        decor.addView(tintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        tintView.setBackgroundColor(color);
    }
}
