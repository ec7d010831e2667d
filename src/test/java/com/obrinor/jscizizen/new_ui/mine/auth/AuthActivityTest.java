/*
 * Robolectric tests of the Alipay real-name screen, for a signed-in user whose real-name record
 * RealNameTesting.signIn clears. AlipayAuthHelper.setAuthResult decides what the authorisation
 * returns: null means no authorisation, and a map is the user's answer. The screen takes two
 * clicks of the same button: the first authorises and shows a confirmation, and the second submits
 * it. The backend's verdict then shows as success or failure and is read back from the user's
 * record in the store. The last test drives the whole path from the app's start through My cards.
 */
package com.obrinor.jscizizen.new_ui.mine.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.obrinor.jscizizen.AccountSteps;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.alipay.AlipayAuthHelper;
import com.obrinor.jscizizen.new_ui.main.nfccard.MyNFCCardActivity;
import com.obrinor.jscizizen.new_ui.mine.MineData;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.storage.UserPrefs;

/** Alipay real-name: the authorisation, the confirmation and the backend's verification. */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    @BeforeClass
    public static void backend() {
        AppHarness.backend();
    }

    @After
    public void notAuthorised() {
        // The answer is held statically, so it is reset after each test; otherwise the next test's
        // first click would be authorised with this test's data.
        AlipayAuthHelper.setAuthResult(null);
    }

    /** Opened as the "去实名" listeners open it (no extras), for a signed-in user. */
    private static Activity openAuth() throws Exception {
        // No extras are put on the intent, matching how the real-name prompts open it; the title
        // check proves the screen came up.
        Activity auth = AppHarness.open(new Intent(AppHarness.app(), AuthActivity.class));
        assertTrue(AppHarness.texts(auth.getWindow().getDecorView()).contains("支付宝实名认证"));
        return auth;
    }

    private static List<String> clickAndSettle(Activity auth) {
        // Each click is followed by a settle so the screen's request completes and it redraws
        // before texts reads it.
        auth.findViewById(R.id.btn_auth_activity).performClick();
        AppHarness.settle(1500);
        return AppHarness.texts(auth.getWindow().getDecorView());
    }

    private static void alipayAnswers(String certNo) {
        // With cert_type 0, the confirmation names the ID-card type and the stored idCardType
        // becomes 01, as the verification test checks.
        Map<String, String> user = new HashMap<>();
        user.put("user_name", "张三");
        user.put("cert_type", "0");
        user.put("cert_no", certNo);
        user.put("user_id", "2088000000000001");
        user.put("mobile", RealNameTesting.MOBILE);
        AlipayAuthHelper.setAuthResult(user);
    }

    @Test
    public void withoutAlipayAuthorisationItEndsNotAuthorised() throws Exception {
        JsonObject user = RealNameTesting.signIn();
        List<String> texts = clickAndSettle(openAuth());
        // With no answer set, the first click already ends on the failure page and the record
        // keeps flag 0.
        assertTrue(texts.toString(), texts.contains("认证失败") && texts.contains("用户未授权"));
        assertEquals("0", user.get("verificationFlag").getAsString());
    }

    @Test
    public void authorisedUserConfirmsAndIsVerified() throws Exception {
        JsonObject user = RealNameTesting.signIn();
        // The success and refusal tests differ only in the last character of this number: here it
        // is verified, and there the backend refuses it with an ID-number error.
        alipayAnswers("11010519491231002X");
        Activity auth = openAuth();
        List<String> texts = clickAndSettle(auth);
        assertTrue(texts.toString(), texts.contains("信息确认") && texts.contains("张三") && texts.contains("身份证"));

        // The second click of the same button submits the confirmed details; the result page shows
        // the number masked except for its first and last characters.
        texts = clickAndSettle(auth);
        assertTrue(texts.toString(), texts.contains("认证成功") && texts.contains("1****************X"));
        assertEquals("1", user.get("verificationFlag").getAsString());
        assertEquals("01", user.get("idCardType").getAsString());
        assertEquals("张三", user.get("realName").getAsString());
        // Success also changes the app's own preferences, not only the backend record.
        assertTrue(UserPrefs.getInstance(auth).isAuthRequired());
    }

    @Test
    public void backendRefusalIsShownAsFailure() throws Exception {
        JsonObject user = RealNameTesting.signIn();
        alipayAnswers("110105194912310021");
        Activity auth = openAuth();
        // The first click only reaches the confirmation; the refusal comes on the second.
        clickAndSettle(auth);
        List<String> texts = clickAndSettle(auth);
        assertTrue(texts.toString(), texts.contains("认证失败") && texts.contains("身份证号码有误"));
        assertEquals("0", user.get("verificationFlag").getAsString());
    }

    /** From the app's start: My cards asks an unverified user for real-name, and goes on to card opening once verified. */
    @Test
    public void myCardsAsksForRealNameUntilVerified() throws Exception {
        Activity main = MineData.start();
        // A fresh mobile gives a new, unverified account, so My cards must ask for real-name
        // first.
        String mobile = AccountSteps.newMobile();
        AccountSteps.loginBySms(main, mobile);
        AccountSteps.openFromMine(main, R.id.rl_mytoolcard);
        // Confirming the prompt starts AuthActivity; the test opens the very intent the app
        // started rather than building its own.
        AccountSteps.dialogWith("当前账号尚未实名，请先实名").findViewById(R.id.tv_confirm).performClick();
        Intent started = AppHarness.nextStarted(3000);
        assertEquals(AuthActivity.class.getName(), started.getComponent().getClassName());

        alipayAnswers("11010519491231002X");
        Activity auth = AppHarness.open(started);
        clickAndSettle(auth);
        assertTrue(clickAndSettle(auth).contains("认证成功"));
        // The verification lands in the store under the new mobile's record, which the next visit
        // to My cards depends on.
        assertEquals("1", AppHarness.backend().store.users.get(mobile).get("verificationFlag").getAsString());

        // On the second visit My cards goes straight on to the NFC card screen, and no shown
        // dialog still carries the real-name prompt.
        AccountSteps.openFromMine(main, R.id.rl_mytoolcard);
        assertEquals(MyNFCCardActivity.class.getName(), AppHarness.nextStarted(3000).getComponent().getClassName());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()
                && AppHarness.texts(d.getWindow().getDecorView()).contains("当前账号尚未实名，请先实名")));
    }
}
