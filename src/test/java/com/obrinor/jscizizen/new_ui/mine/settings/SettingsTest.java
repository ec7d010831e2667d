/*
 * Drives the Settings screens end to end against the test backend and checks what the app keeps in
 * UserPrefs. One test logs in by SMS, logs out and checks that the token is emptied and the Mine
 * screen shows the logged-out name. The other registers a user, walks the cancellation notice and
 * warning from the security screen, and then proves the number can no longer log in. Each test
 * starts its own app and uses a fresh mobile, so the two do not depend on each other.
 */
package com.obrinor.jscizizen.new_ui.mine.settings;

import static com.obrinor.jscizizen.AccountSteps.comeBack;
import static com.obrinor.jscizizen.AccountSteps.dialogWith;
import static com.obrinor.jscizizen.AccountSteps.loginByPassword;
import static com.obrinor.jscizizen.AccountSteps.newMobile;
import static com.obrinor.jscizizen.AccountSteps.openSecurity;
import static com.obrinor.jscizizen.AppHarness.app;
import static com.obrinor.jscizizen.AppHarness.backend;
import static com.obrinor.jscizizen.AppHarness.launch;
import static com.obrinor.jscizizen.AppHarness.nextStarted;
import static com.obrinor.jscizizen.AppHarness.open;
import static com.obrinor.jscizizen.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.obrinor.jscizizen.AccountSteps;
import com.obrinor.jscizizen.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.storage.UserPrefs;

/** Logging out from Settings, and cancelling the account from 账号与安全. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Runs once before any test; every call the app makes in these tests goes to
     * AppHarness.backend().
     */
    @BeforeClass
    public static void server() {
        backend();
    }

    @Test
    public void logoutClearsTheUser() throws Exception {
        Activity main = launch();
        AccountSteps.loginBySms(main, newMobile());
        AccountSteps.logout(main);
        // Logout leaves an empty string as the stored token rather than null, so the check
        // compares with "".
        assertEquals("", UserPrefs.getInstance(app()).getToken());
        // main has to come back to the foreground before its Mine label is read, so it can show
        // the logged-out state.
        comeBack(main);
        assertEquals("未登录", ((TextView) main.findViewById(R.id.tv_mine_name)).getText().toString());
    }

    @Test
    public void cancelledAccountCanNoLongerLogIn() throws Exception {
        Activity main = launch();
        String mobile = newMobile();
        AccountSteps.register(main, mobile, "abc12345");
        Activity security = openSecurity(main);
        // The first tap only brings up the notice, and tv_confirm closes it without leaving the
        // security screen.
        security.findViewById(R.id.rl_security_cancel).performClick();
        Dialog notice = dialogWith("注销账号业务说明");
        notice.findViewById(R.id.tv_confirm).performClick();
        assertFalse(notice.isShowing());
        // The notice shows again on a second tap, and this time its tv_cancel button leads on to
        // the cancellation screen.
        security.findViewById(R.id.rl_security_cancel).performClick();
        dialogWith("注销账号业务说明").findViewById(R.id.tv_cancel).performClick();
        Activity cancel = open(nextStarted(3000));
        cancel.findViewById(R.id.cancel_warining_sure).performClick();
        // After the warning is confirmed, the result panel ll_cancel_s appears within 5 s, then
        // the screen closes itself within 6 s and takes the security screen with it.
        assertTrue(waitFor(() -> cancel.findViewById(R.id.ll_cancel_s).getVisibility() == View.VISIBLE, 5000));
        assertTrue(waitFor(cancel::isFinishing, 6000));
        assertTrue(security.isFinishing());
        assertEquals("", UserPrefs.getInstance(app()).getToken());

        // The old password must now fail: the login screen stays open and the backend's
        // not-registered message is toasted.
        assertFalse(loginByPassword(main, mobile, "abc12345").isFinishing());
        assertTrue(waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()), 3000));
    }
}
