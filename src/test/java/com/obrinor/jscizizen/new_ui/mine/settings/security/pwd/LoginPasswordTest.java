/*
 * Covers the login password in three flows: set when none exists, change with the old one, and
 * reset from the login screen by SMS. The security screen label switches from the set wording to
 * the modify wording once a password exists. The change form rejects some inputs locally before
 * the server checks the old password. The commit helper treats success as the form closing with
 * the server's toast and then a screen showing "设置成功". Logging in by password afterwards proves
 * which password the backend now accepts.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.pwd;

import static com.obrinor.jscizizen.AccountSteps.comeBack;
import static com.obrinor.jscizizen.AccountSteps.loginByPassword;
import static com.obrinor.jscizizen.AccountSteps.logout;
import static com.obrinor.jscizizen.AccountSteps.newMobile;
import static com.obrinor.jscizizen.AccountSteps.openSecurity;
import static com.obrinor.jscizizen.AccountSteps.sendCode;
import static com.obrinor.jscizizen.AccountSteps.type;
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
import android.widget.TextView;

import com.obrinor.jscizizen.AccountSteps;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.storage.UserPrefs;

/** Setting, changing and resetting the login password, from 账号与安全 and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordTest {

    @BeforeClass
    public static void server() {
        backend();
    }

    @Test
    public void setThenChangeThePasswordAndLogInWithIt() throws Exception {
        Activity main = launch();
        String mobile = newMobile();
        AccountSteps.loginBySms(main, mobile);
        Activity security = openSecurity(main);
        // The row's label tells whether the account already has a password; a user created by SMS
        // has none yet.
        assertEquals("设置登录密码", label(security));
        security.findViewById(R.id.rl_security_modify_pwd).performClick();
        Activity set = open(nextStarted(3000));
        type(set, R.id.et_set_pwd, "abc12345");
        type(set, R.id.et_set_pwd_again, "abc12345");
        commit(set, "设置密码成功");

        comeBack(security);
        assertEquals("修改登录密码", label(security));
        security.findViewById(R.id.rl_security_modify_pwd).performClick();
        Activity change = open(nextStarted(3000));
        type(change, R.id.et_old_pwd, "abc12345");
        type(change, R.id.et_new_pwd, "abc12345");
        type(change, R.id.et_new_pwd_again, "abc12345");
        change.findViewById(R.id.tv_commit).performClick();
        // An unchanged password is refused locally, before the old password is checked against the
        // server.
        assertEquals("老密码和新密码需要不同", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_old_pwd, "abc00000");
        type(change, R.id.et_new_pwd, "xyz67890");
        // The confirm entry differs by one character. The check that both new entries match also
        // runs locally, so the wrong old password is not reached yet.
        type(change, R.id.et_new_pwd_again, "xyz6789");
        change.findViewById(R.id.tv_commit).performClick();
        assertEquals("输入的两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_new_pwd_again, "xyz67890");
        change.findViewById(R.id.tv_commit).performClick();
        // Only once both local checks pass does the server reject the wrong old password, so the
        // toast is polled.
        assertTrue(waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        type(change, R.id.et_old_pwd, "abc12345");
        commit(change, "修改密码成功");

        logout(main);
        // The login screen stays open with the old password and finishes with the new one.
        assertFalse(loginByPassword(main, mobile, "abc12345").isFinishing());
        assertTrue(loginByPassword(main, mobile, "xyz67890").isFinishing());
    }

    @Test
    public void resetThePasswordFromTheLoginScreen() throws Exception {
        Activity main = launch();
        String mobile = newMobile();
        AccountSteps.register(main, mobile, "abc12345");
        logout(main);
        Activity login = AccountSteps.openLogin(main);
        login.findViewById(R.id.forget_psd).performClick();
        Activity reset = open(nextStarted(3000));
        type(reset, R.id.tv_old_phone, mobile);
        reset.findViewById(R.id.tv_goto_next).performClick();
        // Pressing next before a code has been requested is refused.
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        String code = sendCode(reset, R.id.tv_get_code, mobile, "0003");
        // A code missing its first digit is refused locally.
        type(reset, R.id.et_code, code.substring(1));
        reset.findViewById(R.id.tv_goto_next).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_code, code);
        reset.findViewById(R.id.tv_goto_next).performClick();
        Activity newPassword = open(nextStarted(3000));
        type(newPassword, R.id.et_set_pwd, "new12345");
        type(newPassword, R.id.et_set_pwd_again, "new12345");
        commit(newPassword, "重置密码成功");
        // Finishing a reset leaves no session behind, even though it started from a logged-out
        // state.
        assertEquals("", UserPrefs.getInstance(app()).getToken());

        assertTrue(loginByPassword(main, mobile, "new12345").isFinishing());
    }

    /**
     * Reads the text of the password row on the security screen.
     */
    private static String label(Activity security) {
        return ((TextView) security.findViewById(R.id.txt_show_pwd_set)).getText().toString();
    }

    /** Commits the form: the server's answer is toasted and the success screen follows. */
    private static void commit(Activity form, String toast) throws Exception {
        form.findViewById(R.id.tv_commit).performClick();
        // The expected toast doubles as the failure message, so a timeout names the step that
        // stalled.
        assertTrue(toast, waitFor(form::isFinishing, 5000));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Closing the form must be followed by a success screen that contains "设置成功".
        Activity done = open(nextStarted(3000));
        assertTrue(AppHarness.texts(done.getWindow().getDecorView()).contains("设置成功"));
    }
}
