/*
 * Shared steps for the recharge and pay tests, each driving the real screens in order. Start the
 * app and log in, then open the recharge screen for a Bluetooth card with a given balance. Then
 * move on to the pay screen for the preselected 50 yuan order, pick a pay way and confirm, and
 * open whatever screen the app starts next. Each step waits on the screen's own fields
 * (selectedItem, payWayInfos), so callers get a screen whose data has loaded. rechargeScreen takes
 * the activity that startLoggedIn returns.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.ListView;

import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.CardSteps;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.jscizizen.new_ui.main.JsyktMainActivity;
import com.obrinor.justgo.nfc.entity.TsmCard;

import org.robolectric.Robolectric;

import app.storage.UserPrefs;
import lib.base.ActionContext;

/** Steps the pay tests share, each the way the app does it. */
public final class PayFlows {
    private PayFlows() {
    }

    /** Starts the app (a returning user's: agreement accepted) and logs in through the app's own client. */
    public static Activity startLoggedIn(String mobile, String password) {
        UserPrefs.getInstance(AppHarness.app()).setAgreementVersion("3");
        Activity main = Robolectric.buildActivity(JsyktMainActivity.class).setup().get();
        // Drains every screen the main activity starts, allowing 300 ms for each one, so later
        // nextStarted calls see only what the test itself triggers.
        while (AppHarness.nextStarted(300) != null) {
            // the permission request of the main screen, answered outside the app
        }
        // Logs in through the main activity cast to ActionContext, so the main screen must
        // implement that interface.
        CardSteps.login((ActionContext) main, mobile, password);
        return main;
    }

    /**
     * The recharge screen for the Bluetooth card the card service has read, opened as My cards
     * opens it, with its amounts loaded.
     */
    public static RechargeActivity rechargeScreen(Activity main, String balance) throws Exception {
        // Turns the shadow Bluetooth adapter on before the screen starts, so the screen finds
        // Bluetooth enabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        TsmCard card = new TsmCard();
        card.setCardNo("3104830099990001");
        card.setBalance(balance);
        card.setSetsmCode("CU-BT-ZQ");
        // Puts the card where the card service keeps what it has read, under bt_service, matching
        // the cardType CU-BT-ZQ passed below.
        IssueCardHandler.getInstance().getCards().put("bt_service", card);
        RechargeActivity recharge = (RechargeActivity) AppHarness.open(new Intent(main, RechargeActivity.class)
                .putExtra("payType", "recharge").putExtra("cardType", "CU-BT-ZQ"));
        // selectedItem is set once the amounts have loaded and one is selected; the wait gives up
        // after 5000 ms.
        AppHarness.waitFor(() -> recharge.selectedItem != null, 5000);
        return recharge;
    }

    /** The pay screen of a 50 yuan recharge order for the Bluetooth card. */
    public static SelectPayActivity payScreenFor50(Activity main) throws Exception {
        // A balance of 12.50 leaves room for the preselected amount under the 1000 yuan cap.
        Activity recharge = rechargeScreen(main, "12.50");
        recharge.findViewById(R.id.tv_recharge).performClick();
        SelectPayActivity pay = (SelectPayActivity) next();
        AppHarness.waitFor(() -> pay.payWayInfos != null, 5000);
        return pay;
    }

    /** Picks a pay way of the list and confirms. */
    public static void pay(SelectPayActivity pay, String paymentType) {
        ListView list = pay.findViewById(R.id.lst_select_pay_way);
        // Rows are matched by index, so the list children must line up with payWayInfos. Every
        // match is clicked, and the last one wins. With no match, confirm is pressed with whatever
        // was selected before.
        for (int i = 0; i < pay.payWayInfos.size(); i++) {
            if (pay.payWayInfos.get(i).getPaymentType().equals(paymentType)) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        pay.findViewById(R.id.tv_ok).performClick();
    }

    /** Whether the pay screen took its channel's answer as a cancel. */
    public static boolean cancelled(SelectPayActivity pay) {
        // The channel's answer lands in wxPayStatus for Alipay as well as WeChat.
        return pay.wxPayStatus == pay.PAY_STATUS_CANCEL;
    }

    /** The screen the app starts next, opened as the system would. */
    public static Activity next() throws Exception {
        Intent intent = AppHarness.nextStarted(10000);
        if (intent == null) {
            // Adding the latest toast to the error shows why the app stayed put, for example a
            // refused order.
            throw new AssertionError("no screen started; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        return AppHarness.open(intent);
    }
}
