/*
 * Checks the settings hub reached from the Mine tab after an SMS login: each entry is tapped and
 * the screen or intent it starts is inspected. openEntry brings the hub back to the front before
 * every tap, so one test can open several entries in turn. phoneOf finds the phone view of a named
 * city in the about screen's list. The FAQ is checked through the intent it starts, and the
 * agreements through the activity opened and the content it carries.
 */
package com.obrinor.jscizizen.new_ui.mine.settings;

import static com.obrinor.jscizizen.AccountSteps.comeBack;
import static com.obrinor.jscizizen.AccountSteps.dialogWith;
import static com.obrinor.jscizizen.AccountSteps.loginBySms;
import static com.obrinor.jscizizen.AccountSteps.newMobile;
import static com.obrinor.jscizizen.AccountSteps.openFromMine;
import static com.obrinor.jscizizen.AppHarness.app;
import static com.obrinor.jscizizen.AppHarness.backend;
import static com.obrinor.jscizizen.AppHarness.open;
import static com.obrinor.jscizizen.AppHarness.texts;
import static com.obrinor.jscizizen.new_ui.mine.MineData.nextScreen;
import static com.obrinor.jscizizen.new_ui.mine.MineData.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.base.JustGoAgreementWebViewActivity;
import com.obrinor.justgo.lib.base.JustGoWebViewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.common.AppConstants;
import app.dornevan.JiangsuCityRegistry;

/** The settings hub from the Mine tab: about us, the FAQ, the agreements and the Bluetooth device. */
@RunWith(RobolectricTestRunner.class)
public class SettingHubTest {
    private Activity settings;

    @BeforeClass
    public static void server() {
        backend();
    }

    @Before
    public void openSettings() throws Exception {
        Activity main = start();
        loginBySms(main, newMobile());
        settings = openFromMine(main, R.id.rl_mine_setting);
    }

    private Activity openEntry(int entry) throws Exception {
        // Without returning to settings first, a second entry in the same test would be tapped on
        // a hub that is not in front.
        comeBack(settings);
        settings.findViewById(entry).performClick();
        return open(nextScreen());
    }

    /** The phone view of the list row showing this city. */
    private static View phoneOf(ListView list, String city) {
        // Builds each row fresh and matches its texts; a missing city fails with its name as the
        // message.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(city)) {
                return row.findViewById(R.id.item_support_city_phone);
            }
        }
        throw new AssertionError(city);
    }

    @Test
    public void aboutUsShowsTheVersionAndDialsACityAfterConfirming() throws Exception {
        Activity about = openEntry(R.id.rl_about_us);
        String version = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName;
        assertEquals("当前版本 " + version, ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        ListView cities = about.findViewById(R.id.support_city_info);
        // One row per city the registry lists.
        assertEquals(JiangsuCityRegistry.getSupportedCities().size(), cities.getAdapter().getCount());

        // CALL_PHONE is granted before the tap, so confirming sends the call out as ACTION_CALL.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        View yangzhou = phoneOf(cities, "扬州");
        // The row shows the number with an extension, while the dialog and the tel: uri use the
        // dashed number without it.
        assertEquals("0005550105转3", ((TextView) yangzhou).getText().toString());
        yangzhou.performClick();
        dialogWith("是否拨打网点电话: 000-5550105").findViewById(R.id.tv_confirm).performClick();
        Intent call = nextScreen();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-5550105", call.getDataString());
    }

    @Test
    public void faqAndAgreementPagesOpenWithTheirContent() throws Exception {
        Activity guide = openEntry(R.id.rl_user_guid);
        guide.findViewById(R.id.rl_terminal_guide).performClick();
        Intent faq = nextScreen();
        assertEquals(JustGoWebViewActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("手机终端交通卡常见问题", faq.getStringExtra("title"));
        // The FAQ is handed over as title and url extras; the url is compared with the value
        // AppConstants builds for the same arguments.
        assertEquals(AppConstants.getFaqUrl("HW", ""), faq.getStringExtra("url"));

        // Both agreement screens must carry the seeded agreement "1": serveContent for the user
        // agreement and content for the privacy policy.
        JsonObject served = backend().store.seed.getAsJsonObject("agreements").getAsJsonObject("1");
        Activity agreement = openEntry(R.id.rl_user_agreement);
        assertEquals(JustGoAgreementWebViewActivity.class, agreement.getClass());
        assertTrue(texts(agreement.getWindow().getDecorView()).contains("用户服务协议"));
        assertEquals(served.get("serveContent").getAsString(), agreement.getIntent().getStringExtra("content"));
        Activity privacy = openEntry(R.id.rl_user_privacy);
        assertTrue(texts(privacy.getWindow().getDecorView()).contains("隐私政策"));
        assertEquals(served.get("content").getAsString(), privacy.getIntent().getStringExtra("content"));
    }

    @Test
    public void bluetoothEntryAsksToSwitchOnOrShowsTheDevices() throws Exception {
        // The Bluetooth adapter starts switched off, so the first tap asks to switch it on, and
        // confirming opens the system Bluetooth settings.
        settings.findViewById(R.id.rl_bt_connect).performClick();
        dialogWith("蓝牙未开启，请在设置中开启蓝牙").findViewById(R.id.tv_confirm).performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, nextScreen().getAction());

        // Once the adapter is enabled, the same tap shows a dialog holding the device list view;
        // 200 ms of settling lets it appear.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        settings.findViewById(R.id.rl_bt_connect).performClick();
        AppHarness.settle(200);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.show_bt_devices));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
