/*
 * A runnable test that prints what a screen shows instead of asserting it. It starts the backend
 * and prints its URL. It opens either the package's launch intent or the class named by the
 * activity property with string extras. It then opens each screen that gets started until none
 * follows within 3 s and lets the app settle for 2 s. Finally it prints the last screen's lines,
 * the latest dialog if it still shows, and the toast count with the latest toast's text.
 */
package com.obrinor.jscizizen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: starts the stand-in backend, boots the app from the manifest's
 * launcher (or, with -Dactivity=class, opens that screen with -Dextras=key=value,...) and prints
 * what the screen shows: visible texts, clickable views as "[id] text", dialogs and toasts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void backend() {
        System.out.println("backend " + AppHarness.backend().url());
    }

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity");
        Intent intent;
        // An unset or empty activity property falls back to the launcher intent, and then the
        // extras property is ignored.
        if (name == null || name.isEmpty()) {
            intent = AppHarness.app().getPackageManager().getLaunchIntentForPackage(AppHarness.app().getPackageName());
        } else {
            intent = new Intent().setClassName(AppHarness.app(), name);
            String extras = System.getProperty("extras", "");
            // Pairs are split on commas and each pair on its first '=', so a value may itself hold
            // '=' but never a comma. A pair without '=' is skipped, and every value goes in as a
            // string. For example, a=1,b=x=y,c gives a = "1" and b = "x=y", and drops c.
            for (String pair : extras.split(",")) {
                if (pair.contains("=")) {
                    intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
            }
        }
        Activity activity = AppHarness.open(intent);
        Intent next;
        // Each started intent is opened and becomes the screen that is printed, so the output
        // describes the last screen of the chain. The loop ends once none starts within 3 s.
        while ((next = AppHarness.nextStarted(3000)) != null) {
            System.out.println("started " + next.getComponent().getClassName());
            activity = AppHarness.open(next);
        }
        AppHarness.settle(2000);
        System.out.println("== " + activity.getClass().getName());
        for (String line : AppHarness.screen(activity.getWindow().getDecorView())) {
            System.out.println("  " + line);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so it is printed only while it still shows.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            for (String line : AppHarness.screen(dialog.getWindow().getDecorView())) {
                System.out.println("  " + line);
            }
        }
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("toast (" + ShadowToast.shownToastCount() + " shown, latest) " + ShadowToast.getTextOfLatestToast());
        }
    }
}
