/*
 * Turns touches on the keyboard surface into key codes through the activity's native library, then
 * acts on each code: vibration on press, closing the keyboard for codes 1 and 2, a toast for one
 * code, and a state report for the rest. Closing depends on the activity's finishEnabled flag,
 * which is cleared after finishing, so later touches do not close it again. After every event the
 * activity polls the content length.
 */
package cn.zalreria.iprotect.plugin;

import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class KeyTouchListener implements View.OnTouchListener {
    final CKbdActivity activity;

    KeyTouchListener(CKbdActivity act) {
        this.activity = act;
    }

    public boolean onTouch(View v, MotionEvent msg) {
        if (msg.getAction() == MotionEvent.ACTION_DOWN || msg.getAction() == MotionEvent.ACTION_UP || msg.getAction() == MotionEvent.ACTION_MOVE) {
            // The position reaches the native side before the edge check below, so touches within
            // 0.1 px of the top or left edge update it but trigger nothing else here.
            int keyCode = activity.jniLib.setTouchPos(msg.getAction(), msg.getX(), msg.getY());
            if (((double) msg.getY()) < 0.1d || ((double) msg.getX()) < 0.1d) {
                return true;
            }
            // Vibrates only when a real key is first pressed, not on moves or releases.
            if ((activity.vibratorEnabled && keyCode != -1) && msg.getAction() == MotionEvent.ACTION_DOWN) {
                activity.vibrator = (Vibrator) activity.getSystemService("vibrator");
                activity.vibrator.vibrate(60);
            }
            // -1 marks a touch on no key; state is reported only when the input is empty.
            if (keyCode == -1) {
                if (activity.jniLib.getContentLength() == 0) {
                    activity.sendKbdState(keyCode);
                }
                return true;
            }
            // Code 1 reports touch event 2 and state 1; with finishMode 0 the surface is closed
            // before the activity finishes. With any other finishMode the code falls through, so
            // sendKbdState is called again below with this key code.
            if (keyCode == 1 && activity.finishEnabled) {
                activity.sendTouchEvent(2, 0.0f, 0.0f);
                activity.sendKbdState(1);
                if (activity.finishMode == 0) {
                    activity.jniLib.closeSurface();
                    activity.finish();
                    activity.finishEnabled = false;
                    return true;
                }
            }
            // Same as code 1, but reports touch event 3.
            if (keyCode == 2 && activity.finishEnabled) {
                activity.sendTouchEvent(3, 0.0f, 0.0f);
                activity.sendKbdState(1);
                if (activity.finishMode == 0) {
                    activity.jniLib.closeSurface();
                    activity.finish();
                    activity.finishEnabled = false;
                    return true;
                }
            }
            // this key code shows the second message as a toast
            if (keyCode == 524289) {
                Toast.makeText(activity.appContext, activity.messages[1], Toast.LENGTH_SHORT).show();
            }
            activity.showDebugToast();
            activity.sendKbdState(keyCode);
        }
        // Reached for actions other than down, up and move too; returning false leaves the event
        // to the view's own handling.
        activity.pollContentLength();
        return false;
    }
}
