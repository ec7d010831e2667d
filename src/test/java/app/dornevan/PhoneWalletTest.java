/*
 * Robolectric tests that drive the app's screens through AppHarness, CardSteps and WalletSteps,
 * against fake wallet services and a fake backend. Each opening test installs one fake wallet,
 * sets the phone maker, city and product, buys and opens a card, and checks that the wallet holds
 * it with balance 5000 and that the result page says "已完成". Two of these tests also restart the
 * app and recharge the card. The last two tests read the dialog that a refused device check shows.
 * The static main field is the main screen the helpers act on.
 */
package app.dornevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import app.remote.wallet.VivoOpenWallet;
import app.remote.wallet.WalletCards;
import app.remote.wallet.transit.aidl.OppoTransitWallet;

import com.alipay.sdk.app.PayTask;
import com.huawei.nfc.sdk.service.HwTransitWallet;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.CardSteps;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargingActivity;
import com.obrinor.jscizizen.new_ui.main.nfccard.steps.IssuerCardSelectTypeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * Opening a card in the Huawei, OPPO and vivo wallets, from the choice of "open in the phone"; the
 * OPPO and vivo cards found again by My cards and Home's recharge tile.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneWalletTest {
    /**
     * The service action the HwTransitWallet fake is installed under.
     * missingWalletFailsTheDeviceCheck makes this same action unbindable.
     */
    private static final String HW = "com.huawei.nfc.action.TRANSIT_OPEN_SERVICE";
    /**
     * Replaced by every openInThePhone call and by the restart in assertFoundAgain.
     */
    private static Activity main;

    /**
     * Runs once per class. done removes the location property and the real-service binding, but
     * does not undo AppHarness.backend().
     */
    @BeforeClass
    public static void backend() {
        AppHarness.backend();
        System.setProperty("amap.location", "南京,32.04,118.78");
        CardSteps.bindRealServices(true);
    }

    @AfterClass
    public static void done() {
        CardSteps.bindRealServices(false);
        System.clearProperty("amap.location");
    }

    /**
     * After each test PayTask's result status goes back to "6001", undoing the "9000" that
     * assertFoundAgain sets before paying.
     */
    @After
    public void alipayBackToCancel() {
        PayTask.setResultStatus("6001");
    }

    @Test
    public void huaweiWalletOpensTheCardWithItsTopUp() throws Exception {
        HwTransitWallet hw = new HwTransitWallet();
        CardSteps.install(HW, "com.huawei.wallet", hw);
        // City 320100 with product HW. The opened card is looked up in the wallet under issuer
        // t_yt_js_nj.
        assertCardOpened(openCard("HONOR", "320100", "HW", hw.wallet), hw.wallet, "t_yt_js_nj");
    }

    @Test
    public void oppoWalletOpensTheCardWithItsTopUp() throws Exception {
        OppoTransitWallet oppo = new OppoTransitWallet();
        CardSteps.install("app.remote.wallet.transit.aidl.WalletTransitService", "com.finshell.wallet", oppo);
        assertCardOpened(openCard("OPPO", "320200", "OP", oppo.wallet), oppo.wallet, "t_yt_js_wx");
        assertFoundAgain(oppo.wallet.cards.get("t_yt_js_wx"), "OP", "余额：50元");
    }

    @Test
    public void vivoWalletOpensTheCardWithItsTopUp() throws Exception {
        VivoOpenWallet vivo = new VivoOpenWallet();
        CardSteps.install("app.remote.wallet.VivoOpenService", "com.vivo.wallet", vivo);
        WalletSteps.installApp("com.vivo.wallet");
        assertCardOpened(openCard("VIVO", "320900", "VO", vivo.wallet), vivo.wallet, "t_yt_yach_un");
        // The same 5000 balance is shown as different text per wallet: "余额：50.00元" here and
        // "余额：50元" in the OppoTransitWallet test.
        assertFoundAgain(vivo.wallet.cards.get("t_yt_yach_un"), "VO", "余额：50.00元");
    }

    @Test
    public void walletHoldingTheCityCardRefusesAnotherOne() throws Exception {
        HwTransitWallet hw = new HwTransitWallet();
        // The wallet already holds a card for t_yt_js_nj, the issuer reached from city 320100 and
        // product HW, the same values checkDevice uses.
        hw.wallet.issue(java.util.Collections.singletonMap("issuerID", "t_yt_js_nj"));
        CardSteps.install(HW, "com.huawei.wallet", hw);
        assertTrue(checkDevice("HONOR").contains("10406:卡片已经存在"));
    }

    @Test
    public void missingWalletFailsTheDeviceCheck() throws Exception {
        // No fake wallet is installed and the action cannot be bound, so the device check reaches
        // no wallet service.
        shadowOf(AppHarness.app()).declareActionUnbindable(HW);
        assertTrue(checkDevice("HONOR").contains("-9999:系统繁忙请稍后再试"));
    }

    /** On this maker's phone, logged in in this city, "open in the phone" on the type screen offering the product. */
    private static void openInThePhone(String maker, String city, String product) throws Exception {
        // The maker is set before WalletSteps.start, and the city code only after it.
        ShadowBuild.setManufacturer(maker);
        main = WalletSteps.start();
        JiangsuCityRegistry.setCityCode(city);
        // support_type is the product followed by a comma, for example "HW,".
        Activity type = AppHarness.open(new Intent(AppHarness.app(), IssuerCardSelectTypeActivity.class).putExtra("support_type", product + ","));
        type.findViewById(R.id.tv_open_card_in_terminal).performClick();
    }

    /** "Open in the phone"; the FAQ dialog a refused check shows. */
    private static String checkDevice(String maker) throws Exception {
        openInThePhone(maker, "320100", "HW");
        // Waits, with limit 5000, for a dialog whose text contains ":", the code:message form the
        // callers look for.
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null && AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains(":"), 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return AppHarness.texts(dialog.getWindow().getDecorView()).toString();
    }

    /** From the type screen: open in the phone, place the order, pay it (a test's call), open the card from My orders. */
    private static Activity openCard(String maker, String city, String product, WalletCards wallet) throws Exception {
        // Points the fake wallet's topUp at the backend's walletLoad before the flow starts.
        wallet.topUp = AppHarness.backend()::walletLoad;
        openInThePhone(maker, city, product);
        // The click in openInThePhone starts the order screen. Its tv_recharge starts the screen
        // whose mainOrderId the backend then marks as paid, with no real payment.
        Activity order = AppHarness.open(AppHarness.nextStarted(10000));
        order.findViewById(R.id.tv_recharge).performClick();
        String id = AppHarness.nextStarted(10000).getStringExtra("mainOrderId");
        AppHarness.backend().setPaid(id);
        WalletSteps.openFromOrderDetail(id);
        return WalletSteps.resultPage();
    }

    /**
     * The opened card in My cards, also once the app has been left and started again (the main
     * screen clears the city configs and stores the TR list); Home's recharge tile offers it. A paid
     * recharge stops at RechargingActivity: it reads the card at once only under the issuer the
     * Huawei read keeps, and looks it up otherwise under nfc types the code leaves blank.
     */
    private static void assertFoundAgain(WalletCards.Card card, String product, String balance) throws Exception {
        assertInMyCards(card.cardNo, balance);
        // the user leaves the main screen and starts the app again
        ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(main), "controller")).pause().stop().destroy();
        main = WalletSteps.start();
        assertInMyCards(card.cardNo, balance);
        main.findViewById(R.id.ll_recharge).performClick();
        Activity recharge = AppHarness.open(AppHarness.nextStarted(3000));
        // waitFor returns false on timeout, so the assert fails if the card number never appears
        // on the recharge screen within the limit.
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(recharge.getWindow().getDecorView()).contains(card.cardNo), 5000));
        AppHarness.settle(1100);
        recharge.findViewById(R.id.tv_recharge).performClick();
        Activity pay = AppHarness.open(AppHarness.nextStarted(5000));
        String orderId = pay.getIntent().getStringExtra("mainOrderId");
        // The next PayTask call reports "9000". The wait below passes once the backend order has
        // gained a paymentType.
        PayTask.setResultStatus("9000");
        pay.findViewById(R.id.tv_ok).performClick();
        assertTrue(AppHarness.waitFor(() -> AppHarness.backend().store.orders.get(orderId).has("paymentType"), 5000));
        AppHarness.backend().setPaid(orderId);
        Intent recharging = AppHarness.startedWithin(10000);
        assertEquals(RechargingActivity.class.getName(), recharging.getComponent().getClassName());
        // setsmcode carries the product code, OP or VO in these tests.
        assertEquals(product, recharging.getStringExtra("setsmcode"));
        AppHarness.open(recharging);
        // No further screen may start within the limit, so the recharge ends with the "支付结果确认中..."
        // toast.
        assertNull(AppHarness.startedWithin(5000));
        assertEquals("支付结果确认中...", ShadowToast.getTextOfLatestToast());
        // Still the 5000 seen after opening, so the paid recharge never reached the card.
        assertEquals(5000, card.balance);
    }

    /** Home's 我的交通卡: the phone card listed. */
    private static void assertInMyCards(String... texts) throws Exception {
        main.findViewById(R.id.ll_nfc_card).performClick();
        Activity cards = AppHarness.open(AppHarness.nextStarted(3000));
        // Passes only when the phone-card row shows every given text, which here means the card
        // number and the balance text.
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(cards.findViewById(R.id.rl_phone_card)).containsAll(Arrays.asList(texts)), 5000));
        AppHarness.settle(1100);
    }

    private static void assertCardOpened(Activity result, WalletCards wallet, String issuer) {
        // The wallet's own card record, found by the issuer key, must hold 5000.
        assertEquals(5000, wallet.cards.get(issuer).balance);
        assertTrue(AppHarness.texts(result.getWindow().getDecorView()).contains("已完成"));
    }
}
