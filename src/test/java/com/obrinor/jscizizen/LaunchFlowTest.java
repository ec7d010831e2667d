package com.obrinor.jscizizen;

import static com.obrinor.jscizizen.AccountSteps.dialogWith;
import static com.obrinor.jscizizen.AppHarness.app;
import static com.obrinor.jscizizen.AppHarness.backend;
import static com.obrinor.jscizizen.AppHarness.launch;
import static com.obrinor.jscizizen.AppHarness.texts;
import static com.obrinor.jscizizen.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.obrinor.jscizizen.net.base.config.JsCardNetConfig;
import com.obrinor.jscizizen.net.base.config.NetConfig;
import com.obrinor.jscizizen.net.business.basic.agreement.QueryAgreementVersionResult;
import com.obrinor.jscizizen.new_ui.main.JsyktMainActivity;
import com.obrinor.jscizizen.ui.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.nfc.config.NfcConfigRepo;
import app.storage.UserPrefs;

/** The app's start: the main screen, product cache, agreement and update dialogs, forced logout. */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @BeforeClass
    public static void server() {
        backend();
    }

    @Test
    public void launcherOpensMainScreenWithHomeAndMineTabs() throws Exception {
        Activity main = launch();
        assertTrue(main instanceof JsyktMainActivity);
        List<String> texts = texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("首页") && texts.contains("我的"));
    }

    @Test
    public void withoutBackendTheStartEndsInFailureToasts() throws Exception {
        String url = System.getProperty("jscard.server.url");
        System.setProperty("jscard.server.url", "http://127.0.0.1:1/");
        try {
            NetConfig.getInstance().setNetConfigInterface(new JsCardNetConfig());
            Activity main = launch();
            assertTrue(waitFor(() -> ShadowToast.shownToastCount() > 0, 5000));
            assertTrue(texts(main.getWindow().getDecorView()).contains("首页"));
        } finally {
            System.setProperty("jscard.server.url", url);
        }
    }

    @Test
    public void mainScreenStoresTheCityConfigs() throws Exception {
        launch();
        assertTrue(waitFor(() -> NfcConfigRepo.listAllCitiesByNfcType("TR").size() == 3
                && !NfcConfigRepo.listCitiesByNfcType("HW").isEmpty(), 5000));
        assertEquals("t_yt_js_nj", NfcConfigRepo.resolveAidOrIssuer("320100", "HW"));
        assertEquals("A00000063201010548424A534A544232", NfcConfigRepo.resolveAidOrIssuer("320100", "CT-SWP"));
    }

    @Test
    public void firstStartAsksForTheAgreementAndStoresItsVersion() throws Exception {
        launch();
        Dialog dialog = dialogWith("用户协议及隐私政策");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue("同意 needs the tick first", dialog.isShowing());
        assertEquals("", UserPrefs.getInstance(app()).getAgreementVersion());

        dialog.findViewById(R.id.protocol_ll).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("3", UserPrefs.getInstance(app()).getAgreementVersion());
    }

    @Test
    public void agreementVersionAnsweredWithoutDataLeavesTheMainScreenOpen() throws Exception {
        Intent mainIntent = new Intent(app(), JsyktMainActivity.class);
        mainIntent.putExtra("key_update_agreement_data", (QueryAgreementVersionResult) null);
        Activity main = AppHarness.open(mainIntent);
        AppHarness.settle(600);
        assertFalse(main.isFinishing());
    }

    @Test
    public void offeredUpdateShowsTheNewVersionAndCanBeDeclined() throws Exception {
        Activity main = launchWithVersions("9.0.0", "2.0.0");
        Dialog dialog = dialogWith("9.0.0");
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("立即升级"));
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void declinedForcedUpdateClosesTheApp() throws Exception {
        Activity main = launchWithVersions("9.0.0", "9.0.0");
        dialogWith("立即升级").findViewById(R.id.tv_cancel).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void invalidatedTokenTakesTheUserToLogin() throws Exception {
        Activity main = launch();
        String mobile = AccountSteps.newMobile();
        AccountSteps.loginBySms(main, mobile);
        backend().invalidateTokens(mobile);

        main.findViewById(R.id.iv_editor).performClick();
        AppHarness.open(AppHarness.nextStarted(3000));
        Intent next = AppHarness.nextStarted(5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", UserPrefs.getInstance(app()).getToken());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("登录已失效，请重新登录"));
    }

    private static Activity launchWithVersions(String latest, String minimum) throws Exception {
        JsonObject version = backend().store.seed.getAsJsonObject("appVersion");
        JsonObject given = version.deepCopy();
        version.addProperty("latest", latest);
        version.addProperty("minimum", minimum);
        try {
            return launch();
        } finally {
            given.entrySet().forEach(e -> version.add(e.getKey(), e.getValue()));
        }
    }
}
