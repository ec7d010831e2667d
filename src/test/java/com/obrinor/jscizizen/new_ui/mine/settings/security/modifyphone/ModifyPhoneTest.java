/*
 * Walks the two-step mobile change from the security screen: the first screen confirms the current
 * number with an SMS code, and the second takes the new number. The main test checks the local and
 * server refusals of the new number. On success it checks that UserPrefs holds the new mobile and
 * a different token, that the user stays logged in and that the Mine label is masked. The second
 * test shows that a wrong code can get past the first screen and is refused by the server only on
 * the final submit. The mobile then stays unchanged.
 */
package com.obrinor.jscizizen.new_ui.mine.settings.security.modifyphone;

import static com.obrinor.jscizizen.AccountSteps.comeBack;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Changing the mobile number: a code sent to the old number, then the new number. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneTest {

    @BeforeClass
    public static void server() {
        backend();
    }

    @Test
    public void changeTheMobileNumber() throws Exception {
        Activity main = launch();
        String old = newMobile();
        String mobile = newMobile();
        AccountSteps.loginBySms(main, old);
        // Kept so the test can prove that a successful change issues a new token.
        String token = UserPrefs.getInstance(app()).getToken();
        Activity security = openSecurity(main);
        security.findViewById(R.id.rl_security_modify_phone).performClick();
        Activity first = open(nextStarted(3000));
        // The first screen is prefilled with the number the user logged in with.
        assertEquals(old, ((TextView) first.findViewById(R.id.edt_mobile_phone_number)).getText().toString());
        // sendCode asks for a code for the old number, and the code it returns is typed back into
        // et_code.
        type(first, R.id.et_code, sendCode(first, R.id.tv_get_code, old, "0005"));
        first.findViewById(R.id.tv_goto_next).performClick();
        Activity second = open(nextStarted(3000));

        // Entering the current number is refused on the spot, without a request, so the toast is
        // read without waiting.
        type(second, R.id.et_new_phone, old);
        second.findViewById(R.id.tv_submit_new_phone).performClick();
        assertEquals("修改前后手机号不可以一样喔", ShadowToast.getTextOfLatestToast());
        // The backend treats this number as already registered; that refusal comes from the
        // server, hence the wait.
        type(second, R.id.et_new_phone, "13800000001");
        second.findViewById(R.id.tv_submit_new_phone).performClick();
        assertTrue(waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), 5000));

        type(second, R.id.et_new_phone, mobile);
        second.findViewById(R.id.tv_submit_new_phone).performClick();
        assertTrue(waitFor(second::isFinishing, 5000));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(mobile, UserPrefs.getInstance(app()).getMobile());
        // The change swaps both the stored mobile and the session token.
        assertFalse(token.equals(UserPrefs.getInstance(app()).getToken()));

        comeBack(main);
        AppHarness.settle(1000);
        // No screen is started on return, which shows the new token still counts as logged in.
        assertNull("still logged in", shadowOf(app()).getNextStartedActivity());
        // Only the first three and last two digits stay: for 13912345678 the label reads
        // 139******78.
        assertEquals(mobile.substring(0, 3) + "******" + mobile.substring(9), ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        Activity main = launch();
        String old = newMobile();
        AccountSteps.loginBySms(main, old);
        Activity security = openSecurity(main);
        security.findViewById(R.id.rl_security_modify_phone).performClick();
        Activity first = open(nextStarted(3000));
        String code = sendCode(first, R.id.tv_get_code, old, "0005");
        // A five-digit code is refused on the first screen at once.
        type(first, R.id.et_code, code.substring(1));
        first.findViewById(R.id.tv_goto_next).performClick();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Any other six-digit code passes the first screen, because the code is only checked by
        // the server when the new number is submitted. The ternary makes sure it differs from the
        // sent one.
        type(first, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        first.findViewById(R.id.tv_goto_next).performClick();
        Activity second = open(nextStarted(3000));
        type(second, R.id.et_new_phone, newMobile());
        second.findViewById(R.id.tv_submit_new_phone).performClick();
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The refused change leaves the stored mobile as it was.
        assertEquals(old, UserPrefs.getInstance(app()).getMobile());
    }
}
