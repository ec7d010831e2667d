package com.obrinor.jscizizen.ui;

import static com.obrinor.jscizizen.AccountSteps.click;
import static com.obrinor.jscizizen.AccountSteps.comeBack;
import static com.obrinor.jscizizen.AccountSteps.dialogWith;
import static com.obrinor.jscizizen.AccountSteps.newMobile;
import static com.obrinor.jscizizen.AccountSteps.openLogin;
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
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.obrinor.jscizizen.AccountSteps;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.base.JustGoAgreementWebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.storage.UserPrefs;

/** Login by password and by SMS code, and registration, from the Mine tab's login prompt. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() {
        backend();
    }

    @Test
    public void registerLogsTheNewUserIn() throws Exception {
        Activity main = launch();
        String mobile = newMobile();
        AccountSteps.register(main, mobile, "abc12345");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, UserPrefs.getInstance(app()).getHasPwd());
        comeBack(main);
        assertEquals(mobile.substring(0, 3) + "******" + mobile.substring(9), ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void registerRefusesARegisteredMobileUnequalPasswordsAndAWrongCode() throws Exception {
        Activity login = openLogin(launch());
        click(login, "注册");
        Activity first = open(nextStarted(3000));
        type(first, R.id.register_mobile_number, "13800000001");
        first.findViewById(R.id.register_send_msg).performClick();
        assertTrue(waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(backend().smsCode("13800000001", "0001"));

        String mobile = newMobile();
        type(first, R.id.register_mobile_number, mobile);
        String code = sendCode(first, R.id.register_send_msg, mobile, "0001");
        type(first, R.id.register_msg_code, code.equals("000000") ? "111111" : "000000");
        first.findViewById(R.id.protocol_ll).performClick();
        first.findViewById(R.id.register_do_next).performClick();
        Activity second = open(nextStarted(3000));
        type(second, R.id.register_pwd_set, "abc12345");
        type(second, R.id.register_pwd_confirm, "abc12346");
        second.findViewById(R.id.register_do_register).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(second, R.id.register_pwd_confirm, "abc12345");
        second.findViewById(R.id.register_do_register).performClick();
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("", UserPrefs.getInstance(app()).getToken());
    }

    @Test
    public void passwordLoginRefusesAWrongPassword() throws Exception {
        Activity main = launch();
        String mobile = newMobile();
        AccountSteps.register(main, mobile, "abc12345");
        AccountSteps.logout(main);

        Activity login = openLogin(main);
        type(login, R.id.login_mobile_number, mobile);
        type(login, R.id.login_input_pwd, "abc99999");
        login.findViewById(R.id.protocol_ll).performClick();
        login.findViewById(R.id.login_do_login).performClick();
        assertTrue(waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(login.isFinishing());

        type(login, R.id.login_input_pwd, "abc12345");
        login.findViewById(R.id.login_do_login).performClick();
        assertTrue(waitFor(login::isFinishing, 5000));
        assertEquals(mobile, UserPrefs.getInstance(app()).getMobile());
        assertFalse(UserPrefs.getInstance(app()).getToken().isEmpty());
    }

    @Test
    public void smsLoginNeedsTheAgreementTickAndTheSentCode() throws Exception {
        Activity login = openLogin(launch());
        String mobile = newMobile();
        login.findViewById(R.id.login_switch).performClick();
        type(login, R.id.login_mobile_number, mobile);
        String code = sendCode(login, R.id.login_send_msg, mobile, "0002");
        type(login, R.id.login_msg_code, code);
        login.findViewById(R.id.login_do_login).performClick();
        assertEquals("请先阅读并同意《隐私政策》及《服务协议》", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.protocol_ll).performClick();
        type(login, R.id.login_msg_code, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.login_do_login).performClick();
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));

        type(login, R.id.login_msg_code, sendCode(login, R.id.login_send_msg, mobile, "0002"));
        login.findViewById(R.id.login_do_login).performClick();
        assertTrue(waitFor(login::isFinishing, 5000));
        assertEquals(mobile, UserPrefs.getInstance(app()).getMobile());
    }

    @Test
    public void agreementLinksShowTheServersTexts() throws Exception {
        Activity main = launch();
        dialogWith("用户协议及隐私政策");
        Activity login = openLogin(main);
        login.findViewById(R.id.private_tv).performClick();
        assertShows(nextStarted(3000), "隐私政策", "我们仅在提供服务所必需时收集");
        login.findViewById(R.id.agreement_tv).performClick();
        assertShows(nextStarted(3000), "用户服务协议", "使用本应用即表示您同意遵守相关规定");
        login.findViewById(R.id.login_jst_service_license).performClick();
        String page = nextStarted(3000).getStringExtra("url").replace("file:///android_asset/", "");
        try (InputStream in = app().getAssets().open(page)) {
            byte[] text = new byte[4096];
            assertTrue(new String(text, 0, in.read(text), StandardCharsets.UTF_8).contains("江苏一卡通用户服务协议"));
        }
    }

    private static void assertShows(Intent intent, String title, String text) throws Exception {
        assertEquals(JustGoAgreementWebViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = open(intent);
        assertTrue(AppHarness.texts(page.getWindow().getDecorView()).contains(title));
        WebView web = find(page.getWindow().getDecorView());
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(text));
    }

    private static WebView find(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
