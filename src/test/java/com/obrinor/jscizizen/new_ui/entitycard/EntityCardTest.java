/*
 * Runs the physical-card flow end to end. The app starts logged in, and Home's entry opens
 * ScanEntityCardActivity. A tap then hands it a mock ISO_DEP tag whose transceive is answered by
 * an in-memory TransitCard. The CardIsoDep shadow holds that card and a count of commands it will
 * still answer, so a test can make the card vanish at a chosen command. The recharge tests pay an
 * order through the app's screens, mark it paid on the backend, open the write screen and tap
 * again. They then check the backend order's status and the card's own reply. @Before gives each
 * test a fresh card, and real service binding stays on for the whole class.
 */
package com.obrinor.jscizizen.new_ui.entitycard;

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
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.bravefen.mpsblesdk.TransitCard;
import com.google.gson.JsonObject;
import com.obrinor.jscizizen.CardSteps;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.create.CreateTrOrderRequest;
import com.obrinor.jscizizen.net.business.order.create.CreateTrOrderResult;
import com.obrinor.jscizizen.new_ui.main.JsyktMainActivity;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargResultActivity;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;
import com.obrinor.justgo.nfc.entity.CardRecord;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import app.dornevan.carrier.UnionBinder;
import app.nfc.config.NfcConfigRepo;
import app.service.bind.BindingManager;
import wallet.nfc.ByteCodecs.HexCodec;

/**
 * The physical card, from Home's entry: a card tapped on the scan screen is read over IsoDep and
 * shown; a paid recharge order is written onto it through the backend's write session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EntityCardTest.CardIsoDep.class)
public class EntityCardTest {

    /** The tapped card's IsoDep, answered by a stand-in card that stops answering after {@link #answers} commands. */
    @Implements(IsoDep.class)
    public static class CardIsoDep extends ShadowIsoDep {
        /**
         * Both fields are static, because the shadow instance belongs to the IsoDep the app
         * creates, and the test can reach the card and the count only through the class.
         */
        static TransitCard card;
        static int answers;

        @Implementation
        @Override
        protected byte[] transceive(byte[] command) throws IOException {
            // The count is checked before it is decremented, so answers = n answers exactly n
            // commands and the next one throws TagLostException. With 11, commands 1 to 11 are
            // answered and the 12th is lost.
            if (answers-- <= 0) {
                throw new TagLostException();
            }
            // The command goes to the card as hex text, and the card's hex reply comes back as
            // bytes, since TransitCard works on hex strings.
            return HexCodec.hexToBytes(card.transmit(HexCodec.bytesToHex(command)));
        }
    }

    @BeforeClass
    public static void start() {
        backend();
        CardSteps.bindRealServices(true);
    }

    @AfterClass
    public static void end() {
        CardSteps.bindRealServices(false);
    }

    @Before
    public void nfcOnAndCard() {
        // Runs before each test, so every test starts with NFC on and a new card. A test that
        // wants NFC off or another card calls nfc or card again before it opens the screen.
        CardSteps.nfc(true);
        // a Nanjing card loaded three times: 4.00 + 4.00 + 4.34 = 12.34
        card("3104830000001234567");
    }

    /**
     * Set by scanScreen() and used by tsmRecharge as the host of its order request.
     */
    private JsyktMainActivity main;

    @After
    public void destroy() {
        // PayTask's result is static and payRecharge sets it to 9000, so it is put back after
        // every test.
        PayTask.setResultStatus("6001");
    }

    private static void card(String cardNo) {
        // The answer count is reset together with the card, so a limit an earlier test set never
        // carries over.
        CardIsoDep.answers = Integer.MAX_VALUE;
        CardIsoDep.card = new TransitCard(cardNo, "3201");
        // Each pass sends a load of the given amount and then a second command with the same fixed
        // text. Three passes leave the three records the records screen lists, newest first.
        for (String amount : new String[]{"00000190", "00000190", "000001B2"}) {
            CardIsoDep.card.transmit("805000020B01" + amount + "112233445566");
            CardIsoDep.card.transmit("805200000B" + "20240105120000");
        }
    }

    /** The app's start, then Home's physical-card entry: the scan screen, its cities loaded and its service bound. */
    private ActivityController<ScanEntityCardActivity> scanScreen() throws Exception {
        main = CardSteps.startLoggedIn();
        // Waits for the TR cities, so the scan screen has its city list when it opens.
        assertTrue(waitFor(() -> !NfcConfigRepo.listCitiesByNfcType("TR").isEmpty(), 5000));
        main.findViewById(R.id.ll_entity_recharge).performClick();
        return scanScreen(nextStarted(3000));
    }

    private static ActivityController<ScanEntityCardActivity> scanScreen(Intent intent) {
        // setup takes the screen through create, start, resume and visible. The 200 ms settle then
        // lets its asynchronous start work finish before a test taps.
        ActivityController<ScanEntityCardActivity> screen = Robolectric.buildActivity(ScanEntityCardActivity.class, intent).setup();
        settle(200);
        return screen;
    }

    /** Hands the card to the screen the way foreground dispatch does: the screen's pending intent with the tag. */
    private static void tap(ActivityController<ScanEntityCardActivity> screen) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(app());
        // Checks that this screen enabled foreground dispatch. A screen that did not, or that is
        // paused, fails here before any tag is sent.
        assertEquals(screen.get(), shadowOf(adapter).getEnabledActivity());
        // A mock tag with a four-byte id and only ISO_DEP, so an IsoDep taken from it is answered
        // by the CardIsoDep shadow.
        Tag tag = Tag.createMockTag(new byte[]{1, 2, 3, 4}, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{new Bundle()}, 0L);
        // The screen's saved pending intent is copied, given the tech-discovered action and the
        // tag, and delivered through newIntent, the way the system would deliver it.
        screen.newIntent(new Intent(shadowOf(shadowOf(adapter).getIntent()).getSavedIntent())
                .setAction(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
    }

    /**
     * Reads the card, then its recharge button, 20 yuan paid with Alipay (the test sets the
     * channel and the backend paid), up to the scan screen the app opens to write it.
     */
    private static String payRecharge(ActivityController<ScanEntityCardActivity> scan) throws Exception {
        tap(scan);
        open(nextStarted(3000)).findViewById(R.id.btn_start_recharge).performClick();
        Activity recharge = open(nextStarted(3000));
        GridView amounts = recharge.findViewById(R.id.jsykt_card_recharge_gridview);
        // performItemClick needs the item's view, so one is built from the adapter for position 1.
        amounts.performItemClick(amounts.getAdapter().getView(1, null, amounts), 1, 1);
        recharge.findViewById(R.id.tv_recharge).performClick();
        Activity pay = open(nextStarted(3000));
        // Set just before the pay tap, so only this payment reports that result.
        PayTask.setResultStatus("9000");
        // The order count taken before paying gives the new order's index in the key order of
        // orders. This relies on orders keeping insertion order and on exactly one order being
        // added.
        int before = backend().store.orders.size();
        pay.findViewById(R.id.tv_ok).performClick();
        assertTrue(waitFor(() -> backend().store.orders.size() > before, 5000));
        String orderId = new java.util.ArrayList<>(backend().store.orders.keySet()).get(before);
        // No payment reaches the backend, so the order is marked paid there. The screen the app
        // then starts is awaited for up to 10 s and opened, and writeScreen takes the next start.
        backend().setPaid(orderId);
        open(startedWithin(10000));
        return orderId;
    }

    /**
     * The scan screen RechargingActivity opens to write the paid order. It passes the recharge mode
     * under an extra key the code leaves blank, so the test names the key the screen reads.
     */
    private static ActivityController<ScanEntityCardActivity> writeScreen() {
        return scanScreen(nextStarted(3000).putExtra("oprType", 2));
    }

    @Test
    public void readsTappedCard() throws Exception {
        ActivityController<ScanEntityCardActivity> scan = scanScreen();
        assertTrue(texts(scan.get().getWindow().getDecorView()).contains("支持 南京、无锡 城市交通卡充值"));
        tap(scan);
        Activity info = open(nextStarted(3000));
        assertEquals(ShowEntityCardInfoActivity.class, info.getClass());
        assertTrue(texts(info.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("3104830000001234567", "余额：12.34元")));
        // the Nanjing card's extra files: passenger card number and city code
        UnionBinder binder = (UnionBinder) BindingManager.getInstance().getBinder(app(), IssueCardHandler.unionService);
        assertEquals("8305000001234567", ((app.tsm.operate.TrTsmService) binder.getService()).getCardInfo().getPsgnCardNo());
        assertEquals("3201", ((app.tsm.operate.TrTsmService) binder.getService()).getCardInfo().getCityCode());

        info.findViewById(R.id.btn_show_trans_records).performClick();
        ListView records = open(nextStarted(3000)).findViewById(R.id.list_record);
        // Three records, one per load in card(). Item 0 is the last load, 4.34.
        assertEquals(3, records.getAdapter().getCount());
        CardRecord last = (CardRecord) records.getAdapter().getItem(0);
        assertEquals("4.34", last.getAmount());
        assertEquals("20240105120000", last.getDateTime());
    }

    @Test
    public void rechargesPaidOrderOntoCard() throws Exception {
        String orderId = payRecharge(scanScreen());
        ActivityController<ScanEntityCardActivity> write = writeScreen();
        // The order already has status 303 before the tap, so the 900 after it comes from the
        // tap's write.
        assertEquals("303", backend().store.orders.get(orderId).get("status").getAsString());
        tap(write);
        Intent result = nextStarted(5000);
        assertEquals(RechargResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("900", backend().store.orders.get(orderId).get("status").getAsString());
        // The card itself is asked after the write, so the test checks that the card changed and
        // not only the backend's status. cardLostDuringWriteFailsOrder expects a different reply
        // to the same command.
        assertEquals("00000CA29000", CardIsoDep.card.transmit("805C000204"));
    }

    @Test
    public void cardLostDuringWriteFailsOrder() throws Exception {
        String orderId = payRecharge(scanScreen());
        ActivityController<ScanEntityCardActivity> write = writeScreen();
        // the read takes ten commands, the write's select an eleventh; the load is lost
        CardIsoDep.answers = 11;
        tap(write);
        Intent result = nextStarted(5000);
        assertEquals(RechargResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("写卡失败:写卡失败", ShadowToast.getTextOfLatestToast());
        JsonObject order = backend().store.orders.get(orderId);
        // The lost load leaves the order at 304 instead of 900.
        assertEquals("304", order.get("status").getAsString());
        assertEquals("000004D29000", CardIsoDep.card.transmit("805C000204"));
    }

    /**
     * The TSM recharge of a physical card: the recharge screen with an order that names no card
     * (as the coupon orders' order info does) reads the tapped card and runs the backend's TSM
     * session on it, batch after batch, until the backend says done.
     */
    private ActivityController<ScanEntityCardActivity> tsmRecharge(int answers) throws Exception {
        // The scan screen from Home is paused, so that only the write screen built below is the
        // screen tap expects to hold foreground dispatch.
        scanScreen().pause();
        CreateTrOrderRequest request = new CreateTrOrderRequest();
        request.setOrderType("8");
        request.setRechargePrice("2000");
        request.setCardNo("3104830000001234567");
        request.setCityCode("31048300");
        // A one-element array lets the callback hand the id back. The failure callbacks are empty,
        // so a failed request shows only as the 5 s wait failing below.
        String[] orderId = new String[1];
        JustGoHttp.http(IApiService.class).createTrOrder(false, main, request, new ErrorCodeActionRequestCallback<CreateTrOrderResult>() {
            @Override
            public void onSuccess(CreateTrOrderResult result) {
                orderId[0] = result.getMainOrderId();
            }

            @Override
            public void onFailure(String error, Exception e) {
            }

            @Override
            public void onServerReturnError(int code, String msg) {
            }
        });
        assertTrue(waitFor(() -> orderId[0] != null, 5000));
        backend().setPaid(orderId[0]);
        RechargeOrderInfo order = new RechargeOrderInfo();
        order.setRechargeOrderID(orderId[0]);
        // The id goes both into the extras and into the order info. The tests read it back from
        // the screen's orderId field.
        ActivityController<ScanEntityCardActivity> write = scanScreen(new Intent(app(), ScanEntityCardActivity.class)
                .putExtra("oprType", 2).putExtra("orderId", orderId[0]).putExtra("tsm_order_result", order));
        CardIsoDep.answers = answers;
        tap(write);
        return write;
    }

    @Test
    public void tsmRechargeSessionLoadsCard() throws Exception {
        ActivityController<ScanEntityCardActivity> write = tsmRecharge(Integer.MAX_VALUE);
        Intent result = nextStarted(5000);
        assertEquals(RechargResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("900", backend().store.orders.get(write.get().orderId).get("status").getAsString());
        assertEquals("00000CA29000", CardIsoDep.card.transmit("805C000204"));
    }

    @Test
    public void tsmSessionFailsWhenCardStopsAnswering() throws Exception {
        // the read takes ten commands; the session's select answers, its load is lost
        ActivityController<ScanEntityCardActivity> write = tsmRecharge(11);
        Intent result = nextStarted(5000);
        assertEquals(RechargResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("写卡失败:无法执行APDU指令", ShadowToast.getTextOfLatestToast());
        // the batch never came back: the backend's session is still open
        assertEquals("303", backend().store.orders.get(write.get().orderId).get("status").getAsString());
        // The card gives the same reply as after the lost write in cardLostDuringWriteFailsOrder,
        // so the session's load never reached it.
        assertEquals("000004D29000", CardIsoDep.card.transmit("805C000204"));
    }

    @Test
    public void cardLostMidReadFailsOnce() throws Exception {
        ActivityController<ScanEntityCardActivity> scan = scanScreen();
        // select, issue file, files 17 and 19, balance, select: the first record read is lost
        CardIsoDep.answers = 6;
        tap(scan);
        settle(500);
        // No screen was started and exactly one toast was shown, so the lost read is reported once
        // and nothing moves on to the info screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("读卡失败，请重新贴卡 error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardOfCityWithoutRechargeRefused() throws Exception {
        // Replaces @Before's card with another card number before the screen opens. The read
        // completes, but the screen refuses the card without starting a screen.
        card("3104830700001234567");
        ActivityController<ScanEntityCardActivity> scan = scanScreen();
        tap(scan);
        settle(500);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals("暂不支持该城市交通卡", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nfcOffOffersNoDispatch() throws Exception {
        CardSteps.nfc(false);
        // nfc(false) keeps the adapter but switches it off. The screen only toasts when it opens
        // and never enables foreground dispatch, so no enabled activity is recorded.
        ActivityController<ScanEntityCardActivity> scan = scanScreen();
        assertEquals("该手机无NFC功能或者NFC功能未开启，您可以先进行充值预约", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(NfcAdapter.getDefaultAdapter(app())).getEnabledActivity());
    }
}
