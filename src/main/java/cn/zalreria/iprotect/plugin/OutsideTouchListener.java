/*
 * Closes the keyboard when a finger lifts above the keyboard area, and absorbs every other touch.
 * The line is the top of the keyboard raised by a fraction of a quarter of its height, larger when
 * kbdView is not 0. A close finishes the activity, reports touch event 1 with the lift position
 * and state 1, and clears finishEnabled so that only one close happens.
 */
package cn.zalreria.iprotect.plugin;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    final CKbdActivity activity;

    OutsideTouchListener(CKbdActivity act) {
        this.activity = act;
    }

    public boolean onTouch(View v, MotionEvent msg) {
        if (msg.getAction() == MotionEvent.ACTION_UP) {
            // Example with screenHeight 2000 and keyboardHeight 800: a quarter is 200, so the
            // cut-off is 2000 - 800 - 60 = 1140 for kbdView 0 and 2000 - 800 - 260 = 940
            // otherwise. A lift at a larger y is ignored.
            if (activity.kbdView == 0) {
                if (msg.getY() > (activity.screenHeight - activity.keyboardHeight) - ((activity.keyboardHeight / 4) * 0.3f)) {
                    return true;
                }
            } else if (msg.getY() > (activity.screenHeight - activity.keyboardHeight) - ((activity.keyboardHeight / 4) * 1.3f)) {
                return true;
            }
            if (activity.finishEnabled) {
                activity.jniLib.closeSurface();
                activity.finish();
                activity.sendTouchEvent(1, msg.getX(), msg.getY());
                activity.sendKbdState(1);
                activity.finishEnabled = false;
            }
        }
        return true;
    }
}
