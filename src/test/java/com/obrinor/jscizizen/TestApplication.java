/*
 * Robolectric creates this application for each test. onCreate first sets to null, by reflection,
 * every static field that each listed class declares with its own type. It then resets a few other
 * statics and only after that runs JsCardApplication.onCreate, so the app builds its state afresh
 * for the new context. afterTest pauses for about 300 ms and then removes every window root still
 * registered. beforeTest and prepareTest do nothing.
 */
package com.obrinor.jscizizen;

import com.obrinor.jscizizen.activity.ActivityStack;
import com.obrinor.jscizizen.base.JsCardApplication;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;

import app.common.AppConstants;
import app.common.DebouncedClickListener;

import android.support.v4.content.FileProvider;
import android.view.WindowManagerGlobal;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * The app as every test starts it (robolectric.properties): all tests of a run share one JVM, so,
 * as in a new process, the singletons an earlier test's app left behind (stored user, database,
 * tab fragments, managers bound to the old context, the click guard's last click, the file
 * provider's roots) are dropped before JsCardApplication.onCreate; and after each test the replies
 * still on their way are let in and the test's windows are closed, so that nothing of it runs while
 * Robolectric sets up the next test.
 */
public class TestApplication extends JsCardApplication implements TestLifecycleApplication {
    /**
     * Every name must load through Class.forName, or onCreate fails with IllegalStateException
     * before the app starts.
     */
    private static final String[] SINGLETONS = {
            "app.ble.scan.BleScanner", "app.nfc.NfcHelper", "app.storage.UserPrefs",
            "app.service.bind.ServiceManager", "app.service.bind.BindingManager", "app.db.DBManager",
            "app.tsm.TsmOperatorManager", "report.LogReporter", "wallet.nfc.CmccWalletOperator",
            "com.obrinor.jscizizen.new_ui.main.common.HomeFragment",
            "com.obrinor.jscizizen.new_ui.main.common.MineFragment",
            "com.obrinor.jscizizen.new_ui.main.common.LiveFragment",
            "com.obrinor.jscizizen.activity.ActivityStack",
            "com.obrinor.jscizizen.location.LocationManager",
            "com.obrinor.jscizizen.nfc.CardReaderManager",
            "com.obrinor.jscizizen.realname.RealNameManager",
            "com.obrinor.jscizizen.issuecard.IssueCardHandler",
            "com.cmcc.wallet.nfc.api.core.service.MocamManager",
            "com.webank.facelight.verify.FaceVerifySdk", "com.webank.facelight.verify.VerifyState",
            "com.velrorio.pay.ui.activity.PayResultHolder", "com.velrorio.pay.utils.AppManager",
            "sdk.base.record.VideoRecorder", "android.support.v4.content.LocalBroadcastManager"};

    @Override
    public void onCreate() {
        try {
            for (String name : SINGLETONS) {
                Class<?> type = Class.forName(name);
                for (Field field : type.getDeclaredFields()) {
                    // Only static fields declared with exactly the class's own type are cleared.
                    // Fields of any other type survive this loop and need their own step below, as
                    // activities, lastClickTime and sCache get.
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                        field.setAccessible(true);
                        // Writing a static final field this way throws IllegalAccessException even
                        // after setAccessible, and that lands in the catch below.
                        field.set(null, null);
                    }
                }
            }
            Field activities = ActivityStack.class.getDeclaredField("activities");
            activities.setAccessible(true);
            activities.set(null, null);
            // cards is emptied in place rather than replaced, so the same collection object stays
            // in use.
            IssueCardHandler.cards.clear();
            AppConstants.sCurrentProvider = "";
            Field lastClick = DebouncedClickListener.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            // Zero makes the first click of the new test count as a fresh click, not one that
            // follows the previous test's last click.
            lastClick.setLong(null, 0);
            Field fileRoots = FileProvider.class.getDeclaredField("sCache");
            fileRoots.setAccessible(true);
            ((Map<?, ?>) fileRoots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A class or field that cannot be found stops the app's creation, so every test fails
            // at its start rather than running on state an earlier test left behind.
            throw new IllegalStateException(e);
        }
        // Runs after all the resets, so the singletons it creates belong to this test's
        // application.
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        long end = System.currentTimeMillis() + 300;
        // The condition depends on time alone, so waitFor serves here as a pause of about 300 ms.
        // The 1000 ms limit is only a bound.
        AppHarness.waitFor(() -> System.currentTimeMillis() >= end, 1000);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            // Every root the window manager still holds, including dialogs and toasts, is removed
            // immediately (true), so no view of this test stays attached when the next test's app
            // is created.
            windows.removeView(windows.getRootView(name), true);
        }
    }
}
