package com.obrinor.jscizizen.new_ui.main.recharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.ListView;

import com.obrinor.jscizizen.AppHarness;
import com.obrinor.jscizizen.R;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.base.callback.ActionRequestCallback2;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.login.LoginByPwdRequest;
import com.obrinor.jscizizen.net.business.login.LoginResult;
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
        while (AppHarness.nextStarted(300) != null) {
            // the permission request of the main screen, answered outside the app
        }
        LoginByPwdRequest request = new LoginByPwdRequest();
        request.setMobileNo(mobile);
        request.setPassword(password);
        final boolean[] done = new boolean[1];
        JustGoHttp.http(IApiService.class).loginByPwd(false, (ActionContext) main, request, new ActionRequestCallback2<LoginResult>() {
            @Override
            public void onSuccess(LoginResult data) {
                UserPrefs.getInstance(AppHarness.app()).saveLoginInfo(data);
                done[0] = true;
            }

            @Override
            public void onFailure(String s, Exception e) {
                throw new AssertionError(s);
            }

            @Override
            public void onServerReturnError(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        AppHarness.waitFor(() -> done[0], 5000);
        return main;
    }

    /**
     * The recharge screen for the Bluetooth card the card service has read, opened as My cards
     * opens it, with its amounts loaded.
     */
    public static RechargeActivity rechargeScreen(Activity main, String balance) throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        TsmCard card = new TsmCard();
        card.setCardNo("3104830099990001");
        card.setBalance(balance);
        card.setSetsmCode("CU-BT-ZQ");
        IssueCardHandler.getInstance().getCards().put("bt_service", card);
        RechargeActivity recharge = (RechargeActivity) AppHarness.open(new Intent(main, RechargeActivity.class)
                .putExtra("payType", "recharge").putExtra("cardType", "CU-BT-ZQ"));
        AppHarness.waitFor(() -> recharge.selectedItem != null, 5000);
        return recharge;
    }

    /** The pay screen of a 50 yuan recharge order for the Bluetooth card. */
    public static SelectPayActivity payScreenFor50(Activity main) throws Exception {
        Activity recharge = rechargeScreen(main, "12.50");
        clickOnce(recharge.findViewById(R.id.tv_recharge));
        SelectPayActivity pay = (SelectPayActivity) next();
        AppHarness.waitFor(() -> pay.payWayInfos != null, 5000);
        return pay;
    }

    /**
     * Clicks a button guarded against repeats: the guard's last-click time is process-wide and
     * outlives a test, while each test's clock starts again, so it is cleared first.
     */
    public static void clickOnce(android.view.View button) throws Exception {
        java.lang.reflect.Field last = app.common.DebouncedClickListener.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        button.performClick();
    }

    /** Picks a pay way of the list and confirms. */
    public static void pay(SelectPayActivity pay, String paymentType) {
        ListView list = pay.findViewById(R.id.lst_select_pay_way);
        for (int i = 0; i < pay.payWayInfos.size(); i++) {
            if (pay.payWayInfos.get(i).getPaymentType().equals(paymentType)) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        pay.findViewById(R.id.tv_ok).performClick();
    }

    /** Whether the pay screen took its channel's answer as a cancel. */
    public static boolean cancelled(SelectPayActivity pay) {
        return pay.wxPayStatus == pay.PAY_STATUS_CANCEL;
    }

    /** The screen the app starts next, opened as the system would. */
    public static Activity next() throws Exception {
        Intent intent = AppHarness.nextStarted(10000);
        if (intent == null) {
            throw new AssertionError("no screen started; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        return AppHarness.open(intent);
    }

    /**
     * The next screen the app starts while its clock runs on (order polling waits seconds between
     * queries), half a second at a time with the replies let in; null if none within the time.
     */
    public static Intent startedWithin(long appMillis) {
        for (long t = 0; t < appMillis; t += 500) {
            Intent next = AppHarness.nextStarted(300);
            if (next != null) {
                return next;
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        return AppHarness.nextStarted(300);
    }

    /** Hands a finished screen's result to the screen that started it for a result. */
    public static void returnResult(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHarness.settle(100);
    }
}
