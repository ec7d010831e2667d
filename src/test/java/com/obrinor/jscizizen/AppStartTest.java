package com.obrinor.jscizizen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.obrinor.jscizizen.net.base.config.JsCardNetConfig;
import com.obrinor.jscizizen.net.base.config.NetConfig;
import com.obrinor.jscizizen.new_ui.main.JsyktMainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The app's start: manifest launcher → main screen with its two tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void backend() {
        AppHarness.backend();
    }

    private static Activity startFromLauncher() throws Exception {
        Intent launch = AppHarness.app().getPackageManager().getLaunchIntentForPackage(AppHarness.app().getPackageName());
        AppHarness.open(launch);
        Intent main = AppHarness.nextStarted(5000);
        assertNotNull("the launcher opens the main screen", main);
        assertEquals(JsyktMainActivity.class.getName(), main.getComponent().getClassName());
        return AppHarness.open(main);
    }

    @Test
    public void launcherOpensMainScreenWithHomeAndMineTabs() throws Exception {
        Activity main = startFromLauncher();
        List<String> texts = AppHarness.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("首页"));
        assertTrue(texts.toString(), texts.contains("我的"));
    }

    @Test
    public void withoutBackendTheStartEndsInFailureToasts() throws Exception {
        String url = System.getProperty("jscard.server.url");
        System.setProperty("jscard.server.url", "http://127.0.0.1:1/");
        try {
            NetConfig.getInstance().setNetConfigInterface(new JsCardNetConfig());
            Activity main = startFromLauncher();
            AppHarness.waitFor(() -> ShadowToast.shownToastCount() > 0, 5000);
            assertTrue(ShadowToast.shownToastCount() > 0);
            assertTrue(AppHarness.texts(main.getWindow().getDecorView()).contains("首页"));
        } finally {
            System.setProperty("jscard.server.url", url);
        }
    }
}
