/*
 * Sends each touch on the payment keyboard to the native library and acts on the key code it
 * returns. Presses vibrate; touches on no key are absorbed. The confirm key either closes the
 * activity with result 0 or shows a message that explains why the content was rejected. Other
 * keys, and confirm presses that do not close, lead to an optional toast, the debug toast and a
 * status broadcast with the key code.
 */
package cn.zalreria.iprotect.plugin;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

/**
 * Payment keyboard touch handling; key code 1 is the confirm key and is checked through getVerify() before
 * closing.
 */
class PasswordTouchListener implements View.OnTouchListener{
    final PayKbdActivity activity;

    PasswordTouchListener(PayKbdActivity act) {
        this.activity = act;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
            // The native side gets the position before the edge check, so touches within 0.1 px of
            // the top or left edge update it but go no further here.
            int keyCode = activity.kbdLib.setTouchPos(event.getAction(), event.getX(), event.getY());
            if (((double) event.getY()) < 0.1D || ((double) event.getX()) < 0.1D) {
                return true;
            }
            // Vibrates for 80 ms, only when a real key is first pressed.
            if ((activity.vibratorEnabled && keyCode != -1) && event.getAction() == MotionEvent.ACTION_DOWN) {
                activity.vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                activity.vibrator.vibrate(80);
            }
            if (keyCode == -1) {
                return true;
            }
            if (keyCode == 1) {
                // Status 0 and -4 are treated as acceptable; every other value shows a message and
                // keeps the keyboard open.
                short code = activity.kbdLib.getVerify();
                if (code == 0 || code == -4) {
                    // If active is already false the close is skipped, and the code falls through
                    // to the toast check and a status broadcast.
                    if (activity.active) {
                        activity.sendCloseBroadcast(2, 0.0f, 0.0f);
                        activity.sendStatusBroadcast(1);
                        activity.kbdLib.closeSurface();
                        // Result 0 marks a verified close, distinct from 3 and 110 set by the
                        // cancel and confirm click listeners.
                        activity.setResult(0);
                        activity.finish();
                        activity.active = false;
                        return true;
                    }
                } else {
                    // The default says verification failed; -1 means empty, -2 shorter than the
                    // minimum length, -3 disallowed characters, -5 found in the dictionary filter
                    // and -6 wrong type.
                    String msg = "密码校验异常，请重新输入！";
                    if (code == -1) {
                        msg = "密码为空，请输入支付密码！";
                    } else {
                        if (code == -2) {
                            msg = "密码长度小于最小长度，请输入支付密码！";
                        } else {
                            if (code == -3) {
                                msg = "密码内容含有不允许的字符，请重新输入！";
                            } else {
                                if (code == -5) {
                                    msg = "密码内容在字典过滤中，请重新输入！";
                                } else {
                                    if (code == -6) {
                                        msg = "密码类型不匹配，请重新输入！";
                                    }
                                }
                            }
                        }
                    }
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    // Returning here skips the status broadcast for a rejected confirm.
                    return false;
                }
            }
            // this key code shows the second keyboard text as a toast
            if (keyCode == 524289) {
                Toast.makeText(activity.appContext, activity.keyboardTexts[1], Toast.LENGTH_SHORT).show();
            }
            activity.showDebugToast();
            activity.sendStatusBroadcast(keyCode);
        }
        return false;
	}
}
