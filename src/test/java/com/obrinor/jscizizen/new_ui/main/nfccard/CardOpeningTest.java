package com.obrinor.jscizizen.new_ui.main.nfccard;

import static com.obrinor.jscizizen.AppHarness.app;
import static com.obrinor.jscizizen.AppHarness.backend;
import static com.obrinor.jscizizen.AppHarness.nextStarted;
import static com.obrinor.jscizizen.AppHarness.open;
import static com.obrinor.jscizizen.AppHarness.settle;
import static com.obrinor.jscizizen.AppHarness.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.obrinor.jscizizen.CardSteps;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.main.news.NewsInfoActivity;
import com.obrinor.jscizizen.new_ui.main.nfccard.steps.IssuerCardSelectCityActivity;
import com.obrinor.jscizizen.new_ui.main.nfccard.steps.IssuerCardSelectTypeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Opening a card on the phone, from the app's start: My cards (no card yet) hands on to the NFC
 * card home, then the city, the way of opening, the order, the payment and the opening itself.
 */
@RunWith(RobolectricTestRunner.class)
public class CardOpeningTest {

    @BeforeClass
    public static void start() {
        backend();
        CardSteps.bindRealServices(true);
    }

    @AfterClass
    public static void end() {
        CardSteps.bindRealServices(false);
    }

    /** Home's NFC card entry: with no card, My cards opens the NFC card home. */
    private static Activity nfcCardHome() throws Exception {
        CardSteps.startLoggedIn().findViewById(R.id.ll_nfc_card).performClick();
        open(nextStarted(3000));
        Activity home = open(nextStarted(5000));
        assertEquals(MyNFCCardActivity.class, home.getClass());
        return home;
    }

    /** The NFC card home's "open" button: the city screen. */
    private static Activity cityScreen() throws Exception {
        nfcCardHome().findViewById(R.id.tv_open_card).performClick();
        Activity city = open(nextStarted(3000));
        assertEquals(IssuerCardSelectCityActivity.class, city.getClass());
        settle(500);
        return city;
    }

    private static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()).toString() : "";
    }

    @Test
    public void phoneWithoutNfcCannotOpen() throws Exception {
        Activity city = cityScreen();
        assertTrue(dialogTexts(), dialogTexts().contains("本机型没有NFC，不能进行空开业务"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(city.isFinishing());
    }

    @Test
    public void nfcOffOffersItsSettings() throws Exception {
        CardSteps.nfc(false);
        cityScreen();
        assertTrue(dialogTexts(), dialogTexts().contains("需要开启NFC"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(Settings.ACTION_NFC_SETTINGS, nextStarted(1000).getAction());
    }

    @Test
    public void xiaomiPhonesAreRefused() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        nfcCardHome().findViewById(R.id.tv_open_card).performClick();
        assertEquals("小米机型暂不支持该功能", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(500));
    }

    @Test
    public void cityLicenceAndPhonesWithoutWallet() throws Exception {
        CardSteps.nfc(true);
        Activity city = cityScreen();
        assertTrue(texts(city.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("南京", "无锡", "盐城")));
        city.findViewById(R.id.tv_next).performClick();
        Intent next = nextStarted(3000);
        assertEquals("HW,CU-BT-ZQ,CT-SWP,TR,", next.getStringExtra("support_type"));
        Activity type = open(next);
        assertEquals(IssuerCardSelectTypeActivity.class, type.getClass());

        type.findViewById(R.id.city_license_show).performClick();
        Intent licence = nextStarted(3000);
        assertEquals(NewsInfoActivity.class.getName(), licence.getComponent().getClassName());
        assertEquals("开卡协议", licence.getStringExtra("title"));
        assertTrue(licence.getStringExtra("content").contains("开卡费不予退还"));

        type.findViewById(R.id.tv_open_card_in_terminal).performClick();
        assertEquals("当前不支持此 ROBOLECTRIC 手机开卡", ShadowToast.getTextOfLatestToast());
    }
}
