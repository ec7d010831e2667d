/*
 * Account-screen steps built on AppHarness. dialogWith and find locate what the user sees,
 * sendCode reads SMS codes back from the in-process backend, and the login, register and logout
 * flows chain these together starting from the main screen. Each flow opens the next screen itself
 * from the app's started-activity queue, so no stale start may be left in that queue. comeBack
 * replays the lifecycle of returning to a screen and waits for the requests it sends; openFromMine
 * calls it before clicking a Mine entry.
 */
package com.obrinor.jscizizen;

import static com.obrinor.jscizizen.AppHarness.backend;
import static com.obrinor.jscizizen.AppHarness.texts;
import static com.obrinor.jscizizen.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** What a user does on the way to the account screens: dialogs, the login prompt, SMS codes. */
public final class AccountSteps {
    /**
     * Counts calls in this JVM, which keeps numbers made within the same second apart.
     */
    private static int serial;

    private AccountSteps() {
    }

    /** A mobile number no other test of this JVM uses. */
    public static String newMobile() {
        // Takes seconds times 100 plus the counter, kept to 8 digits after "139"; at second 12345
        // with counter 1, 1234500 + 1 = 1234501 gives "13901234501".
        return String.format("139%08d", (System.currentTimeMillis() / 1000 * 100 + ++serial) % 100000000);
    }

    /** The showing dialog with this text, letting the clock run for dialogs posted with a delay. */
    public static Dialog dialogWith(String text) {
        Dialog[] found = new Dialog[1];
        // The assertion message is the text, so a missing dialog fails with that text in the
        // message.
        assertTrue(text, waitFor(() -> {
            // Each poll advances the main looper clock by 100 ms, so dialogs posted with a delay
            // get shown during the 3 s wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Checks isShowing as well, so a dialog that has already been dismissed is not
                // matched.
                if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        }, 3000));
        return found[0];
    }

    /** Clicks the visible view showing this text (views without an id, such as toolbar texts). */
    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
    }

    /**
     * Searches depth-first, in child order, for the first visible TextView whose whole text equals
     * the given text; a group that is not visible hides its whole subtree.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sets the text directly, without key events, and returns the same screen.
     */
    public static Activity type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        return activity;
    }

    /** Clicks the send-code view and returns the code the backend sent. */
    public static String sendCode(Activity activity, int button, String mobile, String smsType) {
        // Remembers the code present before the click, so an older code for this mobile and type
        // is not mistaken for the new one.
        String before = backend().smsCode(mobile, smsType);
        activity.findViewById(button).performClick();
        String[] code = new String[1];
        // The assignment inside the condition keeps the last code read, which is returned once it
        // is non-null and differs from the earlier code.
        assertTrue("SMS " + smsType, waitFor(() -> (code[0] = backend().smsCode(mobile, smsType)) != null && !code[0].equals(before), 5000));
        return code[0];
    }

    /** From a Mine entry while logged out: the login prompt, then the login screen. */
    public static Activity openLogin(Activity main) throws Exception {
        main.findViewById(R.id.rl_mine_setting).performClick();
        // The login prompt is a dialog, and clicking its confirm view starts the login screen,
        // which is opened on the next line.
        dialogWith("你还没有登录，请先登录").findViewById(R.id.tv_confirm).performClick();
        return AppHarness.open(AppHarness.nextStarted(3000));
    }

    /** Registers a new mobile from the login screen's 注册: SMS code, then the password. */
    public static void register(Activity main, String mobile, String password) throws Exception {
        Activity login = openLogin(main);
        click(login, "注册");
        Activity first = AppHarness.open(AppHarness.nextStarted(3000));
        type(first, R.id.register_mobile_number, mobile);
        // The code is requested and typed on the first page; "0001" here and "0002" for SMS login
        // are the type values the backend's code lookup takes.
        type(first, R.id.register_msg_code, sendCode(first, R.id.register_send_msg, mobile, "0001"));
        first.findViewById(R.id.protocol_ll).performClick();
        first.findViewById(R.id.register_do_next).performClick();
        Activity second = AppHarness.open(AppHarness.nextStarted(3000));
        type(second, R.id.register_pwd_set, password);
        type(second, R.id.register_pwd_confirm, password);
        second.findViewById(R.id.register_do_register).performClick();
        // Registration counts as done when the password page finishes within 5 s.
        assertTrue("register", waitFor(second::isFinishing, 5000));
    }

    /** Logs out from Settings. */
    public static void logout(Activity main) throws Exception {
        // Settings is reached through openFromMine, so the main screen goes through comeBack
        // first.
        Activity settings = openFromMine(main, R.id.rl_mine_setting);
        settings.findViewById(R.id.tv_setting_backoff).performClick();
        assertTrue("logout", waitFor(settings::isFinishing, 5000));
    }

    /** Logs in by password from the Mine tab's login prompt. */
    public static Activity loginByPassword(Activity main, String mobile, String password) throws Exception {
        Activity login = openLogin(main);
        type(login, R.id.login_mobile_number, mobile);
        type(login, R.id.login_input_pwd, password);
        login.findViewById(R.id.protocol_ll).performClick();
        login.findViewById(R.id.login_do_login).performClick();
        // The result of the wait is not asserted and the login screen is returned either way, so a
        // caller can inspect it after a refused login.
        waitFor(login::isFinishing, 5000);
        return login;
    }

    /** The user comes back to a screen: it stops, restarts and resumes. */
    public static void comeBack(Activity activity) {
        // Pause, stop, restart, start and resume is the order Android uses when a user leaves a
        // screen and returns to it; the requests the screen sends on its return are then waited
        // for.
        Instrumentation i = InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(activity);
        i.callActivityOnStop(activity);
        i.callActivityOnRestart(activity);
        i.callActivityOnStart(activity);
        i.callActivityOnResume(activity);
        AppHarness.answered();
    }

    /** Back on the main screen, a Mine entry opens its screen. */
    public static Activity openFromMine(Activity main, int entry) throws Exception {
        // Replays the return to the main screen first, as if the user had come back from the
        // screen opened before.
        comeBack(main);
        main.findViewById(entry).performClick();
        return AppHarness.open(AppHarness.nextStarted(3000));
    }

    /** Settings, then 账号与安全. */
    public static Activity openSecurity(Activity main) throws Exception {
        openFromMine(main, R.id.rl_mine_setting).findViewById(R.id.rl_security).performClick();
        return AppHarness.open(AppHarness.nextStarted(3000));
    }

    /** Logs in by SMS code from the Mine tab's login prompt (a new mobile becomes a user). */
    public static void loginBySms(Activity main, String mobile) throws Exception {
        Activity login = openLogin(main);
        // Switches the login screen to its SMS-code mode before the fields are filled.
        login.findViewById(R.id.login_switch).performClick();
        type(login, R.id.login_mobile_number, mobile);
        type(login, R.id.login_msg_code, sendCode(login, R.id.login_send_msg, mobile, "0002"));
        login.findViewById(R.id.protocol_ll).performClick();
        login.findViewById(R.id.login_do_login).performClick();
        assertTrue("login", waitFor(login::isFinishing, 5000));
        // Checks the stored user mobile, which shows the login was saved and not only that the
        // screen closed.
        assertEquals(mobile, app.storage.UserPrefs.getInstance(login).getMobile());
    }
}
