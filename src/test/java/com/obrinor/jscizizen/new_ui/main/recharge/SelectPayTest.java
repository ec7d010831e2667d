/*
 * Pays the 50 yuan Bluetooth-card recharge order through each channel the pay screen offers. The
 * Alipay and UnionPay SDK classes answer whatever result the test sets, and a fake WeChat package
 * is installed for the WeChat case. After a paid answer the screen toasts that it is confirming
 * and polls the backend order. The tests mark the order paid at that point and expect card writing
 * with status 302; a cancel leaves the order at 101 and starts nothing. The After hook restores
 * the shared stubs and seed so tests do not leak into each other.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import static com.obrinor.jscizizen.AppHarness.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.new_ui.mine.order.MyOrderActivity;
import com.obrinor.jscizizen.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Paying a recharge order: each channel, then the order polling and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class SelectPayTest {

    @BeforeClass
    public static void up() {
        backend();
    }

    /**
     * The tests use 6001 for an Alipay cancel. Only backendPayWayUnpaidEndsOnResultPage adds the
     * 320100 pay-way list, and removing it restores the default list.
     */
    @After
    public void channelsBackToNotPaid() {
        PayTask.setResultStatus("6001");
        UPPayAssistEx.setPayResult("cancel");
        backend().store.seed.getAsJsonObject("payways").remove("320100");
    }

    private static String status(String orderId) {
        return backend().store.orders.get(orderId).get("status").getAsString();
    }

    /** Waits for the app's "confirming" toast, then settles the order the way the channel's server would. */
    private static Intent paidThenPolled(SelectPayActivity pay) {
        // The order is marked paid only after the confirming toast, so it is the screen's polling,
        // not the pay call, that reaches card writing; the started screen is awaited for up to
        // 6000 ms.
        AppHarness.waitFor(() -> "支付结果确认中...".equals(ShadowToast.getTextOfLatestToast()), 5000);
        backend().setPaid(pay.mainOrderId);
        return AppHarness.startedWithin(6000);
    }

    /**
     * Card writing means RechargingActivity started with the order id and the card's setsm code,
     * and the backend order at 302.
     */
    private static void assertCardWriting(Intent next, SelectPayActivity pay) {
        assertEquals(RechargingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pay.mainOrderId, next.getStringExtra("orderId"));
        assertEquals("CU-BT-ZQ", next.getStringExtra("setsmcode"));
        assertEquals("302", status(pay.mainOrderId));
    }

    @Test
    public void alipay() throws Exception {
        SelectPayActivity pay = PayFlows.payScreenFor50(PayFlows.startLoggedIn("13800000001", "a1234567"));
        // The default seed offers four pay ways; the order amount shows as 50.00 without a
        // currency sign.
        assertEquals(4, pay.payWayInfos.size());
        assertEquals("50.00", ((TextView) pay.findViewById(R.id.tv_order_payment)).getText().toString());
        PayFlows.pay(pay, "ALIPAY_APP");
        AppHarness.waitFor(() -> pay.wxPayStatus == pay.PAY_STATUS_CANCEL, 5000);
        // The pay way is stored on the order even though the payer cancelled.
        assertEquals("ALIPAY_APP", backend().store.orders.get(pay.mainOrderId).get("paymentType").getAsString());
        // No polling follows a cancel: nothing starts within 4000 ms and the order stays at 101.
        assertNull(AppHarness.startedWithin(4000));
        assertEquals("101", status(pay.mainOrderId));

        // With 9000, the same screen pays again and moves on to confirming.
        PayTask.setResultStatus("9000");
        PayFlows.pay(pay, "ALIPAY_APP");
        assertCardWriting(paidThenPolled(pay), pay);
    }

    @Test
    public void wechatNotInstalled() throws Exception {
        // No WeChat package is installed here, so the screen toasts and never records a pay way on
        // the order.
        SelectPayActivity pay = PayFlows.payScreenFor50(PayFlows.startLoggedIn("13800000001", "a1234567"));
        PayFlows.pay(pay, "WECHAT_APP");
        AppHarness.settle(300);
        assertEquals("手机没有安装微信支付服务", ShadowToast.getTextOfLatestToast());
        assertTrue(!backend().store.orders.get(pay.mainOrderId).has("paymentType"));
    }

    /**
     * With WeChat on the phone (its package carrying its certificate, as the SDK checks) the pay
     * request goes to it; while it is in front the pay screen
     * is stopped. WeChat answers paid to the app's callback screen, its server tells the backend,
     * and back on the pay screen the order is polled to card writing.
     */
    @Test
    public void wechatPaid() throws Exception {
        // Builds a WeChat package whose metadata carries the SDK version and pay entry class that
        // the WeChat SDK checks before sending a pay request.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.PAY_SUPPORTED_SDK_INT);
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        // The certificate the SDK compares against is read from its WX_APP_SIGNATURE field, so the
        // fake package's signature matches it.
        java.lang.reflect.Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(AppHarness.app().getPackageManager()).installPackage(wechat);
        Activity main = PayFlows.startLoggedIn("13800000001", "a1234567");
        PayFlows.rechargeScreen(main, "12.50").findViewById(R.id.tv_recharge).performClick();
        // Built through a controller rather than AppHarness.open, so the test can stop and restart
        // the pay screen as WeChat comes to the front and leaves.
        ActivityController<SelectPayActivity> screen = Robolectric.buildActivity(SelectPayActivity.class, AppHarness.nextStarted(5000)).setup();
        SelectPayActivity pay = screen.get();
        AppHarness.waitFor(() -> pay.payWayInfos != null, 5000);
        PayFlows.pay(pay, "WECHAT_APP");
        Intent toWechat = AppHarness.nextStarted(5000);
        // The pay request opens an activity in the WeChat package, which shows the SDK accepted
        // the fake install.
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        // Pause and stop mirror WeChat covering the pay screen.
        screen.pause().stop();

        // errCode 0 is the paid answer; toBundle writes it as extras in the form the callback
        // screen reads.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle reply = new Bundle();
        resp.toBundle(reply);
        // The extras copy what WeChat sends with a reply, including a checksum from the SDK's
        // a.a.a helper over the same content, version and package. The callback screen accepts
        // them and finishes at once.
        Activity callback = AppHarness.open(new Intent(AppHarness.app(), WXPayEntryActivity.class).putExtras(reply)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", "pay")
                .putExtra("_mmessage_sdkVersion", Build.PAY_SUPPORTED_SDK_INT).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a("pay", Build.PAY_SUPPORTED_SDK_INT, "com.tencent.mm")));
        assertTrue(callback.isFinishing());
        // The backend is marked paid before the screen resumes, so the resumed screen's order
        // query finds it paid.
        backend().setPaid(pay.mainOrderId);
        screen.restart().start().resume();
        assertCardWriting(AppHarness.startedWithin(6000), pay);
    }

    @Test
    public void unionPay() throws Exception {
        SelectPayActivity pay = PayFlows.payScreenFor50(PayFlows.startLoggedIn("13800000001", "a1234567"));
        // TRANS_APP opens the UnionPay plugin screen, and deliver hands its result back to the pay
        // screen; the stub answers cancel by default.
        PayFlows.pay(pay, "TRANS_APP");
        Activity plugin = PayFlows.next();
        AppHarness.deliver(plugin, pay);
        // UnionPay's toasts carry a space on each side, unlike the Alipay confirming toast.
        assertEquals(" 你已取消了本次订单的支付！ ", ShadowToast.getTextOfLatestToast());
        assertNull(AppHarness.startedWithin(4000));
        assertEquals("101", status(pay.mainOrderId));

        UPPayAssistEx.setPayResult("success");
        PayFlows.pay(pay, "TRANS_APP");
        plugin = PayFlows.next();
        // Here the order is paid before the result arrives, so the first query already sees it
        // paid.
        backend().setPaid(pay.mainOrderId);
        AppHarness.deliver(plugin, pay);
        assertEquals(" 支付结果确认中... ", ShadowToast.getTextOfLatestToast());
        assertCardWriting(AppHarness.startedWithin(6000), pay);
    }

    /** The backend refusing to take payment for an order (already paid) is shown, for Lakala too. */
    @Test
    public void refusedPaymentIsShown() throws Exception {
        SelectPayActivity pay = PayFlows.payScreenFor50(PayFlows.startLoggedIn("13800000001", "a1234567"));
        // Marking the order paid first makes the backend refuse the payment; its message is
        // toasted and nothing starts within 500 ms.
        backend().setPaid(pay.mainOrderId);
        PayFlows.pay(pay, "LAKALA_APP");
        AppHarness.waitFor(() -> "订单状态不允许此操作".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("订单状态不允许此操作", ShadowToast.getTextOfLatestToast());
        assertNull(AppHarness.nextStarted(500));
    }

    /** The order query refused while polling: the message is shown and My orders opens. */
    @Test
    public void refusedOrderQueryGoesToMyOrders() throws Exception {
        SelectPayActivity pay = PayFlows.payScreenFor50(PayFlows.startLoggedIn("13800000001", "a1234567"));
        PayTask.setResultStatus("9000");
        PayFlows.pay(pay, "ALIPAY_APP");
        AppHarness.waitFor(() -> "支付结果确认中...".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Deleting the order makes the next polling query fail, which opens My orders and finishes
        // the pay screen.
        backend().store.orders.remove(pay.mainOrderId);
        Intent next = AppHarness.startedWithin(6000);
        assertEquals(MyOrderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    /** A pay way the backend settles itself ("1"): unpaid after seven queries, the result page offers paying again. */
    @Test
    public void backendPayWayUnpaidEndsOnResultPage() throws Exception {
        // The seed list for 320100 holds the first default pay way plus an account way of type 1.
        // It is added before the screen loads, so the screen sees exactly two ways.
        JsonArray ways = new JsonArray();
        ways.add(backend().store.seed.getAsJsonObject("payways").getAsJsonArray("default").get(0));
        JsonObject account = new JsonObject();
        account.addProperty("paymentName", "账户支付");
        account.addProperty("paymentType", "1");
        ways.add(account);
        backend().store.seed.getAsJsonObject("payways").add("320100", ways);
        SelectPayActivity pay = PayFlows.payScreenFor50(PayFlows.startLoggedIn("13800000001", "a1234567"));
        assertEquals(2, pay.payWayInfos.size());
        PayFlows.pay(pay, "1");
        // The 15000 ms wait leaves room for every query before the result screen starts.
        Intent result = AppHarness.startedWithin(15000);
        assertEquals(RechargResultActivity.class.getName(), result.getComponent().getClassName());
        // resultType 0 is the unpaid outcome; the stored paymentType shows the backend was asked
        // to settle with way 1.
        assertEquals(0, result.getIntExtra("resultType", -1));
        assertEquals("1", backend().store.orders.get(pay.mainOrderId).get("paymentType").getAsString());

        Activity page = AppHarness.open(result);
        AppHarness.settle(1000);
        // The result page loads the order itself and shows 待支付 once the order arrives.
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(page.getWindow().getDecorView()).contains("待支付"), 3000));
        // Its button reopens the pay screen for the same order with fee 5000, the 50 yuan in
        // hundredths.
        page.findViewById(R.id.btn_finish_recharge_card).performClick();
        Intent again = AppHarness.nextStarted(1000);
        assertEquals(SelectPayActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(pay.mainOrderId, again.getStringExtra("mainOrderId"));
        assertEquals("5000", again.getStringExtra("rechargeFee"));
    }
}
