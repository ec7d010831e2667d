/*
 * Tests recharging a physical TR card, passed to the recharge screen as the cardInfo extra rather
 * than through the card service. The screen first opens a coupon dialog listing the user's
 * coupons. Picking a recharge coupon writes it off into a paid order and goes straight to card
 * writing. Closing the dialog leads to TrSelectPayActivity, where Alipay is the only pay way. Both
 * tests share the backend store, so whatever one adds is removed by the After hook or at the end
 * of the test.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import static com.obrinor.jscizizen.AppHarness.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.entity.RechargeOrderInfo;
import com.obrinor.justgo.nfc.entity.TsmCard;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A physical card's recharge: its coupons offered, then paid with Alipay only. */
@RunWith(RobolectricTestRunner.class)
public class TrSelectPayTest {

    @BeforeClass
    public static void up() {
        backend();
    }

    /**
     * A coupon the first test adds to the shared store; it stays null in the other test.
     */
    private JsonObject ownCoupon;

    @After
    public void alipayBackToCancel() {
        // Puts the Alipay stub back to cancel and drops the added coupon.
        PayTask.setResultStatus("6001");
        backend().store.coupons.remove(ownCoupon);
    }

    /** The recharge screen for a physical card just read, as the card's info screen opens it. */
    private static RechargeActivity rechargeScreen() throws Exception {
        Activity main = PayFlows.startLoggedIn("13800000001", "a1234567");
        TsmCard card = new TsmCard();
        card.setCardNo("3104830099990002");
        card.setCardIssuerCode("31048300");
        card.setBalance("12.34");
        card.setSetsmCode("TR");
        RechargeActivity recharge = (RechargeActivity) AppHarness.open(new Intent(main, RechargeActivity.class)
                .putExtra("payType", "recharge").putExtra("cardType", "TR").putExtra("cardInfo", card));
        // Returns only once the coupon dialog is showing and an amount is selected, waiting up to
        // 5000 ms.
        AppHarness.waitFor(() -> recharge.couponDialog.isShowing() && recharge.selectedItem != null, 5000);
        return recharge;
    }

    /** A recharge coupon picked on the card's page is written off into a paid recharge, and the card is written. */
    @Test
    public void rechargeCouponWrittenOffToCardWriting() throws Exception {
        // A deep copy of the first seeded coupon, given its own code and a price of 800, so the
        // seeded coupon itself stays unchanged.
        ownCoupon = backend().store.coupons.get(0).deepCopy();
        ownCoupon.addProperty("couponCode", "CPTR0000001");
        ownCoupon.addProperty("price", "800");
        backend().store.coupons.add(ownCoupon);
        RechargeActivity recharge = rechargeScreen();
        // The added coupon is listed last, after the seeded one.
        int mine = recharge.couponList.size() - 1;
        assertEquals("CPTR0000001", recharge.couponList.get(mine).getCouponCode());
        ListView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.lv_coupons);
        // Picking it is the only action: no pay screen follows, and the write-off goes straight to
        // card writing.
        coupons.performItemClick(coupons.getChildAt(mine), mine, mine);
        Intent writing = AppHarness.startedWithin(8000);
        assertEquals(RechargingActivity.class.getName(), writing.getComponent().getClassName());
        // The order is found through the recharge order id inside the serialized RechargeOrderInfo
        // extra.
        JsonObject order = backend().store.orders.get(((RechargeOrderInfo) writing.getSerializableExtra("tsm_order_result")).getRechargeOrderID());
        // The order takes the coupon's 800 as its price and is already at 302; the coupon's
        // useStatus becomes 2.
        assertEquals("800", order.get("rechargePrice").getAsString());
        assertEquals("302", order.get("status").getAsString());
        assertEquals("2", ownCoupon.get("useStatus").getAsString());
        // Removing the order leaves the shared store as it was.
        backend().store.orders.remove(order.get("mainOrderId").getAsString());
    }

    @Test
    public void physicalCardPaysWithAlipay() throws Exception {
        RechargeActivity recharge = rechargeScreen();
        Dialog coupons = ShadowDialog.getLatestDialog();
        // With no added coupon, only the seeded one is offered.
        assertEquals(1, ((ListView) coupons.findViewById(R.id.lv_coupons)).getCount());
        assertEquals("CP00000001", recharge.couponList.get(0).getCouponCode());
        coupons.findViewById(R.id.tv_close).performClick();

        recharge.findViewById(R.id.tv_recharge).performClick();
        TrSelectPayActivity pay = (TrSelectPayActivity) PayFlows.next();
        // A physical card gets a single pay way, so confirm needs no pick.
        assertEquals(1, pay.paywayList.size());
        pay.findViewById(R.id.tv_ok).performClick();
        // Alipay answers cancel, shown as 取消支付. The order already exists with type 8, price 5000
        // and status 101, and nothing starts.
        AppHarness.waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()), 5000);
        JsonObject order = backend().store.orders.get(pay.mainOrderId);
        assertEquals("8", order.get("orderType").getAsString());
        assertEquals("5000", order.get("rechargePrice").getAsString());
        assertEquals("101", order.get("status").getAsString());
        assertNull(AppHarness.startedWithin(4000));

        // Paid this time: after the confirming toast, the backend is marked paid and the screen's
        // polling starts card writing.
        PayTask.setResultStatus("9000");
        pay.findViewById(R.id.tv_ok).performClick();
        AppHarness.waitFor(() -> "支付结果确认中...".equals(ShadowToast.getTextOfLatestToast()), 5000);
        backend().setPaid(pay.mainOrderId);
        Intent writing = AppHarness.startedWithin(6000);
        assertEquals(RechargingActivity.class.getName(), writing.getComponent().getClassName());
        // Unlike the Bluetooth card, the TR card's card writing gets an empty setsm code; the card
        // number and order id travel in the RechargeOrderInfo extra.
        assertEquals("", writing.getStringExtra("setsmcode"));
        RechargeOrderInfo info = (RechargeOrderInfo) writing.getSerializableExtra("tsm_order_result");
        assertEquals("3104830099990002", info.getCardNo());
        assertEquals(pay.mainOrderId, info.getRechargeOrderID());
    }
}
