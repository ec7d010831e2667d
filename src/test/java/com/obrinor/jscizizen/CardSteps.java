/*
 * Static helpers that put the app into the state the card tests need, each working from the
 * Android side rather than the app's internals. A system property switches Robolectric's real
 * service binding. The shadow application maps a bind intent to a binder. The NFC shadows give the
 * phone an adapter and switch it on or off. startLoggedIn opens the main screen and drains every
 * screen the first start opens. It then calls login, which returns only once a token is stored, so
 * callers can act as a logged-in user right away.
 */
package com.obrinor.jscizizen;

import static com.obrinor.jscizizen.AppHarness.app;
import static com.obrinor.jscizizen.AppHarness.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.IBinder;
import android.text.TextUtils;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.login.LoginByPwdRequest;
import com.obrinor.jscizizen.net.business.login.LoginResult;
import com.obrinor.jscizizen.new_ui.main.JsyktMainActivity;
import com.obrinor.jscizizen.new_ui.mine.MineData;

import org.robolectric.shadows.ShadowNfcAdapter;

import app.storage.UserPrefs;

/**
 * Steps the card tests share: the app's start with its card services bound the Android way, the
 * other apps' services, the login, the NFC adapter.
 */
public final class CardSteps {
    private CardSteps() {
    }

    /** The app's own card services are bound for real (Robolectric's real bound services). */
    public static void bindRealServices(boolean on) {
        // System properties last for the whole JVM, which every test of a run shares. A class that
        // switches this on must switch it off after its tests, as EntityCardTest does in its
        // @AfterClass.
        System.setProperty("robolectric.bindRealServices", String.valueOf(on));
    }

    /** From the launcher to the main screen, the first launch's agreement accepted, the seed user logged in. */
    public static JsyktMainActivity startLoggedIn() throws Exception {
        JsyktMainActivity main = (JsyktMainActivity) MineData.start();
        // the agreement asks for the permissions it lists
        while (AppHarness.nextStarted(300) != null) {
        }
        login(main, "13800000001", "a1234567");
        return main;
    }

    /** Logs a user in through the app's own client, as LoginActivity does. */
    public static void login(lib.base.ActionContext host, String mobile, String password) {
        LoginByPwdRequest request = new LoginByPwdRequest();
        request.setMobileNo(mobile);
        request.setPassword(password);
        // The reply arrives asynchronously. onSuccess stores the login info, while a failure or a
        // server error throws AssertionError from inside the callback, not from login itself.
        JustGoHttp.http(IApiService.class).loginByPwd(false, host, request, new ErrorCodeActionRequestCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                UserPrefs.getInstance(app()).saveLoginInfo(result);
            }

            @Override
            public void onFailure(String error, Exception e) {
                throw new AssertionError(error);
            }

            @Override
            public void onServerReturnError(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        // Login waits for the stored token instead of the callback, up to 5 s, so it returns only
        // once a non-empty token is stored. If a callback failed, the token stays empty and this
        // assertion fails after the wait.
        assertTrue(waitFor(() -> !TextUtils.isEmpty(UserPrefs.getInstance(app()).getToken()), 5000));
    }

    /** Installs another app's service the Android way: binding this action in that package gets the binder. */
    public static void install(String action, String pkg, IBinder service) {
        // The intent names both the action and the package, so only a bind that gives the same
        // pair receives this binder. The component name reuses the action as its class part.
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(action).setPackage(pkg), new ComponentName(pkg, action), service);
    }

    /** An NFC phone, its NFC switched on or off; without calling this the phone has no NFC. */
    public static void nfc(boolean on) {
        // The hardware and the system feature are set before the adapter is fetched, because the
        // next line needs an adapter to switch. With on false, the phone still has NFC, only
        // turned off.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app())).setEnabled(on);
    }
}
