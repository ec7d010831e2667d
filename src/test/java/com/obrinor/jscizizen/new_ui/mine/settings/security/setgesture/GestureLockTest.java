/*
 * Exercises the gesture lock through its screens by feeding touch events to the pattern view, as a
 * finger would. Setting a pattern stores its digit string in UserPrefs and shows the modify row.
 * After that, returning to the security screen starts a verify screen in MODE_VERIFY_RESULT mode,
 * once until it is passed. Turning it off or modifying it first asks for the current pattern, and
 * a forgotten pattern can be replaced after an SMS code. The helpers build on each other:
 * withGesture uses loggedInSecurity and draw, and forgotten starts from the resume check. Screens
 * are linked by opening the next started intent and handing results back with deliver.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.setgesture;

import static com.obrinor.jscizizen.AccountSteps.comeBack;
import static com.obrinor.jscizizen.AccountSteps.openSecurity;
import static com.obrinor.jscizizen.AccountSteps.sendCode;
import static com.obrinor.jscizizen.AccountSteps.type;
import static com.obrinor.jscizizen.AppHarness.app;
import static com.obrinor.jscizizen.AppHarness.backend;
import static com.obrinor.jscizizen.AppHarness.deliver;
import static com.obrinor.jscizizen.AppHarness.launch;
import static com.obrinor.jscizizen.AppHarness.nextStarted;
import static com.obrinor.jscizizen.AppHarness.open;
import static com.obrinor.jscizizen.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinor.jscizizen.AccountSteps;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.mine.settings.security.gesture.PatternLockView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.storage.UserPrefs;

/** The gesture lock from 账号与安全: set, asked for on resume, switched off, modified, reset by SMS. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

    @BeforeClass
    public static void server() {
        backend();
    }

    @Test
    public void setGestureIsAskedForOnResumeAndSwitchedOff() throws Exception {
        Activity security = loggedInSecurity();
        security.findViewById(R.id.sb_gesture).performClick();
        Activity set = open(nextStarted(3000));
        // Three dots bring up the warning, while the four-dot drawing that follows is accepted as
        // the first entry.
        draw(set, "123");
        assertEquals(View.VISIBLE, set.findViewById(R.id.set_shoushi_tv_worning).getVisibility());
        draw(set, "1235");
        assertEquals("请再次输入手势密码", text(set, R.id.current_status_text));
        draw(set, "1236");
        assertEquals("两次输入的手势密码不一致, 请重新输入", text(set, R.id.set_shoushi_tv_worning));
        // After a mismatch the first drawing is still kept, so drawing it again completes the
        // setup.
        draw(set, "1235");
        deliver(set, security);
        assertTrue(waitFor(() -> security.findViewById(R.id.rl_security_modity_gesture).getVisibility() == View.VISIBLE, 5000));
        // The pattern is stored as the string of dot digits that were drawn.
        assertEquals("1235", UserPrefs.getInstance(app()).getPattern());

        comeBack(security);
        // Coming back to a screen with the gesture on starts the verify screen.
        Intent ask = nextStarted(3000);
        assertEquals(ShoushiPasswordActivity.MODE_VERIFY_RESULT, ask.getIntExtra("operation", -1));
        Activity verify = open(ask);
        draw(verify, "1236");
        assertEquals("手势密码输入错误,请重新输入", ShadowToast.getTextOfLatestToast());
        draw(verify, "1235");
        deliver(verify, security);
        comeBack(security);
        // Once verified, the next return starts nothing.
        assertNull("asked once", shadowOf(app()).getNextStartedActivity());

        // Switching off also opens a screen that asks for the current pattern first.
        security.findViewById(R.id.sb_gesture).performClick();
        Activity off = open(nextStarted(3000));
        draw(off, "1235");
        deliver(off, security);
        assertTrue(waitFor(() -> security.findViewById(R.id.rl_security_modity_gesture).getVisibility() == View.GONE, 5000));
        // Turning the lock off stores 0 as the gesture switch.
        assertEquals(0, UserPrefs.getInstance(app()).getGestureSwitch());
    }

    @Test
    public void modifyTheGestureAfterTheOldOne() throws Exception {
        Activity security = withGesture("1235");
        security.findViewById(R.id.rl_security_modity_gesture).performClick();
        Activity modify = open(nextStarted(3000));
        // The modify screen first wants the current pattern and toasts on a wrong one.
        draw(modify, "9876");
        assertEquals("手势密码输入错误,请重新输入", ShadowToast.getTextOfLatestToast());
        draw(modify, "1235");
        assertEquals("输入新手势密码", text(modify, R.id.current_status_text));
        // The new pattern is drawn twice, and the screen closes on a match with the switch still
        // on.
        draw(modify, "7415");
        draw(modify, "7415");
        assertTrue(waitFor(modify::isFinishing, 5000));
        assertEquals("7415", UserPrefs.getInstance(app()).getPattern());
        assertEquals(1, UserPrefs.getInstance(app()).getGestureSwitch());
    }

    @Test
    public void resetTheGestureBySmsFromTheResumeCheck() throws Exception {
        Activity security = withGesture("1235");
        Activity verify = forgotten(security, true);
        // After the SMS step the verify screen takes a new pattern, drawn twice.
        draw(verify, "2589");
        draw(verify, "2589");
        deliver(verify, security);
        assertEquals("2589", UserPrefs.getInstance(app()).getPattern());
        comeBack(security);
        assertNull("verified", shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aWrongResetCodeIsRefused() throws Exception {
        Activity verify = forgotten(withGesture("1235"), false);
        draw(verify, "2589");
        draw(verify, "2589");
        // The wrong code is only refused by the server when the new pattern is submitted, so the
        // toast is polled, the screen stays and the old pattern is kept.
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(verify.isFinishing());
        assertEquals("1235", UserPrefs.getInstance(app()).getPattern());
    }

    /** The check on resume, then 忘记手势密码: the SMS code (the sent one or another) comes back. */
    private static Activity forgotten(Activity security, boolean sentCode) throws Exception {
        // Returning to security triggers the resume check; its forget link leads to the SMS
        // screen.
        comeBack(security);
        Activity verify = open(nextStarted(3000));
        verify.findViewById(R.id.tv_forget_shoushi).performClick();
        Activity bySms = open(nextStarted(3000));
        // The code goes to the mobile stored for the logged-in user.
        String code = sendCode(bySms, R.id.reset_shoushi_tv_send_msg, UserPrefs.getInstance(app()).getMobile(), "0004");
        // When sentCode is false, a six-digit code that is sure to differ from the sent one is
        // typed.
        type(bySms, R.id.reset_shoushi_et_msg, sentCode ? code : code.equals("000000") ? "111111" : "000000");
        bySms.findViewById(R.id.reset_shoushi_tv_next_step).performClick();
        deliver(bySms, verify);
        return verify;
    }

    /**
     * Launches the app, logs a new number in by SMS and opens 账号与安全.
     */
    private static Activity loggedInSecurity() throws Exception {
        Activity main = launch();
        AccountSteps.loginBySms(main, AccountSteps.newMobile());
        return openSecurity(main);
    }

    /** Security screen of a new user whose gesture is set and switched on, already verified. */
    private static Activity withGesture(String pattern) throws Exception {
        Activity security = loggedInSecurity();
        security.findViewById(R.id.sb_gesture).performClick();
        Activity set = open(nextStarted(3000));
        draw(set, pattern);
        draw(set, pattern);
        deliver(set, security);
        // Both the saved switch and the visible modify row must be in place before the caller goes
        // on.
        assertTrue(waitFor(() -> UserPrefs.getInstance(app()).getGestureSwitch() == 1
                && security.findViewById(R.id.rl_security_modity_gesture).getVisibility() == View.VISIBLE, 5000));
        return security;
    }

    /** Draws the dots (1 to 9, row by row) with one finger. */
    private static void draw(Activity screen, String pattern) {
        // The touch target is the first child of body_layout.
        View input = ((ViewGroup) screen.findViewById(R.id.body_layout)).getChildAt(0);
        // A cell is a third of the display width, which assumes the grid starts at the view's left
        // and top edges and spans the width.
        int cell = PatternLockView.getDisplaySize(screen)[0] / 3;
        long time = SystemClock.uptimeMillis();
        float x = 0;
        float y = 0;
        for (int i = 0; i < pattern.length(); i++) {
            // Only '1' to '9' map into the grid. With cell 360, '5' gives dot 4, so x = 1*360+180
            // = 540 and y = 540.
            int dot = pattern.charAt(i) - '1';
            x = dot % 3 * cell + cell / 2f;
            y = dot / 3 * cell + cell / 2f;
            // All events share one timestamp. The first dot is ACTION_DOWN and the rest are
            // ACTION_MOVE.
            input.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The finger lifts at the last dot, which ends the drawing.
        input.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
