/*
 * Holds the process-wide backend and the waiting helpers that every step class uses. Robolectric
 * runs the main looper only when told to, while network replies arrive on other threads, so
 * waitFor alternates running the queued main-thread tasks with short sleeps. settle and
 * startedWithin also move the looper's clock so that delayed tasks fire. nextStarted takes intents
 * off the app's started-activity queue and open builds them into screens, which is how the flows
 * move from screen to screen.
 */
package com.obrinor.jscizizen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrinor.justgo.lib.widget.LoadingDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/** Test side of the app: the stand-in backend in-process, and waiting for the app's async work. */
public final class AppHarness {
    /**
     * Created on the first backend() call and kept for the rest of the JVM.
     */
    private static BackendServer server;

    private AppHarness() {
    }

    /** The one backend of this test JVM; the app reaches it through jscard.server.url (and the face
     * SDK its face-cloud routes through face.server), so call it before the application is created
     * (@BeforeClass). */
    public static synchronized BackendServer backend() {
        if (server == null) {
            try {
                // The IOException is wrapped so that a backend which cannot start fails the caller
                // at once.
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // The properties are set only when the server is created, so every later caller shares
            // the same url.
            System.setProperty("jscard.server.url", server.url());
            System.setProperty("face.server", server.url());
            System.setProperty("jscard.pay.gateway.url", server.url());
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        // Polls on the wall clock; the condition is checked at least once, even for a time of
        // zero, because the loop tests the deadline at its end.
        long end = System.currentTimeMillis() + millis;
        do {
            // Runs the main-thread tasks that are due before each check, so results posted from
            // other threads become visible.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and reports the condition as not met.
                Thread.currentThread().interrupt();
                return false;
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Lets pending work run for a while: replies, posted and delayed tasks. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // Gives replies from other threads millis of real time, with a second to spare on the
        // timeout so the wall-clock condition is reached; it then advances the looper clock by the
        // same amount so delayed tasks due in that span run.
        waitFor(() -> System.currentTimeMillis() >= end, millis + 1000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** The next activity the app started, or null within the time. */
    public static Intent nextStarted(long millis) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so each start is returned only
        // once.
        waitFor(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /**
     * The next screen the app starts while its clock runs on (order polling waits seconds between
     * queries), half a second at a time with the replies let in; null if none within the time.
     */
    public static Intent startedWithin(long appMillis) {
        // Each round waits up to 300 ms of real time for a start, then advances the app clock by
        // 500 ms; for appMillis 10000 that is 20 rounds, followed by one last check.
        for (long t = 0; t < appMillis; t += 500) {
            Intent next = nextStarted(300);
            if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        return nextStarted(300);
    }

    /** Opens the screen of an intent the app started, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component; the class is loaded by name and taken through setup, from
        // create to visible.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands a finished screen's result to the screen that started it for a result, as the system would. */
    public static void deliver(Activity screen, Activity caller) {
        // Fails unless the screen finishes within 5 s, then passes the screen's own intent, its
        // result code and its result data to the caller.
        assertTrue("finished", waitFor(screen::isFinishing, 5000));
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle(100);
    }

    /** Starts the app from the manifest's launcher and opens the main screen it starts. */
    public static Activity launch() throws ClassNotFoundException {
        // The launcher screen is opened only so that it starts the main screen, which may take up
        // to 10 s.
        open(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        Activity main = open(nextStarted(10000));
        // Waits for the main screen's first requests to be answered before returning it.
        answered();
        return main;
    }

    /**
     * Runs the main looper until no loading dialog shows: the requests sent with one have been
     * answered, so no late reply reaches the next test's looper.
     */
    public static void answered() {
        // Gives up after 5 s without reporting it, since the result of waitFor is not checked.
        waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof LoadingDialog && d.isShowing()), 5000);
    }

    /** Visible texts of a view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, false);
        return out;
    }

    /** Visible texts, and the clickable views as "[id] text". */
    public static List<String> screen(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, true);
        return out;
    }

    private static void collect(View view, List<String> out, boolean clicks) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are trimmed, so a text of only whitespace counts as empty and is left out in texts
        // mode.
        String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
        // In screen mode a clickable view is listed even when it has no text, and its text is not
        // listed a second time.
        if (clicks && view.isClickable()) {
            // Resource ids carry a nonzero package byte in their top 8 bits (0x7f in 0x7f0a0012),
            // while generated ids do not, so only resource ids are looked up by name and other ids
            // show as "[] text".
            String id = view.getId() > 0 && (view.getId() >>> 24) != 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            out.add("[" + id + "] " + text);
        } else if (!text.isEmpty()) {
            out.add(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out, clicks);
            }
        }
    }
}
