package com.obrinor.jscizizen.new_ui.main.nfccard;

import static com.obrinor.jscizizen.AppHarness.app;
import static com.obrinor.jscizizen.AppHarness.backend;
import static com.obrinor.jscizizen.AppHarness.nextStarted;
import static com.obrinor.jscizizen.AppHarness.open;
import static com.obrinor.jscizizen.AppHarness.settle;
import static com.obrinor.jscizizen.AppHarness.startedWithin;
import static com.obrinor.jscizizen.AppHarness.texts;
import static com.obrinor.jscizizen.AppHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.huawei.nfc.sdk.service.HwTransitWallet;
import com.obrinor.jscizizen.AccountSteps;
import com.obrinor.jscizizen.CardSteps;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;
import com.obrinor.jscizizen.new_ui.main.news.NewsInfoActivity;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargResultActivity;
import com.obrinor.jscizizen.new_ui.main.nfccard.steps.IssuerCardSelectCityActivity;
import com.obrinor.jscizizen.new_ui.main.nfccard.steps.IssuerCardSelectTypeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.core.util.json.JsonUtil;

/**
 * Opening a card on the phone, from the app's start: My cards (no card yet) hands on to the NFC
 * card home, then the city, the way of opening, the order, the payment and the opening itself.
 */
@RunWith(RobolectricTestRunner.class)
public class CardOpeningTest {

    private static final String HW = "com.huawei.nfc.action.TRANSIT_OPEN_SERVICE";

    @BeforeClass
    public static void start() {
        backend();
        CardSteps.bindRealServices(true);
        System.setProperty("amap.location", "南京,32.04,118.78");
    }

    @AfterClass
    public static void end() {
        CardSteps.bindRealServices(false);
        System.clearProperty("amap.location");
    }

    @After
    public void alipayBackToCancel() {
        PayTask.setResultStatus("6001");
    }

    /** An Honor phone with NFC on and the Huawei wallet (another app, bound the Android way); its TSM tells the backend what it loads. */
    private static HwTransitWallet honorWithWallet() {
        ShadowBuild.setManufacturer("HONOR");
        CardSteps.nfc(true);
        HwTransitWallet hw = new HwTransitWallet();
        hw.wallet.topUp = backend()::walletLoad;
        CardSteps.install(HW, "com.huawei.wallet", hw);
        return hw;
    }

    private Activity main;

    /** Home's NFC card entry: with no card, My cards opens the NFC card home. */
    private Activity nfcCardHome() throws Exception {
        main = CardSteps.startLoggedIn();
        main.findViewById(R.id.ll_nfc_card).performClick();
        open(nextStarted(3000));
        Activity home = open(nextStarted(5000));
        assertEquals(MyNFCCardActivity.class, home.getClass());
        return home;
    }

    /** The NFC card home's "open" button: the city screen. */
    private Activity cityScreen() throws Exception {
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

    @Test
    public void opensCardOnThePhoneAndListsIt() throws Exception {
        HwTransitWallet hw = honorWithWallet();
        cityScreen().findViewById(R.id.tv_next).performClick();
        Activity type = open(nextStarted(3000));
        type.findViewById(R.id.tv_open_card_in_terminal).performClick();
        Activity order = open(nextStarted(5000));
        assertEquals(OpenCardOrderPlaceActivity.class, order.getClass());
        // opening fee 20.00 and the default top-up 50.00; 20.00 chosen instead
        assertTrue(waitFor(() -> texts(order.getWindow().getDecorView()).contains("¥70.00"), 5000));
        GridView amounts = order.findViewById(R.id.jsykt_card_recharge_gridview);
        amounts.performItemClick(amounts.getAdapter().getView(1, null, amounts), 1, 1);
        assertTrue(texts(order.getWindow().getDecorView()).contains("¥40.00"));
        order.findViewById(R.id.tv_recharge).performClick();

        Activity pay = open(nextStarted(5000));
        String orderId = pay.getIntent().getStringExtra("mainOrderId");
        assertEquals("4000", backend().store.orders.get(orderId).get("totalAmount").getAsString());
        PayTask.setResultStatus("9000");
        pay.findViewById(R.id.tv_ok).performClick();
        assertTrue(waitFor(() -> backend().store.orders.get(orderId).has("paymentType"), 5000));
        backend().setPaid(orderId);
        Intent opening = startedWithin(10000);
        assertEquals(OpeningNFCCardActivity.class.getName(), opening.getComponent().getClassName());
        assertEquals("HW", opening.getStringExtra("setsmcode"));
        assertEquals(orderId, opening.getStringExtra("mainOrderID"));
        assertEquals(2000, opening.getIntExtra("open_card_recharge_amount", 0));
        assertEquals("202", backend().store.orders.get(orderId).get("status").getAsString());
        open(opening);
        // SelectPayActivity hands the TSM order on under an extra key the code leaves blank: the
        // card is issued into the wallet, but the first top-up has no order, so the result page
        // shows the order still waiting to be opened
        Activity result = open(startedWithin(10000));
        settle(1100);
        assertTrue(waitFor(() -> texts(result.getWindow().getDecorView()).contains("待开卡"), 5000));
        assertEquals(0, hw.wallet.cards.get("t_yt_js_nj").balance);

        main.findViewById(R.id.ll_nfc_card).performClick();
        Activity cards = open(nextStarted(3000));
        assertTrue(waitFor(() -> texts(cards.findViewById(R.id.rl_phone_card)).containsAll(Arrays.asList("金陵通", "余额：0.00元")), 5000));
        // the Mine tab counts it
        cards.finish();
        AccountSteps.comeBack(main);
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_toolcard_num)).getText().toString());
    }

    /** Home's recharge tile with a card in the phone's wallet: the 50 yuan paid is loaded onto it. */
    @Test
    public void rechargesThePhoneCardFromHome() throws Exception {
        HwTransitWallet hw = honorWithWallet();
        hw.wallet.issue(java.util.Collections.singletonMap("issuerID", "t_yt_js_nj"));
        main = CardSteps.startLoggedIn();
        main.findViewById(R.id.ll_recharge).performClick();
        Activity recharge = open(nextStarted(3000));
        assertTrue(waitFor(() -> texts(recharge.getWindow().getDecorView()).containsAll(Arrays.asList("3104830001888836025", "¥50.00")), 5000));
        settle(1100);
        recharge.findViewById(R.id.tv_recharge).performClick();
        Activity pay = open(nextStarted(5000));
        String orderId = pay.getIntent().getStringExtra("mainOrderId");
        PayTask.setResultStatus("9000");
        pay.findViewById(R.id.tv_ok).performClick();
        assertTrue(waitFor(() -> backend().store.orders.get(orderId).has("paymentType"), 5000));
        backend().setPaid(orderId);
        Intent writing = startedWithin(10000);
        assertEquals("HW", writing.getStringExtra("setsmcode"));
        open(writing);
        Activity result = open(startedWithin(10000));
        assertEquals(RechargResultActivity.class, result.getClass());
        settle(1100);
        assertTrue(waitFor(() -> texts(result.getWindow().getDecorView()).contains("已完成"), 5000));
        assertEquals(5000, hw.wallet.cards.get("t_yt_js_nj").balance);
        assertEquals("900", backend().store.orders.get(orderId).get("status").getAsString());
    }

    @Test
    public void opensCardWithOpenCardCoupon() throws Exception {
        HwTransitWallet hw = honorWithWallet();
        nfcCardHome();
        // My coupons hands an open-card coupon on to the city screen
        QueryCouponListResult.RowsBean coupon = JsonUtil.fromJson(backend().store.seed.getAsJsonArray("coupons").get(1).toString(),
                QueryCouponListResult.RowsBean.class);
        coupon.setUseFlag(true);
        main.startActivity(new Intent(app(), IssuerCardSelectCityActivity.class).putExtra("couponInfo", JsonUtil.toJson(coupon)));
        Activity city = open(nextStarted(3000));
        settle(500);
        city.findViewById(R.id.tv_next).performClick();
        Activity type = open(nextStarted(3000));
        type.findViewById(R.id.tv_open_card_in_terminal).performClick();
        Activity withCoupon = open(nextStarted(5000));
        assertEquals(OpenNFCCardWithCouponActivity.class, withCoupon.getClass());
        assertTrue(texts(withCoupon.getWindow().getDecorView()).containsAll(Arrays.asList("CP00000002", "-20.00")));
        withCoupon.findViewById(R.id.tv_open).performClick();

        Intent opening = startedWithin(10000);
        assertEquals(OpeningNFCCardActivity.class.getName(), opening.getComponent().getClassName());
        assertEquals(0, opening.getIntExtra("open_card_recharge_amount", -1));
        JsonObject order = backend().store.orders.get(opening.getStringExtra("mainOrderID"));
        assertEquals("0", order.get("orderType").getAsString());
        assertEquals("COUPON", order.getAsJsonArray("payItemList").get(0).getAsJsonObject().get("paymentType").getAsString());
        open(opening);
        assertEquals(RechargResultActivity.class.getName(), startedWithin(10000).getComponent().getClassName());
        assertEquals(0, hw.wallet.cards.get("t_yt_js_nj").balance);
    }
}
