/*
 * Drives city choice from the Home city label: it lists the supported cities, picks one, locates
 * through a fake location source and handles the location-off prompt. The amap.location system
 * property sets what locating returns, either "city,lat,lng", a bare name or absent. The property
 * is cleared before and after each test so no value carries over. Each test opens the city screen
 * from a logged-in Home. It then hands the screen's result back to main with deliver and checks
 * the city label and the city code in UserPrefs.
 */
package com.obrinor.jscizizen.new_ui.main.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.obrinor.jscizizen.AccountSteps;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.mine.MineData;
import com.obrinor.justgo.lib.view.BannerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dornevan.JiangsuCityRegistry;
import app.storage.UserPrefs;

/** City choice from Home's city label: the supported cities, locating, the location-off prompt. */
@RunWith(RobolectricTestRunner.class)
public class PositionActivityTest {
    /**
     * Home activity of the current test, set in openCityChoice and used later to deliver the city
     * screen's result.
     */
    private Activity main;

    @BeforeClass
    public static void backend() {
        AppHarness.backend();
    }

    @Before
    public void permissionsGranted() {
        // Grants the location, storage and phone permissions up front, so the app never stops at a
        // permission request.
        shadowOf(AppHarness.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        System.clearProperty("amap.location");
    }

    @After
    public void locationOff() {
        System.clearProperty("amap.location");
    }

    /** From the app's start, accepts the agreement (which starts the location manager), logs in and taps the city. */
    private Intent openCityChoice() throws Exception {
        main = MineData.start();
        AccountSteps.loginBySms(main, AccountSteps.newMobile());
        main.findViewById(R.id.tv_city).performClick();
        return AppHarness.nextStarted(1000);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pickingACityRefreshesHome() throws Exception {
        Intent choose = openCityChoice();
        PositionActivity position = (PositionActivity) AppHarness.open(choose);
        GridView grid = position.findViewById(R.id.gv_city);
        // The grid's adapter is set only after the city list loads, so the test waits up to five
        // seconds before reading it.
        assertTrue(AppHarness.waitFor(() -> grid.getAdapter() != null, 5000));
        assertEquals("南京", text(position, R.id.tv_city));
        String[] names = new String[grid.getAdapter().getCount()];
        int wuxi = -1;
        // Records every city name and remembers the index of the one named 无锡; if the name
        // appeared twice, the last index would win.
        for (int i = 0; i < names.length; i++) {
            names[i] = ((JiangsuCityRegistry.JiangsuCity) grid.getAdapter().getItem(i)).getCityName();
            wuxi = "无锡".equals(names[i]) ? i : wuxi;
        }
        assertEquals("南京,无锡,盐城", String.join(",", names));

        // The picked city comes back to Home as result code 101, and deliver passes that result to
        // main as if the screen had closed.
        grid.performItemClick(grid.getAdapter().getView(wuxi, null, grid), wuxi, wuxi);
        assertEquals(101, shadowOf(position).getResultCode());
        AppHarness.deliver(position, main);
        AccountSteps.comeBack(main);
        // The banner's current ViewPager is captured before the refresh, so the next wait can tell
        // when the banner has been rebuilt. That wait's outcome is not asserted; the checks after
        // it read the banner as it then stands.
        ViewPager banners = (ViewPager) ((BannerLayout) main.findViewById(R.id.bl_banner)).getChildAt(0);
        assertTrue(AppHarness.waitFor(() -> "系统维护通知".equals(text(main, R.id.tv_news_title)), 5000));
        AppHarness.waitFor(() -> ((BannerLayout) main.findViewById(R.id.bl_banner)).getChildAt(0) != banners, 3000);
        assertEquals("无锡", text(main, R.id.tv_city));
        assertEquals(1, ((ViewPager) ((BannerLayout) main.findViewById(R.id.bl_banner)).getChildAt(0)).getAdapter().getCount());
    }

    /**
     * A null location clears the property, which the screen treats as location switched off; any
     * other value becomes the fake result. Tapping tv_reset locates again, and the short settle
     * lets the result reach the views.
     */
    private static void locate(PositionActivity position, String at) {
        if (at == null) {
            System.clearProperty("amap.location");
        } else {
            System.setProperty("amap.location", at);
        }
        position.findViewById(R.id.tv_reset).performClick();
        AppHarness.settle(200);
    }

    @Test
    public void theLocatedCityIsKeptOnLeavingAndFailuresAreShown() throws Exception {
        PositionActivity position = (PositionActivity) AppHarness.open(openCityChoice());
        // A successful locate shows the city without its trailing 市, marks it as the current
        // choice and stores its city code at once.
        locate(position, "无锡市,31.49,120.31");
        assertEquals("无锡", text(position, R.id.tv_city));
        assertEquals("当前选择城市", text(position, R.id.tv_tips));
        assertEquals("320200", UserPrefs.getInstance(position).getCityCode());
        locate(position, "扬州市,32.39,119.41");
        assertEquals("扬州", text(position, R.id.tv_city));

        // A name with no coordinates makes locating fail, and the city label shows the failure
        // text instead of a city.
        locate(position, "无锡市");
        assertEquals("定位失败，服务未开启", text(position, R.id.tv_city));
        locate(position, null);
        // With location off, a dialog fragment tagged open_location_service appears, and its open
        // button starts the system location settings.
        DialogFragment prompt = (DialogFragment) position.getSupportFragmentManager().findFragmentByTag("open_location_service");
        assertNotNull("location off shows the prompt", prompt);
        assertTrue(AppHarness.texts(prompt.getDialog().getWindow().getDecorView()).contains("定位服务未开启，请在系统设置中开启定位服务"));
        prompt.getDialog().findViewById(R.id.btn_open).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, AppHarness.nextStarted(300).getAction());

        // Leaving with 返回 keeps the last city that was located, 扬州. The two failed attempts after
        // it change neither the city nor the stored code.
        AccountSteps.click(position, "返回");
        AppHarness.deliver(position, main);
        AccountSteps.comeBack(main);
        assertEquals("扬州", text(main, R.id.tv_city));
        assertEquals("321000", UserPrefs.getInstance(main).getCityCode());
    }
}
