/*
 * Tests the online recharge screen for the Bluetooth card that PayFlows sets up. The card number
 * appears in the pager, and the amount grid offers four choices that update the shown price.
 * Recharging creates an unpaid order in the backend store and starts the pay screen. A balance
 * that would pass 1000 yuan after recharge is refused before any order is made.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import static com.obrinor.jscizizen.AppHarness.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;
import com.obrinor.justgo.lib.widget.LoadingDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The online recharge screen: card pager, amount grid, the 1000 yuan cap, the order. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @BeforeClass
    public static void up() {
        backend();
    }

    @Test
    public void chosenAmountBecomesTheOrder() throws Exception {
        Activity main = PayFlows.startLoggedIn("13800000001", "a1234567");
        RechargeActivity recharge = PayFlows.rechargeScreen(main, "12.50");
        assertTrue(AppHarness.texts(recharge.viewPager).contains("3104830099990001"));
        GridView grid = recharge.findViewById(R.id.jsykt_card_recharge_gridview);
        // Four amounts are offered, with 50 yuan preselected.
        assertEquals(4, grid.getCount());
        assertEquals("¥50.00", ((TextView) recharge.findViewById(R.id.tv_order_pay_payment)).getText().toString());
        // Picking the fourth tile (position 3) makes 100 yuan the amount.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertEquals("¥100.00", ((TextView) recharge.findViewById(R.id.tv_order_pay_payment)).getText().toString());

        recharge.findViewById(R.id.tv_recharge).performClick();
        Intent pay = AppHarness.nextStarted(3000);
        assertEquals(SelectPayActivity.class.getName(), pay.getComponent().getClassName());
        // Fees travel in hundredths of a yuan: ¥100.00 becomes 10000 in both the intent and the
        // stored order.
        assertEquals("10000", pay.getStringExtra("rechargeFee"));
        JsonObject order = backend().store.orders.get(pay.getStringExtra("mainOrderId"));
        assertEquals("10000", order.get("rechargePrice").getAsString());
        assertEquals("3104830099990001", order.get("cardNo").getAsString());
        // A new order sits at 101 until paid; the pay tests see 302 once card writing starts.
        assertEquals("101", order.get("status").getAsString());
    }

    @Test
    public void cardTotalOverThousandIsRefused() throws Exception {
        Activity main = PayFlows.startLoggedIn("13800000001", "a1234567");
        // With 960.00 on the card, the preselected 50 yuan would make 1010, over the cap, so the
        // reminder is already showing.
        RechargeActivity recharge = PayFlows.rechargeScreen(main, "960.00");
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.tv_remind).getVisibility());
        // Counting the orders before the click lets the last assert prove no order was created.
        int orders = backend().store.orders.size();
        recharge.findViewById(R.id.tv_recharge).performClick();
        AppHarness.settle(300);
        assertEquals("卡内总金额不能大于1000元.", ShadowToast.getTextOfLatestToast());
        // No loading dialog is left open, so the refusal comes before any request is started.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        // Nothing starts within 300 ms, so the app stays on the recharge screen.
        assertNull(AppHarness.nextStarted(300));
        assertEquals(orders, backend().store.orders.size());
    }
}
