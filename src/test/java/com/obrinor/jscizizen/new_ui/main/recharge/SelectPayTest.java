package com.obrinor.jscizizen.new_ui.main.recharge;

import static com.obrinor.jscizizen.AppHarness.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;
import com.unionpay.UPPayAssistEx;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Paying a recharge order: each channel, then the order polling and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class SelectPayTest {

    @BeforeClass
    public static void up() {
        backend();
    }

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
        AppHarness.waitFor(() -> "支付结果确认中...".equals(ShadowToast.getTextOfLatestToast()), 5000);
        backend().setPaid(pay.mainOrderId);
        return PayFlows.startedWithin(6000);
    }

    private static void assertCardWriting(Intent next, SelectPayActivity pay) {
        assertEquals(RechargingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(pay.mainOrderId, next.getStringExtra("orderId"));
        assertEquals("CU-BT-ZQ", next.getStringExtra("setsmcode"));
        assertEquals("302", status(pay.mainOrderId));
    }

    @Test
    public void alipay() throws Exception {
        SelectPayActivity pay = PayFlows.payScreenFor50(PayFlows.startLoggedIn("13800000001", "a123456"));
        assertEquals(4, pay.payWayInfos.size());
        assertEquals("50.00", ((TextView) pay.findViewById(R.id.tv_order_payment)).getText().toString());
        PayFlows.pay(pay, "ALIPAY_APP");
        AppHarness.waitFor(() -> pay.wxPayStatus == pay.PAY_STATUS_CANCEL, 5000);
        assertEquals("ALIPAY_APP", backend().store.orders.get(pay.mainOrderId).get("paymentType").getAsString());
        assertNull(PayFlows.startedWithin(4000));
        assertEquals("101", status(pay.mainOrderId));

        PayTask.setResultStatus("9000");
        PayFlows.pay(pay, "ALIPAY_APP");
        assertCardWriting(paidThenPolled(pay), pay);
    }

    @Test
    public void wechatNotInstalled() throws Exception {
        SelectPayActivity pay = PayFlows.payScreenFor50(PayFlows.startLoggedIn("13800000001", "a123456"));
        PayFlows.pay(pay, "WECHAT_APP");
        AppHarness.settle(300);
        assertEquals("手机没有安装微信支付服务", ShadowToast.getTextOfLatestToast());
        assertTrue(!backend().store.orders.get(pay.mainOrderId).has("paymentType"));
    }

    @Test
    public void unionPay() throws Exception {
        SelectPayActivity pay = PayFlows.payScreenFor50(PayFlows.startLoggedIn("13800000001", "a123456"));
        PayFlows.pay(pay, "TRANS_APP");
        Activity plugin = PayFlows.next();
        PayFlows.returnResult(plugin, pay);
        assertEquals(" 你已取消了本次订单的支付！ ", ShadowToast.getTextOfLatestToast());
        assertNull(PayFlows.startedWithin(4000));
        assertEquals("101", status(pay.mainOrderId));

        UPPayAssistEx.setPayResult("success");
        PayFlows.pay(pay, "TRANS_APP");
        plugin = PayFlows.next();
        backend().setPaid(pay.mainOrderId);
        PayFlows.returnResult(plugin, pay);
        assertEquals(" 支付结果确认中... ", ShadowToast.getTextOfLatestToast());
        assertCardWriting(PayFlows.startedWithin(6000), pay);
    }

    /** A pay way the backend settles itself ("1"): unpaid after seven queries, the result page offers paying again. */
    @Test
    public void backendPayWayUnpaidEndsOnResultPage() throws Exception {
        JsonArray ways = new JsonArray();
        ways.add(backend().store.seed.getAsJsonObject("payways").getAsJsonArray("default").get(0));
        JsonObject account = new JsonObject();
        account.addProperty("paymentName", "账户支付");
        account.addProperty("paymentType", "1");
        ways.add(account);
        backend().store.seed.getAsJsonObject("payways").add("320100", ways);
        SelectPayActivity pay = PayFlows.payScreenFor50(PayFlows.startLoggedIn("13800000001", "a123456"));
        assertEquals(2, pay.payWayInfos.size());
        PayFlows.pay(pay, "1");
        Intent result = PayFlows.startedWithin(15000);
        assertEquals(RechargResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(0, result.getIntExtra("resultType", -1));
        assertEquals("1", backend().store.orders.get(pay.mainOrderId).get("paymentType").getAsString());

        Activity page = AppHarness.open(result);
        AppHarness.settle(1000);
        assertTrue(AppHarness.waitFor(() -> AppHarness.texts(page.getWindow().getDecorView()).contains("待支付"), 3000));
        page.findViewById(R.id.btn_finish_recharge_card).performClick();
        Intent again = AppHarness.nextStarted(1000);
        assertEquals(SelectPayActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(pay.mainOrderId, again.getStringExtra("mainOrderId"));
        assertEquals("5000", again.getStringExtra("rechargeFee"));
    }
}
