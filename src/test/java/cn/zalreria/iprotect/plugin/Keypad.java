/*
 * Types into CEditText by driving the real keyboard screen with touch events, taking the
 * keyboard's start off the app's started-activity queue.
 */
package cn.zalreria.iprotect.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;

import com.obrinor.jscizizen.AppHarness;

/**
 * Types into a secure field the way a user does: a tap opens the keyboard screen, the surface gets
 * its size (what the GL thread would report), then keys of the 4 x 3 pad are tapped, and "done".
 */
public final class Keypad {
    private static final int WIDTH = 300;
    private static final int HEIGHT = 400;

    private Keypad() {
    }

    /** Digits, or '<' for the delete key. */
    public static void type(CEditText field, String digits) throws Exception {
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent intent = AppHarness.nextStarted(1000);
        // One tap may start the keyboard screen more than once; the extra starts are dropped from
        // the queue so later nextStarted calls do not receive them.
        while (shadowOf(AppHarness.app()).peekNextStartedActivity() != null && shadowOf(AppHarness.app())
                .peekNextStartedActivity().getComponent().getClassName().equals(CKbdActivity.class.getName())) {
            shadowOf(AppHarness.app()).getNextStartedActivity();
        }
        CKbdActivity keyboard = (CKbdActivity) AppHarness.open(intent);
        // Reporting a 300 x 400 surface sets the size that the key positions below are computed
        // against.
        new KeyboardRenderer(keyboard).onSurfaceChanged(null, WIDTH, HEIGHT);
        for (char c : digits.toCharArray()) {
            // Maps '1' to '9' to keys 0 to 8, '<' to key 9 and '0' to key 10; key 11, tapped after
            // the loop, is done.
            tap(keyboard, c == '<' ? 9 : c == '0' ? 10 : c - '1');
        }
        tap(keyboard, 11);
        AppHarness.settle(100);
    }

    private static void tap(CKbdActivity keyboard, int key) {
        // Taps the centre of a cell in the grid of 3 columns and 4 rows; for key 10 ('0'), x = 1.5
        // * 300 / 3 = 150 and y = 3.5 * 400 / 4 = 350.
        float x = (key % 3 + 0.5f) * WIDTH / 3;
        float y = (key / 3 + 0.5f) * HEIGHT / 4;
        keyboard.inputView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}
